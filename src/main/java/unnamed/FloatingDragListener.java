/*
 * Callbacks fired when dragging a FloatingMagnetView begins and ends.
 */
package unnamed;

import com.imuxuan.floatingview.FloatingMagnetView;

public interface FloatingDragListener {
    void onDragStart(FloatingMagnetView magnetView);

    void onDragEnd(FloatingMagnetView magnetView);
}
