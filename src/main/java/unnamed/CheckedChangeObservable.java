package unnamed;

import android.widget.CompoundButton;

import com.jakewharton.rxbinding2.internal.Preconditions;

import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

public final class CheckedChangeObservable extends InitialValueObservable<Boolean> {
  private final CompoundButton view;

  public CheckedChangeObservable(CompoundButton view) {
    this.view = view;
  }

  @Override protected void subscribeListener(Observer<? super Boolean> observer) {
    if (!Preconditions.checkMainThread(observer)) {
      return;
    }
    Listener listener = new Listener(view, observer);
    observer.onSubscribe(listener);
    view.setOnCheckedChangeListener(listener);
  }

  @Override protected Boolean getValue() {
    return view.isChecked();
  }

  static final class Listener extends MainThreadDisposable implements CompoundButton.OnCheckedChangeListener {
    private final CompoundButton view;
    private final Observer<? super Boolean> observer;

    Listener(CompoundButton view, Observer<? super Boolean> observer) {
      this.view = view;
      this.observer = observer;
    }

    @Override public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
      if (!isDisposed()) {
        observer.onNext(isChecked);
      }
    }

    @Override protected void onDispose() {
      view.setOnCheckedChangeListener(null);
    }
  }
}
