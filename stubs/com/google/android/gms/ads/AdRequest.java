/*
 * Stand-in for the Google Mobile Ads SDK's AdRequest, which can't be had here: a request that
 * carries nothing, made by its Builder.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
