// Stand-in for the IronSource mediation SDK's IronSource class (no registry serves it), with only
// the activity lifecycle calls the app makes. The app never initialises IronSource, so there is no
// ad session to pause or resume: both calls have nothing to do.
package com.ironsource.mediationsdk;

import android.app.Activity;

public abstract class IronSource {

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }
}
