/** Stand-in for MagicIndicator's indicator view (net.lucode.hackware, not served by any registry): follows the pager's scroll state. */
package net.lucode.hackware.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MagicIndicator extends FrameLayout {
    private int selectedPosition;
    private float positionOffset;
    private int scrollState;

    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.positionOffset = positionOffset;
        invalidate();
    }

    public void onPageSelected(int position) {
        selectedPosition = position;
        invalidate();
    }

    public void onPageScrollStateChanged(int state) {
        scrollState = state;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public int getScrollState() {
        return scrollState;
    }
}
