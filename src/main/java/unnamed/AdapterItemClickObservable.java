/*
 * Observable that emits the position of each item clicked in an AdapterView. Subscribing on the
 * main thread gives the observer a Listener and installs it as the view's item-click listener, and
 * disposing clears that listener. An AdapterView holds only one such listener, so a newer
 * subscription replaces an older one, which then gets no more clicks.
 */
package unnamed;

import com.jakewharton.rxbinding2.internal.Preconditions;
import android.view.View;
import android.widget.AdapterView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

public final class AdapterItemClickObservable extends Observable<Integer> {
    private final AdapterView<?> adapterView;

    public AdapterItemClickObservable(AdapterView<?> adapterView) {
        this.adapterView = adapterView;
    }

    @Override public void subscribeActual(Observer<? super Integer> observer) {
        if (!Preconditions.checkMainThread(observer)) {
            return;
        }
        Listener listener = new Listener(adapterView, observer);
        // onSubscribe comes before installation so the observer holds its disposable before the
        // first click can arrive.
        observer.onSubscribe(listener);
        adapterView.setOnItemClickListener(listener);
    }

    public static final class Listener extends MainThreadDisposable
            implements AdapterView.OnItemClickListener {
        private final AdapterView<?> adapterView;
        private final Observer<? super Integer> observer;

        public Listener(AdapterView<?> adapterView, Observer<? super Integer> observer) {
            this.adapterView = adapterView;
            this.observer = observer;
        }

        @SensorsDataInstrumented
        @Override public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            if (!isDisposed()) {
                observer.onNext(i);
            }
            // Tracking runs on every click, even after disposal.
            SensorsDataAutoTrackHelper.trackListView(adapterView, view, i);
        }

        @Override public void onDispose() {
            adapterView.setOnItemClickListener(null);
        }
    }
}
