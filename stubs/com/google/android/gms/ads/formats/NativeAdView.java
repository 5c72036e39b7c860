// Stand-in for Google Mobile Ads' native ad view (an ad service that is not rebuilt here): it shows
// its ad as a plain block in its format's colour with the ad's headline on it.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public abstract class NativeAdView extends FrameLayout {
    private final int mColor;

    NativeAdView(Context context, int color) {
        super(context);
        mColor = color;
    }

    /**
     * This stub draws its own view; Google Mobile Ads adds none and binds the ad to yours.
     */
    public void setNativeAd(NativeAd ad) {
        TextView word = new TextView(getContext());
        word.setText(ad.mHeadline);
        word.setTextColor(Color.WHITE);
        word.setBackgroundColor(mColor);
        word.setGravity(Gravity.CENTER);
        word.setMinHeight((int) (80 * getResources().getDisplayMetrics().density));
        removeAllViews();
        addView(word, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
