/*
 * Signs a user in either with a phone number and SMS code or through WeChat authorization, storing
 * the resulting token and user data in shared preferences. sendMessage requests the code and
 * starts the countdown on the button, and login posts the mobile, the code and any unionId left by
 * a WeChat attempt. For WeChat, wxLogin sends an auth request, and the code comes back as a
 * "WX_CODE" EventBean, which onEvent exchanges for a token. With no token it keeps the unionId and
 * hides rlOther; with one, getUserinfo stores the profile. EventBus registration in initView is
 * paired with unregistering in onDestroy.
 */
package com.dorbevik.app.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.dorbevik.app.R;
import com.dorbevik.app.base.BaseActivity;
import com.dorbevik.app.base.baserx.RxHelper;
import com.dorbevik.app.bean.EventBean;
import com.dorbevik.app.bean.GetWxTokenBean;
import com.dorbevik.app.bean.UserInfoBean;
import com.dorbevik.app.http.HttpHelper;
import com.dorbevik.app.http.MySubscriber;
import com.dorbevik.app.http.RequestPack;
import com.dorbevik.app.tools.CountTimerView;
import com.dorbevik.app.tools.SPUtils;
import com.dorbevik.app.tools.ToastUitl;
import com.dorbevik.app.tools.Utils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity {
    @BindView(R.id.ctvGetCode)
    Button ctvGetCode;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.et_verify_code)
    EditText etVerifyCode;
    @BindView(R.id.ctvLogin)
    TextView ctvLogin;
    @BindView(R.id.img_wx_login)
    ImageView imgWxLogin;
    @BindView(R.id.rl_other)
    RelativeLayout rlOther;

    /**
     * Drives the countdown on the get-code button; it starts only after a code request succeeds.
     */
    private CountTimerView countTimerView;
    /**
     * Copied from the "loginFlag" extra; only the value "1" makes a WeChat login post the sticky
     * LOGIN event.
     */
    private String flag;
    //微信登录所需对象
    IWXAPI api;
    /**
     * Set only when the WeChat token exchange returns no token; login sends it as "wid", and it
     * stays null until then.
     */
    private String unionId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        countTimerView = new CountTimerView(ctvGetCode);
        flag = getIntent().getStringExtra("loginFlag");
        // Registration is what lets onEvent receive the WeChat code; onDestroy undoes it.
        EventBus.getDefault().register(this);
        /**
         * 注册微信登录
         */
        regToWx();
        /**
         * 判断是否有临时缓存手机号
         */
        if (!TextUtils.isEmpty(SPUtils.getString("temp_mobile", ""))) {
            // Prefills the number saved by sendMessage after a code request completed, so a user
            // who left midway need not retype it; a successful login or WeChat token removes it.
            etPhone.setText(SPUtils.getString("temp_mobile", ""));
        }
    }

    private void regToWx() {
        // The third argument asks the SDK to check the app signature when talking to WeChat.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    private boolean wxLogin() {
        // Returns false without sending when WeChat is missing; onViewClicked does not use the
        // return value.
        if (!api.isWXAppInstalled()) {
            Toast.makeText(this, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
            return false;
        }

        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        // sendReq only opens WeChat; the authorization code this screen acts on arrives later
        // through onEvent.
        return api.sendReq(req);
    }

    @OnClick({R.id.ctvGetCode, R.id.ctvLogin, R.id.tvLast, R.id.img_wx_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ctvGetCode:
                sendMessage();
                break;
            case R.id.ctvLogin:
                login();
                break;
            case R.id.tvLast:
                finish();
                break;
            case R.id.img_wx_login:
                wxLogin();
                break;
            default:
                break;
        }
    }

    /**
     * 用微信授权返回的code换取token
     *
     * @param eventBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean eventBean) {
        // Exchanges the auth code from the event value for an app token; other events carry none.
        if (!"WX_CODE".equals(eventBean.getKey())) {
            return;
        }
        HttpHelper.getDefault().getUserToken(RequestPack.getDefault().addParams("code", eventBean.getValue().toString()).build()).compose(RxHelper.handleResult()).subscribe(new MySubscriber<String>(this, mDisposables) {
            @Override
            public void onComplete() {

            }

            @Override
            protected void _onNext(String s) {
                // An empty or missing token is treated as an unbound account: the user is asked to
                // bind a phone, the unionId is kept for login, and rlOther is hidden.
                GetWxTokenBean getWxTokenBean = JSON.parseObject(s, GetWxTokenBean.class);
                if (TextUtils.isEmpty(getWxTokenBean.getToken())) {
                    ToastUitl.showLong("请先绑定手机号");
                    unionId = getWxTokenBean.getUnionId();
                    //显示手机登录
                    rlOther.setVisibility(View.GONE);
                } else {
                    SPUtils.remove("temp_mobile");
                    // The token is stored before getUserinfo runs, and that call fills the profile
                    // keys and closes the screen.
                    SPUtils.put("token", getWxTokenBean.getToken());
                    getUserinfo();
                }
            }

            @Override
            protected void _onError(String code, String msg) {
                ToastUitl.showShort(msg);
            }
        });
    }

    private void getUserinfo() {
        //获取用户信息
        HttpHelper.getDefault().getUserInfo().compose(RxHelper.handleResult()).subscribe(new MySubscriber<String>(this, mDisposables, true) {
            @Override
            public void onComplete() {

            }

            @Override
            protected void _onNext(String s) {
                UserInfoBean userInfoBean = JSON.parseObject(s, UserInfoBean.class);
                SPUtils.put("user_mobile", userInfoBean.getMobile());
                SPUtils.put("user_id", userInfoBean.getId());
                SPUtils.put("user_name", userInfoBean.getNickName());
                SPUtils.put("user_avatar", userInfoBean.getAvatar());

                // postSticky lets a subscriber that registers later still receive LOGIN; for any
                // flag other than "1" nothing is posted.
                if ("1".equals(flag))
                    EventBus.getDefault().postSticky(new EventBean("LOGIN"));
                finish();
            }

            @Override
            protected void _onError(String code, String msg) {
                ToastUitl.showShort(msg);
            }
        });
    }

    private void sendMessage() {
        // Spaces are stripped, so a number typed as "138 0000 0000" is checked and sent as
        // "13800000000".
        String mobile = etPhone.getText().toString().trim().replaceAll(" ", "");
        if (!Utils.isMobileNO(mobile)) {
            ToastUitl.showShort("您输入的手机号码格式不正确");
            return;
        }
        HttpHelper.getDefault().sendMesage(RequestPack.getDefault().addParams("mobile", mobile).addParams("type", "register").build()).compose(RxHelper.handleResult()).subscribe(new MySubscriber<String>(this, mDisposables, true) {
            @Override
            public void onComplete() {
                // In RxJava onComplete and onError are exclusive, so the number is kept only when
                // the request ends without error; the raw trimmed text is saved, inner spaces
                // included.
                SPUtils.put("temp_mobile", etPhone.getText().toString().trim());
            }

            @Override
            protected void _onNext(String s) {
                ToastUitl.showShort("验证码发送成功");
                // The countdown starts only on success, so a failed request leaves the button
                // usable at once.
                countTimerView.start();
            }

            @Override
            protected void _onError(String code, String msg) {
                ToastUitl.showShort(msg);
            }
        });
    }


    private void login() {
        final String mobile = etPhone.getText().toString().replaceAll(" ", "");
        if (!Utils.isMobileNO(mobile)) {
            Toast.makeText(LoginActivity.this, "您输入的手机号码格式不正确", Toast.LENGTH_SHORT).show();
            return;
        }
        String code = etVerifyCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(LoginActivity.this, "您未输入验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        // "wid" carries the unionId from a WeChat attempt on this screen, or null when there was
        // none.
        HttpHelper.getDefault().login(RequestPack.getDefault().addParams("code", code).addParams("mobile", mobile).addParams("sid", "").addParams("type", "app").addParams("wid", unionId).build()).compose(RxHelper.handleResult()).subscribe(new MySubscriber<String>(this, mDisposables, true) {
            @Override
            public void onComplete() {

            }

            @Override
            protected void _onNext(String s) {
                // Phone login stores the response body itself as the token and saves only the
                // mobile, not the other profile keys, and it posts no LOGIN event whatever the
                // flag.
                SPUtils.remove("temp_mobile");
                SPUtils.put("token", s);
                SPUtils.put("user_mobile", mobile);
                finish();
            }

            @Override
            protected void _onError(String code, String msg) {
                ToastUitl.showShort(msg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A closed screen must not go on taking events, such as a later WeChat code or SELECT_ONE.
        EventBus.getDefault().unregister(this);
    }
}
