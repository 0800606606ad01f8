// Stand-in for the Google Mobile Ads SDK, which the registries here do not serve: not the real SDK.
package com.google.android.gms.ads;

/**
 * Told of an ad's events; the app overrides the ones it needs.
 */
public class AdListener {

    /** An ad has loaded. */
    public void onAdLoaded() {
    }

    /** A shown ad was closed. */
    public void onAdClosed() {
    }
}
