/*
 * Stand-in for the share SDK's WeChat callback screen (a sign-in service, not served): it takes the
 * callback intent and closes.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("WXCallback", "callback " + getIntent());
        finish();
    }
}
