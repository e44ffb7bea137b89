/*
 * Receives WeChat SDK callbacks. onCreate passes the launching intent to a new API object, whose
 * handleIntent calls onReq or onResp on this handler, and then the activity finishes without
 * showing anything. Requests are ignored, and only error-free authorisation responses are passed
 * on.
 */
package com.dorbevik.app.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.dorbevik.app.bean.EventBean;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * Where WeChat delivers its responses. An authorisation code goes to LoginActivity, which
 * exchanges it for a token.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp instanceof SendAuth.Resp && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            // A plain post, not sticky: a subscriber registered after this moment never sees the
            // code.
            EventBus.getDefault().post(new EventBean("WX_CODE", ((SendAuth.Resp) baseResp).code));
        }
    }
}
