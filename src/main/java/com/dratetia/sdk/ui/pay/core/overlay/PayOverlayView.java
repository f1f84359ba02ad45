/*
 * Puts a translucent layer over the pay page, with one centred column holding a spinner, a message
 * and a row of Retry and Close buttons. The three show methods set the state and the text; only
 * QUERY_FAIL swaps the spinner for the buttons. hide sets HIDDEN and takes the layer out of
 * layout. Button taps go to the single Listener, if there is one, so the owner decides what retry
 * and close do.
 */
package com.dratetia.sdk.ui.pay.core.overlay;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The layer over the pay page: a spinner while the page loads or the order is checked, and retry
 * and close buttons when the check fails.
 */
public class PayOverlayView extends FrameLayout {

    /**
     * Follows the visible phases of the pay flow; getState lets the owner ask which one is on
     * screen.
     */
    public enum UiState {
        HIDDEN, LOADING, QUERYING, QUERY_FAIL
    }

    public interface Listener {
        void onRetry();

        void onClose();
    }

    private final ProgressBar progress;
    private final TextView message;
    private final LinearLayout buttons;
    private UiState state = UiState.HIDDEN;
    private Listener listener;

    public PayOverlayView(Context context) {
        super(context);
        // An alpha of 0xCC is about 80 percent opaque black, which dims the page without hiding
        // it. setClickable makes the layer take the touches, so the page below can't be tapped
        // while the layer shows.
        setBackgroundColor(0xCC000000);
        setClickable(true);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        progress = new ProgressBar(context);
        message = new TextView(context);
        message.setTextColor(Color.WHITE);
        message.setPadding(0, 24, 0, 24);
        buttons = new LinearLayout(context);
        Button retry = new Button(context);
        retry.setText("Retry");
        retry.setOnClickListener(v -> {
            // Taps made before setListener, or while the listener is null, are ignored.
            if (listener != null) listener.onRetry();
        });
        Button close = new Button(context);
        close.setText("Close");
        close.setOnClickListener(v -> {
            if (listener != null) listener.onClose();
        });
        buttons.addView(retry);
        buttons.addView(close);
        column.addView(progress);
        column.addView(message);
        column.addView(buttons);
        addView(column, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Starts GONE in state HIDDEN, so a new overlay shows nothing and takes no touches until a
        // show method runs.
        hide();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public UiState getState() {
        return state;
    }

    public void showLoading() {
        show(UiState.LOADING, "Loading…");
    }

    public void showQuerying() {
        show(UiState.QUERYING, "Checking the payment…");
    }

    public void showQueryFail() {
        show(UiState.QUERY_FAIL, "The payment is not confirmed yet.");
    }

    public void hide() {
        state = UiState.HIDDEN;
        setVisibility(GONE);
    }

    private void show(UiState newState, String text) {
        state = newState;
        message.setText(text);
        // Example: showQuerying shows the spinner and hides the buttons. A following showQueryFail
        // reverses both, so the player can only retry or close.
        progress.setVisibility(newState == UiState.QUERY_FAIL ? GONE : VISIBLE);
        buttons.setVisibility(newState == UiState.QUERY_FAIL ? VISIBLE : GONE);
        setVisibility(VISIBLE);
    }
}
