/*
 * Hosts a web game in a full-screen WebView and ties it to the DrateTiaImp SDK singleton for
 * init, login, logout and exit. onCreate starts the SDK, registers the listeners, then builds the
 * WebView and loads the game. loadGame requests the version map on a worker thread and then loads
 * the game page on the UI thread. A successful login stores the UserInfo, and enterGame passes its
 * token into the page's JavaScript only once isMapOk is true. Every lifecycle, permission, intent
 * and activity-result callback is forwarded to the SDK.
 */
package net.dorteria.sh;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.dratetia.libcommon.api.DrateTiaImp;
import com.dratetia.libcommon.listener.IExitListener;
import com.dratetia.libcommon.listener.IInitListener;
import com.dratetia.libcommon.listener.ILoginListener;
import com.dratetia.libcommon.listener.ILogoutListener;
import com.dratetia.libcommon.listener.IPayListener;
import com.dratetia.libcommon.model.UserInfo;
import com.dratetia.libcommon.tools.LogUtil;
import com.dratetia.libcommon.tools.ResourcesUtil;

import java.io.File;
import java.lang.reflect.Method;

import net.dorteria.sh.version.AndroidBug5497Workaround;
import net.dorteria.sh.version.Global;
import net.dorteria.sh.version.ResManager;
import net.dorteria.sh.version.VersionCompare;
import net.dorteria.sh.version.VersionWebClient;

public class MainActivity extends Activity {
    /**
     * Created in initView; shared with page script under the name "Version" and used by loadGame's
     * worker thread, so loadGame needs initView to have run first.
     */
    private VersionCompare versionCompare;
    public WebView webView;
    /**
     * Read only by the exit listener: while it is non-null and visible, an exit hides it instead
     * of closing the app; this file never assigns it.
     */
    public WebView webViewLink;

    /** The game server; the system property game.host points runs and tests at another one. */
    public final String host = System.getProperty("game.host", "https://game-host.example/");
    /**
     * Passed to the static WebView debugging switch, so it applies to every WebView in the
     * process; it takes effect only in a debuggable build.
     */
    private boolean isDebug = true;
    public FrameLayout layout;
    public boolean isIntercept = false;
    /**
     * Gate for enterGame: until it is true, a successful login is only stored, and nothing is sent
     * to the page; it is public and not assigned in this file.
     */
    public boolean isMapOk = false;
    /**
     * Non-null once SDK login succeeds; enterGame reads its token.
     */
    public UserInfo loginUserInfo;

    /**
     * Sent as the v query value in both the map request and the game page URL, e.g.
     * getMap.php?v=39.
     */
    private static final int global_v = 39;

    private PlatformScript platformScript;

    /**
     * 获取APP应用中的文件路径
     */
    private String getExternalPath() {
        // getExternalFilesDir returns null when external storage is unavailable, so internal
        // storage is the fallback.
        File dir = this.getExternalFilesDir("");
        if (null == dir)
            dir = this.getFilesDir();
        return dir.getAbsolutePath();
    }

    /**
     * 隐藏导航栏
     */
    private void hideNavigationBar() {
        // Immersive sticky lets a swipe reveal the bars briefly before they hide again; the flags
        // are reapplied on each focus gain because they can be cleared while focus is away.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION // hide nav bar
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN // hide status bar
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                        | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

    }

    /**
     * Global.main is set first because loadGame's runnable and the logout listener reach the
     * activity through it.
     */
    private void initView() {
        Global.main = this;
        ResManager.resPath = getExternalPath() + "/";
        this.versionCompare = new VersionCompare();
        setContentView(ResourcesUtil.getLayoutId(this, "activity_main"));
        this.layout = this.findViewById(ResourcesUtil.getIdId(this, "game_root"));
        this.webView = this.findViewById(ResourcesUtil.getIdId(this, "webView"));
        webView.setVisibility(View.INVISIBLE);
        this.webView.setWebViewClient(new VersionWebClient());
        // The JavaScript interfaces are attached before loadGame, since added objects only become
        // visible to the page on its next load.
        WebView.setWebContentsDebuggingEnabled(isDebug
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        this.webView.getSettings().setJavaScriptEnabled(true);// 启用js脚本
        this.webView.addJavascriptInterface(this.versionCompare, "Version");
        this.platformScript = new PlatformScript();
        this.webView.addJavascriptInterface(this.platformScript, "PlatformScript");

        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        // Every load goes to the network and ignores cached content.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        try {
            // Called by name via reflection; any failure is caught and printed so view setup still
            // continues.
            Method m = this.webView.getSettings().getClass()
                    .getMethod("setAllowUniversalAccessFromFileURLs", new Class[]{boolean.class});
            m.invoke(this.webView.getSettings(), new Object[]{false});
        } catch (Exception e) {
            e.printStackTrace();
        }

        AndroidBug5497Workaround.assistActivity(this);

        // Runs last, after the settings and interfaces are in place.
        loadGame();
    }

    /**
     * Called in onCreate before initView, so every listener is registered before the game loads or
     * a login is started.
     */
    private void setListener() {
        DrateTiaImp.getInstance().setLoginListener(new ILoginListener() {
            @Override
            public void onLoginSuccess(UserInfo userInfo) {
                // Stored before enterGame because enterGame reads this field; if the map is not
                // ready yet, the user info is kept for a later call.
                loginUserInfo = userInfo;
                enterGame();
            }


            @Override
            public void onLoginFailed(String errorMsg) {
                showLog("登录失败");
            }

            @Override
            public void onLoginCancel() {
                showLog("用户取消登录");
            }
        });

        DrateTiaImp.getInstance().setLogoutListener(new ILogoutListener() {
            @Override
            public void onLogoutSuccess() {
                showLog("注销成功:");
                // Reloads the page and then starts a fresh login, so the game restarts with a
                // logged-out page.
                Global.main.webView.reload();
                DrateTiaImp.getInstance().login(MainActivity.this);
            }

            @Override
            public void onLogoutFailed(String errorMsg) {
                showLog("注销失败:" + errorMsg);
            }
        });

        DrateTiaImp.getInstance().setPayListener(new IPayListener() {
            @Override
            public void onSuccess(String orderNo, String msg) {
            }

            @Override
            public void onCancel(String msg) {
            }

            @Override
            public void onFailed(String code, String msg) {
            }
        });

        DrateTiaImp.getInstance().setExitListener(new IExitListener() {
            @Override
            public void onSuccess() {
                // Exit success first closes the link view when it is showing; only otherwise is
                // the activity finished and the process ended by System.exit.
                if (webViewLink != null && webViewLink.getVisibility() == View.VISIBLE) {
                    webViewLink.setVisibility(View.INVISIBLE);
                } else {
                    finish();
                    System.exit(0);
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                showLog("取消退出:" + errorMsg);
            }
        });
    }


    /**
     * Does nothing unless both a login exists and isMapOk is true. Token "abc", gid "1", pid "2"
     * become the javascript: call login('abc','1','2', host string followed by /xingheyue).
     */
    public void enterGame() {
        //通知js loginInfo
        Log.d("enterGame", (loginUserInfo == null) + "," + !isMapOk);
        if (loginUserInfo != null) {
            if (!isMapOk) return;
            String gid = DrateTiaImp.getInstance().getGid();
            String pid = DrateTiaImp.getInstance().getPid();
            Log.e("onLoginSuccess",gid + "," + pid + "," + host);
            webView.loadUrl("javascript:window.PlatformJava.login('"
                    + loginUserInfo.token + "','" + gid + "','" + pid + "','" + host + "/xingheyue')");
        }
    }


    /**
     * 存储信息到缓存
     */
    public void setStorage(String key, String value) {
        // Both storage methods use the same "myData" preferences.
        SharedPreferences userInfo = getSharedPreferences("myData", MODE_PRIVATE);
        SharedPreferences.Editor editor = userInfo.edit();
        editor.putString(key, value);
        // apply writes to disk asynchronously and returns at once.
        editor.apply();
    }

    /**
     * 从缓存中获取信息
     */
    public String getStorage(String key) {
        SharedPreferences userInfo = getSharedPreferences("myData", MODE_PRIVATE);
        // A missing key yields an empty string, never null.
        return userInfo.getString(key, "");
    }

    /**
     * The version request runs off the UI thread; the page load is queued only after
     * requestVersion returns, and if it throws, the exception is logged and the page is not
     * loaded.
     */
    public void loadGame() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String url = host + "/game/getMap.php?v=" + global_v;
                    versionCompare.requestVersion(url);
                    // WebView.loadUrl has to be called on the UI thread.
                    Global.main.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String gid = DrateTiaImp.getInstance().getGid();
                            String pid = DrateTiaImp.getInstance().getPid();
                            webView.loadUrl(host + "/xingheyue/game.php?v=" + global_v + "&gid=" + gid + "&pid=" + pid);
                        }
                    });
                } catch (Exception e) {
                    Log.e("initView", String.valueOf(e.getMessage()));
                    e.printStackTrace();
                }
            }
        }).start();
    }

    public void showLog(String msg) {
        LogUtil.openLog(msg);
    }

    /**
     * Hands the URL to any app that handles ACTION_VIEW; startActivity throws
     * ActivityNotFoundException when none does.
     */
    public void openWindow(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
        Log.i("----------openwindow", url);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // From API 28, content is laid out into display cutout areas along the short edges.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(params);
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE);
        }

        // On success the game page is loaded again and SDK login begins; login results arrive
        // through the listener set in setListener.
        DrateTiaImp.getInstance().init(this, new IInitListener() {
            @Override
            public void onInitSuccess() {
                showLog("初始化成功！");
                MainActivity.this.loadGame();
                DrateTiaImp.getInstance().login(Global.main);
            }


            @Override
            public void onInitFailed(String errorMsg) {
                showLog("初始化失败！" + errorMsg);
            }
        });

        // The SDK's onCreate is forwarded before the listeners are set and the view is built.
        DrateTiaImp.getInstance().onCreate(this, savedInstanceState);

        setListener();
        this.initView();
    }


    /**
     * Lifecycle calls are forwarded to the SDK before super for start, resume, pause, stop,
     * restart and destroy, and after super for the other forwarded callbacks.
     */
    @Override
    public void onStart() {
        DrateTiaImp.getInstance().onStart(this);

        super.onStart();
    }

    @Override
    public void onResume() {
        DrateTiaImp.getInstance().onResume(this);

        super.onResume();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        DrateTiaImp.getInstance().onConfigurationChanged(this, newConfig);
    }

    @Override
    public void onPause() {
        DrateTiaImp.getInstance().onPause(this);

        super.onPause();
    }

    @Override
    public void onStop() {
        DrateTiaImp.getInstance().onStop(this);

        super.onStop();
    }

    @Override
    public void onRestart() {
        DrateTiaImp.getInstance().onRestart(this);

        super.onRestart();
    }

    @Override
    public void onDestroy() {
        DrateTiaImp.getInstance().onDestroy(this);

        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        DrateTiaImp.getInstance().onSaveInstanceState(this, outState);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Immersive mode is restored whenever the window regains focus.
        if (hasFocus) {
            this.hideNavigationBar();
        }
    }

    /**
     * super is not called, so Back never finishes the activity directly; the outcome comes through
     * the exit listener.
     */
    @Override
    public void onBackPressed() {
        DrateTiaImp.getInstance().exitGame();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are passed to the SDK before the default handling.
        DrateTiaImp.getInstance().onActivityResult(this, requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        DrateTiaImp.getInstance().onNewIntent(this, intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        DrateTiaImp.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
