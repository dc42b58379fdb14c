// Stand-in for the Cocos2d-x engine's activity (the engine is not rebuilt): an Activity that keeps
// itself for the static getContext().
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {
    private static Context sContext;

    public static Context getContext() {
        return sContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets up no GL view or native library, unlike the engine's activity.
        sContext = this;
    }
}
