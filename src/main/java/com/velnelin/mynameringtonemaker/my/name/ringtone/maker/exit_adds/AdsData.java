/*
 * Serializable record of one promoted app: its name, icon server link, store link, version number
 * and a local path for its icon, each read and written through plain getters and setters.
 */
package com.velnelin.mynameringtonemaker.my.name.ringtone.maker.exit_adds;

import java.io.Serializable;

public class AdsData implements Serializable{
    String appName;
    String appIconServerLink;
    String appPlayStoreLink;
    int versionNumber;
    String phonePathForAppIcon;

    public String getPhonePathForAppIcon() {
        return phonePathForAppIcon;
    }

    public void setPhonePathForAppIcon(String phonePathForAppIcon) {
        this.phonePathForAppIcon = phonePathForAppIcon;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppIconServerLink(String appIconServerLink) {
        this.appIconServerLink = appIconServerLink;
    }

    public void setAppPlayStoreLink(String appPlayStoreLink) {
        this.appPlayStoreLink = appPlayStoreLink;
    }

    public void setVersionNumber(int versionNumber) {
        this.versionNumber = versionNumber;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppIconServerLink() {
        return appIconServerLink;
    }

    public String getAppPlayStoreLink() {
        return appPlayStoreLink;
    }

    public int getVersionNumber() {
        return versionNumber;
    }

    /**
     * Copies all five fields of the argument, not of this object, into a new instance; the String
     * references are shared, not duplicated. Reading the package-private fields directly works
     * because the argument is the same class.
     */
    public AdsData clone(AdsData adsData){
        AdsData newAdsData = new AdsData();
        newAdsData.setAppName(adsData.appName);
        newAdsData.setAppIconServerLink(adsData.appIconServerLink);
        newAdsData.setAppPlayStoreLink(adsData.appPlayStoreLink);
        newAdsData.setPhonePathForAppIcon(adsData.phonePathForAppIcon);
        newAdsData.setVersionNumber(adsData.versionNumber);
        return newAdsData;
    }
}
