/*
 * Describes one installed package by its name, version code, a status and two timestamps, and is
 * the element type of EventRequest's transient package list.
 */
package ir.tapsell.sdk.models.request.info;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PackageInfo implements Serializable {
    @SerializedName("fit")
    private long fit;
    @SerializedName("lut")
    private long lut;
    @SerializedName("pName")
    private String pName;
    @SerializedName("pVersion")
    private int pVersion;
    @SerializedName("status")
    private int status;

    public PackageInfo(String pName, int pVersion, int status, long firstInstallationTime, long lastUpdateTime) {
        this.pName = pName;
        this.pVersion = pVersion;
        this.status = status;
        // The constructor stores firstInstallationTime under the JSON key fit and lastUpdateTime
        // under lut; status is the only field that setStatus can change afterwards.
        this.fit = firstInstallationTime;
        this.lut = lastUpdateTime;
    }

    public String getPName() {
        return this.pName;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPVersion() {
        return this.pVersion;
    }
}
