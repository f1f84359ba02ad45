package com.dratetia.sdk.ui.pay.core.state;

import com.dratetia.libcommon.interfaces.CallBack;
import com.dratetia.sdk.bean.CheckOrderBean;
import com.dratetia.sdk.bean.OrderBean;
import com.dratetia.sdk.constants.SDKConstants;
import com.dratetia.sdk.tools.HttpApi;

/**
 * The pay page's states: the page loads, the player pays, then the order is checked with the
 * server, which ends in success or in a failed check that can be retried. Closing ends it unpaid.
 */
public class PayStateMachine {

    public enum State {
        LOADING, QUERYING, QUERY_FAIL, SUCCESS, CLOSED
    }

    public interface Callback {
        void onShowLoading();

        void onShowQuerying();

        void onShowQueryFail();

        void onFinalResult(boolean success);
    }

    private final OrderBean order;
    private final Callback callback;
    private State state = State.LOADING;

    public PayStateMachine(OrderBean order, Callback callback) {
        this.order = order;
        this.callback = callback;
    }

    public State getState() {
        return state;
    }

    public void onPayPageOpened() {
        if (state == State.LOADING) {
            callback.onShowLoading();
        }
    }

    /** The page reports that the payment ended, paid or not; the server has the last word. */
    public void onJsCallback() {
        if (state == State.LOADING) {
            query();
        }
    }

    public void onTimeout() {
        onJsCallback();
    }

    public void onRetry() {
        if (state == State.QUERY_FAIL) {
            query();
        }
    }

    public void onUserClose() {
        if (state != State.SUCCESS && state != State.CLOSED) {
            state = State.CLOSED;
            callback.onFinalResult(false);
        }
    }

    /** The server's answer to the order check. */
    public void onQueryResult(boolean paid) {
        if (state != State.QUERYING) {
            return;
        }
        if (paid) {
            state = State.SUCCESS;
            callback.onFinalResult(true);
        } else {
            state = State.QUERY_FAIL;
            callback.onShowQueryFail();
        }
    }

    private void query() {
        state = State.QUERYING;
        callback.onShowQuerying();
        HttpApi.checkOrder(new CallBack<CheckOrderBean>() {
            @Override
            public void onSuccess(CheckOrderBean data) {
                onQueryResult(data.code == SDKConstants.Codes.success && data.data != null && data.data.isPaySuccess());
            }

            @Override
            public void onError(String errStr) {
                onQueryResult(false);
            }
        }, order.data.my_order_no);
    }
}
