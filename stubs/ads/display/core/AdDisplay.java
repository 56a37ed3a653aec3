/*
 * Stand-in for the ad service (not rebuilt here): it shows nothing and answers that no ad was
 * shown.
 */
package ads.display.core;

import android.app.Activity;

public final class AdDisplay {
    private AdDisplay() {
    }

    public static boolean tryShow(Activity activity) {
        return false;
    }
}
