// A stand-in for the ads service's start-up entry point. The real service is not rebuilt here:
// with no network there is nothing to start, so the call only lets the activity's code run.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /** Starts the ads for the app with the given app id. */
    public static void initialize(Context context, String appId) {
    }
}
