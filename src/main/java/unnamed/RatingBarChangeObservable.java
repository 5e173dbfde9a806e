/*
 * Emits RatingBar changes as events. getValue builds an event for the current rating with the user
 * flag false. Each subscription installs a RatingChangeDisposable as the bar's change listener,
 * and disposing it removes the listener.
 */
package unnamed;

import com.jakewharton.rxbinding2.internal.Preconditions;
import android.widget.RatingBar;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

public final class RatingBarChangeObservable extends InitialValueObservable<RatingBarChangeEvent> {
    private final RatingBar ratingBar;

    public RatingBarChangeObservable(RatingBar ratingBar) {
        this.ratingBar = ratingBar;
    }

    @Override
    public void subscribeListener(Observer<? super RatingBarChangeEvent> observer) {
        // Off the main thread nothing is registered, and the check reports the error to the
        // observer.
        if (Preconditions.checkMainThread(observer)) {
            RatingChangeDisposable ratingChangeDisposable = new RatingChangeDisposable(this.ratingBar, observer);
            // Replaces any listener already set on the bar.
            this.ratingBar.setOnRatingBarChangeListener(ratingChangeDisposable);
            observer.onSubscribe(ratingChangeDisposable);
        }
    }

    @Override
    public RatingBarChangeEvent getValue() {
        RatingBar view = this.ratingBar;
        // The false flag marks this snapshot as not caused by the user.
        return RatingBarChangeEvent.create(view, view.getRating(), false);
    }

    public static final class RatingChangeDisposable extends MainThreadDisposable implements RatingBar.OnRatingBarChangeListener {
        private final Observer<? super RatingBarChangeEvent> observer;
        private final RatingBar ratingBar;

        public RatingChangeDisposable(RatingBar ratingBar, Observer<? super RatingBarChangeEvent> observer) {
            this.ratingBar = ratingBar;
            this.observer = observer;
        }

        @Override
        public void onDispose() {
            this.ratingBar.setOnRatingBarChangeListener(null);
        }

        @Override
        @SensorsDataInstrumented
        public void onRatingChanged(RatingBar ratingBar, float f, boolean z) {
            // Changes after disposal are not emitted, but the tracking call below still runs for
            // every change.
            if (!isDisposed()) {
                this.observer.onNext(RatingBarChangeEvent.create(ratingBar, f, z));
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(ratingBar);
        }
    }
}
