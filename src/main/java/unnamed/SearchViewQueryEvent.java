/*
 * Immutable value describing a SearchView query change: the view, its query text, and whether the
 * query was submitted. Instances come from create, which builds the AutoValue-generated subclass.
 */
package unnamed;

import android.widget.SearchView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class SearchViewQueryEvent {
  @CheckResult @NonNull public static SearchViewQueryEvent create(
      @NonNull SearchView view, @NonNull CharSequence queryText, boolean isSubmitted) {
    return new AutoValue_SearchViewQueryEvent(view, queryText, isSubmitted);
  }

  public abstract boolean isSubmitted();

  @NonNull public abstract CharSequence getQuery();

  @NonNull public abstract SearchView getView();
}
