package newyear.photo.frame.editor.model;

import com.google.gson.annotations.SerializedName;

/**
 * One promoted app from the trending_app list: store link, banner path (under the store domain's
 * "storage/"), icon URL, name and description.
 */
public class AllAppData {
    @SerializedName("app_id")
    public String appId;
    @SerializedName("app_name")
    public String appName;
    @SerializedName("banner")
    public String banner;
    @SerializedName("icon")
    public String icon;
    @SerializedName("description")
    public String description;

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public String getBanner() {
        return banner;
    }

    public String getIcon() {
        return icon;
    }

    public String getDescription() {
        return description;
    }
}
