/*
 * Abstract Countdown base that holds its TextView weakly, so the view can still be collected;
 * getTextView returns null if none was given or it is gone.
 */
package unnamed;

import android.widget.TextView;

import java.lang.ref.WeakReference;

public abstract class CountdownTextHolder implements Countdown {

    private WeakReference<TextView> mCountdownTvRef;

    public CountdownTextHolder(TextView textView) {
        if (textView != null) {
            mCountdownTvRef = new WeakReference<>(textView);
        }
    }

    public TextView getTextView() {
        return mCountdownTvRef == null ? null : mCountdownTvRef.get();
    }

}
