// Stand-in for the reward that a Google Mobile Ads rewarded video grants.
package com.google.android.gms.ads.reward;

public class RewardItem {
}
