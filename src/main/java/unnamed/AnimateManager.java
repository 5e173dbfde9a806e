/*
 * Drives a cleaning animation shown either by AnimateActivity or by AnimateService. The static
 * launch and start helpers build intents carrying the app list and cache size. The remaining
 * helpers turn control calls into Message objects with fixed what codes and pass them to
 * notifyError, inherited from BaseManager. A lazily created singleton holds the paused flag, and
 * getInstance is synchronized so concurrent first calls still share one instance. The stop helpers
 * also call AnimationBridge to stop or clear its work.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.lorvaria.cleaner.anim.AnimateActivity;
import com.lorvaria.cleaner.anim.AnimateService;

import java.util.ArrayList;

public class AnimateManager extends BaseManager {
    /**
     * Assigned once by getInstance and never reset in this class, so the same object serves every
     * later call.
     */
    public static AnimateManager instance = null;
    /**
     * Only pause() sets this to true; nothing in this class sets it back to false.
     */
    private boolean paused;

    /**
     * Written at the end of startAnimation with the mode just used, and not read in this class.
     */
    private static boolean serviceMode = false;

    /**
     * The context is ignored; the constructor is private, so getInstance is the only way to create
     * an instance.
     */
    private AnimateManager(Context cc) {

    }

    /**
     * Sends the stop message before asking the bridge to stop; stopAndClear follows the same order
     * but clears instead.
     */
    public static void stopAll(Context context) {
        getInstance(context).sendStop();
        AnimationBridge.getInstance(context).stopAll();
    }

    public static void stopAnimation(Context context) {
        getInstance(context).sendStop();

    }

    public static void stopAndClear(Context context) {
        getInstance(context).sendStop();
        AnimationBridge.getInstance(context).clearAll();
    }

    public synchronized static AnimateManager getInstance(Context cc) {
        if (instance == null) {
            instance = new AnimateManager(cc);
        }
        return instance;
    }

    public static void launchAnimate(Context context, ArrayList<String> activeAppList, double allCacheSize) {
        Intent intent = new Intent();
        intent.setClass(context, AnimateActivity.class);
        intent.setAction(StringDecoder.decode(""));
        intent.putExtra(StringDecoder.decode(""), 3);
        intent.setFlags(272629760);
        // The double cache size is truncated to a long, so 1536.9 becomes 1536.
        intent.putExtra(StringDecoder.decode(""), (long) allCacheSize);
        intent.putExtra(StringDecoder.decode(""), activeAppList);
        context.startActivity(intent);
    }

    public static void updateProgress(Context context, int leftTime, long shouldSweep, int appCount) {
        getInstance(context).sendProgress(leftTime, shouldSweep, appCount);
    }

    public static void resume(Context context) {
        getInstance(context).sendResume();
    }

    public static void pause(Context context) {
        getInstance(context).sendPause();
        // Set after the pause message goes out, so getPaused reports false until sendPause
        // returns.
        getInstance(context).paused = true;
    }

    public static void startAnimation(Context context, ArrayList<String> appList, long totalCacheSize, boolean serviceMode2) {
        Log.i(StringDecoder.decode(""), StringDecoder.decode("") + serviceMode2);
        // The service and activity intents carry the same action and extras, but only the activity
        // intent sets flags.
        if (serviceMode2) {
            Intent tIntent = new Intent();
            tIntent.setClass(context, AnimateService.class);
            tIntent.setAction(StringDecoder.decode(""));
            tIntent.putExtra(StringDecoder.decode(""), 1);
            tIntent.putStringArrayListExtra(StringDecoder.decode(""), appList);
            tIntent.putExtra(StringDecoder.decode(""), totalCacheSize);
            context.startService(tIntent);

        } else {
            Intent tIntent = new Intent();
            tIntent.setClass(context, AnimateActivity.class);
            tIntent.setAction(StringDecoder.decode(""));
            tIntent.putExtra(StringDecoder.decode(""), 1);
            tIntent.putStringArrayListExtra(StringDecoder.decode(""), appList);
            tIntent.putExtra(StringDecoder.decode(""), totalCacheSize);
            tIntent.setFlags(272629760);
            context.startActivity(tIntent);
        }
        // Recorded after the start call, so it still holds the previous mode if startService or
        // startActivity throws.
        serviceMode = serviceMode2;

    }

    public void sendFinish() {
        Message msg = new Message();
        msg.what = 50105;
        notifyError(msg);
    }

    public boolean getPaused() {
        return paused;
    }

    public void sendResume() {
        Message msg = new Message();
        msg.what = 50101;
        notifyError(msg);
    }

    /**
     * The Message int fields arg1 and arg2 hold leftTime and appCount; the long value does not fit
     * them, so it travels in obj as a boxed Long.
     */
    public void sendProgress(int leftTime, long shouleSweep, int appCount) {
        Message msg = new Message();
        msg.what = 50100;
        msg.arg1 = leftTime;
        msg.obj = shouleSweep;
        msg.arg2 = appCount;
        notifyError(msg);
    }

    public void sendStop() {
        Message msg = new Message();
        msg.what = 50103;
        notifyError(msg);
    }

    public void sendPause() {
        Message msg = new Message();
        msg.what = 50102;
        notifyError(msg);
    }

    /**
     * The bundle travels in obj and is not copied.
     */
    public void sendBundle(Bundle b) {
        Message msg = new Message();
        msg.what = 50104;
        msg.obj = b;
        notifyError(msg);
    }


}
