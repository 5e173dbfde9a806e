/*
 * Turns long clicks on an AdapterView's items into a stream of item positions. Each subscription
 * creates a LongClickDisposable that serves as both the observer's disposable and the view's
 * long-click listener. On every long click the filter Callable decides whether the position is
 * emitted and the click consumed. Disposing clears the listener from the view.
 */
package unnamed;

import com.jakewharton.rxbinding2.internal.Preconditions;
import android.view.View;
import android.widget.AdapterView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

import java.util.concurrent.Callable;

public final class AdapterViewLongClickObservable extends Observable<Integer> {
    private final AdapterView<?> adapterView;
    private final Callable<Boolean> eventFilter;

    public AdapterViewLongClickObservable(AdapterView<?> adapterView, Callable<Boolean> callable) {
        this.adapterView = adapterView;
        this.eventFilter = callable;
    }

    @Override
    public void subscribeActual(Observer<? super Integer> observer) {
        // When called off the main thread, the check reports an error to the observer and returns
        // false, so no listener is installed.
        if (Preconditions.checkMainThread(observer)) {
            LongClickDisposable longClickDisposable = new LongClickDisposable(this.adapterView, observer, this.eventFilter);
            observer.onSubscribe(longClickDisposable);
            // Setting the listener replaces any earlier one on the view, including one from
            // another subscription.
            this.adapterView.setOnItemLongClickListener(longClickDisposable);
        }
    }

    public static final class LongClickDisposable extends MainThreadDisposable implements AdapterView.OnItemLongClickListener {
        private final AdapterView<?> adapterView;
        private final Observer<? super Integer> observer;
        private final Callable<Boolean> eventFilter;

        public LongClickDisposable(AdapterView<?> adapterView, Observer<? super Integer> observer, Callable<Boolean> eventFilter) {
            this.adapterView = adapterView;
            this.observer = observer;
            this.eventFilter = eventFilter;
        }

        @Override
        public void onDispose() {
            this.adapterView.setOnItemLongClickListener(null);
        }

        @Override
        public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long j) {
            // After disposal nothing is emitted and the click is not consumed.
            if (!isDisposed()) {
                try {
                    Boolean bool =  this.eventFilter.call();
                    // Returning true marks the long click as handled; when the filter returns
                    // false, the method falls through to return false.
                    if (bool) {
                        this.observer.onNext(Integer.valueOf(i));
                        return true;
                    }
                } catch (Exception exception) {
                    // A throwing filter ends the stream with that error, and dispose then removes
                    // the listener so later clicks are ignored.
                    this.observer.onError(exception);
                    dispose();
                }
            }
            return false;
        }
    }
}
