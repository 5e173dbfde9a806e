package unnamed;

import android.view.View;

import com.jakewharton.rxbinding2.internal.Preconditions;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

public final class ViewLayoutChangeObservable extends Observable<ViewEvent> {
  private final View view;

  public ViewLayoutChangeObservable(View view) {
    this.view = view;
  }

  @Override protected void subscribeActual(Observer<? super ViewEvent> observer) {
    if (!Preconditions.checkMainThread(observer)) {
      return;
    }
    Listener listener = new Listener(view, observer);
    observer.onSubscribe(listener);
    view.addOnLayoutChangeListener(listener);
  }

  static final class Listener extends MainThreadDisposable implements View.OnLayoutChangeListener {
    private final View view;
    private final Observer<? super ViewEvent> observer;

    Listener(View view, Observer<? super ViewEvent> observer) {
      this.view = view;
      this.observer = observer;
    }

    @Override public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
        int oldTop, int oldRight, int oldBottom) {
      if (!isDisposed()) {
        observer.onNext(new ViewLayoutChangeEventImpl(v, left, top, right, bottom, oldLeft, oldTop,
            oldRight, oldBottom));
      }
    }

    @Override protected void onDispose() {
      view.removeOnLayoutChangeListener(this);
    }
  }
}
