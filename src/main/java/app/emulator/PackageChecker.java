/*
 * Asks the package manager for the package's info with no flags; a NameNotFoundException means not
 * installed, and any other exception propagates.
 */
package app.emulator;

import android.content.pm.PackageManager;

/**
 * 检查应用是否已安装
 */
public class PackageChecker {

    public static boolean isPackageInstalled(PackageManager packageManager, String packageName) {
        try {
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
