// Stand-in for Tencent ad SDK's RewardVideoAD (not served): the app only declares a field of this type and never loads an ad.
package com.qq.e.ads.rewardvideo;

public class RewardVideoAD {
}
