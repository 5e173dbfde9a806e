/*
 * Collects the names of classes that start with a given prefix from the app's dex files.
 * getDexPaths always lists the installed APK. When isVmMultiDexCapable reports false, it also
 * lists the extracted secondary dex files, whose count comes from SharedPreferences, and a missing
 * file throws. scanClassNames opens each path in its own HandlerUtils.runAsync task, filters the
 * entry names and blocks on a latch until every task has finished. isArtVm, two system properties
 * and a version parse decide which branch is taken.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import dalvik.system.DexFile;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * DEX 条目扫描器，用于扫描 APK 中的 DEX 文件
 */
public class DexEntryScanner {
    private static final String SECONDARY_NAME_PREFIX = StringDecoder.decode("");
    private static final String SECONDARY_NAME_SUFFIX = StringDecoder.decode("");
    private static final String PREFS_NAME = StringDecoder.decode("");
    private static final String PREFS_KEY_DEX_COUNT = StringDecoder.decode("");
    /**
     * Default stored dex count; with it the secondary loop starts at 2 and ends at 1, so no
     * extracted files are added.
     */
    private static final int PRIMARY_DEX_INDEX = 1;
    private static final int SECONDARY_DEX_START = 2;

    private static final String SECONDARY_DIR = StringDecoder.decode("") + File.separator + StringDecoder.decode("");

    /**
     * 扫描指定前缀的类名
     * @param context 应用上下文
     * @param packageNamePrefix 包名前缀
     * @return 类名集合
     */
    public static Set<String> scanClassNames(Context context, String packageNamePrefix)
            throws PackageManager.NameNotFoundException, IOException, InterruptedException {
        Set<String> classNames = new HashSet<>();
        List<String> dexPathList = getDexPaths(context);
        
        // One count per path, and each task counts down in its finally block, so await returns
        // even when a dex fails to open.
        CountDownLatch latch = new CountDownLatch(dexPathList.size());
        
        for (String path : dexPathList) {
            final String currentPath = path;
            HandlerUtils.runAsync(new Runnable() {
                @Override
                public void run() {
                    DexFile dexFile = null;
                    try {
                        // Paths with this suffix go through DexFile.loadDex with an output path
                        // built by adding another suffix; others are opened directly as a DexFile.
                        if (currentPath.endsWith(StringDecoder.decode(""))) {
                            dexFile = DexFile.loadDex(currentPath, currentPath + StringDecoder.decode(""), 0);
                        } else {
                            dexFile = new DexFile(currentPath);
                        }
                        
                        Enumeration<String> dexEntries = dexFile.entries();
                        while (dexEntries.hasMoreElements()) {
                            String className = dexEntries.nextElement();
                            if (className.startsWith(packageNamePrefix)) {
                                classNames.add(className);
                            }
                        }
                    } catch (Throwable thr) {
                        // Errors are logged and swallowed, so a bad file only drops its own
                        // classes from the result.
                        Log.e(StringDecoder.decode(""), StringDecoder.decode(""), thr);
                    } finally {
                        if (dexFile != null) {
                            try {
                                dexFile.close();
                            } catch (Throwable ignored) {}
                        }
                        latch.countDown();
                    }
                }
            });
        }
        
        // 等待所有任务完成
        latch.await();
        
        Log.d(StringDecoder.decode(""), StringDecoder.decode("") + classNames.size() + StringDecoder.decode("") + packageNamePrefix + StringDecoder.decode(""));
        return classNames;
    }

    private static SharedPreferences getPrefs(Context context) {
        // Below API 11 mode 0 is used; from 11 on, MODE_MULTI_PROCESS makes the prefs re-read
        // values written by other processes.
        return context.getSharedPreferences(PREFS_NAME,
            Build.VERSION.SDK_INT < 11 ? 0 : Context.MODE_MULTI_PROCESS);
    }

    /**
     * 获取所有 DEX 文件路径
     * @param context 应用上下文
     * @return DEX 文件路径列表
     */
    public static List<String> getDexPaths(Context context)
            throws PackageManager.NameNotFoundException, IOException {
        ApplicationInfo applicationInfo = context.getPackageManager()
                .getApplicationInfo(context.getPackageName(), 0);

        File sourceApk = new File(applicationInfo.sourceDir);

        List<String> sourcePaths = new ArrayList<String>();
        // The APK path always comes first, so the list, and thus the latch count, is at least one.
        sourcePaths.add(applicationInfo.sourceDir); // 添加主 DEX

        // 添加分包 DEX
        String extractedFilePrefix = sourceApk.getName() + SECONDARY_NAME_PREFIX;
        if (!isVmMultiDexCapable()) {
            // VM 不支持 MultiDex 时读取已解压的分包文件
            int totalDexNumber = getPrefs(context).getInt(PREFS_KEY_DEX_COUNT, PRIMARY_DEX_INDEX);
            File dexDir = new File(applicationInfo.dataDir, SECONDARY_DIR);

            for (int secondaryNumber = SECONDARY_DEX_START; secondaryNumber <= totalDexNumber; secondaryNumber++) {
                String fileName = extractedFilePrefix + secondaryNumber + SECONDARY_NAME_SUFFIX;
                File extractedFile = new File(dexDir, fileName);
                if (extractedFile.isFile()) {
                    sourcePaths.add(extractedFile.getAbsolutePath());
                } else {
                    // One missing extracted file aborts the whole lookup rather than scanning only
                    // part of the code.
                    throw new IOException(StringDecoder.decode("") + extractedFile.getPath() + StringDecoder.decode(""));
                }
            }
        }

        return sourcePaths;
    }

    /**
     * 检查 VM 是否支持 MultiDex
     * @return true 表示 VM 支持 MultiDex
     */
    private static boolean isVmMultiDexCapable() {
        boolean isMultiDexCapable = false;
        String vmName = null;

        try {
            // On the ART branch the property is parsed as an integer and 21 or above counts as
            // capable; a null or non-numeric value throws and is caught below, leaving false.
            if (isArtVm()) {
                vmName = StringDecoder.decode("");
                String versionString = System.getProperty(StringDecoder.decode(""));
                if (Integer.valueOf(versionString) >= 21) {
                    isMultiDexCapable = true;
                }
            } else {
                vmName = StringDecoder.decode("");
                String versionString = System.getProperty(StringDecoder.decode(""));
                if (versionString != null) {
                    // Groups 1 and 2 are read as major and minor: major 2 with minor 1 gives true,
                    // major 3 with any minor gives true, major 1 gives false.
                    Matcher matcher = Pattern.compile(StringDecoder.decode("")).matcher(versionString);
                    if (matcher.matches()) {
                        try {
                            int major = Integer.parseInt(matcher.group(1));
                            int minor = Integer.parseInt(matcher.group(2));
                            isMultiDexCapable = major > 2 || major == 2 && minor >= 1;
                        } catch (NumberFormatException e) {
                            // 忽略
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }

        Log.i(StringDecoder.decode(""), 
            StringDecoder.decode("") + vmName + StringDecoder.decode(isMultiDexCapable ? "" : ""));
        
        return isMultiDexCapable;
    }

    /**
     * 根据两个系统属性判断虚拟机类型
     */
    private static boolean isArtVm() {
        try {
            // Returns true if the VM name property contains the given token or the other property
            // is non-blank; any exception yields false.
            String version = System.getProperty(StringDecoder.decode(""));
            String vmName = System.getProperty(StringDecoder.decode(""));

            if (vmName != null && vmName.toLowerCase().contains(StringDecoder.decode(""))) {
                return true;
            }

            if (version != null && version.trim().length() > 0) {
                return true;
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * 获取分离的 DEX 文件路径
     * @param appInfo 应用信息
     * @return 分离的 DEX 文件路径列表
     */
    private static List<String> getSplitDexPaths(ApplicationInfo appInfo) {
        List<String> splitPaths = new ArrayList<>();

        // 方法1：通过 splitSourceDirs (Android 5.0+)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (appInfo.splitSourceDirs != null) {
                splitPaths.addAll(Arrays.asList(appInfo.splitSourceDirs));
                Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
                return splitPaths;
            }
        }

        // 方法2：反射获取
        try {
            // Calls a static method, found by reflection, with the package name to get a
            // directory, and keeps the regular files in it that end with the given suffix; any
            // failure is logged and the list built so far is returned.
            Class<?> activityThreadClass = Class.forName(StringDecoder.decode(""));
            Method getPackageArchivePath = activityThreadClass.getMethod(StringDecoder.decode(""), String.class);
            String splitApkPackageDir = (String) getPackageArchivePath.invoke(null, appInfo.packageName);

            File splitApkPackageDirFile = new File(splitApkPackageDir);
            if (splitApkPackageDirFile.exists() && splitApkPackageDirFile.isDirectory()) {
                File[] files = splitApkPackageDirFile.listFiles();
                for (File file : files) {
                    if (file != null && file.exists() && file.isFile() &&
                            file.getName().endsWith(StringDecoder.decode(""))) {
                        splitPaths.add(file.getAbsolutePath());
                    }
                }
                Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
            }
        } catch (Exception e) {
            Log.e(StringDecoder.decode(""), StringDecoder.decode("") + e.getMessage());
        }

        return splitPaths;
    }
}
