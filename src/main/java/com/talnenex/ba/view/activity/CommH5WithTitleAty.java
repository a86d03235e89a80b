/*
 * The same web screen plus a title. startCommonH5 adds the title as "key_des", and initView calls
 * super first so the WebView is ready before the title is set.
 */
package com.talnenex.ba.view.activity;

import android.content.Context;
import android.content.Intent;

/**
 * 带标题的通用网页界面：标题栏显示key_des
 */
public class CommH5WithTitleAty extends CommH5Aty {

    public static void startCommonH5(Context context, String url, String title) {
        Intent intent = new Intent(context, CommH5WithTitleAty.class);
        intent.putExtra("key_url", url);
        intent.putExtra("key_des", title);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        super.initView();
        setTitleText(getIntent().getStringExtra("key_des"));
    }
}
