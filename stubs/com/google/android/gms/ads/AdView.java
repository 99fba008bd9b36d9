/*
 * Stand-in for Google's ads SDK (com.google.android.gms.ads): the banner view of a layout.
 * It loads no ad and shows nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This stub ignores the request; the SDK's AdView loads and shows an ad.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
