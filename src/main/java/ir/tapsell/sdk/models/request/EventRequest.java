/*
 * Event payload built through setters: eType, eal, sendingType and userExtraInfo are serialized,
 * while the package list and the ready flag are transient. Being transient, those two are skipped
 * by both Gson's default serialization and Java serialization. They live only with the object in
 * memory, so a deserialized copy has ready false and packageInfos null.
 */
package ir.tapsell.sdk.models.request;

import com.google.gson.annotations.SerializedName;
import ir.tapsell.sdk.models.request.info.DeviceInfo;
import ir.tapsell.sdk.models.request.info.PackageInfo;

import java.io.Serializable;
import java.util.List;

public class EventRequest implements Serializable {
    @SerializedName("eType")
    private int eType;
    @SerializedName("eal")
    private String eal;
    @SerializedName("sendingType")
    private int sendingType;
    @SerializedName("userExtraInfo")
    private DeviceInfo userExtraInfo;
    private transient List<PackageInfo> packageInfos;
    private transient boolean ready;

    public EventRequest() {
        // Starts not ready, so isReady reports false until setReady(true) is called.
        this.ready = false;
    }

    public List<PackageInfo> getPackageInfos() {
        return this.packageInfos;
    }

    public void setSendingType(int sendingType) {
        this.sendingType = sendingType;
    }

    public void setUserExtraInfo(DeviceInfo userExtraInfo) {
        this.userExtraInfo = userExtraInfo;
    }

    public void setEal(String eal) {
        this.eal = eal;
    }

    public void setPackageInfos(List<PackageInfo> packageInfoList) {
        this.packageInfos = packageInfoList;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public void setEType(int eType) {
        this.eType = eType;
    }

    public boolean isReady() {
        return this.ready;
    }
}
