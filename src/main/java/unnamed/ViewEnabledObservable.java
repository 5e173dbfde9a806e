package unnamed;

import android.view.View;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposables;

/** A view's enabled state; a view tells no listener of changes to it, so only the current state is given. */
public final class ViewEnabledObservable extends InitialValueObservable<Boolean> {
  private final View view;

  public ViewEnabledObservable(View view) {
    this.view = view;
  }

  @Override protected void subscribeListener(Observer<? super Boolean> observer) {
    observer.onSubscribe(Disposables.empty());
  }

  @Override protected Boolean getValue() {
    return view.isEnabled();
  }
}
