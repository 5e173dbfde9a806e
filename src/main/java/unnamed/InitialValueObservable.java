package unnamed;

import io.reactivex.Observable;
import io.reactivex.Observer;

/** An observable that gives the view's current value first, then its changes. */
public abstract class InitialValueObservable<T> extends Observable<T> {
  @Override protected void subscribeActual(Observer<? super T> observer) {
    subscribeListener(observer);
    observer.onNext(getValue());
  }

  protected abstract void subscribeListener(Observer<? super T> observer);

  protected abstract T getValue();
}
