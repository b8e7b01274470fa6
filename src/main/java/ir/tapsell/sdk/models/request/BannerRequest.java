/*
 * Request body for a banner ad in a zone, serialized by Gson into the zoneId, bannerType and
 * userExtraInfo keys.
 */
package ir.tapsell.sdk.models.request;

import com.google.gson.annotations.SerializedName;
import ir.tapsell.sdk.models.request.info.DeviceInfo;

import java.io.Serializable;

public class BannerRequest implements Serializable {
    @SerializedName("bannerType")
    private Integer bannerType;
    @SerializedName("userExtraInfo")
    private DeviceInfo userExtraInfo;
    @SerializedName("zoneId")
    private String zoneId;

    public BannerRequest(String zoneId, int bannerType) {
        this.zoneId = zoneId;
        // Boxes the int into the Integer field; userExtraInfo stays null until setUserExtraInfo is
        // called.
        this.bannerType = Integer.valueOf(bannerType);
    }

    public void setUserExtraInfo(DeviceInfo userExtraInfo) {
        this.userExtraInfo = userExtraInfo;
    }
}
