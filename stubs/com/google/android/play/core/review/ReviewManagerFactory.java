/* Stand-in for Play In-App Review (a store service, not rebuilt here): the review flow completes
 * at once, as it does when the store shows no review card. */
package com.google.android.play.core.review;

import android.content.Context;

public class ReviewManagerFactory {
    public static ReviewManager create(Context context) {
        return new ReviewManager();
    }
}
