package com.dratetia.rate;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.dratetia.libcommon.api.DrateTiaGoogleRate;
import com.dratetia.libcommon.proxy.GoogleRateProxyActivity;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;

public class GoogleRateImpl {
    private final Activity activity;
    private String requestId;

    public GoogleRateImpl(Activity activity) {
        this.activity = activity;
    }

    public void onCreateRequest(Intent intent) {
        requestId = intent.getStringExtra("requestId");
        ReviewManager manager = ReviewManagerFactory.create(activity);
        Task<ReviewInfo> reviewInfoTask = manager.requestReviewFlow();
        reviewInfoTask.addOnCompleteListener(task -> {
            if (!task.isSuccessful()) {
                openPlayStoreFallback();
                return;
            }
            if (activity instanceof GoogleRateProxyActivity) {
                ((GoogleRateProxyActivity) activity).notifyRateStart();
            }
            manager.launchReviewFlow(activity, task.getResult()).addOnCompleteListener(task1 -> {
                DrateTiaGoogleRate.notifySuccess(requestId);
                activity.finish();
            });
        });
    }

    private void openPlayStoreFallback() {
        try {
            final String appPackageName = activity.getPackageName();
            final Intent playIntent =
                    new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
            activity.startActivity(playIntent);
            DrateTiaGoogleRate.notifySuccess(requestId);
        } catch (ActivityNotFoundException exception) {
            final Uri webUri =
                    Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName());
            activity.startActivity(new Intent(Intent.ACTION_VIEW, webUri));
            DrateTiaGoogleRate.notifySuccess(requestId);
        }
        activity.finish();
    }

    public void onActivityResultForward(int requestCode, int resultCode, Intent data) {
    }
}
