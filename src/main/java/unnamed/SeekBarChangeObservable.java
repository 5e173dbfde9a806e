package unnamed;

import android.widget.SeekBar;

import com.jakewharton.rxbinding2.internal.Preconditions;

import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

public final class SeekBarChangeObservable extends InitialValueObservable<BaseEventObservable> {
  private final SeekBar view;

  public SeekBarChangeObservable(SeekBar view) {
    this.view = view;
  }

  @Override protected void subscribeListener(Observer<? super BaseEventObservable> observer) {
    if (!Preconditions.checkMainThread(observer)) {
      return;
    }
    Listener listener = new Listener(view, observer);
    view.setOnSeekBarChangeListener(listener);
    observer.onSubscribe(listener);
  }

  @Override protected BaseEventObservable getValue() {
    return SeekBarProgressEvent.create(view, view.getProgress(), false);
  }

  static final class Listener extends MainThreadDisposable implements SeekBar.OnSeekBarChangeListener {
    private final SeekBar view;
    private final Observer<? super BaseEventObservable> observer;

    Listener(SeekBar view, Observer<? super BaseEventObservable> observer) {
      this.view = view;
      this.observer = observer;
    }

    @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
      if (!isDisposed()) {
        observer.onNext(SeekBarProgressEvent.create(seekBar, progress, fromUser));
      }
    }

    @Override public void onStartTrackingTouch(SeekBar seekBar) {
      if (!isDisposed()) {
        observer.onNext(SeekBarChangeEvent.create(seekBar));
      }
    }

    @Override public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override protected void onDispose() {
      view.setOnSeekBarChangeListener(null);
    }
  }
}
