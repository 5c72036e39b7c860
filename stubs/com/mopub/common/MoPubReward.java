// Stand-in for MoPub's reward (MoPub is an ad service that is not rebuilt here).
package com.mopub.common;

public final class MoPubReward {
    public static final int NO_REWARD_AMOUNT = -123;

    private final String mLabel;
    private final int mAmount;

    private MoPubReward(String label, int amount) {
        mLabel = label;
        mAmount = amount;
    }

    public static MoPubReward success(String label, int amount) {
        return new MoPubReward(label, amount);
    }

    public String getLabel() {
        return mLabel;
    }

    @Override
    public String toString() {
        return mAmount + " " + mLabel;
    }
}
