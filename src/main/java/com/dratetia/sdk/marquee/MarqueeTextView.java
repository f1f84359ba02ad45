package com.dratetia.sdk.marquee;

import android.content.Context;

/**
 * The marquee's name for the SDK's MarqueeTextView.
 */
public class MarqueeTextView extends com.dratetia.sdk.view.MarqueeTextView {
    public MarqueeTextView(Context context) {
        super(context);
    }
}
