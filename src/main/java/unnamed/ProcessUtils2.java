package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.util.Log;

import com.jaredrummler.android.processes.models.AndroidAppProcess;
import com.jaredrummler.android.processes.models.AndroidProcess;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Contains static utility methods for processes.
 */
public class ProcessUtils2 {

	public static final String LOG_TAG = "AndroidProcesses";

	/**
	 * The ID expected for the {@code readproc} group.
	 */
	private static final int READPROC_GID = 3009;

	private static boolean loggingEnabled;

	public ProcessUtils2() {
		throw new AssertionError("no instances");
	}

	/**
	 * Logs an exception.
	 * 
	 * @param e
	 *            The exception.
	 * @param message
	 *            The message.
	 * @param args
	 *            Any format args.
	 */
	public static void logException(Throwable e, String message,
			Object... args) {
		if (loggingEnabled) {
			if (args.length != 0) {
				message = String.format(message, args);
			}
			Log.d(LOG_TAG, message, e);
		}
	}

	/**
	 * Gets a list of running processes.
	 *
	 * <p>If {@code android.os.Build.VERSION.SDK_INT >= 22} the list is built from
	 * {@link #getAllProcesses()}, otherwise it is taken from the {@link ActivityManager}.</p>
	 *
	 * @param context The context.
	 * @return A list of {@link ActivityManager.RunningAppProcessInfo} objects.
	 */
	public static List<ActivityManager.RunningAppProcessInfo> getRunningProcesses(Context context) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
			List<AndroidAppProcess> processes = getAllProcesses();
			List<ActivityManager.RunningAppProcessInfo> runningProcesses = new ArrayList<>();
			for (AndroidAppProcess process : processes) {
				ActivityManager.RunningAppProcessInfo processInfo =
						new ActivityManager.RunningAppProcessInfo(
								process.name,
								process.pid,
								null);
				processInfo.uid = process.uid;
				runningProcesses.add(processInfo);
			}
			return runningProcesses;
		} else {
			ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			return am.getRunningAppProcesses();
		}
	}

	/**
	 * Gets a list of all running {@link AndroidAppProcess}es by reading
	 * {@code /proc}.
	 *
	 * @return The running processes.
	 */
	public static List<AndroidAppProcess> getAllProcesses() {
		List<AndroidAppProcess> processes = new ArrayList<>();
		File[] files = new File("/proc").listFiles();
		for (File file : files) {
			if (!file.isDirectory()) {
				continue;
			}
			int pid;
			try {
				pid = Integer.parseInt(file.getName());
			} catch (NumberFormatException e) {
				// Not a process directory.
				continue;
			}
			try {
				AndroidAppProcess process = new AndroidAppProcess(pid);
				processes.add(process);
			} catch (AndroidAppProcess.NotAndroidAppProcessException e) {
				// Not an Android app process.
			} catch (IOException e) {
				logException(e, "Error reading from /proc/%d.", pid);
			}
		}
		return processes;
	}

	/**
	 * <p>Gets a list of all {@link AndroidAppProcess}es that have an {@link android.content.Intent}
	 * associated with them.</p>
	 *
	 * <p>This is useful for getting a list of processes that the user could launch.</p>
	 *
	 * @param context The current context.
	 * @return The running app processes.
	 */
	public static List<AndroidAppProcess> getLaunchableProcesses(Context context) {
		List<AndroidAppProcess> processes = new ArrayList<>();
		File[] files = new File("/proc").listFiles();
		PackageManager pm = context.getPackageManager();
		for (File file : files) {
			if (!file.isDirectory()) {
				continue;
			}
			int pid;
			try {
				pid = Integer.parseInt(file.getName());
			} catch (NumberFormatException e) {
				// Not a process directory.
				continue;
			}
			try {
				AndroidAppProcess process = new AndroidAppProcess(pid);
				if (process.foreground) {
					int uid = process.uid;
					if ((uid < 1000 || uid > 9999)
							&& !process.name.contains(":")
							&& pm.getLaunchIntentForPackage(process.getPackageName()) != null) {
						processes.add(process);
					}
				}
			} catch (AndroidAppProcess.NotAndroidAppProcessException e) {
				// Not an Android app process.
			} catch (IOException e) {
				logException(e, "Error reading from /proc/%d.", pid);
			}
		}
		return processes;
	}

	/**
	 * Gets a list of all running processes. <b>Note:</b> This will get
	 * <b>all</b> running {@link AndroidProcess}es, not just
	 * {@link AndroidAppProcess}es.
	 *
	 * @return The running processes.
	 * @see #getAllProcesses()
	 * @see #getLaunchableProcesses(Context)
	 */
	public static List<AndroidProcess> getAllAndroidProcesses() {
		List<AndroidProcess> processes = new ArrayList<>();
		File[] files = new File("/proc").listFiles();
		for (File file : files) {
			if (!file.isDirectory()) {
				continue;
			}
			int pid;
			try {
				pid = Integer.parseInt(file.getName());
			} catch (NumberFormatException e) {
				// Not a process directory.
				continue;
			}
			try {
				AndroidProcess process = new AndroidProcess(pid);
				processes.add(process);
			} catch (IOException e) {
				logException(e, "Error reading from /proc/%d.", pid);
			}
		}
		return processes;
	}

	/**
	 * Gets the foreground flag of our own process.
	 *
	 * @return The flag, or {@code false} if our own process could not be read.
	 */
	public static boolean isOwnProcessAndroidApp() {
		try {
			AndroidAppProcess process = new AndroidAppProcess(Process.myPid());
			return process.foreground;
		} catch (Exception e) {
			logException(e, "Error finding our own process");
			return false;
		}
	}

	public static boolean isLoggingEnabled() {
		return loggingEnabled;
	}

	/**
	 * Gets whether or not hidepid is being used on the device to prevent apps
	 * from listing other processes in {@code /proc}. This information is found
	 * by parsing {@code /proc/mounts}. If no {@code /proc} mount is listed there
	 * or {@code /proc/mounts} cannot be read, checks whether the
	 * {@code readproc} group has the expected ID.
	 */
	public static boolean isHidepidEnabled() {
		// First look for the mount options of `/proc` in `/proc/mounts`:
		boolean result = false;
		BufferedReader br = null;
		try {
			br = new BufferedReader(new FileReader("/proc/mounts"));
			String line;
			while ((line = br.readLine()) != null) {
				String[] fields = line.split("\\s+");
				// Example /proc line: proc /proc proc rw,nosuid,nodev,noexec,relatime,gid=3009,hidepid=1 0 0
				if (fields.length == 6) {
					String target = fields[1];
					if (target.equals("/proc")) {
						String opts = fields[3];
						if (opts.contains("hidepid=1") || opts.contains("hidepid=2")) {
							result = true;
						}
						// The options of the `/proc` mount decide the result.
						return result;
					}
				}
			}
		} catch (IOException ignored) {
			Log.d(LOG_TAG, "Error reading /proc/mounts. Checking if UID 'readproc' exists.");
		} finally {
			if (br != null) {
				try {
					br.close();
				} catch (IOException ignored) {
				}
			}
		}
		int readproc = Process.getUidForName("readproc");
		if (readproc == READPROC_GID) {
			// A "readproc" group with the expected ID suggests /proc is mounted with hidepid.
			result = true;
		}
		return result;
	}

	public static void logDebug(String message, Object... args) {
		if (loggingEnabled) {
			if (args.length != 0) {
				message = String.format(message, args);
			}
			Log.d(LOG_TAG, message);
		}
	}

	/**
	 * Enables/disables logging.
	 *
	 * @param enabled Whether or not to log to logcat.
	 */
	public static void setLoggingEnabled(boolean enabled) {
		loggingEnabled = enabled;
	}

	public static final class ProcessNameComparator implements Comparator<AndroidProcess> {
		@Override
		public int compare(AndroidProcess lhs, AndroidProcess rhs) {
			return lhs.name.compareToIgnoreCase(rhs.name);
		}

	}
}
