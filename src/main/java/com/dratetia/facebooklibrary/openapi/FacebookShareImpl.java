/*
 * Drives one Facebook share from a host activity. onCreate reads requestId and shareType from the
 * Intent, creates a CallbackManager and ShareDialog, registers a result callback, and then shows a
 * link or photo dialog. The host must forward onActivityResult to onActivityResultForward so the
 * dialog's outcome reaches the callback. Each callback outcome and each failed input check is
 * reported to DrateTiaFacebookShare under the same requestId, after which the host activity is
 * finished.
 */
package com.dratetia.facebooklibrary.openapi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.dratetia.libcommon.api.DrateTiaFacebookShare;

import java.io.File;

/**
 * Facebook 分享核心实现，负责：
 * - 创建 CallbackManager 和 ShareDialog
 * - 根据 shareType 解析分享类型和参数
 * - 分发到 shareLinkInternal / shareImageInternal
 * - 在回调中调用 DrateTiaFacebookShare.notify* 通知 SDK
 */
public class FacebookShareImpl {

    /**
     * The host activity, which is finished once the share reaches any terminal outcome.
     */
    private final Activity activity;

    private CallbackManager callbackManager;
    private ShareDialog shareDialog;

    /**
     * Kept from the Intent so that notifications fired later from the callback still carry the
     * caller's id; it is null if the extra is missing.
     */
    private String requestId;

    public FacebookShareImpl(Activity activity) {
        this.activity = activity;
    }

    public void onCreate(Intent intent) {
        // No notification is sent here, because no requestId is known yet.
        if (intent == null) {
            // 没有意图直接结束
            activity.finish();
            return;
        }

        requestId = intent.getStringExtra("requestId");
        String type = intent.getStringExtra("shareType");

        // 初始化 Facebook SDK 回调 Manager
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(activity);

        // 注册回调
        registerCallback();

        // A missing shareType extra is null, so it falls through to the unknown-type branch.
        if ("link".equals(type)) {
            shareLinkInternal(intent);
        } else if ("image".equals(type)) {
            shareImageInternal(intent);
        } else {
            // 未知类型直接返回错误
            DrateTiaFacebookShare.notifyError(requestId, "Unknown share type");
            activity.finish();
        }
    }

    /**
     * 转发 Activity.onActivityResult 给 CallbackManager
     *
     * @return true 表示已被 CallbackManager 处理
     */
    public boolean onActivityResultForward(int requestCode, int resultCode, Intent data) {
        // Returns false before onCreate has created the manager, for example after a null Intent.
        if (callbackManager != null) {
            return callbackManager.onActivityResult(requestCode, resultCode, data);
        }
        return false;
    }

    // ========================= 内部实现 =========================

    private void registerCallback() {
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                // postId stays null when the result is null or carries no id, and it is passed to
                // notifySuccess unchanged.
                String postId = null;
                if (result != null) {
                    postId = result.getPostId();
                }
                DrateTiaFacebookShare.notifySuccess(requestId, postId);
                activity.finish();
            }

            @Override
            public void onCancel() {
                DrateTiaFacebookShare.notifyCancel(requestId);
                activity.finish();
            }

            @Override
            public void onError(FacebookException error) {
                // Falls back to a fixed text when no exception object is supplied.
                String msg = error != null ? error.getMessage() : "unknown error";
                DrateTiaFacebookShare.notifyError(requestId, msg);
                activity.finish();
            }
        });
    }

    private void shareLinkInternal(Intent intent) {
        String url = intent.getStringExtra("url");
        String desc = intent.getStringExtra("desc");

        // A missing url is reported and finishes the activity; desc is shown as the quote text.
        if (url == null) {
            DrateTiaFacebookShare.notifyError(requestId, "url is null");
            activity.finish();
            return;
        }
        ShareLinkContent content = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(url))
                .setQuote(desc)
                .build();

        shareDialog.show(content);
    }

    private void shareImageInternal(Intent intent) {
        String imagePath = intent.getStringExtra("imagePath");
        // Three checks run in order (path present, file exists, decodes), and each one reports its
        // own message and finishes the activity.
        if (imagePath == null) {
            DrateTiaFacebookShare.notifyError(requestId, "imagePath is null");
            activity.finish();
            return;
        }

        File file = new File(imagePath);
        if (!file.exists()) {
            DrateTiaFacebookShare.notifyError(requestId, "image file not exist");
            activity.finish();
            return;
        }

        // decodeFile returns null for files that are unreadable or are not images, which is what
        // the next check catches.
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        if (bitmap == null) {
            DrateTiaFacebookShare.notifyError(requestId, "decode bitmap failed");
            activity.finish();
            return;
        }

        // The whole decoded bitmap is passed to the photo content at its full size.
        SharePhoto photo = new SharePhoto.Builder()
                .setBitmap(bitmap)
                .build();

        SharePhotoContent content = new SharePhotoContent.Builder()
                .addPhoto(photo)
                .build();

        shareDialog.show(content);
    }
}
