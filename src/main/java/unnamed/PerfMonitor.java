package unnamed;

import android.os.Process;
import android.os.SystemClock;
import android.util.Log;

/** Measures the start: how long after the process start the splash progress began. */
public final class PerfMonitor {

    private PerfMonitor() {
    }

    public static void markProgressStart() {
        Log.d("PerfMonitor", "splash progress starts "
                + (SystemClock.elapsedRealtime() - Process.getStartElapsedRealtime()) + " ms after process start");
    }
}
