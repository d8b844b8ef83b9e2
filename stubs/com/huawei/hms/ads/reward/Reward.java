// Stand-in for the Huawei Ads SDK: an earned reward; nothing is read from it.
package com.huawei.hms.ads.reward;

public class Reward {
}
