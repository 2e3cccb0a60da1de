// Stand-in for the AdMob SDK's MobileAds (served by no registry here): it connects to no ad service.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String applicationCode) {
    }
}
