/*
 * Holds one native ad and a flag that turns true once marked loaded; the class offers no getters
 * and no way to clear the flag.
 */
package com.velnelin.mynameringtonemaker.my.name.ringtone.maker;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * One preloaded native ad and whether it has arrived.
 */
public class NativeAds {
    private UnifiedNativeAd unifiedNativeAppAd;
    private boolean unifiedNativeAppAdLoaded;

    public void setUnifiedNativeAppAd(UnifiedNativeAd unifiedNativeAppAd) {
        this.unifiedNativeAppAd = unifiedNativeAppAd;
    }

    public void setUnifiedNativeAppAdLoaded() {
        this.unifiedNativeAppAdLoaded = true;
    }
}
