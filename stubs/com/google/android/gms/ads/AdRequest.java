// Stand-in for Google Mobile Ads (not served by any registry here): a request that goes nowhere.
package com.google.android.gms.ads;

public final class AdRequest {
    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
