package unnamed;

import android.widget.SearchView;

/** Written by hand in the order {@link SearchViewQueryEvent#create} passes the values. */
final class AutoValue_SearchViewQueryEvent extends SearchViewQueryEvent {
  private final SearchView view;
  private final CharSequence queryText;
  private final boolean isSubmitted;

  AutoValue_SearchViewQueryEvent(SearchView view, CharSequence queryText, boolean isSubmitted) {
    this.view = view;
    this.queryText = queryText;
    this.isSubmitted = isSubmitted;
  }

  @Override public boolean isSubmitted() {
    return isSubmitted;
  }

  @Override public CharSequence getQuery() {
    return queryText;
  }

  @Override public SearchView getView() {
    return view;
  }
}
