/*
 * Observable of a SearchView's query text. getValue supplies the current query, and each
 * subscription installs a QueryTextListener that forwards every text change to the observer.
 * Disposal removes that listener from the view.
 */
package unnamed;

import com.jakewharton.rxbinding2.internal.Preconditions;
import android.widget.SearchView;

import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

/**
 * Emits the query text of a {@link SearchView} as it changes.
 */
public final class SearchViewQueryTextObservable extends InitialValueObservable<CharSequence> {
  private final SearchView view;

  public SearchViewQueryTextObservable(SearchView view) {
    this.view = view;
  }

  @Override public void subscribeListener(Observer<? super CharSequence> observer) {
    // Subscribing off the main thread returns without installing a listener.
    if (!Preconditions.checkMainThread(observer)) {
      return;
    }
    QueryTextListener listener = new QueryTextListener(view, observer);
    // The view holds a single query listener, so a new subscription replaces the listener of the
    // previous subscriber.
    view.setOnQueryTextListener(listener);
    observer.onSubscribe(listener);
  }

  @Override public CharSequence getValue() {
    return view.getQuery();
  }

  public static final class QueryTextListener extends MainThreadDisposable
      implements SearchView.OnQueryTextListener {
    private final SearchView view;
    private final Observer<? super CharSequence> observer;

    public QueryTextListener(SearchView view, Observer<? super CharSequence> observer) {
      this.view = view;
      this.observer = observer;
    }

    @Override public void onDispose() {
      view.setOnQueryTextListener(null);
    }

    @Override public boolean onQueryTextChange(String newText) {
      // After disposal this returns false, so the change is neither emitted nor marked handled.
      if (!isDisposed()) {
        observer.onNext(newText);
        return true;
      }
      return false;
    }

    @Override public boolean onQueryTextSubmit(String s) {
      // Submits are not emitted; returning false leaves the SearchView's default submit handling
      // in place.
      return false;
    }
  }
}
