package com.dratetia.sdk.ui.verify;

public class HJCountdownState {
    public final long secondsLeft;
    public final boolean finished;

    public HJCountdownState(long secondsLeft, boolean finished) {
        this.secondsLeft = secondsLeft;
        this.finished = finished;
    }
}
