/*
 * Static helpers that open screens of this app, other apps, mail, the browser and router
 * destinations. Most build an Intent with FLAG_ACTIVITY_NEW_TASK, so a non-Activity context can
 * start it, and hand it to startIntentSafely; methods that return a boolean pass its result on.
 * The mail and browser helpers first ask PackageManager whether any activity can handle the intent
 * and show a toast instead of starting when none can. Route helpers go through the RouterFacade
 * builder, adding keyed extras before navigation(). The stub methods have empty bodies or return
 * false.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.Toast;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.home.appmanager.AppManageActivity;
import com.lorvaria.cleaner.module.home.duplicate.activity.DuplicatePhotoActivity;
import com.lorvaria.cleaner.module.home.newfunction.funcion.newantivirus.NewAntivirusActivity;
import com.lorvaria.cleaner.module.home.newfunction.funcion.newcpucooler.NewCpuCoolerActivity;
import com.lorvaria.cleaner.module.home.newfunction.funcion.newjunkclean.NewJunkCleanActivity;
import com.lorvaria.cleaner.module.home.weixin.CleanDetailActivity;
import com.lorvaria.cleaner.module.home.weixin.WechatCleanActivity;
import com.obraren.sceneadsdk.support.functions.FunctionEntrance;

import org.jetbrains.annotations.NotNull;

import java.util.Iterator;
import java.util.List;

public class IntentLauncher {
    /**
     * A single key shared by openJunkCleanWithPath, openJunkCleanByPath and openActivityWithExtra,
     * so the receiving screen reads the path or extra under one name.
     */
    public static final String extraKey = StringDecoder.decode("");
    public static int counter = 0;
    public static boolean flagEnabled = false;

    public static void stubNoArgs() { }
    public static void openMarketPage(Context context) {
            // The package name is appended to a decoded prefix to build the target URI. Unlike
            // most helpers here, no FLAG_ACTIVITY_NEW_TASK is set, so a start from a non-Activity
            // context can fail, and startIntentSafely returns false.
            Uri uri = Uri.parse(StringDecoder.decode("") + context.getPackageName());
            startIntentSafely(context, new Intent(StringDecoder.decode(""), uri));
        }

        public static void stubIntent(Intent intent) {
        }

        /**
         * The subject comes from a string resource and mailTo goes in as an extra. Because the
         * intent is queried before it is started, a device with no matching app gets a toast
         * rather than a failed start.
         */
        public static void sendFeedbackMail(Context context, String mailTo) {
            final Intent data = new Intent(StringDecoder.decode(""));
            data.setData(Uri.parse(StringDecoder.decode("")));
            data.putExtra(StringDecoder.decode(""), context.getResources().getString(R.string.feedback_mail_title));
            data.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            data.putExtra(StringDecoder.decode(""), mailTo);
            // MATCH_DEFAULT_ONLY counts only activities that accept CATEGORY_DEFAULT, the same set
            // startActivity resolves an implicit intent against.
            int queryIntentActivitiesFlag = PackageManager.MATCH_DEFAULT_ONLY;
            List<ResolveInfo> activities = context.getPackageManager().queryIntentActivities(data, queryIntentActivitiesFlag);
            if (activities.size() == 0) {
                Toast.makeText(context, context.getString(R.string.feedback_no_mail_app_tips), Toast.LENGTH_SHORT).show();
            } else {
                startIntentSafely(context, data);
            }
        }

        public static void openUserAgreement(Context context) {
            FunctionEntrance.launchAgreementPage(context);
        }

        public static void openPrivacyPolicy(Context context) {
            FunctionEntrance.launchPolicyPage(context);
        }

        /**
         * Builds the same intent as openJunkCleanByPath: the path under extraKey plus one boolean
         * extra set to true.
         */
        public static boolean openJunkCleanWithPath(Context context, String path) {
            Intent intent = new Intent();
            intent.setClass(context, NewJunkCleanActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(extraKey, path);
            intent.putExtra(StringDecoder.decode(""), true);
            return startIntentSafely(context, intent);
        }

        public static void openDefaultActivity(Context context) {
            Intent intent = new Intent(StringDecoder.decode(""));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startIntentSafely(context, intent);
        }

        /**
         * Catches any Exception from startActivity, such as no matching activity or a denied
         * start, prints it and returns false. True only means startActivity returned without
         * throwing.
         */
        public static boolean startIntentSafely(Context context, Intent intent) {
            try {
                context.startActivity(intent);
                return true;
            } catch (Exception e) {
                e.printStackTrace();

                return false;
            }
        }

        /**
         * Same target as openCpuCoolerPage. addFlags here and setFlags there give the same flags
         * on a new Intent, but only openCpuCoolerPage reports whether the start succeeded.
         */
        public static void startCpuCoolerActivity(Context context) {
            Intent intent = new Intent(context, NewCpuCoolerActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startIntentSafely(context, intent);
        }

        public static boolean openCpuCoolerPage(Context context) {
            Intent intent = new Intent();
            intent.setClass(context, NewCpuCoolerActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return startIntentSafely(context, intent);
        }

        public static void stubContextA(Context context) {
        }

        /**
         * The directory name passed to the route is getCacheDirPath's token-plus-suffix string,
         * with a fixed decoded platform value.
         */
        public static void openFeedbackRoute(Context context) {
            openRouteWithFlags(getCacheDirPath(context), StringDecoder.decode(""));
        }

        public static void stubContextB(Context context) {
        }

        public static boolean openAppManager(Context context) {
            // 应用管理
            Intent intent = new Intent();
            intent.setClass(context, AppManageActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return startIntentSafely(context, intent);
        }
        /**
         * Same flow as sendFeedbackMail, except the second extra holds the feedback_mail_content
         * resource text instead of a caller-supplied address.
         */
        public static void sendFeedbackMailWithContent(Context context) {
            Intent data = new Intent(StringDecoder.decode(""));
            data.setData(Uri.parse(StringDecoder.decode("")));
            data.putExtra(StringDecoder.decode(""), context.getResources().getString(R.string.feedback_mail_title));
            data.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            String mailContent = context.getResources().getString(R.string.feedback_mail_content);
            data.putExtra(StringDecoder.decode(""), mailContent);

            int queryIntentActivitiesFlag = PackageManager.MATCH_DEFAULT_ONLY;
            List<ResolveInfo> activities = context.getPackageManager().queryIntentActivities(data, queryIntentActivitiesFlag);
            if (activities.size() == 0) {
                Toast.makeText(context, context.getString(R.string.feedback_no_mail_app_tips), Toast.LENGTH_SHORT).show();
            } else {
                startIntentSafely(context, data);
            }
        }

        public static void stubContextC(Context context) {
        }

        /**
         * 进入垃圾清理界面
         */
        public static boolean openJunkCleanByPath(Context context, String path) {
            boolean result = false;
            Intent intent = new Intent();
            intent.setClass(context, NewJunkCleanActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(extraKey, path);
            intent.putExtra(StringDecoder.decode(""), true);
            result = startIntentSafely(context, intent);

            return result;
        }

        public static void stubContextD(Context context) {
        }

        /**
         * Carries the extra under extraKey and sets only the new-task flag before handing the
         * intent to startIntentSafely, whose result is returned.
         */
        public static boolean openActivityWithExtra(Context context, String extra) {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(extraKey, extra);
            return startIntentSafely(context, intent);
        }

        public static void stubContextE(Context context) {
        }

        /**
         * The three boolean extras are fixed at true, false, true. Only the two string extras come
         * from the arguments.
         */
        public static void openRouteWithFlags(String dirName, String platform) {
            RouterFacade.getInstance().build(StringDecoder.decode(""))
                    .withBoolean(StringDecoder.decode(""), true)
                    .withBoolean(StringDecoder.decode(""), false)
                    .withBoolean(StringDecoder.decode(""), true)
                    .withString(StringDecoder.decode(""), dirName)
                    .withString(StringDecoder.decode(""), platform)
                    .navigation();
        }

        /**
         * Extras are keyed, so the order of the with calls does not matter to the receiver.
         * uploadDir is stored as a boolean and both times as longs.
         */
        public static void navigateWithCleanInfo(boolean uploadDir, long lastCleanTime, long minOutTime, int type, String source) {
            RouterFacade.getInstance().build(StringDecoder.decode(""))
                    .withLong(StringDecoder.decode(""), lastCleanTime)
                    .withLong(StringDecoder.decode(""), minOutTime)
                    .withBoolean(StringDecoder.decode(""), uploadDir)
                    .withInt(StringDecoder.decode(""), type)
                    .withString(StringDecoder.decode(""), source)
                    .navigation();
        }

        public static void openRouteWithIndex(Context context, int index) {
            RouterFacade.getInstance().build(StringDecoder.decode(""))
                    .withInt(StringDecoder.decode(""), index)
                    .navigation();
        }

        /**
         * withLong widens the int argument, so the destination must read this extra as a long; for
         * example, 5 arrives as 5L.
         */
        public static void openRouteWithValue(int value) {
            RouterFacade.getInstance().build(StringDecoder.decode(""))
                    .withLong(StringDecoder.decode(""), value)
                    .navigation();
        }

        /**
         * Builds the string from the cached token for the current test-mode setting followed by a
         * decoded suffix. It does not touch the file system.
         */
        public static String getCacheDirPath(Context context) {
            return ReportPayload.getCachedToken(ApiConfig.isTestMode()) + StringDecoder.decode("");
        }

        public static void stubContextF(Context context) {
        }

        /**
         * A null url gives false at once. If no activity can handle the view intent, a toast is
         * shown and false is returned. Otherwise the result is startIntentSafely's.
         */
        public static boolean openUrlInBrowser(Context context, String url) {
            boolean result = false;
            if (url == null) {
                return result;
            }
            Uri uri = Uri.parse(url);
            if (uri != null) {
                Intent intent = new Intent(StringDecoder.decode(""), uri);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                int queryIntentActivitiesFlag = PackageManager.MATCH_DEFAULT_ONLY;
                List<ResolveInfo> activities = context.getPackageManager().queryIntentActivities(intent, queryIntentActivitiesFlag);
                if (activities.size() == 0) {
                    Toast.makeText(context, context.getString(R.string.feedback_no_brower_app_tips), Toast.LENGTH_SHORT).show();
                    return result;
                }
                try {
                    result = startIntentSafely(context, intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return result;
        }

        public static void stubContextG(Context context) {
        }

        public static void stubContextStringB(@NotNull Context mContext, @NotNull String mWxContentIntent) {
        }

        public static void openDuplicatePhoto(Context context) {
            // 相似照片
            Intent intent = new Intent();
            intent.setClass(context, DuplicatePhotoActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startIntentSafely(context, intent);
        }

        public static void stubContextH(Context context) {
        }

        public static void stubContextI(Context context) {
        }

        /**
         * A null context or url returns quietly. The url is appended to a decoded prefix before
         * parsing, so callers pass it without that prefix.
         */
        public static void openWebUrl(Context context, String url) {
            if (context == null || url == null) {
                return;
            }
            Uri uri = Uri.parse(StringDecoder.decode("") + url);
            Intent intent = new Intent(StringDecoder.decode(""), uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startIntentSafely(context, intent);
        }

        public static void openAntivirus(Context context) {
            Intent intent = new Intent(context, NewAntivirusActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startIntentSafely(context, intent);
        }

        /**
         * No FLAG_ACTIVITY_NEW_TASK is set, unlike the other screen helpers, so the caller's
         * context decides whether the start can succeed. type is passed as an int extra.
         */
        public static void openCleanDetail(Context context, int type) {
            Intent intent = new Intent(context, CleanDetailActivity.class);
            intent.putExtra(StringDecoder.decode(""), type);
            startIntentSafely(context, intent);
        }

        public static void openWechatClean(Context context) {
            Intent intent = new Intent(context, WechatCleanActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startIntentSafely(context, intent);
        }

    /**
     * Finds and starts a launchable activity of the named package. If the package is not
     * installed, getPackageInfo throws NameNotFoundException, pi stays null and nothing happens.
     */
    public static void launchPackageMainActivity(Context context, String packageName) {
        if (context == null) {
            return;
        }
        PackageInfo pi = null;
        try {
            pi = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (pi == null) {
            return;
        }
        // The query intent is limited to the package, so only that app's activities matching the
        // decoded action and category are returned.
        final Intent resolveIntent = new Intent(StringDecoder.decode(""), null);
        resolveIntent.addCategory(StringDecoder.decode(""));
        resolveIntent.setPackage(pi.packageName);

        // Flags 0 rather than MATCH_DEFAULT_ONLY, so activities without CATEGORY_DEFAULT are also
        // returned. Only the first match is used.
        List<ResolveInfo> apps = context.getPackageManager().queryIntentActivities(resolveIntent, 0);

        Iterator<ResolveInfo> iterator = apps.iterator();
        // A package may have no matching activity
        ResolveInfo ri = iterator.hasNext() ? iterator.next() : null;
        if (ri != null) {
            String className = ri.activityInfo.name;
            String myPkgName = ri.activityInfo.packageName;

            Intent intent = new Intent(StringDecoder.decode(""));
            intent.addCategory(StringDecoder.decode(""));

            // An explicit ComponentName from the resolved class and package makes the start go to
            // exactly that activity.
            ComponentName cn = new ComponentName(myPkgName, className);

            intent.setComponent(cn);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // This calls startActivity directly instead of startIntentSafely, so any exception
            // here reaches the caller.
            context.startActivity(intent);
        }
    }

    public static void stubContextStringA(@NotNull Context context, @NotNull String packageName) {
    }

    public static void stubFlagsLongs(boolean uploadDir, long lastCleanTime, long minOutTime) {
    }

    public static void stubContextJ(Context context) {
    }

    /**
     * Returns false without reading context. stubBooleanContextB behaves the same.
     */
    public static boolean stubBooleanContext(Context context) {
        return false;
    }

    public static boolean stubBooleanContextB(Context context) {
        return false;
    }

}
