// Stand-in for the Fyber SDK (ads, not rebuilt): start() lets the requesters answer.
package com.fyber;

import android.app.Activity;

public class Fyber {
    /** Whether start() has run; requests fail until it has. Tests may reset it. */
    public static boolean started;

    public static Fyber with(String appId, Activity activity) {
        return new Fyber();
    }

    public Fyber withSecurityToken(String securityToken) {
        return this;
    }

    public void start() {
        started = true;
    }
}
