// Stand-in for the Facebook SDK (analytics, not rebuilt): it lets the code run and sends nothing.
package com.facebook;

import android.content.Context;

public class FacebookSdk {
    public static void sdkInitialize(Context context) {
    }
}
