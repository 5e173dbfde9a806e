/*
 * Immutable value that holds a SearchView, its query text and whether the query was submitted. The
 * constructor rejects a null view or null text, so the accessors, equals and hashCode never meet
 * null fields. equals accepts any SearchViewQueryEvent and compares it through its getters.
 */
package unnamed;

import android.widget.SearchView;

import androidx.annotation.NonNull;

public final class SearchViewQueryTextEvent extends SearchViewQueryEvent {
  private final SearchView view;
  private final CharSequence queryText;
  private final boolean submitted;

  public SearchViewQueryTextEvent(SearchView view, CharSequence queryText, boolean submitted) {
    if (view == null) {
      throw new NullPointerException("Null view");
    } else {
      this.view = view;
      if (queryText == null) {
        throw new NullPointerException("Null queryText");
      } else {
        this.queryText = queryText;
        this.submitted = submitted;
      }
    }
  }

  @Override
  public boolean isSubmitted() {
    return submitted;
  }

  @Override
  @NonNull
  public CharSequence getQuery() {
    return queryText;
  }

  @Override
  @NonNull
  public SearchView getView() {
    return view;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    else if (o instanceof SearchViewQueryEvent) {
      SearchViewQueryEvent other = (SearchViewQueryEvent) o;
      // Reads the other object through its getters, so any SearchViewQueryEvent with the same
      // view, text and flag counts as equal.
      return view.equals(other.getView()) && queryText.equals(other.getQuery()) && submitted == other.isSubmitted();
    }
    else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    // Each field is mixed in as multiply by 1000003, then XOR, in the same order that equals
    // compares them. After the first multiply h is 1000003, and the view's hash is then XORed into
    // it.
    int h = 1;
    h *= 1000003;
    h ^= view.hashCode();
    h *= 1000003;
    h ^= queryText.hashCode();
    h *= 1000003;
    // true adds 1231 and false adds 1237, the same constants Boolean.hashCode uses.
    h ^= submitted ? 1231 : 1237;
    return h;
  }

  @Override
  public String toString() {
    return "SearchViewQueryTextEvent{view=" + view + ", queryText=" + queryText + ", isSubmitted=" + submitted + "}";
  }
}
