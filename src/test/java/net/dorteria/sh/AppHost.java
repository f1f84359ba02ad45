package net.dorteria.sh;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;

import com.dratetia.libcommon.tools.ThrottleUtil;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Runs the app's activities and main looper. When the SDK's init has failed its retries, it shows
 * a retry dialog whose texts it looks up by hidden (empty) names; Android throws for the id 0 that
 * they give. That stop is expected here and reported, and everything else goes on.
 */
public final class AppHost {

    private AppHost() {
    }

    public static <T extends Activity> T setup(Class<T> activityClass, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(activityClass, intent);
        try {
            controller.setup();
        } catch (Resources.NotFoundException e) {
            hiddenName(e);
        }
        return controller.get();
    }

    public static void idle() {
        try {
            ShadowLooper.idleMainLooper();
        } catch (Resources.NotFoundException e) {
            hiddenName(e);
        }
    }

    /** Runs the main looper, to which work on other threads posts, until the condition holds or time is up. */
    public static boolean idleUntil(long timeoutMs, BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + timeoutMs; !condition.getAsBoolean(); ) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return true;
    }

    /** Every throttled DrateTiaImp call shares one key here (a hidden string): forget earlier calls. */
    public static void resetThrottle() {
        ((Map<?, ?>) ReflectionHelpers.getStaticField(ThrottleUtil.class, "lastClickTimes")).clear();
    }

    private static void hiddenName(Resources.NotFoundException e) {
        if (!String.valueOf(e.getMessage()).endsWith("#0x0")) {
            throw e;
        }
        System.out.println("SDK retry dialog stopped: its texts have hidden names (" + e.getMessage() + ")");
    }
}
