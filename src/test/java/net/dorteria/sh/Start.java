/*
 * Drives the app's start and reports on it on standard output; it asserts nothing. The server
 * serves the bundled asset folder as it is. The splash screen gets 1.5 seconds of looper time,
 * then its started activity, if any, is set up. The WebView is polled for its first load, and the
 * plug-in classes and the SDK's init log lines are printed. After the page's calls have run, the
 * server stops, and the final screen's view tree is printed and drawn into a 1080 by 1920 bitmap.
 */
package net.dorteria.sh;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.webkit.WebView;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.dratetia.libcommon.base.IStatistics;
import com.dratetia.libcommon.tools.PluginUtils;

import net.dorteria.sh.stub.GameServer;
import net.dorteria.sh.version.Global;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

/**
 * The app's start, with Robolectric as its Android host: launches the launcher activity, follows
 * it to the activity it starts, prints that screen's view tree and saves it as target/screen.png.
 * With the stand-in game server on game.host's port, it prints the game page that the WebView
 * loaded and, as the page's script would, calls the page's PlatformScript calls.
 * Run by the README's start command (mvn -q test -Dtest=Start).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        GameServer server = new GameServer(new URL(System.getProperty("game.host")).getPort(),
                new File("src/main/assets/bin"));
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // If the splash screen has started nothing in 1.5 seconds, the report goes on with the
        // splash screen itself.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        if (next != null) {
            activity = AppHost.setup(MainActivity.class, next);
        }
        String loaded = null;
        // At most 100 rounds of a 50 ms real sleep plus looper idling, so work on other threads
        // can post back; the loop is skipped unless the screen is MainActivity.
        for (int i = 0; i < 100 && loaded == null && activity instanceof MainActivity; i++) {
            Thread.sleep(50);
            AppHost.idle();
            loaded = Shadows.shadowOf(((MainActivity) activity).webView).getLastLoadedUrl();
        }
        System.out.println("SDK plug-in: " + className(PluginUtils.getInstance().getSDKPlugin()));
        for (IStatistics statistics : PluginUtils.getInstance().getiStatistics()) {
            System.out.println("Statistics plug-in: " + className(statistics));
        }
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("DrateTia")) {
            // Only DrateTia entries whose message contains the init text are printed.
            if (item.msg.contains("初始化")) {
                System.out.println("SDK init result: " + item.msg);
            }
        }
        System.out.println("WebView loaded: " + loaded);
        if (loaded != null) {
            runPageScript((MainActivity) activity, loaded);
        }
        // Stopped after the page's calls, which may still fetch from the server.
        server.stop();
        System.out.println("Screen: " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        print(root, "  ");
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        // Measures and lays out the tree at a fixed 1080 by 1920, whatever size the hosted window
        // has.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        // The draw gives real pixels because the class runs in native graphics mode.
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/screen.png");
    }

    /** The host's part of the page's script: calls its no-argument PlatformScript calls. */
    private static void runPageScript(MainActivity main, String url) throws Exception {
        WebView webView = main.webView;
        // The object the page reaches as PlatformScript, as registered on the WebView.
        Object script = Shadows.shadowOf(webView).getJavascriptInterface("PlatformScript");
        // The page is fetched again here, since the hosted WebView runs no script.
        String page = new String(new URL(url).openStream().readAllBytes(), "UTF-8");
        // Matches only calls without arguments; each match is invoked, repeats included.
        Matcher call = Pattern.compile("PlatformScript\\.(\\w+)\\(\\)").matcher(page);
        while (call.find()) {
            script.getClass().getMethod(call.group(1)).invoke(script);
            // Runs what each call posted to the main looper before the next one.
            AppHost.idle();
            System.out.println("page called PlatformScript." + call.group(1) + "()");
        }
        // Global.main is the running MainActivity; loginUserInfo is still null if login has not
        // finished.
        System.out.println("jsReady: isMapOk=" + Global.main.isMapOk + ", enterGame ran, login "
                + (main.loginUserInfo == null ? "not done yet" : main.loginUserInfo.token)
                + "; last URL " + Shadows.shadowOf(webView).getLastLoadedUrl());
    }

    private static String className(Object object) {
        // Prints "none" for a missing plug-in.
        return object == null ? "none" : object.getClass().getName();
    }

    private static void print(View view, String indent) {
        // A view with no id has a non-positive id and is printed without a name.
        String id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // Both invisible and gone count as hidden.
        String shown = view.getVisibility() == View.VISIBLE ? "" : " (hidden)";
        System.out.println(indent + view.getClass().getSimpleName() + id + text + shown);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
