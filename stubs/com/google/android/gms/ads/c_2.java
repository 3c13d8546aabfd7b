// A stand-in for the ads service's ad request. It carries nothing: no ad is fetched.
package com.google.android.gms.ads;

public class c_2 {
    /** Builds an ad request. */
    public static class a {
        public c_2 a() {
            return new c_2();
        }
    }
}
