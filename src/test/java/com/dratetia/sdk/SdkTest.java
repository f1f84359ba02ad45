/*
 * Robolectric tests of the SDK module: init failure reaching the log, online-time reports counted
 * on a raw socket server, the pay state machine's transitions, failed logins, a billing query for
 * an unsold product, and the dialog stack. The SDK keeps its state in process-wide singletons and
 * static fields, so tests reset what they rely on: the throttle, the plug-in's init request, the
 * shared preferences and the request host. The host is put back in a finally block.
 */
package com.dratetia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.dratetia.libcommon.listener.ILoginListener;
import com.dratetia.libcommon.listener.IPayListener;
import com.dratetia.libcommon.model.UserInfo;
import com.dratetia.libcommon.tools.PluginUtils;
import com.dratetia.libcommon.tools.SpUtils;
import com.dratetia.libcommon.xutils.BaseViewModel;
import com.dratetia.sdk.bean.GoogleChannerOrderBean;
import com.dratetia.sdk.bean.OrderBean;
import com.dratetia.sdk.tools.DialogStack;
import com.dratetia.sdk.ui.pay.core.state.PayStateMachine;
import com.dratetia.sdk.ui.pay.googlepay.GooglePlayBillingHelper;

import net.dorteria.sh.AppHost;
import net.dorteria.sh.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class SdkTest {

    @Test
    public void failedInitReachesMainActivitysListener() {
        AppHost.resetThrottle();
        // The SDK plug-in is a process-wide singleton; an earlier test's init may still count as in
        // flight, its answer dropped with that test's main looper. Start from a fresh init request.
        ReflectionHelpers.setField(PluginUtils.getInstance().getSDKPlugin(), "initViewMode", null);
        // A null intent starts MainActivity as a launcher would; AppHost absorbs the resource
        // error from the SDK's retry dialog.
        AppHost.setup(MainActivity.class, null);
        // idleUntil returns false once five seconds pass without a DrateTia log entry starting
        // with the init-failure text, which fails the test.
        assertTrue(AppHost.idleUntil(5000, () -> ShadowLog.getLogsForTag("DrateTia").stream()
                .anyMatch(item -> item.msg.startsWith("初始化失败"))));
    }

    @Test
    public void onlineTimeIsReportedWhileInTheForegroundOnly() throws Exception {
        // Counts connections: the SDK's requests carry a header with a hidden (empty) name, which an
        // HTTP server would refuse before any handler sees the request.
        AtomicInteger reports = new AtomicInteger();
        // Port 0 picks a free port, the backlog is 50, and only loopback connections are accepted.
        ServerSocket server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        // Handles one request per connection: reads header lines up to the blank line, skips the
        // body, counts the request, answers, and closes the socket.
        Thread accepting = new Thread(() -> {
            while (!server.isClosed()) {
                try (Socket socket = server.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
                    int length = 0;
                    for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
                        if (line.toLowerCase().startsWith("content-length:")) {
                            // 15 is the length of "content-length:", so the rest of the line is
                            // the body's length.
                            length = Integer.parseInt(line.substring(15).trim());
                        }
                    }
                    // Reading past the body consumes the whole request before the reply is
                    // written.
                    in.skip(length);
                    reports.incrementAndGet();
                    // The answer is a 500 with an empty body; reports are counted when they
                    // arrive, whether or not the SDK treats them as sent.
                    socket.getOutputStream().write("HTTP/1.1 500 Error\r\nContent-Length: 0\r\n\r\n".getBytes());
                } catch (Exception closed) {
                    // accept throws once the server socket is closed in the finally block, which
                    // ends this thread.
                    return;
                }
            }
        });
        accepting.start();
        // The SDK's preference keys are hidden (empty), so they share one key; an earlier true
        // there would make the report's token lookup fail before it is sent.
        SpUtils.sp.edit().clear().commit();
        String host = BaseViewModel.baseHost;
        // Points the SDK's requests at the local socket server; the old host is restored in the
        // finally block.
        BaseViewModel.baseHost = "http://127.0.0.1:" + server.getLocalPort() + "/";
        try {
            ActivityController<Activity> game = Robolectric.buildActivity(Activity.class).setup();
            // A resumed activity is enough for the first report to be sent.
            assertTrue(AppHost.idleUntil(10000, () -> reports.get() >= 1));
            // Exactly one report is expected right after the activity comes to the foreground.
            assertEquals(1, reports.get());
            // Advances the main looper's clock by three minutes without real waiting; exactly one
            // more report is expected from that.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
            assertTrue(AppHost.idleUntil(10000, () -> reports.get() >= 2));
            assertEquals(2, reports.get());

            // Pausing and stopping the only activity puts the app in the background.
            game.pause().stop();
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
            // A short real wait lets any request already on a worker thread reach the socket
            // before the count is checked.
            Thread.sleep(300);
            // No report arrives in the ten background minutes, so the count stays at two.
            assertEquals(2, reports.get());
        } finally {
            BaseViewModel.baseHost = host;
            server.close();
        }
    }

    @Test
    public void payStateMachineGoesFromLoadingThroughTheOrderCheck() {
        // Records each screen the machine asks for, in order.
        List<String> shown = new ArrayList<>();
        PayStateMachine.Callback callback = new PayStateMachine.Callback() {
            @Override
            public void onShowLoading() {
                shown.add("loading");
            }

            @Override
            public void onShowQuerying() {
                shown.add("querying");
            }

            @Override
            public void onShowQueryFail() {
                shown.add("query fail");
            }

            @Override
            public void onFinalResult(boolean success) {
                shown.add("final " + success);
            }
        };
        OrderBean order = new OrderBean();
        order.data = new OrderBean.DataBean();
        // The machine is built around an order carrying an order number.
        order.data.my_order_no = "o-1";

        PayStateMachine paid = new PayStateMachine(order, callback);
        // Opening the pay page shows loading.
        paid.onPayPageOpened();
        // A retry while loading adds no screen.
        paid.onRetry();
        // The page's callback moves the machine to QUERYING and shows querying.
        paid.onJsCallback();
        assertEquals(PayStateMachine.State.QUERYING, paid.getState());
        paid.onQueryResult(true);
        // A close after the final result adds nothing more, as the list has just three entries.
        paid.onUserClose();
        assertEquals(List.of("loading", "querying", "final true"), shown);

        shown.clear();
        PayStateMachine unpaid = new PayStateMachine(order, callback);
        // A timeout before the page opened goes straight to querying, with no loading shown.
        unpaid.onTimeout();
        unpaid.onQueryResult(false);
        assertEquals(PayStateMachine.State.QUERY_FAIL, unpaid.getState());
        unpaid.onRetry();
        // A retry re-queries, and a second failure returns to QUERY_FAIL.
        unpaid.onQueryResult(false);
        unpaid.onUserClose();
        // Closing after a failed query gives "final false" and CLOSED; the late success that
        // follows is ignored.
        unpaid.onQueryResult(true);
        assertEquals(List.of("querying", "query fail", "querying", "query fail", "final false"), shown);
        assertEquals(PayStateMachine.State.CLOSED, unpaid.getState());
    }

    @Test
    public void failedLoginLeavesTheUserLoggedOutSoTheNextResultCounts() {
        List<String> results = new ArrayList<>();
        SDKManager sdk = SDKManager.getInstance();
        // Starting logged out is what makes each result below count.
        sdk.setLogin(false);
        sdk.setLoginListener(new ILoginListener() {
            @Override
            public void onLoginSuccess(UserInfo userInfo) {
                results.add("success");
            }

            @Override
            public void onLoginFailed(String errorMsg) {
                results.add("failed");
            }

            @Override
            public void onLoginCancel() {
            }
        });
        // A null user info is handled as a failed login.
        sdk.handleLoginSuccess(null);
        sdk.handleLoginSuccess(null);
        // The user stays logged out after a failure, so the second result is reported as well
        // rather than dropped.
        assertFalse(sdk.isLogin());
        assertEquals(List.of("failed", "failed"), results);
    }

    @Test
    public void storePurchaseOfAnUnsoldProductTellsThePayListener() {
        List<String> failed = new ArrayList<>();
        SDKManager.getInstance().setPayListener(new IPayListener() {
            @Override
            public void onSuccess(String orderId, String order) {
            }

            @Override
            public void onFailed(String orderId, String errorMsg) {
                failed.add(orderId);
            }

            @Override
            public void onCancel(String orderId) {
            }
        });
        // Binds the billing helper to the application context; the second argument is passed as
        // null.
        GooglePlayBillingHelper.getInstance().init(RuntimeEnvironment.getApplication(), null);
        GoogleChannerOrderBean order = new GoogleChannerOrderBean();
        order.data = new GoogleChannerOrderBean.DataBean();
        order.data.my_order_no = "o-2";
        order.data.partner_data = new GoogleChannerOrderBean.DataBean.PartnerDataBean();
        order.data.partner_data.productId = "gems";
        // The store returns no details for the unsold product, so the pay listener's onFailed gets
        // the order number.
        GooglePlayBillingHelper.getInstance().queryProductDetails(order);
        // The failure is checked without running any looper, so it must arrive before
        // queryProductDetails returns.
        assertEquals(List.of("o-2"), failed);
    }

    @Test
    public void dialogStackShowsOnlyTheTopDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Dialog first = new Dialog(activity);
        Dialog second = new Dialog(activity);
        DialogStack.addDialog(activity, first);
        // Adding a dialog shows it and hides the one that was on top.
        DialogStack.addDialog(activity, second);
        assertFalse(first.isShowing());
        assertTrue(second.isShowing());

        // Going back removes the top dialog and shows the one below it.
        DialogStack.showPrevious(activity);
        assertFalse(second.isShowing());
        assertTrue(first.isShowing());

        DialogStack.addDialog(activity, second);
        // closeAll hides every dialog in the activity's stack and empties it.
        DialogStack.closeAll(activity);
        assertFalse(first.isShowing());
        assertFalse(second.isShowing());
        // With the stack empty, going back shows nothing.
        DialogStack.showPrevious(activity);
        assertFalse(first.isShowing());
    }
}
