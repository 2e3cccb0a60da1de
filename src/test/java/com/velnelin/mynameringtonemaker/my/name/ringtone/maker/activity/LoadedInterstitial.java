package com.velnelin.mynameringtonemaker.my.name.ringtone.maker.activity;

import android.content.Context;

import com.google.android.gms.ads.InterstitialAd;

/** An interstitial that a test hands the app as loaded; it counts its shows. */
class LoadedInterstitial extends InterstitialAd {
    int shown;

    LoadedInterstitial(Context context) {
        super(context);
    }

    @Override
    public boolean isLoaded() {
        return true;
    }

    @Override
    public void show() {
        shown++;
    }
}
