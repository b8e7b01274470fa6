/*
 * Plain mutable record of one location fix, collected into DeviceInfo.geoList; all fields are
 * public and serialized by Gson under their own names, with scanTime stored as a double.
 */
package ir.tapsell.sdk.models.request.info;

import com.google.gson.annotations.SerializedName;

public class GeoInfo {
    @SerializedName("accuracy")
    public float accuracy;
    @SerializedName("altitude")
    public double altitude;
    @SerializedName("latitude")
    public double latitude;
    @SerializedName("longitude")
    public double longitude;
    @SerializedName("provider")
    public String provider;
    @SerializedName("scanTime")
    public double scanTime;
}
