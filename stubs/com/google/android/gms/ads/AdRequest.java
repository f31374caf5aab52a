// Stand-in for the mobile ads SDK, which is not to be had here: there is no ad network, so
// nothing is ever served.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
