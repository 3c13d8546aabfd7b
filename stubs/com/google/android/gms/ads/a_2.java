// A stand-in for the ads service's ad listener.
package com.google.android.gms.ads;

public interface a_2 {
    /** Called when the ad is closed. */
    void a();
}
