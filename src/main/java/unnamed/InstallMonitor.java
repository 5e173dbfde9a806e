package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * 记下由下载发起、等待安装的应用包名
 */
public final class InstallMonitor {

    private static final InstallMonitor INSTANCE = new InstallMonitor();

    private final Set<String> packages = Collections.synchronizedSet(new HashSet<>());

    private InstallMonitor() {
    }

    public static InstallMonitor getInstance() {
        return INSTANCE;
    }

    public void addPackage(String packageName) {
        if (packageName != null) {
            packages.add(packageName);
        }
    }
}
