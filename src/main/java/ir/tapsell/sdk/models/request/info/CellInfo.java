/*
 * Plain mutable record of one cell tower reading; its public fields are serialized by Gson as
 * entries of DeviceInfo's cellList.
 */
package ir.tapsell.sdk.models.request.info;

import com.google.gson.annotations.SerializedName;

public class CellInfo {
    @SerializedName("cid")
    public int cid;
    @SerializedName("lac")
    public int lac;
    @SerializedName("mcc")
    public int mcc;
    @SerializedName("mnc")
    public int mnc;
    @SerializedName("psc")
    public int psc;
    @SerializedName("radio")
    public String radio;
}
