/*
 * Robolectric tests of the common library, each standing alone: plug-in loading, event-bus
 * delivery, the HTTP client against a local server, the saved-account table, the throttle, config
 * parsing, file storage, generic-type lookup, and the loading dialogs with the image-picker
 * activity. Several tests read process-wide singletons: PluginUtils, the default Bus, SDKManager
 * and ThrottleUtil. A test that depends on earlier calls not counting clears that state first, as
 * the first test does with AppHost.resetThrottle.
 */
package com.dratetia.libcommon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.dratetia.appsflyerlibrary.openapi.AppSflyerPluginLogic;
import com.dratetia.appsflyerlibrary.utils.LoadAppsFlyerConfig;
import com.dratetia.facebooklibrary.openapi.FacebookPluginLogic;
import com.dratetia.googlefirebaselibrary.openapi.FirebasePluginLogic;
import com.dratetia.libcommon.api.DrateTiaImp;
import com.dratetia.libcommon.base.IStatistics;
import com.dratetia.libcommon.interfaces.CallBack;
import com.dratetia.libcommon.listener.IPayListener;
import com.dratetia.libcommon.proxy.ImagePickerProxyActivity;
import com.dratetia.libcommon.tools.ChannelConfig;
import com.dratetia.libcommon.tools.DrateTiaConfig;
import com.dratetia.libcommon.tools.PluginUtils;
import com.dratetia.libcommon.tools.StorageUtil;
import com.dratetia.libcommon.tools.ThrottleUtil;
import com.dratetia.libcommon.tools.database.DatabaseUtils;
import com.dratetia.libcommon.tools.database.SdkUser;
import com.dratetia.libcommon.tools.database.SdkUserTable;
import com.dratetia.libcommon.view.LoadingDialog;
import com.dratetia.libcommon.xbus.Bus;
import com.dratetia.libcommon.xbus.annotation.BusReceiver;
import com.dratetia.libcommon.xutils.BaseViewModel;
import com.dratetia.libcommon.xutils.common.Callback;
import com.dratetia.libcommon.xutils.http.RequestParams;
import com.dratetia.libcommon.xutils.x;
import com.dratetia.sdk.SDKManager;
import com.dratetia.sdk.dialog.LoadingDialogLogin;
import com.dratetia.sdk.openapi.DrateTiaSDKPluginLogic;
import com.sun.net.httpserver.HttpServer;

import net.dorteria.sh.AppHost;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LibCommonTest {

    @Test
    public void appStartCreatesThePlugInsThatDrateTiaImpReaches() {
        // The singleton is already filled by the time the test runs; the test only reads it and
        // registers no plug-in itself.
        PluginUtils plugins = PluginUtils.getInstance();
        assertEquals(DrateTiaSDKPluginLogic.class, plugins.getSDKPlugin().getClass());
        List<Class<?>> statistics = new ArrayList<>();
        for (IStatistics plugin : plugins.getiStatistics()) {
            statistics.add(plugin.getClass());
        }
        // The order is checked exactly, so a change in plug-in load order fails here.
        assertEquals(List.of(AppSflyerPluginLogic.class, FacebookPluginLogic.class, FirebasePluginLogic.class), statistics);

        // The pay-listener setter goes through the shared throttle, and an earlier call within its
        // interval would drop this one; clearing its record makes the call below take effect.
        AppHost.resetThrottle();
        IPayListener listener = new IPayListener() {
            @Override
            public void onSuccess(String orderId, String order) {
            }

            @Override
            public void onFailed(String orderId, String errorMsg) {
            }

            @Override
            public void onCancel(String orderId) {
            }
        };
        DrateTiaImp.getInstance().setPayListener(listener);
        // The listener handed to the DrateTiaImp facade must reach SDKManager as the very same
        // object, not a wrapper.
        assertSame(listener, SDKManager.getInstance().getPayListener());
    }

    /**
     * Collects every delivered event in arrival order; its two receiver methods differ only in
     * parameter type, which is what the bus matches on.
     */
    static class Receiver {
        final List<Object> got = new ArrayList<>();

        @BusReceiver
        public void onText(String text) {
            got.add(text);
        }

        @BusReceiver
        public void onNumber(Integer number) {
            got.add(number);
        }
    }

    @Test
    public void busDeliversByParameterTypeUntilUnregistered() throws InterruptedException {
        Receiver receiver = new Receiver();
        Bus.getDefault().register(receiver);
        // Posts made on the main thread are expected to be delivered before post returns, so no
        // looper idling is needed here.
        Bus.getDefault().post("login");
        Bus.getDefault().post(7);
        // A Double matches neither receiver method, so it is dropped and the list stays "login",
        // 7.
        Bus.getDefault().post(1.5);
        assertEquals(List.of("login", 7), receiver.got);

        Thread poster = new Thread(() -> Bus.getDefault().post("from a worker"));
        poster.start();
        // After join the worker's post has returned, yet the list is still two long: the event is
        // queued to the main looper, not delivered on the worker thread.
        poster.join();
        assertEquals(2, receiver.got.size());
        // Running the main looper's queue is what delivers the queued event, making it the third
        // entry.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("from a worker", receiver.got.get(2));

        Bus.getDefault().unregister(receiver);
        Bus.getDefault().post("after");
        // Once unregistered, the receiver gets nothing, so the count stays at three.
        assertEquals(3, receiver.got.size());
    }

    /**
     * Records the outcome of one HTTP call; onMain tells whether onSuccess ran on the main looper.
     */
    private static final class Result implements Callback.CommonCallback<String> {
        String success;
        Throwable error;
        boolean finished;
        boolean onMain;

        @Override
        public void onSuccess(String result) {
            success = result;
            onMain = Looper.myLooper() == Looper.getMainLooper();
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            error = ex;
        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {
        }

        @Override
        public void onFinished() {
            finished = true;
        }

        Result await() {
            // Callbacks are posted to the main looper, so it must be run until onFinished has
            // fired, for at most ten seconds.
            AppHost.idleUntil(10000, () -> finished);
            return this;
        }
    }

    @Test
    public void httpClientSendsParametersAndHeadersAndReportsErrors() throws Exception {
        // Port 0 asks the system for a free port on loopback, read back below through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/echo", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // The echo joins method, raw query, body and the X-Game header with single spaces, so
            // one string shows where each parameter went.
            byte[] answer = (exchange.getRequestMethod() + " " + exchange.getRequestURI().getRawQuery() + " "
                    + body + " " + exchange.getRequestHeaders().getFirst("X-Game")).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.createContext("/broken", exchange -> {
            // A length of -1 sends a 500 with no body at all.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            RequestParams get = new RequestParams();
            get.setUri(base + "/echo");
            get.addBodyParameter("name", "a b");
            get.addHeader("X-Game", "sh");
            Result got = new Result();
            x.http().get(get, got);
            // For GET the body parameters go into the query, form-encoded ("a b" becomes "a+b");
            // the empty body leaves two spaces before the header value.
            assertEquals("GET name=a+b  sh", got.await().success);
            assertTrue(got.onMain);

            RequestParams post = new RequestParams();
            post.setUri(base + "/echo");
            // For POST the same kind of parameter goes into the body, with "&" escaped as %26, so
            // the query is null: "POST null pw=1%262 sh".
            post.addBodyParameter("pw", "1&2");
            post.addHeader("X-Game", "sh");
            Result posted = new Result();
            x.http().post(post, posted);
            assertEquals("POST null pw=1%262 sh", posted.await().success);

            RequestParams broken = new RequestParams();
            broken.setUri(base + "/broken");
            Result failed = new Result();
            x.http().post(broken, failed);
            failed.await();
            assertNull(failed.success);
            // A 500 reaches onError with the status code in its message, and onFinished still runs
            // after the error.
            assertTrue(failed.error.getMessage().contains("500"));
            assertTrue(failed.finished);
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void savedAccountsAreListedLatestFirstAndDeleted() {
        // A separate database file keeps these rows apart from the app's own user database.
        DatabaseUtils.initHelper(RuntimeEnvironment.getApplication(), "users_test.db");
        SdkUserTable table = SdkUserTable.getInstance(RuntimeEnvironment.getApplication());
        table.update(user("ann", "1", "t1"));
        table.update(user("bob", "2", "t2"));
        // Updating an existing login name replaces its row rather than adding one, so ann ends
        // with password "3" and token "t3".
        table.update(user("ann", "3", "t3"));

        List<SdkUser> users = table.getAllSDKUsers();
        assertEquals(2, users.size());
        // The most recently updated account comes first: ann, saved after bob, leads the list.
        assertEquals("ann", users.get(0).loginName);
        assertEquals("3", users.get(0).password);
        assertEquals("t3", users.get(0).token);

        // Deletion is by login name and removes only that account.
        table.delete("ann");
        users = table.getAllSDKUsers();
        assertEquals(1, users.size());
        assertEquals("bob", users.get(0).loginName);
    }

    @Test
    public void throttleBlocksRepeatsWithinTheInterval() {
        assertFalse(ThrottleUtil.shouldThrottle("pay", 60000));
        // A repeat of the same key within 60000 ms is blocked; the first call only records the
        // time.
        assertTrue(ThrottleUtil.shouldThrottle("pay", 60000));
        // Keys are tracked separately, so "login" is not held back by "pay".
        assertFalse(ThrottleUtil.shouldThrottle("login", 60000));
        // With an interval of -1 the repeat is expected to go through.
        assertFalse(ThrottleUtil.shouldThrottle("pay", -1));
    }

    @Test
    public void configValuesStorageAndCallbackTypesReadBack() throws Exception {
        // The nested "ids" object is flattened: its gid key is read at the top level of the map,
        // and numbers and booleans come back as strings.
        JSONObject config = new JSONObject("{\"pid\":12,\"ids\":{\"gid\":true},\"key\":\"k\"}");
        // Three parsers from different modules are held to give the same map for the same input.
        for (Map<String, String> read : List.of(DrateTiaConfig.jsonToMap(config), ChannelConfig.jsonToMap(config),
                LoadAppsFlyerConfig.jsonToMap(config))) {
            String pid = read.get("pid");
            String gid = read.get("gid");
            assertEquals("12 true k", pid + " " + gid + " " + read.get("key"));
        }

        // saveData returns true when the write worked; the newline must come back unchanged.
        assertTrue(StorageUtil.saveData("storage_test", "line one\nline two"));
        assertEquals("line one\nline two", StorageUtil.getDatas("storage_test"));

        // Being an anonymous subclass, the callback keeps SdkUser as the type argument of its
        // generic supertype, which is what the lookup below reads back.
        CallBack<SdkUser> callBack = new CallBack<SdkUser>() {
            @Override
            public void onSuccess(SdkUser user) {
            }

            @Override
            public void onError(String msg) {
            }
        };
        assertEquals(SdkUser.class, BaseViewModel.findParameterizedType(callBack.getClass()).getActualTypeArguments()[0]);
    }

    @Test
    public void loadingDialogsTakeATitleBeforeShowingAndThePickerOpensOnce() {
        ActivityController<ImagePickerProxyActivity> picker = Robolectric.buildActivity(ImagePickerProxyActivity.class).setup();
        // setTitle is called before any show and must not throw on a dialog that has never been
        // shown.
        new LoadingDialog(picker.get()).setTitle("loading");
        new LoadingDialogLogin(picker.get()).setTitle("logging in");

        // Recreation runs the picker's creation a second time with saved state.
        picker.recreate();
        ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        assertNotNull(app.getNextStartedActivity());
        // getNextStartedActivity takes intents off a queue, so a null second read shows the picker
        // started exactly one activity over both creations.
        assertNull(app.getNextStartedActivity());
    }

    /**
     * Builds an account by setting its public fields directly.
     */
    private static SdkUser user(String name, String password, String token) {
        SdkUser user = new SdkUser();
        user.loginName = name;
        user.password = password;
        user.token = token;
        return user;
    }
}
