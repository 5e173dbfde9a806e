package com.lorvaria.cleaner;

import java.io.File;
import java.io.IOException;
import java.security.Permission;

/**
 * Guard for the test host, set as the tests' security manager in pom.xml: the app's hidden strings read "" here, and a
 * junk clean then splits a path into single characters such as "/" and "." to delete. Deleting is allowed only under the
 * temporary directory, where Robolectric keeps the app's files and storage, and never in the working directory (the
 * checkout); everything else is permitted.
 */
public class HostDeleteGuard extends SecurityManager {

    private static final String TMP = canonical(System.getProperty("java.io.tmpdir")) + File.separator;
    private static final String CHECKOUT = canonical(".") + File.separator;

    private static String canonical(String path) {
        try {
            return new File(path).getCanonicalPath();
        } catch (IOException e) {
            return new File(path).getAbsolutePath();
        }
    }

    @Override
    public void checkPermission(Permission permission) {
    }

    @Override
    public void checkPermission(Permission permission, Object context) {
    }

    @Override
    public void checkDelete(String file) {
        String path = canonical(file) + File.separator;
        if (!path.startsWith(TMP) || path.startsWith(CHECKOUT) || CHECKOUT.startsWith(path)) {
            throw new SecurityException("the tests delete nothing outside " + TMP + " nor in " + CHECKOUT + ": " + file);
        }
    }
}
