/*
 * Wires LoginActivity to its layout in one pass. Six views go into the activity's fields, and four
 * views (ctvGetCode, ctvLogin, img_wx_login and tvLast) send their clicks to the single
 * onViewClicked, which must tell them apart by the view it receives. tvLast gets only a listener
 * and has no field. unbind reverses this by clearing the fields and then the four listeners, and
 * it fails if called twice.
 */
package com.dorbevik.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbevik.app.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View ctvGetCodeView;

  private View ctvLoginView;

  private View imgWxLoginView;

  private View tvLastView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is missing, and castView throws if the view is not a Button, so
    // a layout change shows up as soon as binding runs.
    view = Utils.findRequiredView(source, R.id.ctvGetCode, "field 'ctvGetCode' and method 'onViewClicked'");
    target.ctvGetCode = Utils.castView(view, R.id.ctvGetCode, "field 'ctvGetCode'", Button.class);
    ctvGetCodeView = view;
    // DebouncingOnClickListener ignores clicks on any debounced view until the main thread has run
    // its queued re-enable, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // etPhone and etVerifyCode get no listener, so unbind only has to null their fields.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'etVerifyCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ctvLogin, "field 'ctvLogin' and method 'onViewClicked'");
    target.ctvLogin = Utils.castView(view, R.id.ctvLogin, "field 'ctvLogin'", TextView.class);
    ctvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_wx_login, "field 'imgWxLogin' and method 'onViewClicked'");
    target.imgWxLogin = Utils.castView(view, R.id.img_wx_login, "field 'imgWxLogin'", ImageView.class);
    imgWxLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlOther = Utils.findRequiredViewAsType(source, R.id.rl_other, "field 'rlOther'", RelativeLayout.class);
    // The description names only the method because tvLast has no field in the activity.
    view = Utils.findRequiredView(source, R.id.tvLast, "method 'onViewClicked'");
    tvLastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Copying the target into a local first lets its fields be cleared after this.target is
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctvGetCode = null;
    target.etPhone = null;
    target.etVerifyCode = null;
    target.ctvLogin = null;
    target.imgWxLogin = null;
    target.rlOther = null;

    // Listeners come off the views kept here, not the activity fields, which were nulled just
    // above.
    ctvGetCodeView.setOnClickListener(null);
    ctvGetCodeView = null;
    ctvLoginView.setOnClickListener(null);
    ctvLoginView = null;
    imgWxLoginView.setOnClickListener(null);
    imgWxLoginView = null;
    tvLastView.setOnClickListener(null);
    tvLastView = null;
  }
}
