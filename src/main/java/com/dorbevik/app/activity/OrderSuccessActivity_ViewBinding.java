/*
 * Hooks OrderSuccessActivity's tv_main and tv_order views to its onViewClicked method without
 * storing either view in the activity. Both views are kept here only so unbind can remove their
 * listeners, and unbind throws if run twice.
 */
package com.dorbevik.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbevik.app.R;

public class OrderSuccessActivity_ViewBinding implements Unbinder {
  private OrderSuccessActivity target;

  private View tvMainView;

  private View tvOrderView;

  @UiThread
  public OrderSuccessActivity_ViewBinding(OrderSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderSuccessActivity_ViewBinding(final OrderSuccessActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if tv_main is not in the layout.
    view = Utils.findRequiredView(source, R.id.tv_main, "method 'onViewClicked'");
    tvMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Goes to the same onViewClicked as tv_main, which must tell them apart by the view passed in.
    view = Utils.findRequiredView(source, R.id.tv_order, "method 'onViewClicked'");
    tvOrderView = view;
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
    // No activity fields were set, so nulling target is enough before the listeners come off.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvMainView.setOnClickListener(null);
    tvMainView = null;
    tvOrderView.setOnClickListener(null);
    tvOrderView = null;
  }
}
