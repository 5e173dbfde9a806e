/*
 * Contract for showing an ad and reporting its show, click and close.
 */
package unnamed;

import android.content.Context;

public interface AdDisplayer {

    void show(Context context);

    void setListener(Listener listener);

    interface Listener {
        void onShow();

        void onClick();

        void onClose();
    }
}
