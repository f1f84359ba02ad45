/*
 * Runs a Facebook login with the public_profile and email read permissions inside a dedicated
 * activity and reports the result over the shared Bus. onCreate registers a callback on the
 * LoginManager singleton before starting the login. The SDK's answer arrives through
 * onActivityResult, which must pass it to the same CallbackManager for that callback to fire. On
 * success a JSON string holding both tokens is posted and the activity closes, while cancel and
 * error only log and close.
 */
package com.dratetia.facebooklibrary.openapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.dratetia.libcommon.tools.ResourcesUtil;
import com.dratetia.libcommon.xbus.Bus;

import java.util.Arrays;

import org.json.JSONObject;

public class FacebookAuthProxyActivity extends Activity {
    /**
     * Created in onCreate and used again in onActivityResult; it is what links the login request
     * to the registered callback.
     */
    private CallbackManager callbackManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourcesUtil.getLayoutId(FacebookAuthProxyActivity.this, "dratetia_activity_facebook_auth_proxy"));
        callbackManager = CallbackManager.Factory.create();
        // The callback is registered before logInWithReadPermissions starts the flow, so the
        // result always has a listener waiting.
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        Log.d("FB", "成功");
                        // 在这里使用 Access Token 进行进一步的操作
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("facebook_token", loginResult.getAccessToken().getToken());
                            // Android's JSONObject.put removes the key when the value is null, so
                            // this field is absent when no authentication token comes back.
                            jsonObject.put("authentication_token", loginResult.getAuthenticationToken());
                            // Subscribers receive a plain JSON string rather than a typed object.
                            Bus.getDefault().post(jsonObject.toString());
                            FacebookAuthProxyActivity.this.finish();
                        } catch (Exception e) {
                            // On failure, listeners get an empty string after the activity
                            // finishes, whereas cancel and error post nothing at all.
                            Toast.makeText(FacebookAuthProxyActivity.this, ResourcesUtil.getString(FacebookAuthProxyActivity.this,ResourcesUtil.getStringId(FacebookAuthProxyActivity.this,"dratetia_facebook_auth_failed")), Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                            FacebookAuthProxyActivity.this.finish();
                            Bus.getDefault().post("");
                        }
                    }

                    @Override
                    public void onCancel() {
                        Log.d("FB", "取消");
                        FacebookAuthProxyActivity.this.finish();
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        Log.e("FB", "失败", exception);
                        FacebookAuthProxyActivity.this.finish();
                    }
                });
        // 启动 Facebook 登录
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 将结果传递给回调管理器处理
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
