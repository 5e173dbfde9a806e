/*
 * Contract for a card entry that supplies image, label and type strings and fills a given View
 * with its data.
 */
package unnamed;

import android.view.View;

public interface CardItem {
    String getImage();

    String getLabel();

    void bindView(View view);

    String getType();
}
