package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.obraren.tool.statistics.R;
import com.obraren.tool.statistics.internal.crashreport.ReportingInteractionMode;

/**
 * Sets up crash reporting and turns it on or off when the enabled preference changes.
 */
public class CrashReportManager implements SharedPreferences.OnSharedPreferenceChangeListener {

  public static final String TAG = StringDecoder.decode("");
  public static final String ICON_KEY = StringDecoder.decode("");
  public static final String TICKER_TEXT_KEY = StringDecoder.decode("");
  public static final String TITLE_KEY = StringDecoder.decode("");
  public static final String TEXT_KEY = StringDecoder.decode("");
  public static final String DIALOG_ICON_KEY = StringDecoder.decode("");
  public static final String DIALOG_TITLE_KEY = StringDecoder.decode("");
  public static final String DIALOG_TEXT_KEY = StringDecoder.decode("");
  public static final String ACCOUNT_KEY = StringDecoder.decode("");
  public static final String USER_KEY = StringDecoder.decode("");
  public static final String VERSION_KEY = StringDecoder.decode("");
  private static final String ENABLED_KEY = StringDecoder.decode("");
  public SharedPreferences preferences = null;
  private Context context = null;

  private void startReporting() {
    DebugLog2.debug(TAG, StringDecoder.decode("") + this.context.getPackageName() + StringDecoder.decode(""));

    CrashReporter reporter = CrashReporter.getInstance();
    reporter.setReportUri(getReportUri());
    reporter.setInteractionMode(getInteractionMode());
    reporter.setResourceBundle(buildNotificationBundle());
    reporter.setContext(context.getApplicationContext());
    reporter.start();
  }

  public static void init(Context context) {
    new CrashReportManager().setup(context);
  }

  private void setup(Context context) {

    this.context = context;
    this.preferences = PreferenceManager.getDefaultSharedPreferences(this.context);
    this.preferences.registerOnSharedPreferenceChangeListener(this);

    boolean enabled = false;
    try {
      enabled = this.preferences.getBoolean(ENABLED_KEY, true);
    } catch (Exception ignored) {
    }

    if (enabled) {
      startReporting();
    } else {
      DebugLog2.debug(TAG, StringDecoder.decode("") + this.context.getPackageName() + StringDecoder.decode(""));
    }
  }

  public Bundle buildNotificationBundle() {
    Bundle bundle = new Bundle();
    bundle.putInt(ICON_KEY, android.R.drawable.stat_notify_error);
    bundle.putInt(TICKER_TEXT_KEY, R.string.crash_notif_ticker_text);
    bundle.putInt(TITLE_KEY, R.string.crash_notif_title);
    bundle.putInt(TEXT_KEY, R.string.crash_notif_text);
    bundle.putInt(DIALOG_ICON_KEY, android.R.drawable.ic_dialog_info);
    bundle.putInt(DIALOG_TITLE_KEY, R.string.crash_dialog_title);
    bundle.putInt(DIALOG_TEXT_KEY, R.string.crash_dialog_text);
    return bundle;
  }

  public String getReportPath() {
    return StringDecoder.decode("");
  }

  public Uri getReportUri() {
    return Uri.parse(StringDecoder.decode("") + getReportPath() + StringDecoder.decode(""));
  }

  public ReportingInteractionMode getInteractionMode() {
    return ReportingInteractionMode.NOTIFICATION;
  }

  @Override
  public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
    if (ENABLED_KEY.equals(key)) {
      Boolean enabled = false;
      try {
        enabled = this.preferences.getBoolean(ENABLED_KEY, true);
      } catch (Exception ignored) {
      }
      if (enabled) {
        startReporting();
      } else {
        CrashReporter.getInstance().stop();
      }
    }
  }

}
