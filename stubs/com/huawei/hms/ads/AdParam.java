// Stand-in for the Huawei Ads SDK: a request carries nothing here.
package com.huawei.hms.ads;

public class AdParam {
    public static class Builder {
        public AdParam build() {
            return new AdParam();
        }
    }
}
