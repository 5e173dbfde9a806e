/*
 * Accepts a file name only when a regular expression matches the whole name; the directory
 * argument is not used.
 */
package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtIncompatible;

import java.io.File;
import java.io.FilenameFilter;
import java.util.regex.Pattern;
import com.google.common.base.Preconditions;

/**
 * java.util.regex  实现的file名称过滤器
 */
@Beta
@GwtIncompatible
public final class PatternFilenameFilter implements FilenameFilter {
  private final Pattern pattern;

  public PatternFilenameFilter(String patternString) {
    // The string is compiled once, so an invalid pattern throws PatternSyntaxException here, not
    // on each accept.
    this(Pattern.compile(patternString));
  }

  public PatternFilenameFilter(Pattern pattern) {
    this.pattern = Preconditions.checkNotNull(pattern);
  }

  @Override
  public boolean accept(File dir, String fileName) {
    // matches() needs the whole name to match: "a.*" accepts "abc", but "b" does not.
    return pattern.matcher(fileName).matches();
  }
}
