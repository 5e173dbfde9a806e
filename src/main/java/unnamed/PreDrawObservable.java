/*
 * Observable that emits a notification on every draw pass of a view. On the main thread,
 * subscribing creates a DrawListenerDisposable, gives it to the observer as its disposable, and
 * registers it as the view tree's draw listener. Disposing it removes that listener. If
 * checkMainThread fails, nothing is registered.
 */
package unnamed;

import com.jakewharton.rxbinding2.internal.Preconditions;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.RequiresApi;

import com.jakewharton.rxbinding2.internal.Notification;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

@RequiresApi(16)
public final class PreDrawObservable extends Observable<Object> {
   private final View view;

   public PreDrawObservable(View view) {
      this.view = view;
   }

   @Override
   public void subscribeActual(Observer<? super Object> observer) {
      if (Preconditions.checkMainThread(observer)) {
         PreDrawObservable.DrawListenerDisposable listener = new PreDrawObservable.DrawListenerDisposable(this.view, observer);
         // onSubscribe runs before registration, so the observer holds its disposable before the
         // first onNext can arrive.
         observer.onSubscribe(listener);
         this.view.getViewTreeObserver().addOnDrawListener(listener);
      }
   }

   public static final class DrawListenerDisposable extends MainThreadDisposable implements ViewTreeObserver.OnDrawListener {
      private final View view;
      private final Observer<? super Object> observer;

      public DrawListenerDisposable(View view, Observer<? super Object> observer) {
         this.view = view;
         this.observer = observer;
      }

      @Override
      public void onDraw() {
         // The listener can stay attached until onDispose runs, so draws after disposal are
         // dropped here.
         if (!this.isDisposed()) {
            this.observer.onNext(Notification.INSTANCE);
         }
      }

      @Override
      public void onDispose() {
         // MainThreadDisposable runs this on the main thread, where view-tree listeners can be
         // removed.
         this.view.getViewTreeObserver().removeOnDrawListener(this);
      }
   }
}
