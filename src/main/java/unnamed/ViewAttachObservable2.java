package unnamed;

import com.jakewharton.rxbinding2.internal.Preconditions;
import android.view.View;

import com.jakewharton.rxbinding2.internal.Notification;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

public final class ViewAttachObservable2 extends Observable<Object> {

    private final View view;
    private final boolean attached;

    public ViewAttachObservable2(View view, boolean attached) {
        this.view = view;
        this.attached = attached;
    }

    @Override public void subscribeActual(Observer<? super Object> observer) {
        if (!Preconditions.checkMainThread(observer)) {
            return;
        }
        ViewAttachListener listener = new ViewAttachListener(view, attached, observer);
        // onSubscribe comes before registration, so the observer holds the disposable before any
        // event can arrive.
        observer.onSubscribe(listener);
        view.addOnAttachStateChangeListener(listener);
    }

    public static final class ViewAttachListener extends MainThreadDisposable
            implements View.OnAttachStateChangeListener {

        private final View view;
        private final boolean attached;
        private final Observer<? super Object> observer;

        public ViewAttachListener(View view, boolean attached, Observer<? super Object> observer) {
            this.view = view;
            this.attached = attached;
            this.observer = observer;
        }

        @Override public void onDispose() {
            view.removeOnAttachStateChangeListener(this);
        }

        @Override
        public void onViewAttachedToWindow(View v) {
            // Checked per event, so nothing is emitted after disposal even before the listener is
            // removed.
            if (attached && !isDisposed()) {
                observer.onNext(Notification.INSTANCE);
            }
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            if (!attached && !isDisposed()) {
                observer.onNext(Notification.INSTANCE);
            }
        }
    }
}
