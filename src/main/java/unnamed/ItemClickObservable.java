/*
 * Exposes item clicks on an AutoCompleteTextView as an Observable of AdapterItemClickEvent3. Each
 * subscription installs a Listener as the view's item-click listener, and disposing it removes
 * that listener. The view holds only one such listener, so a new subscription replaces the hook of
 * an earlier one.
 */
package unnamed;

import com.jakewharton.rxbinding2.internal.Preconditions;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

public final class ItemClickObservable extends Observable<AdapterItemClickEvent3> {
  private final AutoCompleteTextView view;

  public ItemClickObservable(AutoCompleteTextView view) {
    this.view = view;
  }

  @Override public void subscribeActual(Observer<? super AdapterItemClickEvent3> observer) {
    // Subscribing must happen on the main thread; otherwise checkMainThread sends an error to the
    // observer and nothing is attached.
    if (!Preconditions.checkMainThread(observer)) {
      return;
    }
    Listener listener = new Listener(view, observer);
    // onSubscribe runs before the listener is set, so the observer can dispose before any click
    // arrives.
    observer.onSubscribe(listener);
    view.setOnItemClickListener(listener);
  }

  public final static class Listener extends MainThreadDisposable implements AdapterView.OnItemClickListener {
    private final AutoCompleteTextView view;
    private final Observer<? super AdapterItemClickEvent3> observer;

    public Listener(AutoCompleteTextView view, Observer<? super AdapterItemClickEvent3> observer) {
      this.view = view;
      this.observer = observer;
    }

    @Override public void onDispose() {
      // Clears the view's listener; MainThreadDisposable makes sure this runs on the main thread.
      view.setOnItemClickListener(null);
    }

    @Override @SensorsDataInstrumented public void onItemClick(AdapterView<?> view, View clickedView, int position,
        long id) {
      // Clicks after disposal are not emitted, but the analytics tracking below still runs for
      // every click.
      if (!isDisposed()) {
        observer.onNext(AdapterItemClickEvent3.create(view, clickedView, position, id));
      }
      SensorsDataAutoTrackHelper.trackListView(view, clickedView, position);
    }
  }
}
