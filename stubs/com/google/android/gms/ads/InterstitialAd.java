// Stand-in for the AdMob SDK's InterstitialAd (served by no registry here). No ad service is reached:
// a request never fills, isLoaded() stays false, show() shows nothing and no listener is called back.
// A test hands the app a loaded ad by overriding isLoaded() and show().
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    /**
     * The id is dropped; AdMob keeps it.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
