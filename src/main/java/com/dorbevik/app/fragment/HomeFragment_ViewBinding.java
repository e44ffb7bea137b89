/*
 * Connects HomeFragment to its layout: the marquee, banner, both RecyclerViews and the refresh
 * layout are looked up by ID and assigned to the fragment's fields. The two middle banner images
 * are also assigned, and each gets a click listener that forwards to onViewClicked. unbind
 * reverses all of this, nulling the fields and detaching the listeners.
 */
package com.dorbevik.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbevik.app.R;
import com.dorbevik.app.view.MarqueeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Kept so unbind can remove the first middle banner's click listener; the field below does the
   * same for the second.
   */
  private View view7f0800c6;

  private View view7f0800c7;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    target.mvPrompt = Utils.findRequiredViewAsType(source, R.id.mvPrompt, "field 'mvPrompt'", MarqueeView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.rcvChoiceness = Utils.findRequiredViewAsType(source, R.id.rcv_choiceness, "field 'rcvChoiceness'", RecyclerView.class);
    target.rcvTeam = Utils.findRequiredViewAsType(source, R.id.rcv_team, "field 'rcvTeam'", RecyclerView.class);
    View view;
    // Looked up once as a plain View so the same instance serves as the field, the stored listener
    // holder and the click source.
    view = Utils.findRequiredView(source, R.id.img_middle_banner1, "field 'imgMiddleBanner1' and method 'onViewClicked'");
    target.imgMiddleBanner1 = Utils.castView(view, R.id.img_middle_banner1, "field 'imgMiddleBanner1'", ImageView.class);
    view7f0800c6 = view;
    // The debouncing listener ignores rapid repeat clicks and then hands the tapped view to
    // onViewClicked, which switches on its ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_middle_banner2, "field 'imgMiddleBanner2' and method 'onViewClicked'");
    target.imgMiddleBanner2 = Utils.castView(view, R.id.img_middle_banner2, "field 'imgMiddleBanner2'", ImageView.class);
    view7f0800c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mvPrompt = null;
    target.banner = null;
    target.rcvChoiceness = null;
    target.rcvTeam = null;
    target.imgMiddleBanner1 = null;
    target.imgMiddleBanner2 = null;
    target.refresh = null;

    // Detaching the listeners stops later clicks from calling into a fragment whose view fields
    // are already null.
    view7f0800c6.setOnClickListener(null);
    view7f0800c6 = null;
    view7f0800c7.setOnClickListener(null);
    view7f0800c7 = null;
  }
}
