/*
 * Stand-in for Google's ads SDK (com.google.android.gms.ads), which is an ad service and is not rebuilt here:
 * only the members that the app calls. A request is built but never reaches an ad server.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static final String DEVICE_ID_EMULATOR = "emulator";

    private AdRequest() {
    }

    public static class Builder {
        /**
         * This stub ignores deviceId; the SDK's Builder records it as a test device.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
