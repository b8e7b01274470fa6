/*
 * Plain record of one Wi-Fi network, serialized by Gson with upper-case BSSID and SSID keys.
 */
package ir.tapsell.sdk.models.request.info;

import com.google.gson.annotations.SerializedName;

public class WifiInfo {
    @SerializedName("BSSID")
    public String bssid;
    @SerializedName("SSID")
    public String ssid;
}
