/*
 * Emits a view's key events that pass a predicate. Each subscription registers a Listener as the
 * view's key listener, and disposing the subscription removes it.
 */
package unnamed;

import com.jakewharton.rxbinding2.internal.Preconditions;
import android.view.KeyEvent;
import android.view.View;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;
import io.reactivex.functions.Predicate;

public final class KeyEventObservable extends Observable<KeyEvent> {
  private final View view;
  private final Predicate<? super KeyEvent> predicate;

  public KeyEventObservable(View view, Predicate<? super KeyEvent> predicate) {
    this.view = view;
    this.predicate = predicate;
  }

  @Override public void subscribeActual(Observer<? super KeyEvent> observer) {
    // Subscribing must happen on the main thread; otherwise checkMainThread reports an error to
    // the observer and no key listener is set.
    if (!Preconditions.checkMainThread(observer)) {
      return;
    }
    Listener listener = new Listener(view, predicate, observer);
    // The observer gets the disposable before the listener is attached, so it can cancel before
    // any key arrives.
    observer.onSubscribe(listener);
    view.setOnKeyListener(listener);
  }

  public static final class Listener extends MainThreadDisposable implements View.OnKeyListener {
    private final View view;
    private final Predicate<? super KeyEvent> predicate;
    private final Observer<? super KeyEvent> observer;

    public Listener(View view, Predicate<? super KeyEvent> predicate,
        Observer<? super KeyEvent> observer) {
      this.view = view;
      this.predicate = predicate;
      this.observer = observer;
    }

    @Override public void onDispose() {
      view.setOnKeyListener(null);
    }

    /**
     * Returning true consumes the key event, so the view does not process it further. Events the
     * predicate rejects, and every event after disposal, return false and go on normally.
     */
    @Override public boolean onKey(View v, int keyCode, KeyEvent event) {
      if (!isDisposed()) {
        try {
          if (predicate.test(event)) {
            observer.onNext(event);
            return true;
          }
        } catch (Exception e) {
          // A throwing predicate ends the stream: the error is sent, and the listener disposes
          // itself, which clears the view's key listener.
          observer.onError(e);
          dispose();
        }
      }
      return false;
    }
  }
}
