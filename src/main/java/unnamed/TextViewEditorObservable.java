/*
 * Emits editor action ids from a TextView that pass a predicate. Each subscription sets a Listener
 * as the view's editor action listener, and disposing it clears that listener.
 */
package unnamed;

import com.jakewharton.rxbinding2.internal.Preconditions;
import android.view.KeyEvent;
import android.widget.TextView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;
import io.reactivex.functions.Predicate;

public final class TextViewEditorObservable extends Observable<Integer> {
  private final TextView view;
  private final Predicate<? super Integer> predicate;

  public TextViewEditorObservable(TextView view, Predicate<? super Integer> predicate) {
    this.view = view;
    this.predicate = predicate;
  }

  @Override public void subscribeActual(Observer<? super Integer> observer) {
    // Subscribing off the main thread sends an error to the observer and leaves the view
    // untouched.
    if (!Preconditions.checkMainThread(observer)) {
      return;
    }
    Listener listener = new Listener(view, observer, predicate);
    observer.onSubscribe(listener);
    view.setOnEditorActionListener(listener);
  }

  public final static class Listener extends MainThreadDisposable implements TextView.OnEditorActionListener {
    private final TextView view;
    private final Observer<? super Integer> observer;
    private final Predicate<? super Integer> predicate;

    public Listener(TextView view, Observer<? super Integer> observer,
        Predicate<? super Integer> predicate) {
      this.view = view;
      this.observer = observer;
      this.predicate = predicate;
    }

    @Override public void onDispose() {
      view.setOnEditorActionListener(null);
    }

    @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
      try {
        // The disposed check comes first inside the try, so after disposal the predicate is never
        // evaluated and false is returned, leaving the action to the view's default handling.
        if (!isDisposed() && predicate.test(actionId)) {
          // Returning true tells the TextView the action was consumed.
          observer.onNext(actionId);
          return true;
        }
      } catch (Exception e) {
        // A predicate exception is delivered through onError, and the listener detaches itself
        // from the view.
        observer.onError(e);
        dispose();
      }
      return false;
    }
  }
}
