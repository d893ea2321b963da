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
            // The anchor's top is stored; computeOffset turns it into the offset that
            // scrollToPositionWithOffset measures from the layout's start edge.
            scrollOffset = view.getTop();
            // Height is kept so computeOffset can turn the top into a bottom offset.
            viewHeight = view.getHeight();
        }
    }

    public void saveScroll() {
        if (layoutManager.getChildCount() > 0 && currentPosition != RecyclerView.NO_POSITION) {
            layoutManager.scrollToPositionWithOffset(currentPosition, computeOffset());
        }
    }

    /**
     * With reverseLayout the offset runs from the bottom edge to the item's bottom, e.g.
     * 1000 - (200 + 100) = 700; otherwise it is the item's top.
     */
    private int computeOffset() {
        return layoutManager.getReverseLayout() ? (recyclerView.getHeight() - (viewHeight + scrollOffset)) : scrollOffset;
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
