/**
 * Stand-in for SuperSLiM's LayoutManager (com.tonicartos.superslim, not served by any registry): lays the items out
 * in one vertical column and scrolls it; items carry SuperSLiM's layout params (header flag, first position of their section).
 */
package com.tonicartos.superslim;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class LayoutManager extends RecyclerView.LayoutManager {
    private int scrollOffset;

    public enum Direction {
        START, END, NONE
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
        return new LayoutParams(c, attrs);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        return new LayoutParams(lp);
    }

    @Override
    public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
        return lp instanceof LayoutParams;
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int top = getPaddingTop() - scrollOffset;
        int bottomEdge = getHeight() - getPaddingBottom();
        for (int i = 0; i < state.getItemCount() && top < bottomEdge; i++) {
            View child = recycler.getViewForPosition(i);
            measureChildWithMargins(child, 0, 0);
            int height = getDecoratedMeasuredHeight(child);
            if (top + height > getPaddingTop()) {
                addView(child);
                layoutDecoratedWithMargins(child, getPaddingLeft(), top,
                        getPaddingLeft() + getDecoratedMeasuredWidth(child), top + height);
            } else {
                recycler.recycleView(child);
            }
            top += height;
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int newOffset = Math.max(0, scrollOffset + dy);
        int consumed = newOffset - scrollOffset;
        scrollOffset = newOffset;
        onLayoutChildren(recycler, state);
        return consumed;
    }

    public static class LayoutParams extends RecyclerView.LayoutParams {
        public boolean isHeader;
        private int firstPosition = RecyclerView.NO_POSITION;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public void setFirstPosition(int firstPosition) {
            this.firstPosition = firstPosition;
        }

        public int getFirstPosition() {
            return firstPosition;
        }

        /** The first position of this item's section; an item whose section is unknown is taken as its own. */
        public int getTestedFirstPosition() {
            return firstPosition == RecyclerView.NO_POSITION ? getViewLayoutPosition() : firstPosition;
        }
    }
}
