/*
 * Adds a landscape and a portrait image URL to the BaseCreative fields, for creatives shown as a
 * still image; either getter returns null if its key was absent from the JSON.
 */
package ir.tapsell.sdk.models.creative;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public abstract class StaticCreative extends BaseCreative implements Serializable {
    @SerializedName("landscapeStaticImageUrl")
    private String landscapeStaticImageUrl;
    @SerializedName("portraitStaticImageUrl")
    private String portraitStaticImageUrl;

    public StaticCreative() {
    }

    public String getLandscapeStaticImageUrl() {
        return this.landscapeStaticImageUrl;
    }

    public String getPortraitStaticImageUrl() {
        return this.portraitStaticImageUrl;
    }
}
