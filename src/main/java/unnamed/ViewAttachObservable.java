package unnamed;

import android.view.View;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

public final class ViewAttachObservable extends Observable<AttachStateEvent> {
    private final View view;

    public ViewAttachObservable(View view) {
        this.view = view;
    }

    @Override public void subscribeActual(Observer<? super AttachStateEvent> observer) {
        if (!ObserverChecks.isValidObserver(observer)) {
            return;
        }
        Listener listener = new Listener(view, observer);
        observer.onSubscribe(listener);
        view.addOnAttachStateChangeListener(listener);
    }

    public static final class Listener extends MainThreadDisposable implements View.OnAttachStateChangeListener {
        private final View view;
        private final Observer<? super AttachStateEvent> observer;

        public Listener(View view, Observer<? super AttachStateEvent> observer) {
            this.view = view;
            this.observer = observer;
        }

        @Override public void onViewAttachedToWindow(View v) {
            if (!isDisposed()) {
                observer.onNext(AttachedEvent.create(view));
            }
        }

        @Override public void onViewDetachedFromWindow(View v) {
            if (!isDisposed()) {
                observer.onNext(DetachedEvent.create(view));
            }
        }

        @Override public void onDispose() {
            view.removeOnAttachStateChangeListener(this);
        }
    }
}
