/*
 * Request body carrying a free-form data string plus device info, both filled through setters
 * after the default constructor; either one stays null if its setter is never called.
 */
package ir.tapsell.sdk.models.request;

import com.google.gson.annotations.SerializedName;
import ir.tapsell.sdk.models.request.info.DeviceInfo;

import java.io.Serializable;

public class ExtraDataRequest implements Serializable {
    @SerializedName("data")
    private String data;
    @SerializedName("userExtraInfo")
    private DeviceInfo userExtraInfo;

    public void setUserExtraInfo(DeviceInfo userExtraInfo) {
        this.userExtraInfo = userExtraInfo;
    }

    public void setData(String data) {
        this.data = data;
    }
}
