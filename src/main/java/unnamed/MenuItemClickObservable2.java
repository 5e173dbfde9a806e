/*
 * Turns PopupMenu item clicks into an RxJava Observable. Each subscription, made on the main
 * thread, installs a MenuItemClickDisposable as the menu's click listener, which forwards clicks
 * to its observer until disposed and then removes itself. Because the menu holds only one
 * listener, a new subscription replaces the previous subscriber's listener.
 */
package unnamed;

import com.jakewharton.rxbinding2.internal.Preconditions;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

public final class MenuItemClickObservable2 extends Observable<MenuItem> {
  private final PopupMenu menu;

  public MenuItemClickObservable2(PopupMenu menu) {
    this.menu = menu;
  }

  @Override public void subscribeActual(Observer<? super MenuItem> observer) {
    // Off the main thread the check signals the observer itself, and no listener is installed.
    if (!Preconditions.checkMainThread(observer)) {
      return;
    }
    MenuItemClickDisposable disposable = new MenuItemClickDisposable(menu, observer);
    menu.setOnMenuItemClickListener(disposable);
    observer.onSubscribe(disposable);
  }

  public static final class MenuItemClickDisposable extends MainThreadDisposable
      implements PopupMenu.OnMenuItemClickListener {
    private final PopupMenu menu;
    private final Observer<? super MenuItem> observer;

    public MenuItemClickDisposable(PopupMenu menu, Observer<? super MenuItem> observer) {
      this.menu = menu;
      this.observer = observer;
    }

    @Override public void onDispose() {
      menu.setOnMenuItemClickListener(null);
    }

    /**
     * Returns true, consuming the click, only while still subscribed; the tracking call runs on
     * both paths.
     */
    @Override @SensorsDataInstrumented public boolean onMenuItemClick(MenuItem item) {
      if (!isDisposed()) {
        observer.onNext(item);
        SensorsDataAutoTrackHelper.trackMenuItem(item);
        return true;
      }
      SensorsDataAutoTrackHelper.trackMenuItem(item);
      return false;
    }
  }
}
