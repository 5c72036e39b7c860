package com.dormevex.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The frame of a layout that a NativeAdUnit shows its native ad in.
 */
public class AdFrameLayout extends FrameLayout {
    public AdFrameLayout(Context context) {
        super(context);
    }

    /**
     * Needed so the frame can be inflated from a layout file, which passes its attributes here.
     */
    public AdFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
