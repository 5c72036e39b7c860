// Stand-in for Google Mobile Ads' native ad (an ad service that is not rebuilt here): its headline is
// the word that its view shows.
package com.google.android.gms.ads.formats;

public abstract class NativeAd {
    final CharSequence mHeadline;

    NativeAd(CharSequence headline) {
        mHeadline = headline;
    }
}
