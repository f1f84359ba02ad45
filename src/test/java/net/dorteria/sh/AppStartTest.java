/*
 * Checks the launch path: SplashActivity starts MainActivity once after a delay, MainActivity is
 * declared singleTask in the manifest, and its webView field is the layout's webView view.
 */
package net.dorteria.sh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherGoesOnToMainActivityWithItsWebView() throws PackageManager.NameNotFoundException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Two seconds of main-looper time are enough for the splash screen's delayed start.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        // A null second read shows the splash screen started only one activity.
        assertNull(Shadows.shadowOf(splash).getNextStartedActivity());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        ActivityInfo mainInfo = splash.getPackageManager().getActivityInfo(new ComponentName(splash, MainActivity.class), 0);
        // singleTask comes from the manifest, read through the package manager, not from the
        // intent.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, mainInfo.launchMode);

        // Passing the splash screen's intent starts MainActivity as the launch would.
        MainActivity main = AppHost.setup(MainActivity.class, next);
        WebView webView = main.findViewById(R.id.webView);
        assertNotNull(webView);
        assertEquals(webView, main.webView);
    }
}
