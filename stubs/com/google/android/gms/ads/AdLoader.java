// Stand-in for the AdMob SDK's AdLoader (served by no registry here). No ad service is reached: a
// request never fills and no listener is called back.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {
    private AdLoader() {
    }

    public void loadAd(AdRequest adRequest) {
    }

    public void loadAds(AdRequest adRequest, int maxNumberOfAds) {
    }

    /**
     * Always false; in AdMob, true while ads load.
     */
    public boolean isLoading() {
        return false;
    }

    public static class Builder {
        public Builder(Context context, String adUnitId) {
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader();
        }
    }
}
