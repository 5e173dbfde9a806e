package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.jakewharton.rxbinding2.internal.Preconditions;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

public final class ItemClickEventObservable extends Observable<AdapterItemClickEvent3> {
  private final AdapterView<?> view;

  public ItemClickEventObservable(AdapterView<?> view) {
    this.view = view;
  }

  @Override protected void subscribeActual(Observer<? super AdapterItemClickEvent3> observer) {
    if (!Preconditions.checkMainThread(observer)) {
      return;
    }
    Listener listener = new Listener(view, observer);
    observer.onSubscribe(listener);
    view.setOnItemClickListener(listener);
  }

  static final class Listener extends MainThreadDisposable implements AdapterView.OnItemClickListener {
    private final AdapterView<?> view;
    private final Observer<? super AdapterItemClickEvent3> observer;

    Listener(AdapterView<?> view, Observer<? super AdapterItemClickEvent3> observer) {
      this.view = view;
      this.observer = observer;
    }

    @Override public void onItemClick(AdapterView<?> parent, View clickedView, int position, long id) {
      if (!isDisposed()) {
        observer.onNext(AdapterItemClickEvent3.create(parent, clickedView, position, id));
      }
    }

    @Override protected void onDispose() {
      view.setOnItemClickListener(null);
    }
  }
}
