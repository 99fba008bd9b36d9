/*
 * Splash screen that loads an interstitial ad, waits SPLASH_TIME_OUT milliseconds, then shows the
 * ad if it has loaded or otherwise goes straight to MainActivity. When the ad is shown,
 * MainActivity is started from the listener's onAdClosed, so the user reaches it after dismissing
 * the ad. The splash activity finishes itself after the delay in both cases.
 */
package com.velnonix.itihasd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class firstpage extends Activity {
    /**
     * Delay before the ad or the main page appears; 5000 ms is five seconds.
     */
    private static int SPLASH_TIME_OUT = 5000;
    private InterstitialAd mInterstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_firstpage);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // Set before the first load request so that closing a shown ad leads on to MainActivity
        // and queues another ad load.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Request a new ad if one is not already loaded, load it.
                requestNewInterstitial();
                Intent i = new Intent(firstpage.this, MainActivity.class);
                startActivity(i);
            }
        });
        requestNewInterstitial();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent i = new Intent(firstpage.this, MainActivity.class);
                if(mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }else{
                    startActivity(i);
                }

                finish();
            }
        }, SPLASH_TIME_OUT);
    }

    private void requestNewInterstitial() {
        // Emulators are registered as test devices so they are served test ads.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .build();

        mInterstitialAd.loadAd(adRequest);
    }

}
