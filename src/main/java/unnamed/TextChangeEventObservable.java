package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.jakewharton.rxbinding2.internal.Preconditions;

import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

public final class TextChangeEventObservable extends InitialValueObservable<TextChangeEvent> {
  private final TextView view;

  public TextChangeEventObservable(TextView view) {
    this.view = view;
  }

  @Override protected void subscribeListener(Observer<? super TextChangeEvent> observer) {
    if (!Preconditions.checkMainThread(observer)) {
      return;
    }
    Listener listener = new Listener(view, observer);
    observer.onSubscribe(listener);
    view.addTextChangedListener(listener);
  }

  @Override protected TextChangeEvent getValue() {
    return TextChangeEvent.create(view, view.getText(), 0, 0, 0);
  }

  static final class Listener extends MainThreadDisposable implements TextWatcher {
    private final TextView view;
    private final Observer<? super TextChangeEvent> observer;

    Listener(TextView view, Observer<? super TextChangeEvent> observer) {
      this.view = view;
      this.observer = observer;
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
      if (!isDisposed()) {
        observer.onNext(TextChangeEvent.create(view, s, start, before, count));
      }
    }

    @Override public void afterTextChanged(Editable s) {
    }

    @Override protected void onDispose() {
      view.removeTextChangedListener(this);
    }
  }
}
