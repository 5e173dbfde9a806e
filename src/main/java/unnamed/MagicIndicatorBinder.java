/*
 * Keeps a MagicIndicator in step with a ViewPager by adding a page-change listener that forwards
 * scroll-state, scroll and selection events with their arguments unchanged. The listener is never
 * removed here. Binding the same pair twice adds a second listener, so each event then reaches the
 * indicator twice.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MagicIndicatorBinder {
    public static void bindIndicatorToPager(final MagicIndicator indicator, final ViewPager pager) {
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                indicator.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                indicator.onPageSelected(position);
            }
        });
    }
}
