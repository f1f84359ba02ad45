/* Stand-in for the Facebook SDK (a sign-in and analytics service, not rebuilt here): login and
 * share end cancelled; AppEventsLogger records the events that it is given. */
package com.facebook;

import android.content.Intent;

/** Passes activity results on; the stand-in flows answer at once, so there is nothing to pass. */
public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
