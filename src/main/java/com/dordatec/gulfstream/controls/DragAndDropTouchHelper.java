/*
 * Item touch callback for lists built on RecyclerArrayAdapter, where vertical dragging reorders
 * items and horizontal swiping removes them. Adapter positions go through toItemsPosition before
 * the adapter's list is changed. With a HeaderArrayAdapter, the header row at position 0 is kept
 * out of both moves and swipes. View holders that implement DragAndDropHandler get drag() when a
 * drag starts and drop() when the interaction is cleared.
 */
package com.dordatec.gulfstream.controls;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.gallarix.adapters.HeaderArrayAdapter;
import com.gallarix.adapters.RecyclerArrayAdapter;

public class DragAndDropTouchHelper extends ItemTouchHelper.SimpleCallback {

    protected RecyclerArrayAdapter adapter;

    public DragAndDropTouchHelper(RecyclerArrayAdapter adapter) {
        super(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        this.adapter = adapter;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // ItemTouchHelper passes a null holder when the action state goes back to idle.
        if(viewHolder == null || viewHolder.itemView == null) return;
        if(actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder instanceof DragAndDropHandler) {
            ((DragAndDropHandler) viewHolder).drag();
        }
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // With a HeaderArrayAdapter, adapter position 0 is the header and can't be moved or be a drop target.
        if(adapter instanceof HeaderArrayAdapter &&
                (target.getAdapterPosition() == 0 || viewHolder.getAdapterPosition() == 0)) {
            return false;
        }
        // A target past the end of the item list, such as a row after the last item, is refused.
        if(adapter.toItemsPosition(target.getAdapterPosition()) >= adapter.getItems().size()) return false;
        adapter.moveItem(adapter.toItemsPosition(viewHolder.getAdapterPosition()),
                adapter.toItemsPosition(target.getAdapterPosition()));
        return true;
    }

    @Override
    public int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if(adapter instanceof HeaderArrayAdapter &&
                viewHolder.getAdapterPosition() == 0) return 0;
        return super.getSwipeDirs(recyclerView, viewHolder);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        if(adapter instanceof HeaderArrayAdapter &&
                viewHolder.getAdapterPosition() == 0) return;
        // The adapter position is mapped to the item index, so a header row shifts the removed
        // index by its offset.
        adapter.removeItem(adapter.toItemsPosition(viewHolder.getAdapterPosition()));
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // clearView runs at the end of both drags and swipes, so drop() is called after either,
        // once the default view reset is done.
        super.clearView(recyclerView, viewHolder);
        if(viewHolder.itemView == null) return;
        if(viewHolder instanceof DragAndDropHandler) {
            ((DragAndDropHandler) viewHolder).drop();
        }
    }
}
