package com.valrebex.my.mybritishcoins;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public class Utilities {

    /**
     * Builds the request that the banner and the interstitial load.
     */
    public static AdRequest buildAdRequest(Context context) {
        return new AdRequest.Builder().build();
    }
}
