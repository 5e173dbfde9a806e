package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.jakewharton.rxbinding2.internal.Preconditions;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;
import io.reactivex.functions.Predicate;

public final class ItemLongClickEventObservable extends Observable<AdapterItemClickEvent3> {
  private final AdapterView<?> view;
  private final Predicate<? super AdapterItemClickEvent3> handled;

  public ItemLongClickEventObservable(AdapterView<?> view, Predicate<? super AdapterItemClickEvent3> handled) {
    this.view = view;
    this.handled = handled;
  }

  @Override protected void subscribeActual(Observer<? super AdapterItemClickEvent3> observer) {
    if (!Preconditions.checkMainThread(observer)) {
      return;
    }
    Listener listener = new Listener(view, observer, handled);
    observer.onSubscribe(listener);
    view.setOnItemLongClickListener(listener);
  }

  static final class Listener extends MainThreadDisposable implements AdapterView.OnItemLongClickListener {
    private final AdapterView<?> view;
    private final Observer<? super AdapterItemClickEvent3> observer;
    private final Predicate<? super AdapterItemClickEvent3> handled;

    Listener(AdapterView<?> view, Observer<? super AdapterItemClickEvent3> observer,
        Predicate<? super AdapterItemClickEvent3> handled) {
      this.view = view;
      this.observer = observer;
      this.handled = handled;
    }

    @Override public boolean onItemLongClick(AdapterView<?> parent, View clickedView, int position, long id) {
      AdapterItemClickEvent3 event = AdapterItemClickEvent3.create(parent, clickedView, position, id);
      try {
        if (!isDisposed() && handled.test(event)) {
          observer.onNext(event);
          return true;
        }
      } catch (Exception e) {
        observer.onError(e);
        dispose();
      }
      return false;
    }

    @Override protected void onDispose() {
      view.setOnItemLongClickListener(null);
    }
  }
}
