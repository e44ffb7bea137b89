/*
 * Binds MoreActivity's views. mLogout, tvBack, tvPhone and tvCancellation become activity fields.
 * tv_logout and tv_privacy send clicks to onViewClicked, while tv_cancellation sends them to
 * onCancellation. The field mLogout is filled from the id tv_logout. unbind clears the four fields
 * and then the three listeners, and it may run only once.
 */
package com.dorbevik.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbevik.app.R;

public class MoreActivity_ViewBinding implements Unbinder {
  private MoreActivity target;

  private View tvLogoutView;

  private View tvCancellationView;

  private View tvPrivacyView;

  @UiThread
  public MoreActivity_ViewBinding(MoreActivity target) {
    // Uses the decor view as the search root, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreActivity_ViewBinding(final MoreActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'mLogout' and method 'onViewClicked'");
    target.mLogout = Utils.castView(view, R.id.tv_logout, "field 'mLogout'", TextView.class);
    tvLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvBack and tvPhone are only stored and get no listener here, so unbind only nulls them.
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    // Unlike the other clicks, this one goes to onCancellation; a missing view fails with this
    // description.
    view = Utils.findRequiredView(source, R.id.tv_cancellation, "field 'tvCancellation' and method 'onCancellation'");
    target.tvCancellation = Utils.castView(view, R.id.tv_cancellation, "field 'tvCancellation'", TextView.class);
    tvCancellationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancellation(p0);
      }
    });
    // tv_privacy shares onViewClicked with tv_logout, so that method must check which view was
    // clicked.
    view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onViewClicked'");
    tvPrivacyView = view;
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
    MoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLogout = null;
    target.tvBack = null;
    target.tvPhone = null;
    target.tvCancellation = null;

    // Listeners come off the kept views, since the activity's fields were already cleared above.
    tvLogoutView.setOnClickListener(null);
    tvLogoutView = null;
    tvCancellationView.setOnClickListener(null);
    tvCancellationView = null;
    tvPrivacyView.setOnClickListener(null);
    tvPrivacyView = null;
  }
}
