package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.jakewharton.rxbinding2.internal.Preconditions;

import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

/** The span of a text view's text that is about to change. */
public final class TextViewSpanObservable extends InitialValueObservable<TextViewSpan> {
  private final TextView view;

  public TextViewSpanObservable(TextView view) {
    this.view = view;
  }

  @Override protected void subscribeListener(Observer<? super TextViewSpan> observer) {
    if (!Preconditions.checkMainThread(observer)) {
      return;
    }
    Listener listener = new Listener(view, observer);
    observer.onSubscribe(listener);
    view.addTextChangedListener(listener);
  }

  @Override protected TextViewSpan getValue() {
    return TextViewSpan.create(view, view.getText(), 0, 0, 0);
  }

  static final class Listener extends MainThreadDisposable implements TextWatcher {
    private final TextView view;
    private final Observer<? super TextViewSpan> observer;

    Listener(TextView view, Observer<? super TextViewSpan> observer) {
      this.view = view;
      this.observer = observer;
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      if (!isDisposed()) {
        observer.onNext(TextViewSpan.create(view, s, start, count, after));
      }
    }

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override public void afterTextChanged(Editable s) {
    }

    @Override protected void onDispose() {
      view.removeTextChangedListener(this);
    }
  }
}
