/*
 * Request body asking for a zone's ads to be cached with a given CacheType, which is sent under
 * the key clientRequestedCacheType.
 */
package ir.tapsell.sdk.models.request;

import com.google.gson.annotations.SerializedName;
import ir.tapsell.sdk.device.DeviceInfoManager;
import ir.tapsell.sdk.models.CacheType;
import ir.tapsell.sdk.models.request.info.DeviceInfo;

import java.io.Serializable;

public class CacheRequest implements Serializable {
    @SerializedName("clientRequestedCacheType")
    private CacheType cacheType;
    @SerializedName("userExtraInfo")
    private DeviceInfo userExtraInfo;
    @SerializedName("zoneId")
    private String zoneId;

    public CacheRequest(String zoneId, CacheType cacheType) {
        this.zoneId = zoneId;
        this.cacheType = cacheType;
        // Unlike BannerRequest, this attaches the device info at construction, taking it from the
        // DeviceInfoManager singleton at the moment the request is built.
        initUserExtraInfo();
    }

    private void initUserExtraInfo() {
        this.userExtraInfo = DeviceInfoManager.getInstance().getUserExtraInfo();
    }
}
