/*
 * Stand-in for the ad SDK's promoted-app entry (the ad service can't be had here): one app of the
 * splash or exit list, with its install state filled in when AdsManager hands the list out.
 */
package com.pesonal.adsdk;

public class AppItem {

    private final String name, packageName, iconUrl, rating;
    boolean installed;

    public AppItem(String name, String packageName, String iconUrl, String rating) {
        this.name = name;
        this.packageName = packageName;
        this.iconUrl = iconUrl;
        this.rating = rating;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getRating() {
        return rating;
    }

    public boolean isInstalled() {
        return installed;
    }
}
