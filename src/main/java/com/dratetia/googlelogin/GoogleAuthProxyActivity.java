/*
 * Hosts a Google Sign-In flow that starts as soon as the activity is created. The result comes
 * back through onActivityResult and is published on the Bus as a string: a JSON object with the ID
 * token, email and uid on success, or an empty string on any failure. The activity finishes in
 * both cases, so subscribers must tell the two outcomes apart by whether the string is empty.
 */
package com.dratetia.googlelogin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.dratetia.libcommon.tools.LogUtil;
import com.dratetia.libcommon.tools.ResourcesUtil;
import com.dratetia.libcommon.xbus.Bus;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

import org.json.JSONObject;

public class GoogleAuthProxyActivity extends Activity {
    private GoogleSignInClient mGoogleSignInClient;
    /**
     * Request code that matches the sign-in result in onActivityResult.
     */
    private static final int RC_SIGN_IN = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is found by name through libcommon's ResourcesUtil.
        setContentView(ResourcesUtil.getLayoutId(this, "dratetia_activity_google_auth_proxy"));
        // Configure Google Sign In
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                        .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
                                .build();

        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);

        // Sign-in starts directly from onCreate, so the activity exists only to carry the flow.
        signIn();
    }

    private void signIn() {
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 检查请求代码是否为登录代码
        if (requestCode == RC_SIGN_IN) {
            // 成功后，The Task object 总是存在. 获取 GoogleSignInAccount.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            // Any other request code is ignored here.
            handleSignInResult(task);
        }
    }


    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult throws ApiException for a failed or cancelled sign-in, and the catch below
            // handles it.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);

            // Signed in successfully
            String googleIdToken = account.getIdToken();
            String googleMail = account.getEmail();
            String googleId = account.getId();
            // Logs only whether a token arrived, never the token itself.
            LogUtil.openLog("gooleIdToken received: " + (googleIdToken != null));

            JSONObject jsonObject = new JSONObject();
            // JSONObject.put with a null value removes the key, so a missing token or email leaves
            // that key out of the posted JSON.
            jsonObject.put("gooleIdToken",googleIdToken);
            jsonObject.put("email",googleMail);
            jsonObject.put("uid",googleId);

            Bus.getDefault().post(jsonObject.toString());
            finish();
        } catch (Exception e) {
            // Catches every exception, including JSON errors. The message text comes from the
            // "auth_failed" string resource found through libcommon's ResourcesUtil.
            Toast.makeText(this, ResourcesUtil.getString(this,
                    ResourcesUtil.getStringId(this,"auth_failed")), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
            finish();
            // finish() does not stop execution, so the empty-string failure signal is still posted
            // after it.
            Bus.getDefault().post("");
        }
    }
}
