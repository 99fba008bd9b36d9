/*
 * Stand-in for Google's ads SDK (com.google.android.gms.ads): the listener of an ad's events.
 * No ad loads with the stand-in, so none of them is ever called.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
