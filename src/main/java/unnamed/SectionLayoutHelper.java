/*
 * Base for section layout strategies working on a superslim LayoutManager. It adds children at the
 * start or end, finds a section's first or last child (optionally fully visible), and measures a
 * section's top and bottom edges, while subclasses fill headers and sections. The searches scan
 * children in index order and treat a change in getTestedFirstPosition as the end of the section,
 * so they rely on a section's children being adjacent. Where a header is passed over for a later
 * non-header child, it is still returned if none follows. configure, adjustLayoutParams and
 * adjustScrollDelta are pass-through hooks.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import com.tonicartos.superslim.LayoutManager;

/**
 * Contains functionality that is common across section layout managers.
 *
 */
public abstract class SectionLayoutHelper {

    /**
     * Returned by the getPositionOf methods when the search finds no child.
     */
    private static final int NO_POSITION = -1;

    public LayoutManager layoutManager;

    public SectionLayoutHelper(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public int addChildView(LayoutRecorder.ViewEntry entry, int position, LayoutManager.Direction direction,
                             LayoutRecorder recorder) {

        // START inserts at index 0, ahead of every existing child. Any other direction appends at
        // the current child count. The index used is returned.
        int index = direction == LayoutManager.Direction.START ? 0 : layoutManager.getChildCount();
        recorder.recordPosition(position);

        layoutManager.addView(entry.view, index);

        return index;
    }

    /**
     * Maps the found child back to its adapter position through the manager. Each getPositionOf
     * method follows this pattern.
     */
    public int getPositionOfFirstView(int firstViewPosition) {
        final View view = findViewForPosition(firstViewPosition, false);
        if (view == null) {
            return NO_POSITION;
        }
        return layoutManager.getPosition(view);
    }

    public int getPositionOfFirstVisibleView(int firstViewPosition) {
        View view = findVisibleViewForPosition(firstViewPosition, false);
        if (view == null) {
            return NO_POSITION;
        }
        return layoutManager.getPosition(view);
    }

    /**
     * Get the position of the last fully visible view, searching backwards from the given section.
     */
    public int getPositionOfLastVisibleView(int backFromPosition) {
        View view = findLastVisibleViewForPosition(backFromPosition);
        if (view == null) {
            return NO_POSITION;
        }
        return layoutManager.getPosition(view);
    }

    public int getPositionOfLastView(int backFromPosition) {
        View view = findLastViewForPosition(backFromPosition);
        if (view == null) {
            return NO_POSITION;
        }
        return layoutManager.getPosition(view);
    }

    /**
     * Builds params from XML attributes. Subclasses may override this to return their own params.
     */
    public LayoutManager.LayoutParams createLayoutParams(Context context, AttributeSet attrs) {
        return new LayoutManager.LayoutParams(context, attrs);
    }

    /**
     * Find the first fully visible view for the given position.
     *
     * @param position The view's adapter position.
     * @param allowHeader Whether to allow a view that is a header view.
     * @return Return the view if it is in the layout and meets the criteria. Otherwise return null.
     */
    public View findVisibleViewForPosition(int position, boolean allowHeader) {
        // With clipToPadding the visible band excludes top and bottom padding; otherwise it is the
        // full height. For example, height 500 with padding 20 and 30 gives the band 20 to 470.
        final int bottomEdge;
        final int topEdge;
        if (layoutManager.getClipToPadding()) {
            topEdge = layoutManager.getPaddingTop();
            bottomEdge = layoutManager.getHeight() - layoutManager.getPaddingBottom();
        } else {
            topEdge = 0;
            bottomEdge = layoutManager.getHeight();
        }

        View result = null;
        final int childCount = layoutManager.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = layoutManager.getChildAt(i);
            boolean topVisible = layoutManager.getDecoratedTop(child) >= topEdge;
            boolean bottomVisible = layoutManager.getDecoratedBottom(child) <= bottomEdge;
            LayoutManager.LayoutParams lp = (LayoutManager.LayoutParams) child.getLayoutParams();
            // The first child from another section ends the search, returning the header kept so
            // far or null. Because the scan starts at child 0, a section that is not first among
            // the children is never found.
            if (position != lp.getTestedFirstPosition()) {
                return result;
            } else if (topVisible && bottomVisible) {
                // With allowHeader a fully visible header is only kept, so a fully visible
                // non-header after it wins; without it the header itself is returned. A child that
                // is not fully visible is skipped but does not end the search.
                if (lp.isHeader && allowHeader) {
                    result = child;
                } else {
                    return child;
                }
            }
        }
        return result;
    }

    /**
     * Find the first view for the given position.
     *
     * @param position The view's adapter position.
     * @param allowHeader Whether to allow a view that is a header view.
     * @return Return the view if it is in the layout and meets the criteria. Otherwise return null.
     */
    public View findViewForPosition(int position, boolean allowHeader) {
        View result = null;
        final int childCount = layoutManager.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = layoutManager.getChildAt(i);
            LayoutManager.LayoutParams lp = (LayoutManager.LayoutParams) child.getLayoutParams();
            // Same boundary rule as the visible search, without the visibility test. The section's
            // first child is returned unless it is a header and allowHeader is set.
            if (position != lp.getTestedFirstPosition()) {
                return result;
            } else if (lp.isHeader && allowHeader) {
                result = child;
            } else {
                return child;
            }
        }
        return result;
    }

    public abstract int fillHeader(int direction, View header, SectionState state, LayoutRecorder recorder);

    public abstract int fillSection(int sectionFirstPosition, SectionState state, LayoutRecorder recorder);

    public abstract int fillBefore(int adapterPosition, int yOffset, int targetByPosition, SectionState state, LayoutRecorder
            recorder);

    public abstract int fillAfter(int adapterPosition, int yOffset, int targetByPosition, SectionState state, LayoutRecorder
            recorder);

    /**
     * Scans forward from localPosition while the children belong to the section and returns the
     * decorated top of the first non-header. When only headers are met, the section ends, or
     * localPosition is already past the last child, currentTop comes back unchanged.
     */
    public int findSectionTop(int adapterPosition, int localPosition, int currentTop) {
        for (int i = localPosition; i < layoutManager.getChildCount(); i++) {
            final View child = layoutManager.getChildAt(i);
            LayoutManager.LayoutParams lp = (LayoutManager.LayoutParams) child.getLayoutParams();

            if (lp.getTestedFirstPosition() != adapterPosition) {
                break;
            }

            if (!lp.isHeader) {
                return layoutManager.getDecoratedTop(child);
            }
        }

        return currentTop;
    }

    public View findLastViewForPosition(int adapterPosition) {
        View result = null;
        // Scans from the last child backwards. Headers are kept and passed over, so a non-header
        // of the section wins, and the kept header is the fallback at the boundary or when the
        // children run out. If the last child belongs to another section, null is returned at
        // once.
        for (int i = layoutManager.getChildCount() - 1; i >= 0; i--) {
            final View child = layoutManager.getChildAt(i);
            LayoutManager.LayoutParams lp = (LayoutManager.LayoutParams) child.getLayoutParams();
            if (adapterPosition != lp.getTestedFirstPosition()) {
                return result;
            } else if (lp.isHeader) {
                result = child;
                continue;
            }
            return child;
        }

        return result;
    }

    public View findLastVisibleViewForPosition(int adapterPosition) {
        int lastPosition = adapterPosition;
        View result = null;
        final int bottomEdge;
        final int topEdge;
        if (layoutManager.getClipToPadding()) {
            topEdge = layoutManager.getPaddingTop();
            bottomEdge = layoutManager.getHeight() - layoutManager.getPaddingBottom();
        } else {
            topEdge = 0;
            bottomEdge = layoutManager.getHeight();
        }

        // Unlike the other searches, crossing into another section does not stop this scan while
        // nothing has been found. If the trailing children of section 40 are all off-screen, the
        // search goes on into the section before it and returns its last fully visible child.
        for (int i = layoutManager.getChildCount() - 1; i >= 0; i--) {
            final View child = layoutManager.getChildAt(i);
            final boolean topVisible = layoutManager.getDecoratedTop(child) >= topEdge;
            final boolean bottomVisible = layoutManager.getDecoratedBottom(child) <= bottomEdge;
            final LayoutManager.LayoutParams lp = (LayoutManager.LayoutParams) child.getLayoutParams();

            // A section change with a result in hand can only mean a kept header, because a
            // visible non-header returns at once.
            if (lastPosition != lp.getTestedFirstPosition()) {
                if (result != null) {
                    return result;
                } else {
                    // Nothing found yet: continue the search in this child's section.
                    lastPosition = lp.getTestedFirstPosition();
                }
            }
            // A fully visible header is kept while the scan looks further back for a visible
            // non-header of the same section.
            if (topVisible && bottomVisible) {
                if (lp.isHeader) {
                    result = child;
                    continue;
                }
                return child;
            }
        }

        return result;
    }

    /**
     * Mirror of findSectionTop, scanning backwards from localPosition. It returns the decorated
     * bottom of the nearest non-header child of the section at or before that index, or
     * currentBottom if there is none.
     */
    public int findSectionBottom(int adapterPosition, int localPosition, int currentBottom) {
        for (int i = localPosition; i >= 0; i--) {
            final View v = layoutManager.getChildAt(i);
            LayoutManager.LayoutParams lp = (LayoutManager.LayoutParams) v.getLayoutParams();

            if (lp.getTestedFirstPosition() != adapterPosition) {
                break;
            }

            if (!lp.isHeader) {
                return layoutManager.getDecoratedBottom(v);
            }
        }

        return currentBottom;
    }

    /**
     * Walks backwards from end, counting positions not marked pinned, and stops only after meeting
     * pinned.size() positions marked true. For example, with 8 and 5 pinned and end 9, it counts
     * 9, 7 and 6 and returns 3.
     */
    public int countUnpinnedBefore(int end, SparseArray<Boolean> pinned) {
        int pinnedCount = 0;
        int count = 0;
        int position = end;
        while (pinnedCount < pinned.size()) {
            // The default false makes positions absent from the array count as unpinned.
            if (pinned.get(position, false)) {
                pinnedCount++;
            } else {
                count++;
            }
            position--;
        }

        return count;
    }

    /**
     * Same count walking forward from start. For example, with 4 pinned and start 3, it counts 3
     * and then stops at 4, returning 1.
     */
    public int countUnpinnedAfter(int start, SparseArray<Boolean> pinned) {
        int pinnedCount = 0;
        int count = 0;
        int position = start;
        while (pinnedCount < pinned.size()) {
            if (pinned.get(position, false)) {
                pinnedCount++;
            } else {
                count++;
            }
            position++;
        }

        return count;
    }

    /**
     * Make any changes required to support this layout manager feature.
     */
    public SectionLayoutHelper configure(SectionState state) {
        // By default nothing required.
        return this;
    }

    /**
     * Adjust layout params e.g. adjust width for orientation.
     */
    public LayoutManager.LayoutParams adjustLayoutParams(LayoutManager.LayoutParams lp) {
        // By default return the layout params unadjusted.
        return lp;
    }

    /**
     * Adjust scroll delta.
     */
    public int adjustScrollDelta(LayoutRecorder recorder, SectionState state, int delta) {
        // By default return the delta unadjusted.
        return delta;
    }

    public abstract int fillHeaderView(int direction, View header, SectionState state, LayoutRecorder recorder);

}
