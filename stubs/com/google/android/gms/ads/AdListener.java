// A stand-in for the ads service's ad listener.
package com.google.android.gms.ads;

public interface AdListener {
    void onAdClosed();
}
