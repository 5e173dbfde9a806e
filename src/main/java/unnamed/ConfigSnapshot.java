/*
 * Holds four strings, saves them as Gson JSON through ContextChecker, and reports whether the
 * first three differ from the last saved copy. Calling save() after isChanged() makes the next
 * check compare against this instance.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class ConfigSnapshot {
  private String first;
  private String second;
  private String third;
  private String fourth;

  public ConfigSnapshot(String first, String second, String third, String fourth) {
    this.first = first;
    this.second = second;
    this.third = third;
    this.fourth = fourth;
  }

  private boolean matchesFields(ConfigSnapshot other) {
    return TextUtils.equals(other.first, first) &&
        TextUtils.equals(other.second, second) &&
        TextUtils.equals(other.third, third);
  }

  public String getFourth() {
    return fourth;
  }

  public String getThird() {
    return third;
  }

  public String getSecond() {
    return second;
  }

  /**
   * Returns true when nothing is stored or the stored JSON fails to parse. Otherwise only first,
   * second and third are compared, so a change in fourth alone reports false.
   */
  public boolean isChanged() {
    String cached = ContextChecker.loadSnapshot();
    if (TextUtils.isEmpty(cached)) {
      return true;
    }
    ConfigSnapshot cachedSnapshot = null;
    try {
      cachedSnapshot = new Gson().fromJson(cached, ConfigSnapshot.class);
    } catch (JsonSyntaxException ex) {
      return true;
    }
    return !matchesFields(cachedSnapshot);
  }

  public String getFirst() {
    return first;
  }

  public void save() {
    ContextChecker.saveSnapshot(toJson2());
  }

  /**
   * Gson writes the private fields under their own names. Renaming one leaves it null when older
   * snapshots are read back, which isChanged then counts as a change.
   */
  public String toJson2() {
    return new Gson().toJson(this);
  }
}
