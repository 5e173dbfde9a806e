package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.jakewharton.rxbinding2.internal.Preconditions;

import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

public final class SelectionEventObservable extends InitialValueObservable<AdapterViewSelectionEvent2> {
  private final AdapterView<?> view;

  public SelectionEventObservable(AdapterView<?> view) {
    this.view = view;
  }

  @Override protected void subscribeListener(Observer<? super AdapterViewSelectionEvent2> observer) {
    if (!Preconditions.checkMainThread(observer)) {
      return;
    }
    Listener listener = new Listener(view, observer);
    view.setOnItemSelectedListener(listener);
    observer.onSubscribe(listener);
  }

  @Override protected AdapterViewSelectionEvent2 getValue() {
    int position = view.getSelectedItemPosition();
    if (position == AdapterView.INVALID_POSITION) {
      return new NothingSelectionEvent(view);
    }
    return AdapterItemSelectionEvent.create(view, view.getSelectedView(), position, view.getSelectedItemId());
  }

  static final class Listener extends MainThreadDisposable implements AdapterView.OnItemSelectedListener {
    private final AdapterView<?> view;
    private final Observer<? super AdapterViewSelectionEvent2> observer;

    Listener(AdapterView<?> view, Observer<? super AdapterViewSelectionEvent2> observer) {
      this.view = view;
      this.observer = observer;
    }

    @Override public void onItemSelected(AdapterView<?> parent, View selectedView, int position, long id) {
      if (!isDisposed()) {
        observer.onNext(AdapterItemSelectionEvent.create(parent, selectedView, position, id));
      }
    }

    @Override public void onNothingSelected(AdapterView<?> parent) {
      if (!isDisposed()) {
        observer.onNext(new NothingSelectionEvent(parent));
      }
    }

    @Override protected void onDispose() {
      view.setOnItemSelectedListener(null);
    }
  }
}
