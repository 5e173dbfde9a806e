/*
 * Emits a marker object each time a View's layout changes, for as long as the subscription lives.
 * Subscribing must happen on the main thread; each subscriber gets its own OnLayoutChangeListener
 * that is also its Disposable and unregisters itself when disposed.
 */
package unnamed;

import com.jakewharton.rxbinding2.internal.Preconditions;
import android.view.View;

import com.jakewharton.rxbinding2.internal.Notification;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

public final class ViewLayoutChangeObservable2 extends Observable<Object> {
    private final View view;

    public ViewLayoutChangeObservable2(View view) {
        this.view = view;
    }

    @Override
    public void subscribeActual(Observer<? super Object> observer) {
        // checkMainThread reports the error to the observer itself, so returning here is all that
        // is needed.
        if (!Preconditions.checkMainThread(observer)) {
            return;
        }
        LayoutChangeDisposable listener = new LayoutChangeDisposable(view, observer);
        // Handing over the Disposable before registering lets the observer cancel before any
        // layout event is delivered.
        observer.onSubscribe(listener);
        view.addOnLayoutChangeListener(listener);
    }

    public static final class LayoutChangeDisposable extends MainThreadDisposable implements View.OnLayoutChangeListener {
        private final View view;
        private final Observer<? super Object> observer;

        public LayoutChangeDisposable(View view, Observer<? super Object> observer) {
            this.view = view;
            this.observer = observer;
        }

        @Override
        public void onDispose() {
            view.removeOnLayoutChangeListener(this);
        }

        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            if (!isDisposed()) {
                // Carries no bounds; subscribers learn only that a layout pass happened, not the
                // old or new coordinates.
                observer.onNext(Notification.INSTANCE);
            }
        }

    }
}
