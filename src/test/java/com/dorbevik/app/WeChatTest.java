/*
 * Exercises WeChat login and sharing on a device without WeChat, talking to the test API server
 * held in server. The login test fakes WeChat's reply by launching WXEntryActivity through
 * authorize(). An unknown code first leads to phone binding, with the SMS code read back from the
 * server, and the same code then logs in directly on a fresh login screen.
 */
package com.dorbevik.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.dorbevik.app.activity.CompanyTenderActivity;
import com.dorbevik.app.activity.LoginActivity;
import com.dorbevik.app.activity.MainActivity;
import com.dorbevik.app.tools.SPUtils;
import com.dorbevik.app.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.a.a;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WeChatTest extends AppTest {
    /**
     * Toast text both tests expect, because the test device has no WeChat app.
     */
    private static final String NO_WECHAT = "您还未安装微信客户端";

    /** No WeChat; an unbound account asks for a phone, which binds it; then WeChat logs in. */
    @Test
    public void weChatLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tapping the order tab while logged out starts LoginActivity; its recorded intent is
        // reused for both login screens below.
        main.findViewById(R.id.rb_order).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        ActivityController<LoginActivity> first = Robolectric.buildActivity(LoginActivity.class, intent).setup();
        LoginActivity login = first.get();
        login.findViewById(R.id.img_wx_login).performClick();
        assertEquals(NO_WECHAT, ShadowToast.getTextOfLatestToast());

        authorize("wx-code-7");
        // The server has no account bound to this code yet, so it answers with an empty token and
        // the app asks for a phone number.
        waitFor(() -> "请先绑定手机号".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, login.findViewById(R.id.rl_other).getVisibility());
        // The number must match the server's rule of a 1 followed by ten digits; its last four
        // digits, 9007, become the nickname checked below.
        String mobile = "13900139007";
        ((EditText) login.findViewById(R.id.etPhone)).setText(mobile);
        login.findViewById(R.id.ctvGetCode).performClick();
        // Instead of receiving an SMS, the test reads the code the server generated for this
        // number.
        waitFor(() -> server.sentCode(mobile) != null);
        ((EditText) login.findViewById(R.id.et_verify_code)).setText(server.sentCode(mobile));
        login.findViewById(R.id.ctvLogin).performClick();
        waitFor(login::isFinishing);
        // Destroying the first screen leaves the second login screen as the only one alive when
        // the next WeChat reply arrives.
        first.pause().stop().destroy();

        LoginActivity second = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        authorize("wx-code-7");
        waitFor(second::isFinishing);
        // The server names a user 用户 plus the last four digits of the mobile, so logging in as the
        // bound account yields 用户9007.
        assertEquals("用户9007", SPUtils.getString("user_name", ""));
        assertEquals(mobile, SPUtils.getString("user_mobile", ""));
        // After login, the order tab that triggered it ends up selected on the still-running
        // MainActivity.
        assertTrue(((RadioButton) main.findViewById(R.id.rb_order)).isChecked());
        // The login screen's own LOGIN event carries no auth code and is left alone.
        assertTrue(ShadowLog.getLogsForTag("EventBus").stream().noneMatch(log -> log.msg.startsWith("Could not dispatch")));
    }

    /** Sharing from the company tender screen without WeChat only tells the user. */
    @Test
    public void shareWithoutWeChat() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.img_middle_banner2).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        Activity company = Robolectric.buildActivity(CompanyTenderActivity.class, intent).setup().get();
        company.findViewById(R.id.img_share).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        assertEquals(NO_WECHAT, ShadowToast.getTextOfLatestToast());
    }

    /** WeChat's answer to the auth request, as its SDK delivers it to WXEntryActivity. */
    private static void authorize(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // Besides the response bundle, the intent carries the SDK's token, version, sender-package
        // and checksum extras, which present it as sent by the package com.tencent.mm.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(bundle)
                .putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG)
                .putExtra(ConstantsAPI.SDK_VERSION, Build.SDK_INT)
                .putExtra(ConstantsAPI.APP_PACKAGE, "com.tencent.mm")
                .putExtra(ConstantsAPI.CHECK_SUM, a.a(null, Build.SDK_INT, "com.tencent.mm"));
        Robolectric.buildActivity(WXEntryActivity.class, intent).setup();
    }
}
