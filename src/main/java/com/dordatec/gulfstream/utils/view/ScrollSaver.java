package com.dordatec.gulfstream.utils.view;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Records the on-screen position of one anchor item while scrolling so saveScroll can pin that
 * item back to the same place after the list changes.
 */
public class ScrollSaver extends RecyclerView.OnScrollListener {

    private int currentPosition = RecyclerView.NO_POSITION;
    private int viewHeight = 0;
    private int scrollOffset = 0;

    private final RecyclerView recyclerView;

    private final LinearLayoutManager layoutManager;

    public ScrollSaver(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(this);
        layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (layoutManager.getChildCount() == 0) {
            return;
        }
        if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE || currentPosition == RecyclerView.NO_POSITION) {
            final View view = layoutManager.getChildAt(getAnchor());
            if(view == null){
                return;
            }
            final RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
            if (holder == null || holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            currentPosition = holder.getAdapterPosition();
            // When anchored at the bottom, the top of the last child is stored; otherwise the gap
            // below the first child, e.g. height 1000, bottom 300 stores 700.
            scrollOffset = needCatchBottom() ? view.getTop() : recyclerView.getHeight() - view.getBottom();
            // Height is kept so computeOffset can turn a bottom anchor back into a top offset.
            viewHeight = view.getHeight();
        }
    }

    public void saveScroll() {
        if (layoutManager.getChildCount() > 0 && currentPosition != RecyclerView.NO_POSITION) {
            layoutManager.scrollToPositionWithOffset(currentPosition, computeOffset());
        }
    }

    /**
     * For a bottom anchor the item's top offset becomes height minus item height minus stored
     * value, e.g. 1000 - (200 + 700) = 100.
     */
    private int computeOffset() {
        return needCatchBottom() ? (recyclerView.getHeight() - (viewHeight + scrollOffset)) : scrollOffset;
    }

    private int getAnchor() {
        return needCatchBottom() ? layoutManager.getChildCount() - 1 : 0;
    }

    /**
     * True when exactly one of stackFromEnd and reverseLayout is set, since setting both cancels
     * out and content again hugs the top.
     */
    private boolean needCatchBottom() {
        return (layoutManager.getStackFromEnd() ^ layoutManager.getReverseLayout());
    }
}
