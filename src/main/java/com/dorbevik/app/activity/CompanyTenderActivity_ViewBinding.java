/*
 * Binds the activity's eight view fields by id and routes clicks on six views to onViewClicked.
 * Each clicked view is kept in a field so unbind can detach its listener. The one-argument
 * constructor looks views up under the window's decor view. unbind clears fields and listeners and
 * may run only once, because a second call throws IllegalStateException.
 */
package com.dorbevik.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbevik.app.R;

public class CompanyTenderActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private CompanyTenderActivity target;

  /**
   * These fields keep only the views that receive click listeners, so unbind can remove those
   * listeners. Views bound to a field but with no click listener need no entry.
   */
  private View view7f0801e1;

  private View view7f0800e7;

  private View view7f080108;

  private View view7f0801cf;

  private View view7f0800ca;

  private View view7f0801d3;

  @UiThread
  public CompanyTenderActivity_ViewBinding(CompanyTenderActivity target) {
    // Using the decor view as the root searches the whole window, so this must run after the
    // activity's content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyTenderActivity_ViewBinding(final CompanyTenderActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an error naming the field when the id is absent or the view has
    // the wrong type.
    target.imgBanner = Utils.findRequiredViewAsType(source, R.id.img_banner, "field 'imgBanner'", ImageView.class);
    target.imgFlow = Utils.findRequiredViewAsType(source, R.id.img_flow, "field 'imgFlow'", ImageView.class);
    target.btnUploadBid = Utils.findRequiredViewAsType(source, R.id.btnUploadBid, "field 'btnUploadBid'", TextView.class);
    // A view that is both a field and a click target is found once and then cast, and its
    // description names both uses.
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onViewClicked'");
    target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    view7f0801e1 = view;
    // A DebouncingOnClickListener ignores further clicks until a posted reset runs, so a rapid
    // double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPhoto, "field 'ivPhoto' and method 'onViewClicked'");
    target.ivPhoto = Utils.castView(view, R.id.ivPhoto, "field 'ivPhoto'", ImageView.class);
    view7f0800e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llPhoto = Utils.findRequiredViewAsType(source, R.id.ll_photo, "field 'llPhoto'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_one_pic, "field 'llOnePic' and method 'onViewClicked'");
    target.llOnePic = Utils.castView(view, R.id.ll_one_pic, "field 'llOnePic'", LinearLayout.class);
    view7f080108 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbConsent = Utils.findRequiredViewAsType(source, R.id.cbConsent, "field 'cbConsent'", CheckBox.class);
    // tvLast, img_share and tvPlaceOrder get a listener but no field in the activity.
    view = Utils.findRequiredView(source, R.id.tvLast, "method 'onViewClicked'");
    view7f0801cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share, "method 'onViewClicked'");
    view7f0800ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPlaceOrder, "method 'onViewClicked'");
    view7f0801d3 = view;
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
    CompanyTenderActivity target = this.target;
    // This guard makes unbind single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated call hits the guard above.
    this.target = null;

    // Nulling the fields drops the activity's references to views, so they are not held after
    // unbinding.
    target.imgBanner = null;
    target.imgFlow = null;
    target.btnUploadBid = null;
    target.tvAgreement = null;
    target.ivPhoto = null;
    target.llPhoto = null;
    target.llOnePic = null;
    target.cbConsent = null;

    // Each listener is detached before its stored view is dropped, so none can call back into the
    // cleared target.
    view7f0801e1.setOnClickListener(null);
    view7f0801e1 = null;
    view7f0800e7.setOnClickListener(null);
    view7f0800e7 = null;
    view7f080108.setOnClickListener(null);
    view7f080108 = null;
    view7f0801cf.setOnClickListener(null);
    view7f0801cf = null;
    view7f0800ca.setOnClickListener(null);
    view7f0800ca = null;
    view7f0801d3.setOnClickListener(null);
    view7f0801d3 = null;
  }
}
