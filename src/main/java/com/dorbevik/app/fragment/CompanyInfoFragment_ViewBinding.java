/*
 * Wires CompanyInfoFragment's three view fields to views found by ID in the source layout, and
 * clears them again in unbind. Each lookup is required, so a missing or wrongly typed view fails
 * while binding rather than later.
 */
package com.dorbevik.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbevik.app.R;

public class CompanyInfoFragment_ViewBinding implements Unbinder {
  private CompanyInfoFragment target;

  @UiThread
  public CompanyInfoFragment_ViewBinding(CompanyInfoFragment target, View source) {
    this.target = target;

    target.imgCompany = Utils.findRequiredViewAsType(source, R.id.img_company, "field 'imgCompany'", ImageView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyInfoFragment target = this.target;
    // A second unbind call throws because the first call already nulled target, so callers must
    // unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCompany = null;
    target.tvCompanyName = null;
    target.tvPrice = null;
  }
}
