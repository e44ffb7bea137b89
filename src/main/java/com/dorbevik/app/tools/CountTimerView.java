package com.dorbevik.app.tools;

import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.dorbevik.app.R;

public class CountTimerView extends CountDownTimer {

    /**
     * 61 000 ms counted in 1000 ms steps. onTick shows whole seconds by integer division, so 60
     * 999 ms left is shown as 60.
     */
    public static final int TIME_COUNT=1000*61;
    private TextView btn;
    private String endStrRid;

    /**
     *
     * @param millisInFuture    The number of millis in the future from the call
     *   to {@link #start()} until the countdown is done and {@link #onFinish()}
     *   is called.
     * @param countDownInterval The interval along the way to receive
     *   {@link #onTick(long)} callbacks.
     */

    public CountTimerView(long millisInFuture, long countDownInterval,TextView btn,String endStrRid) {
        super(millisInFuture, countDownInterval);
        this.btn = btn;
        this.endStrRid = endStrRid;
    }

    public CountTimerView(TextView btn) {
        super(TIME_COUNT, 1000);
        this.btn = btn;
        this.endStrRid = "获取验证码";
    }




    @Override
    public void onTick(long millisUntilFinished) {
        // The button stays disabled on every tick, so it cannot be tapped again until onFinish
        // re-enables it.
        btn.setEnabled(false);
        Drawable d2 = btn.getContext().getResources().getDrawable(R.drawable.blue_round3dp);
        btn.setBackground(d2);
        btn.setText("重发"+"(" + millisUntilFinished / 1000 + ")");
    }

    @Override
    public void onFinish() {
        Drawable d2 = btn.getContext().getResources().getDrawable(R.drawable.blue_round3dp);
        btn.setBackground(d2);
        btn.setText(endStrRid);
        // Enabled only after the label is restored, so the button is never clickable while showing
        // a countdown.
        btn.setEnabled(true);
    }
}
