/*
 * Connects ImageIndexActivity to its layout: the constructor finds img_info, stores it in the
 * activity's imgInfo field as a PhotoView and sends its clicks to onViewClicked, and unbind later
 * clears that field and the listener. The layout must be set before binding, and unbind may run
 * only once.
 */
package com.dorbevik.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbevik.app.R;
import com.github.chrisbanes.photoview.PhotoView;

public class ImageIndexActivity_ViewBinding implements Unbinder {
  private ImageIndexActivity target;

  private View imgInfoView;

  @UiThread
  public ImageIndexActivity_ViewBinding(ImageIndexActivity target) {
    // Searches the whole decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageIndexActivity_ViewBinding(final ImageIndexActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming this field and method if the layout has no img_info.
    view = Utils.findRequiredView(source, R.id.img_info, "field 'imgInfo' and method 'onViewClicked'");
    target.imgInfo = Utils.castView(view, R.id.img_info, "field 'imgInfo'", PhotoView.class);
    // Kept here so unbind can detach the listener after the activity's field is nulled.
    imgInfoView = view;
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
    ImageIndexActivity target = this.target;
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgInfo = null;

    imgInfoView.setOnClickListener(null);
    imgInfoView = null;
  }
}
