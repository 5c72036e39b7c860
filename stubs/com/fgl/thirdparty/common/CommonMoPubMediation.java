// Stand-in for FGL's MoPub mediation (no registry serves it): it holds the user's data-consent choice.
package com.fgl.thirdparty.common;

public class CommonMoPubMediation {
    private static final CommonMoPubMediation sInstance = new CommonMoPubMediation();

    private boolean mDataConsentOptedIn = false;

    public static CommonMoPubMediation getInstance() {
        return sInstance;
    }

    public boolean isDataConsentOptedIn() {
        return mDataConsentOptedIn;
    }

    /** The user's choice; only a test or the example sets it here. */
    public void setDataConsentOptedIn(boolean optedIn) {
        mDataConsentOptedIn = optedIn;
    }
}
