package unnamed;

import android.widget.AbsListView;

import com.jakewharton.rxbinding2.internal.Preconditions;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

public final class AbsListViewScrollEventObservable extends Observable<AbsListViewScrollEvent> {
  private final AbsListView view;

  public AbsListViewScrollEventObservable(AbsListView view) {
    this.view = view;
  }

  @Override protected void subscribeActual(Observer<? super AbsListViewScrollEvent> observer) {
    if (!Preconditions.checkMainThread(observer)) {
      return;
    }
    Listener listener = new Listener(view, observer);
    observer.onSubscribe(listener);
    view.setOnScrollListener(listener);
  }

  static final class Listener extends MainThreadDisposable implements AbsListView.OnScrollListener {
    private final AbsListView view;
    private final Observer<? super AbsListViewScrollEvent> observer;
    private int currentScrollState = SCROLL_STATE_IDLE;

    Listener(AbsListView view, Observer<? super AbsListViewScrollEvent> observer) {
      this.view = view;
      this.observer = observer;
    }

    @Override public void onScrollStateChanged(AbsListView absListView, int scrollState) {
      currentScrollState = scrollState;
      if (!isDisposed()) {
        observer.onNext(AbsListViewScrollEvent.create(view, view.getFirstVisiblePosition(),
            view.getChildCount(), view.getCount(), scrollState));
      }
    }

    @Override public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount,
        int totalItemCount) {
      if (!isDisposed()) {
        observer.onNext(AbsListViewScrollEvent.create(view, firstVisibleItem, visibleItemCount,
            totalItemCount, currentScrollState));
      }
    }

    @Override protected void onDispose() {
      view.setOnScrollListener(null);
    }
  }
}
