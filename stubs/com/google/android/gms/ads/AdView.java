// Stand-in for Google Mobile Ads' banner view (an ad service that is not rebuilt here): a filled banner
// shows a plain green block with the word "Ad".
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private AdSize mAdSize;
    private AdListener mAdListener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdSize(AdSize adSize) {
        mAdSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        boolean filled = AdRequest.fills(getContext());
        if (filled) {
            float density = getResources().getDisplayMetrics().density;
            TextView word = new TextView(getContext());
            word.setText("Ad");
            word.setTextColor(Color.WHITE);
            word.setBackgroundColor(Color.rgb(46, 125, 50));
            word.setGravity(Gravity.CENTER);
            // A missing size falls back to a banner in this stub, whereas the real AdView throws
            // IllegalStateException when loadAd runs before a size is set.
            AdSize size = mAdSize != null ? mAdSize : AdSize.BANNER;
            removeAllViews();
            addView(word, new LayoutParams((int) (size.mWidth * density), (int) (size.mHeight * density)));
        }
        AdRequest.tell(mAdListener, filled);
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        removeAllViews();
    }
}
