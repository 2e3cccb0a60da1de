/*
 * Wraps one row view, which must itself be a UnifiedNativeAdView. It registers the row's headline,
 * body, call-to-action and icon children with that ad view, so the ad SDK knows which view shows
 * which asset. getAdView hands the view on to be filled with an ad.
 */
package com.velnelin.mynameringtonemaker.my.name.ringtone.maker.unifiedads;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.velnelin.mynameringtonemaker.my.name.ringtone.maker.R;

/**
 * Holds one ad_unified_banner row; its asset views are registered with the ad view.
 */
public class UnifiedNativeAdViewHolder extends RecyclerView.ViewHolder {
    private final UnifiedNativeAdView adView;

    public UnifiedNativeAdViewHolder(View view) {
        super(view);
        // A row whose root is not a UnifiedNativeAdView fails here with a ClassCastException.
        adView = (UnifiedNativeAdView) view;
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_icon));
    }

    public UnifiedNativeAdView getAdView() {
        return adView;
    }
}
