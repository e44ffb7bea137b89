/*
 * Launch screen that gates entry on a stored privacy-consent flag. When SPUtils reports is_first
 * as true, a delayed Handler message opens MainActivity after three seconds. Otherwise a
 * non-cancelable dialog shows the consent text with clickable links to the service and privacy
 * pages. Agreeing stores the flag and schedules the same delayed message, refusing closes the
 * activity, and onDestroy drops any pending message so MainActivity is not started after the
 * splash is gone.
 */
package com.dorbevik.app.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorbevik.app.R;
import com.dorbevik.app.base.BaseActivity;
import com.dorbevik.app.tools.SPUtils;

public class SplashActivity extends BaseActivity
{
    /**
     * Stored in Message.arg1 rather than what; handleMessage checks arg1, so both senders must set
     * that field.
     */
    private final int MSG_START_MAIN = 123;
    private final Handler mHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            if (msg.arg1 == MSG_START_MAIN)
            {
                Intent msgIntent = new Intent(SplashActivity.this, MainActivity.class);
                startActivity(msgIntent);

                // Finishing removes the splash from the back stack, so Back from MainActivity does
                // not return here.
                finish();
            }
        }
    };

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_splash;
    }

    @Override
    public void initPresenter()
    {

    }

    @Override
    public void initView()
    {
        // A missing flag reads as false and leads to the consent dialog.
        boolean is_first = SPUtils.getBoolean("is_first", false);
        if (is_first){
            Message msg = Message.obtain();
            msg.arg1 = MSG_START_MAIN;
            mHandler.sendMessageDelayed(msg, 3 * 1000);
        }else {
            showDialog();
        }

    }

    @Override
    public void doBeforeSetcontentView()
    {
        super.doBeforeSetcontentView();
        // Set before the content view is attached, so the window starts fullscreen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private void showDialog(){
        Dialog dialog = new Dialog(this);
        // Not cancelable, so Back or a touch outside cannot dismiss it; the user must pick one of
        // the two buttons.
        dialog.setCancelable(false);
        View view = getLayoutInflater().inflate(R.layout.dialog_privacy, (ViewGroup) getWindow().getDecorView(), false);
        TextView tv_content = view.findViewById(R.id.tv_content);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_agreement = view.findViewById(R.id.tv_agreement);
        tv_cancel.setOnClickListener(v -> {
            finish();
        });
        tv_agreement.setOnClickListener(v -> {
            // The flag is stored before scheduling, so later launches skip the dialog even if this
            // one is closed during the three-second wait.
            SPUtils.put("is_first", true);
            dialog.dismiss();
            Message msg = Message.obtain();
            msg.arg1 = MSG_START_MAIN;
            mHandler.sendMessageDelayed(msg, 3 * 1000);
        });

        tv_content.setText(getClickableSpan());
        // Without LinkMovementMethod the ClickableSpans below would be drawn but would not receive
        // taps.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        dialog.setContentView(view);
        dialog.show();

    }
    private SpannableString getClickableSpan(){
        String str = "欢迎使用“上海代拍”！我们非常重视您的个人信息和隐私保护，在您使用“上海代拍”服务之前，请仔细阅读以下协议，我们将严格按照经您同意的各项条款使用您的个人信息，以便为您提供更好的服务。\n您可阅读《服务协议》和《隐私政策》了解详细信息，如您同意，请点击“同意”并开始使用我们的服务，我们尽全力保护您的个人信息安全。";
        SpannableString spanStr = new SpannableString(str);
        // The first 《 marks the service-agreement title and the last marks the privacy-policy
        // title. Each title with both brackets is six characters, so 《服务协议》 covers indices start
        // to start+6, exclusive. Changing the text or the titles requires changing these offsets.
        int serStart = str.indexOf("《");
        int serEnd = str.indexOf("《") + 6;
        int priStart = str.lastIndexOf("《");
        int priEnd = str.lastIndexOf("《") + 6;
        //下划线
        spanStr.setSpan(new UnderlineSpan(), serStart, serEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(SplashActivity.this, MyWebViewActivity.class);
                intent.putExtra(MyWebViewActivity.WEBVIEW_TITLE,"服务协议");
                intent.putExtra(MyWebViewActivity.WEBVIEW_URL,"https://docs.example/web/useragreement.html ");
                startActivity(intent);
            }
        }, serStart, serEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(new ForegroundColorSpan(getResColor(R.color.color_0080cd)), serStart, serEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spanStr.setSpan(new UnderlineSpan(), priStart, priEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(SplashActivity.this, MyWebViewActivity.class);
                intent.putExtra(MyWebViewActivity.WEBVIEW_TITLE,"隐私协议");
                intent.putExtra(MyWebViewActivity.WEBVIEW_URL,"https://docs.example/web/privacy.html ");
                startActivity(intent);
            }
        }, priStart, priEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spanStr.setSpan(new ForegroundColorSpan(getResColor(R.color.color_0080cd)), priStart, priEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spanStr;
    }
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Passing a null token removes all callbacks and messages, which cancels a pending
        // MSG_START_MAIN so a destroyed splash does not open MainActivity.
        mHandler.removeCallbacksAndMessages(null);
    }
}
