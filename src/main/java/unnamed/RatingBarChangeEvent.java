package unnamed;

import android.widget.RatingBar;

/** A rating change of a {@link RatingBar}. */
public final class RatingBarChangeEvent {
  private final RatingBar view;
  private final float rating;
  private final boolean fromUser;

  private RatingBarChangeEvent(RatingBar view, float rating, boolean fromUser) {
    this.view = view;
    this.rating = rating;
    this.fromUser = fromUser;
  }

  public static RatingBarChangeEvent create(RatingBar view, float rating, boolean fromUser) {
    return new RatingBarChangeEvent(view, rating, fromUser);
  }
}
