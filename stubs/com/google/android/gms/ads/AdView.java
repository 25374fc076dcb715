// Stand-in for the ads SDK, which no registry here serves: a plain view that shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        // Only logs, whereas the real AdView fetches and shows a banner.
        Log.i("Ads", "Banner ad requested");
    }
}
