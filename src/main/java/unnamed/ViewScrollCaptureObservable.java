package unnamed;

import android.view.View;

import com.jakewharton.rxbinding2.internal.Preconditions;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

/** Scroll changes of a view (API 23+). */
public final class ViewScrollCaptureObservable extends Observable<ViewBoundsEvent> {
  private final View view;

  public ViewScrollCaptureObservable(View view) {
    this.view = view;
  }

  @Override protected void subscribeActual(Observer<? super ViewBoundsEvent> observer) {
    if (!Preconditions.checkMainThread(observer)) {
      return;
    }
    Listener listener = new Listener(view, observer);
    observer.onSubscribe(listener);
    view.setOnScrollChangeListener(listener);
  }

  static final class Listener extends MainThreadDisposable implements View.OnScrollChangeListener {
    private final View view;
    private final Observer<? super ViewBoundsEvent> observer;

    Listener(View view, Observer<? super ViewBoundsEvent> observer) {
      this.view = view;
      this.observer = observer;
    }

    @Override public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
      if (!isDisposed()) {
        observer.onNext(ViewBoundsEvent.create(v, oldScrollX, oldScrollY, scrollX, scrollY));
      }
    }

    @Override protected void onDispose() {
      view.setOnScrollChangeListener(null);
    }
  }
}
