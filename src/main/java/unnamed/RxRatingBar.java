package unnamed;

import com.jakewharton.rxbinding2.internal.Preconditions;
import android.widget.RatingBar;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import io.reactivex.functions.Consumer;

/**
 * Static factory methods for creating RxJava2 observables and
 * actions for {@link RatingBar}.
 */
public final class RxRatingBar {
    private RxRatingBar() {
        throw new AssertionError("No instances.");
    }

    /**
     * Create an observable of the rating values of <code>view</code>.
     *
     * @param view The view to observe
     * @return An observable of rating values
     */
    @CheckResult
    @NonNull
    public static InitialValueObservable<Float> ratingValues(@NonNull RatingBar view) {
        Preconditions.checkNotNull(view, "view == null");
        return new RatingBarRatingObservable(view);
    }

    /**
     * Create an observable of the rating change events of <code>view</code>.
     *
     * @param view The view to observe
     * @return An observable of rating change events
     */

    @CheckResult
    @NonNull
    public static InitialValueObservable<RatingBarChangeEvent> ratingChangeEvents(@NonNull RatingBar view) {
        Preconditions.checkNotNull(view, "view == null");
        return new RatingBarChangeObservable(view);
    }

    /**
     * An action which sets the rating
     * <code>view</code>.
     *
     * @param view The rating bar to update.
     * @return An action to consume rating value.
     */
    @CheckResult
    @NonNull
    public static Consumer<? super Float> ratingChanges(@NonNull final RatingBar view) {
        Preconditions.checkNotNull(view, "view == null");

        return new Consumer<Float>() {
            @Override public void accept(Float rating) {
                view.setRating(rating);
            }
        };
    }

    /**
     * An action which sets whether
     * <code>view</code> is an indicator.
     *
     * @param view The rating bar to update.
     * @return An action to consume the indicator value.
     */
    @CheckResult
    @NonNull
    public static Consumer<? super Boolean> checkedChanges(@NonNull final RatingBar view) {
        Preconditions.checkNotNull(view, "view == null");

        return new Consumer<Boolean>() {
            @Override public void accept(Boolean checked) {
                view.setIsIndicator(checked);
            }
        };
    }
}
