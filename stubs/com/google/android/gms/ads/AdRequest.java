// Stand-in for the ads SDK's AdRequest (the SDK is not served): only what the app calls.
package com.google.android.gms.ads;

import c.e.b.c.e.a.st;

public class AdRequest {
    public final st a;

    private AdRequest(st requestData) {
        this.a = requestData;
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(new st());
        }
    }
}
