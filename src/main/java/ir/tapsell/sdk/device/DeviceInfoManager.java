/*
 * Fills a new DeviceInfo with the device brand, model, manufacturer, language and OS release, all
 * read from Build and the default Locale, so no Context is needed. One eagerly made instance is
 * shared.
 */
package ir.tapsell.sdk.device;

import android.os.Build;

import ir.tapsell.sdk.models.request.info.DeviceInfo;

import java.util.Locale;

/**
 * Builds the device info sent with requests from what Android gives without a Context.
 */
public class DeviceInfoManager {
    private static final DeviceInfoManager INSTANCE = new DeviceInfoManager();

    private DeviceInfoManager() {
    }

    public static DeviceInfoManager getInstance() {
        return INSTANCE;
    }

    /**
     * Builds a new object on each call; the language is the default locale's language code, such
     * as "en", and the OS is the release string.
     */
    public DeviceInfo getUserExtraInfo() {
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setDeviceBrand(Build.BRAND);
        deviceInfo.setDeviceModel(Build.MODEL);
        deviceInfo.setDeviceManufacturer(Build.MANUFACTURER);
        deviceInfo.setDeviceLanguage(Locale.getDefault().getLanguage());
        deviceInfo.setOs(Build.VERSION.RELEASE);
        return deviceInfo;
    }
}
