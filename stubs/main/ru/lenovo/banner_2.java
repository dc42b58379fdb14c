// Stand-in for the mod's banner (an ad, not rebuilt): it shows nothing.
package ru.lenovo;

import android.app.Activity;

public class banner_2 {
    public static void lenovo(Activity activity) {
    }
}
