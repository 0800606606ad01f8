// Stand-in for the Google Mobile Ads SDK, which the registries here do not serve: not the real SDK.
package com.google.android.gms.ads;

/**
 * A request for one ad; it carries nothing.
 */
public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        /**
         * Returns an empty request; the real builder also takes keywords and other targeting.
         */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
