/*
 * Reads device facts for the SDK: the carrier name, the app's version code, and a static flag
 * saying whether internal storage has at least 1024 KB free. That flag stays true until
 * refreshSpaceFlag recomputes it.
 */
package me.garrevo.cheshmakplussdk.core.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;

import me.garrevo.cheshmakplussdk.advertise.GarrevoUtils;
import me.garrevo.cheshmakplussdk.core.log.LogLevel;

public final class DeviceInfo {

    public static boolean hasEnoughSpace = true;

    public static String getCarrierName(final Context context) {
        try {
            final TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return telephonyManager.getNetworkOperatorName();
        } catch (final Exception ignore) {
        }

        // Any failure, such as a missing telephony service, yields an empty name.
        return "";
    }

    public static void refreshSpaceFlag() {
        try {
            // At least 1024 KB of free internal storage is required.
            hasEnoughSpace = 1024L <= getFreeStorageKb();
        } catch (Exception e) {
        }
    }

    public static int getVersionCode(final Context context) {
        final PackageManager manager = context.getPackageManager();
        try {
            final PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (final PackageManager.NameNotFoundException e) {
            // A package the manager cannot find gives version code 0.
            return 0;
        }
    }


    private static long getFreeStorageKb() {
        try {
            final StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
            long blockSize, blocks;
            // API 18 and above use the long getters. Older releases use the int ones, which are
            // widened when assigned to the long locals.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                blockSize = statFs.getBlockSizeLong();
                blocks = statFs.getAvailableBlocksLong();
            } else {
                blockSize = statFs.getBlockSize();
                blocks = statFs.getAvailableBlocks();
            }
            // Dividing free bytes by 1024 gives KB. For example, 10 free blocks of 4096 bytes give
            // 40 KB, which sets hasEnoughSpace to false.
            return (blocks * blockSize) / 1024;
        } catch (final Exception e) {
            GarrevoUtils.newExceptionEvent(LogLevel.WARN, e);
            // Returning exactly 1024 on failure makes refreshSpaceFlag set the flag to true.
            return 1024L;
        }
    }

}
