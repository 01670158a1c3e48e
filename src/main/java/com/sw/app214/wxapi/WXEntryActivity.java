/*
 * Empty subclass; all WeChat callback handling comes from WXCallbackActivity.
 */
package com.sw.app214.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
    // 接收微信授权回调的页面
}
