package com.dratetia.sdk.ui.ball.listener;

public interface BallClickListener {
	void onClick();
}
