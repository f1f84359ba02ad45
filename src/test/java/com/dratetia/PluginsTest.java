/*
 * Robolectric tests of the plug-in libraries. They check that analytics events sent through
 * DrateTiaImp reach the AppsFlyer, Facebook and Firebase loggers, and that the Google and Facebook
 * login proxies finish on their failure path. They also check that push messages become
 * notifications only when they carry a notification part, that the notification permission is
 * asked for only from Android 13 on, and that a first install is reported once. The two tests that
 * change the shared Bus or Build.VERSION.SDK_INT undo the change in a finally block.
 */
package com.dratetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.appsflyer.AppsFlyerLib;
import com.dratetia.appsflyerlibrary.utils.FirstInstallUtil;
import com.dratetia.facebooklibrary.openapi.FacebookAuthProxyActivity;
import com.dratetia.googlefirebaselibrary.openapi.MyFirebaseMessagingService;
import com.dratetia.googlefirebaselibrary.openapi.RequestNotificationPermissionActivity;
import com.dratetia.googlelogin.GoogleAuthProxyActivity;
import com.dratetia.libcommon.api.DrateTiaImp;
import com.dratetia.libcommon.model.OrderInfo;
import com.dratetia.libcommon.model.RoleInfo;
import com.dratetia.libcommon.xbus.Bus;
import com.dratetia.libcommon.xbus.annotation.BusReceiver;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.RemoteMessage;

import net.dorteria.sh.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PluginsTest {

    /**
     * Collects every String posted on the Bus while it is registered; the proxy test reads it to
     * see what a login proxy reported.
     */
    public static class Posted {
        final List<String> texts = new ArrayList<>();

        @BusReceiver
        public void onText(String text) {
            texts.add(text);
        }
    }

    @Test
    public void statisticsPluginsReceiveEventsSentThroughDrateTiaImp() {
        Context app = RuntimeEnvironment.getApplication();
        AppHost.resetThrottle();
        OrderInfo order = new OrderInfo();
        order.setCpOrderId("cp-1");
        order.setPrice(4.99);
        DrateTiaImp.getInstance().pay(app, order, new RoleInfo());
        Map<String, Object> params = new HashMap<>();
        params.put("method", "account");
        DrateTiaImp.getInstance().track("af_login", params);

        // pay must log both sdk_loading and inpurchase_checkout to AppsFlyer, while the tracked
        // af_login must reach all three analytics libraries.
        List<String> appsFlyer = AppsFlyerLib.getInstance().getLoggedEvents();
        assertTrue(appsFlyer.contains("sdk_loading"));
        assertTrue(appsFlyer.contains("inpurchase_checkout"));
        assertTrue(appsFlyer.contains("af_login"));
        assertTrue(AppEventsLogger.getLoggedEvents().contains("af_login"));
        assertTrue(FirebaseAnalytics.getInstance(app).getLoggedEvents().contains("af_login"));
    }

    @Test
    public void authProxiesEndOnTheirFailurePath() {
        Posted posted = new Posted();
        // Registered before either proxy starts, since they post during setup or while handling a
        // result. The finally block unregisters it so that later tests on the shared default Bus
        // don't feed it.
        Bus.getDefault().register(posted);
        try {
            GoogleAuthProxyActivity google = Robolectric.buildActivity(GoogleAuthProxyActivity.class).setup().get();
            ShadowActivity shadow = Shadows.shadowOf(google);
            ShadowActivity.IntentForResult signIn = shadow.getNextStartedActivityForResult();
            assertEquals(GoogleSignInClient.ACTION_SIGN_IN, signIn.intent.getAction());
            // Returns RESULT_OK with no data intent; on this result the proxy must finish and post
            // exactly one empty string.
            shadow.receiveResult(signIn.intent, Activity.RESULT_OK, null);
            assertTrue(google.isFinishing());
            assertEquals(List.of(""), posted.texts);

            FacebookAuthProxyActivity facebook = Robolectric.buildActivity(FacebookAuthProxyActivity.class).setup().get();
            // The Facebook proxy finishes during setup on its own. The following count check
            // relies on the Google step having posted exactly one text.
            assertTrue(facebook.isFinishing());
            // A cancelled Facebook login posts nothing.
            assertEquals(1, posted.texts.size());
        } finally {
            Bus.getDefault().unregister(posted);
        }
    }

    @Test
    public void pushMessageShowsANotificationOnlyWithANotificationPart() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);

        // A data-only message, with no title and no body, must not post any notification.
        service.onMessageReceived(new RemoteMessage(Map.of("k", "v"), null, null));
        assertEquals(0, Shadows.shadowOf(manager).size());

        // The body embeds a URL. The content intent must open just that URL, ending at the space
        // that follows it, so the words around it are dropped.
        service.onMessageReceived(new RemoteMessage(Map.of(), "Event", "Open https://example.com/a?b=1 now"));
        assertEquals(1, Shadows.shadowOf(manager).size());
        Notification shown = Shadows.shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Event", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("https://example.com/a?b=1",
                Shadows.shadowOf(shown.contentIntent).getSavedIntent().getDataString());

        // A title with no body still shows a notification, which raises the count to two.
        service.onMessageReceived(new RemoteMessage(Map.of(), "Title only", null));
        assertEquals(2, Shadows.shadowOf(manager).size());
    }

    @Test
    public void notificationPermissionIsAskedFromAndroid13On() {
        RequestNotificationPermissionActivity asking =
                Robolectric.buildActivity(RequestNotificationPermissionActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = Shadows.shadowOf(asking).getLastRequestedPermission();
        assertNotNull(request);
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0]);
        // The assertion shows the default SDK here is Android 13 or later, so the activity asks
        // for POST_NOTIFICATIONS and stays open waiting for the answer.
        assertFalse(asking.isFinishing());

        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is changed by reflection to S_V2, one level below Android 13, to take the older
        // path. It is restored in finally because every later test in the JVM reads it.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.S_V2);
        try {
            RequestNotificationPermissionActivity older =
                    Robolectric.buildActivity(RequestNotificationPermissionActivity.class).setup().get();
            assertNull(Shadows.shadowOf(older).getLastRequestedPermission());
            assertTrue(older.isFinishing());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void firstInstallIsReportedOnce() {
        Context app = RuntimeEnvironment.getApplication();
        // Clears the first-install preferences file so that the first check sees a fresh install
        // whatever ran before. The second call must then see the mark the first call left.
        app.getSharedPreferences("first_install_prefs", Context.MODE_PRIVATE).edit().clear().commit();
        assertTrue(FirstInstallUtil.checkAndMarkFirstInstall(app));
        assertFalse(FirstInstallUtil.checkAndMarkFirstInstall(app));
    }
}
