/*
 * Works as one step in a chain of SDK initializers and checks, for each ad type in CheckAdType,
 * whether a matching registered target exists and is recent enough. run collects the ad names
 * whose target is missing into a comma-separated list. It then reports either code 100 when
 * nothing is missing, or -1 with that list. hasVersionError stops at the first present target
 * whose targetCode is below the type's minimum, shows a hint and schedules a FailingRunnable. Both
 * methods walk checkTypes in enum order and look each target up by the type's file name.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.obraren.sceneadsdk.base.utils.thread.ThreadUtils;
import com.obraren.sceneadsdk.debug.check.CheckAdType;
import com.obraren.sceneadsdk.debug.check.VersionAccessError;

import java.util.Arrays;
import java.util.List;

/**
 * 广告版本检查，版本低于最低要求时连续弹出提示
 */
public class AdVersionChecker extends AbstractSdkInitializer {

    public AdVersionChecker(AbstractSdkInitializer next) {
        // Hands the next initializer in the chain to the base constructor.
        super(next);
    }

    /**
     * Fixed list of every CheckAdType constant in declaration order; both checks iterate it.
     */
    private final List<CheckAdType> checkTypes = Arrays.asList(CheckAdType.values());


    public static void throwVersionError(String hint) {
        throw new VersionAccessError(hint);
    }

    @Override
    public void run(Context context) {
        StringBuilder stringBuilder = new StringBuilder();
        for (CheckAdType adType : checkTypes) {
            AdVersionRegistry.TargetInfo targetInfo = getTargetInfo(adType.getFileName());
            String adName = adType.getName() + StringDecoder.decode("");
            if (targetInfo == null) {
                onTargetMissing(adName);
                // Each missing name is followed by a comma, so two missing names leave one
                // trailing comma that the report below trims.
                stringBuilder.append(StringDecoder.decode("")).append(adName).append(',');
            } else {
                onTargetFound(adName, targetInfo.getTargetName());
            }
        }

        // An empty builder means no target was missing; otherwise its last character, always that
        // trailing comma, is cut before reporting -1.
        if (TextUtils.isEmpty(stringBuilder)) {
            reportResult(StringDecoder.decode(""), 100, StringDecoder.decode(""));
        } else {
            reportResult(StringDecoder.decode(""), -1, stringBuilder.substring(0, stringBuilder.length() - 1));
        }
    }

    @Override
    public String getFailHint() {
        return null;
    }

    @Override
    public boolean hasVersionError(Context context) {
        for (CheckAdType adType : checkTypes) {
            AdVersionRegistry.TargetInfo targetInfo = getTargetInfo(adType.getFileName());
            if (targetInfo == null) {
                continue;
            }

            // Absent targets were skipped above; only a present one with a lower code fails, e.g.
            // targetCode 5 against a minimum of 6 fails while 6 passes.
            if (targetInfo.targetCode < adType.getMinVersionCode()) {
                String name = adType.getName();
                String finalHint = StringDecoder.decode("") + name + StringDecoder.decode("") + adType.getVersion();
                Toast.makeText(context, finalHint, Toast.LENGTH_LONG).show();
                Toast.makeText(context, finalHint, Toast.LENGTH_LONG).show();
                Toast.makeText(context, finalHint, Toast.LENGTH_LONG).show();
                Toast.makeText(context, finalHint, Toast.LENGTH_LONG).show();
                Toast.makeText(context, finalHint, Toast.LENGTH_LONG).show();
                Toast.makeText(context, finalHint, Toast.LENGTH_LONG).show();
                Toast.makeText(context, finalHint, Toast.LENGTH_LONG).show();
                Toast.makeText(context, finalHint, Toast.LENGTH_LONG).show();
                Toast.makeText(context, finalHint, Toast.LENGTH_LONG).show();
                Toast.makeText(context, finalHint, Toast.LENGTH_LONG).show();


                // After the ten long toasts, a FailingRunnable carrying the same hint is posted to
                // the UI thread 10000 ms later, and the method returns true without checking the
                // remaining types.
                ThreadUtils.runInUIThreadDelayed(new FailingRunnable(finalHint), 10000L);
                return true;
            }
        }
        return false;
    }
}
