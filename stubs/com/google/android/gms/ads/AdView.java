/*
 * Stand-in for the Google Mobile Ads SDK's AdView, which can't be had here: no ad service and no
 * network. It inflates from the layouts, and loadAd fills the banner area with a plain, solid
 * placeholder.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only paints gray; the real AdView requests an ad.
     */
    public void loadAd(AdRequest adRequest) {
        setBackgroundColor(Color.GRAY);
    }
}
