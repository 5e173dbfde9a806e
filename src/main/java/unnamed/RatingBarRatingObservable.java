/*
 * Observable that emits a RatingBar's rating, with getValue supplying the current rating as the
 * initial value. Each subscription installs a listener that forwards rating changes to its
 * observer until disposal, and disposal clears the bar's listener.
 */
package unnamed;

import com.jakewharton.rxbinding2.internal.Preconditions;
import android.widget.RatingBar;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

public final class RatingBarRatingObservable extends InitialValueObservable<Float> {
    private final RatingBar view;

    public RatingBarRatingObservable(RatingBar view) {
        this.view = view;
    }

    @Override
    public void subscribeListener(Observer<? super Float> observer) {
        // Subscription ends here when it is made off the main thread; the check reports the error
        // to the observer itself.
        if (!Preconditions.checkMainThread(observer)) {
            return;
        }

        RatingChangeDisposable disposable = new RatingChangeDisposable(view, observer);
        // A RatingBar holds only one change listener, so a newer subscription replaces the
        // listener of an earlier one.
        view.setOnRatingBarChangeListener(disposable);
        observer.onSubscribe(disposable);
    }

    @Override
    public Float getValue() {
        return view.getRating();
    }

    public static final class RatingChangeDisposable extends MainThreadDisposable implements RatingBar.OnRatingBarChangeListener {
        private final RatingBar view;
        private final Observer<? super Float> observer;

        public RatingChangeDisposable(RatingBar view, Observer<? super Float> observer) {
            this.view = view;
            this.observer = observer;
        }

        @Override
        @SensorsDataInstrumented
        public void onRatingChanged(final RatingBar ratingBar, float rating, boolean fromUser) {
            // The rating is forwarded only while undisposed, but the analytics tracking call below
            // runs on every change.
            if (!isDisposed()) {
                observer.onNext(rating);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(ratingBar);
        }

        @Override
        public void onDispose() {
            // MainThreadDisposable runs this on the main thread, and clearing the listener stops
            // further callbacks.
            view.setOnRatingBarChangeListener(null);
        }
    }
}
