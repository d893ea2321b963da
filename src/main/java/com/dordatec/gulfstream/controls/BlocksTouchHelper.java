/*
 * Drag-and-drop callback with both long-press dragging and swiping turned off, so items move only
 * when a drag is started explicitly through ItemTouchHelper.startDrag.
 */
package com.dordatec.gulfstream.controls;

import com.gallarix.adapters.RecyclerArrayAdapter;

public class BlocksTouchHelper extends DragAndDropTouchHelper {

    public BlocksTouchHelper(RecyclerArrayAdapter adapter) {
        super(adapter);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }
}
