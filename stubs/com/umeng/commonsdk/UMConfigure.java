// Stand-in for the Umeng common SDK's UMConfigure (the served com.umeng.umsdk:common jar fails
// bytecode verification under Robolectric). Only what the app calls: nothing is reported anywhere,
// so init has nothing to set up.
package com.umeng.commonsdk;

import android.content.Context;

public abstract class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
