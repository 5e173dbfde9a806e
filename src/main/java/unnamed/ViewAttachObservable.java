/*
 * Observable that emits a ViewAttachAttachedEvent each time the view is attached to a window and a
 * ViewAttachEvent each time it is detached. Subscribing on the main thread adds a Listener, and
 * disposing removes only that listener. A view keeps a list of such listeners, so several
 * subscriptions each receive every event.
 */
package unnamed;

import com.jakewharton.rxbinding2.internal.Preconditions;
import android.view.View;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

public final class ViewAttachObservable extends Observable<ViewAttachEvent3> {
    private final View view;

    public ViewAttachObservable(View view) {
        this.view = view;
    }

    @Override public void subscribeActual(Observer<? super ViewAttachEvent3> observer) {
        if (!Preconditions.checkMainThread(observer)) {
            return;
        }
        Listener listener = new Listener(view, observer);
        // The observer gets its disposable before the listener is added, so it can dispose before
        // any event arrives.
        observer.onSubscribe(listener);
        view.addOnAttachStateChangeListener(listener);
    }

    public static final class Listener extends MainThreadDisposable implements View.OnAttachStateChangeListener {
        private final View view;
        private final Observer<? super ViewAttachEvent3> observer;

        public Listener(View view, Observer<? super ViewAttachEvent3> observer) {
            this.view = view;
            this.observer = observer;
        }

        @Override public void onViewAttachedToWindow(View v) {
            if (!isDisposed()) {
                // Both event types carry the view given at construction, not the callback's
                // argument.
                observer.onNext(new ViewAttachAttachedEvent(view));
            }
        }

        @Override public void onViewDetachedFromWindow(View v) {
            if (!isDisposed()) {
                observer.onNext(new ViewAttachEvent(view));
            }
        }

        @Override public void onDispose() {
            view.removeOnAttachStateChangeListener(this);
        }
    }
}
