/*
 * Static factories that turn a View into RxJava Observables of its events, plus Consumers that
 * push Boolean values into its state. Every factory checks its arguments with checkNotNull when
 * called, so a null fails at creation rather than at subscribe. Event streams are either delegated
 * to RxView or built from observable classes in this package. The visibility Consumer validates
 * its fallback value up front.
 */
package unnamed;

import static unnamed.AlwaysTrue.ALWAYS_TRUE_CALLABLE;
import static unnamed.AlwaysTrue.ALWAYS_TRUE_PREDICATE;
import static com.jakewharton.rxbinding2.internal.Preconditions.checkNotNull;

import android.view.DragEvent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.concurrent.Callable;

/**
 * Static factory methods for creating {@linkplain Observable observables} and {@linkplain Consumer
 * actions} for {@link View}.
 */
public final class ViewObservables {
  /**
   * Throwing here stops instantiation even through reflection.
   */
  private ViewObservables() {
    throw new AssertionError("No instances.");
  }

   /**
    * Unlike preDrawsWith, which delegates to RxView with a caller's callable, this builds the
    * package's PreDrawObservable.
    */
   @CheckResult @NonNull @RequiresApi(16)
  public static Observable<Object> preDraws(@NonNull View view) {
    checkNotNull(view, "view == null");
    return new PreDrawObservable(view);
  }

  /**
   * An action which sets the activated state of {@code view}.
   */
  @Deprecated
  public static  @CheckResult @NonNull Consumer<? super Boolean> activated(
      @NonNull View view) {
    checkNotNull(view, "view == null");
    // The Consumer captures view. A null Boolean passed to accept throws NullPointerException on
    // unboxing, as it does for the other state Consumers below.
    return new Consumer<Boolean>() {
      @Override public void accept(Boolean active) {
        view.setActivated(active);
      }
    };
  }

   @CheckResult @NonNull
  public static Observable<ViewAttachEvent3> attaches(@NonNull View view) {
    checkNotNull(view, "view == null");
    return new ViewAttachObservable(view);
  }

   @CheckResult @NonNull
  public static Observable<Object> focusChanges(@NonNull View view) {
    checkNotNull(view, "view == null");
    // focusChanges and focusLosses build the same ViewAttachObservable2 type and differ only in
    // this flag: true here, false in focusLosses.
    return new ViewAttachObservable2(view, true);
  }

  /**
   * An action which sets the clickable state of {@code view}.
   */
  @Deprecated
  public static  @CheckResult @NonNull Consumer<? super Boolean> clickable(
      @NonNull View view) {
    checkNotNull(view, "view == null");
    return new Consumer<Boolean>() {
      @Override public void accept(Boolean clickable) {
        view.setClickable(clickable);
      }
    };
  }

   @CheckResult @NonNull
  public static Observable<Object> focusLosses(@NonNull View view) {
    checkNotNull(view, "view == null");
    return new ViewAttachObservable2(view, false);
  }

   @CheckResult @NonNull public static Observable<Object> clicks(@NonNull View view) {
    checkNotNull(view, "view == null");
    // Delegates straight to RxView.clicks after the null check.
    return RxView.clicks(view);
  }

   @CheckResult @NonNull public static Observable<DragEvent> drags(@NonNull View view) {
    checkNotNull(view, "view == null");
    // With an always-true predicate, every drag event is emitted and reported to the view as
    // consumed.
    return RxView.drags(view, ALWAYS_TRUE_PREDICATE);
  }

   @CheckResult @NonNull public static Observable<DragEvent> dragsHandled(
      @NonNull View view, @NonNull Predicate<? super DragEvent> handled) {
    checkNotNull(view, "view == null");
    checkNotNull(handled, "handled == null");
    // Here the caller's predicate decides for each event; events it rejects are not emitted and
    // are left to the view's own handling.
    return RxView.drags(view, handled);
  }

  /**
   * An action which sets the enabled state of {@code view}.
   */
  @Deprecated
  public static  @CheckResult @NonNull Consumer<? super Boolean> enabled(
      @NonNull View view) {
    checkNotNull(view, "view == null");
    return new Consumer<Boolean>() {
      @Override public void accept(Boolean enabled) {
        view.setEnabled(enabled);
      }
    };
  }

   @CheckResult @NonNull
  public static InitialValueObservable<Boolean> enabledState(@NonNull View view) {
    checkNotNull(view, "view == null");
    // The only factory here that returns an InitialValueObservable, the same base type used by
    // SearchViewQueryTextObservable.
    return new ViewEnabledObservable(view);
  }

   @CheckResult @NonNull public static Observable<Object> longClicks(@NonNull View view) {
    checkNotNull(view, "view == null");
    // Passes an always-true callable as the handled check; systemUiVisibility builds an identical
    // ViewLongClickObservable.
    return new ViewLongClickObservable(view, ALWAYS_TRUE_CALLABLE);
  }

   @CheckResult @NonNull
  public static Observable<MotionEvent> touchesHandled(@NonNull View view,
      @NonNull Predicate<? super MotionEvent> handled) {
    checkNotNull(view, "view == null");
    checkNotNull(handled, "handled == null");
    return RxView.touches(view, handled);
  }

   @CheckResult @NonNull
  public static Observable<MotionEvent> touches(@NonNull View view) {
    checkNotNull(view, "view == null");
    // Uses the always-true predicate, so every touch is emitted and consumed; touchesHandled lets
    // the caller choose.
    return RxView.touches(view, ALWAYS_TRUE_PREDICATE);
  }

   @CheckResult @NonNull public static Observable<KeyEvent> keys(@NonNull View view) {
    checkNotNull(view, "view == null");
    // keys and keysHandled share KeyEventObservable; this one supplies the always-true predicate.
    return new KeyEventObservable(view, ALWAYS_TRUE_PREDICATE);
  }

   @CheckResult @NonNull public static Observable<KeyEvent> keysHandled(
      @NonNull View view, @NonNull Predicate<? super KeyEvent> handled) {
    checkNotNull(view, "view == null");
    checkNotNull(handled, "handled == null");
    return new KeyEventObservable(view, handled);
  }

   @CheckResult @NonNull public static Observable<Object> globalLayouts(@NonNull View view) {
    checkNotNull(view, "view == null");
    // globalLayouts builds ViewLayoutChangeObservable2, while scrollChanges builds
    // ViewLayoutChangeObservable and emits ViewEvent values.
    return new ViewLayoutChangeObservable2(view);
  }

   @CheckResult @NonNull
  public static Observable<ViewEvent> scrollChanges(@NonNull View view) {
    checkNotNull(view, "view == null");
    return new ViewLayoutChangeObservable(view);
  }

   @CheckResult @NonNull
  public static Observable<Object> systemUiVisibility(@NonNull View view) {
    checkNotNull(view, "view == null");
    // Constructed exactly as longClicks is, with the always-true callable.
    return new ViewLongClickObservable(view, ALWAYS_TRUE_CALLABLE);
  }

  /**
   * An action which sets the selected state of {@code view}.
   */
  @Deprecated
  public static  @CheckResult @NonNull Consumer<? super Boolean> selected(
      @NonNull View view) {
    checkNotNull(view, "view == null");
    return new Consumer<Boolean>() {
      @Override public void accept(Boolean selected) {
        view.setSelected(selected);
      }
    };
  }

   @CheckResult @NonNull
  public static Observable<Object> preDrawsWith(@NonNull View view,
      @NonNull Callable<Boolean> proceedDrawingPass) {
    checkNotNull(view, "view == null");
    checkNotNull(proceedDrawingPass, "proceedDrawingPass == null");
    // The callable's result is returned from RxView's pre-draw listener, so a false result cancels
    // that drawing pass.
    return RxView.preDraws(view, proceedDrawingPass);
  }

   @CheckResult @NonNull public static Observable<Object> systemUiVisibilityHandled(
      @NonNull View view,  @NonNull Callable<Boolean> handled) {
    checkNotNull(view, "view == null");
    checkNotNull(handled, "handled == null");
    // Same type as systemUiVisibility, with the caller's callable in place of the always-true one.
    return new ViewLongClickObservable(view, handled);
  }

  /**
   * An action which sets the pressed state of {@code view}.
   */
  @Deprecated
  public static  @CheckResult @NonNull Consumer<? super Boolean> pressed(
      @NonNull View view) {
    checkNotNull(view, "view == null");
    return new Consumer<Boolean>() {
      @Override public void accept(Boolean pressed) {
        view.setPressed(pressed);
      }
    };
  }

  @RequiresApi(23)
   @CheckResult @NonNull public static Observable<ViewBoundsEvent> scrollCaptures(
      @NonNull View view) {
    checkNotNull(view, "view == null");
    // The annotation limits this to API 23 and above; it emits ViewBoundsEvent values from
    // ViewScrollCaptureObservable.
    return new ViewScrollCaptureObservable(view);
  }

   @CheckResult @NonNull
  public static Observable<MotionEvent> hovers(@NonNull View view) {
    checkNotNull(view, "view == null");
    // With an always-true predicate, every hover event is emitted and consumed; hoversHandled
    // takes a caller's predicate instead.
    return RxView.hovers(view, ALWAYS_TRUE_PREDICATE);
  }

   @CheckResult @NonNull public static Observable<Integer> scrollOffsets(@NonNull View view) {
    checkNotNull(view, "view == null");
    // Emits Integer values built by SystemUiVisibilityObservable.
    return new SystemUiVisibilityObservable(view);
  }

   @CheckResult @NonNull
  public static Observable<MotionEvent> hoversHandled(@NonNull View view,
      @NonNull Predicate<? super MotionEvent> handled) {
    checkNotNull(view, "view == null");
    checkNotNull(handled, "handled == null");
    return RxView.hovers(view, handled);
  }

  /**
   * An action which sets the visibility of {@code view}.
   *
   * @param view The target view.
   * @param visibilityWhenNotTrue Either {@link View#INVISIBLE} or {@link View#GONE} to apply when
   * the value is 'false'.
   */
   @CheckResult @NonNull
  public static Consumer<? super Boolean> visibility(@NonNull View view,
      int visibilityWhenNotTrue) {
    checkNotNull(view, "view == null");
    // Validation runs once, at creation: VISIBLE is rejected with its own message, then any value
    // other than INVISIBLE or GONE. Example: visibility(v, View.GONE) gives a Consumer where
    // accept(true) sets VISIBLE and accept(false) sets GONE.
    if (visibilityWhenNotTrue == View.VISIBLE) {
      throw new IllegalArgumentException(
          "Setting visibility to VISIBLE when false would have no effect.");
    }
    if (visibilityWhenNotTrue != View.INVISIBLE && visibilityWhenNotTrue != View.GONE) {
      throw new IllegalArgumentException(
          "Must set visibility to INVISIBLE or GONE when false.");
    }
    return new Consumer<Boolean>() {
      @Override public void accept(Boolean visible) {
        // A null Boolean throws NullPointerException when it is unboxed for the condition.
        view.setVisibility(visible ? View.VISIBLE : visibilityWhenNotTrue);
      }
    };
  }

  /**An action which sets visibility to gone
   */
   @CheckResult @NonNull
  public static Consumer<? super Boolean> gone(@NonNull View view) {
    checkNotNull(view, "view == null");

    // Delegates to visibility with GONE, which passes both of its checks.
    return visibility(view, View.GONE);
  }

}
