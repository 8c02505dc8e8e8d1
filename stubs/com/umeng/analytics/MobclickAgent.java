// Stand-in for the Umeng analytics SDK's MobclickAgent (the served com.umeng.umsdk:common jar fails
// bytecode verification under Robolectric). Only the page lifecycle calls the app makes; analytics
// are not sent anywhere, so there is no session to start or end.
package com.umeng.analytics;

import android.content.Context;

public abstract class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
