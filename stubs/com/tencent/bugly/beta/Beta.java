// Stand-in for Bugly's Beta (not served; the upgrade service is not rebuilt here): no upgrade is ever found.
package com.tencent.bugly.beta;

public class Beta {

    public static void checkUpgrade(boolean isManual, boolean isSilence) {
    }
}
