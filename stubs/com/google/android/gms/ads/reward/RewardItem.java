// Stand-in for Google Mobile Ads (not served by any registry here): no reward is ever given.
package com.google.android.gms.ads.reward;

/**
 * Lacks the SDK's getType and getAmount.
 */
public interface RewardItem {
}
