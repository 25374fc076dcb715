// Stand-in for the ads SDK, which no registry here serves: no network; an ad counts as loaded once
// loadAd was called, until show() uses it up, and show() only logs.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

    private String adUnitId;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        // Set at once here; the SDK loads asynchronously, so isLoaded stays false at first.
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        Log.i("Ads", "Interstitial ad shown: " + adUnitId);
    }
}
