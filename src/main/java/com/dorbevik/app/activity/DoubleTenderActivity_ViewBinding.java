/*
 * Connects a DoubleTenderActivity to the views of its layout and routes their taps back to it. The
 * constructor looks up each view by id under a root view and stores it in the activity's fields.
 * For twelve of them it also attaches a debouncing click listener that forwards to the activity's
 * single onViewClicked(View) handler. Each of those twelve views is kept in a field here as well,
 * so that unbind() can later detach the listeners and null every field the constructor filled;
 * unbind() may run only once.
 */
package com.dorbevik.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbevik.app.R;

public class DoubleTenderActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It becomes null in unbind(), and that is what makes a second unbind() call
   * fail.
   */
  private DoubleTenderActivity target;

  /**
   * Held only so unbind() can reach this view and clear its listener. The other eleven View fields
   * below work the same way.
   */
  private View llOnePicView;

  private View llPhotoView;

  private View llOneIdPicView;

  private View llOneIdPhotoView;

  private View llTwoPhotoView;

  private View llTwoIdPicView;

  private View llTwoIdPhotoView;

  private View llTwoPicView;

  private View tvAgreementView;

  /**
   * tvLast, img_share and tvPlaceOrder get listeners but no activity field, so these fields are
   * the only references this binding keeps to those three views.
   */
  private View tvLastView;

  private View imgShareView;

  private View tvPlaceOrderView;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * window. The content view must already be set, or the first required lookup throws.
   */
  @UiThread
  public DoubleTenderActivity_ViewBinding(DoubleTenderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fills the activity's fields in one pass from source. A lookup that finds no view with the id,
   * or a view of the wrong widget class, throws, and the quoted description names the field or
   * method in the error. No step is optional, so a constructor that returns has set every field it
   * touches to a non-null view.
   */
  @UiThread
  public DoubleTenderActivity_ViewBinding(final DoubleTenderActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each view that needs a listener, whether or not it also gets a
    // field.
    View view;
    target.rbOnce = Utils.findRequiredViewAsType(source, R.id.rb_once, "field 'rbOnce'", RadioButton.class);
    target.rbSix = Utils.findRequiredViewAsType(source, R.id.rb_six, "field 'rbSix'", RadioButton.class);
    target.rgSelect = Utils.findRequiredViewAsType(source, R.id.rg_select, "field 'rgSelect'", RadioGroup.class);
    target.etTenderNumber = Utils.findRequiredViewAsType(source, R.id.etTenderNumber, "field 'etTenderNumber'", EditText.class);
    target.editBidPwd = Utils.findRequiredViewAsType(source, R.id.edit_bid_pwd, "field 'editBidPwd'", EditText.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.btnUploadBid = Utils.findRequiredViewAsType(source, R.id.btnUploadBid, "field 'btnUploadBid'", TextView.class);
    // A clickable view with a field takes two steps. findRequiredView returns the plain View used
    // for the listener, and castView narrows it to LinearLayout for the field, which is why the
    // description names both uses.
    view = Utils.findRequiredView(source, R.id.ll_one_pic, "field 'llOnePic' and method 'onViewClicked'");
    target.llOnePic = Utils.castView(view, R.id.ll_one_pic, "field 'llOnePic'", LinearLayout.class);
    llOnePicView = view;
    // The anonymous listener captures the final target, so the view holds a reference to the
    // activity until unbind() removes the listener. The debouncing base class drops clicks on any
    // debounced view until a runnable it posts re-enables clicking, so a quick double tap reaches
    // the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same handler with the tapped view, so onViewClicked can tell
        // the twelve controls apart only from that argument.
        target.onViewClicked(p0);
      }
    });
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.ivPhoto, "field 'ivPhoto'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_photo, "field 'llPhoto' and method 'onViewClicked'");
    target.llPhoto = Utils.castView(view, R.id.ll_photo, "field 'llPhoto'", LinearLayout.class);
    llPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btnUploadId = Utils.findRequiredViewAsType(source, R.id.btnUploadId, "field 'btnUploadId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_one_id_pic, "field 'llOneIdPic' and method 'onViewClicked'");
    target.llOneIdPic = Utils.castView(view, R.id.ll_one_id_pic, "field 'llOneIdPic'", LinearLayout.class);
    llOneIdPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivIDPhoto = Utils.findRequiredViewAsType(source, R.id.ivIDPhoto, "field 'ivIDPhoto'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_one_id_photo, "field 'llOneIdPhoto' and method 'onViewClicked'");
    target.llOneIdPhoto = Utils.castView(view, R.id.ll_one_id_photo, "field 'llOneIdPhoto'", LinearLayout.class);
    llOneIdPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The second group repeats the first group's number, password, phone and photo inputs under
    // separate ids, and each group keeps its own fields and listeners.
    target.editTwoTenderNum = Utils.findRequiredViewAsType(source, R.id.edit_two_tender_num, "field 'editTwoTenderNum'", EditText.class);
    target.editTwoBidPwd = Utils.findRequiredViewAsType(source, R.id.edit_two_bid_pwd, "field 'editTwoBidPwd'", EditText.class);
    target.editTwoPhone = Utils.findRequiredViewAsType(source, R.id.edit_two_phone, "field 'editTwoPhone'", EditText.class);
    target.tvTwoSeletBid = Utils.findRequiredViewAsType(source, R.id.tv_two_selet_bid, "field 'tvTwoSeletBid'", TextView.class);
    target.imgTwoPic = Utils.findRequiredViewAsType(source, R.id.img_two_pic, "field 'imgTwoPic'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_two_photo, "field 'llTwoPhoto' and method 'onViewClicked'");
    target.llTwoPhoto = Utils.castView(view, R.id.ll_two_photo, "field 'llTwoPhoto'", LinearLayout.class);
    llTwoPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTwoUploadId = Utils.findRequiredViewAsType(source, R.id.tv_two_upload_id, "field 'tvTwoUploadId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_two_id_pic, "field 'llTwoIdPic' and method 'onViewClicked'");
    target.llTwoIdPic = Utils.castView(view, R.id.ll_two_id_pic, "field 'llTwoIdPic'", LinearLayout.class);
    llTwoIdPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgTwoUploadId = Utils.findRequiredViewAsType(source, R.id.img_two_upload_id, "field 'imgTwoUploadId'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_two_id_photo, "field 'llTwoIdPhoto' and method 'onViewClicked'");
    target.llTwoIdPhoto = Utils.castView(view, R.id.ll_two_id_photo, "field 'llTwoIdPhoto'", LinearLayout.class);
    llTwoIdPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_two_pic, "field 'llTwoPic' and method 'onViewClicked'");
    target.llTwoPic = Utils.castView(view, R.id.ll_two_pic, "field 'llTwoPic'", LinearLayout.class);
    llTwoPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onViewClicked'");
    target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbConsent = Utils.findRequiredViewAsType(source, R.id.cbConsent, "field 'cbConsent'", CheckBox.class);
    target.vpCompany = Utils.findRequiredViewAsType(source, R.id.vp_company, "field 'vpCompany'", ViewPager.class);
    target.tvSelectCompany = Utils.findRequiredViewAsType(source, R.id.tv_select_company, "field 'tvSelectCompany'", TextView.class);
    // Bound for its click only, so the description names no field and no cast is made.
    view = Utils.findRequiredView(source, R.id.tvLast, "method 'onViewClicked'");
    tvLastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share, "method 'onViewClicked'");
    imgShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPlaceOrder, "method 'onViewClicked'");
    tvPlaceOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases the activity and its views. this.target is cleared before anything else, so a second
   * call fails the null check and throws instead of clearing twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    DoubleTenderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every activity field the constructor set, so the activity no longer refers to these
    // views.
    target.rbOnce = null;
    target.rbSix = null;
    target.rgSelect = null;
    target.etTenderNumber = null;
    target.editBidPwd = null;
    target.editPhone = null;
    target.btnUploadBid = null;
    target.llOnePic = null;
    target.ivPhoto = null;
    target.llPhoto = null;
    target.btnUploadId = null;
    target.llOneIdPic = null;
    target.ivIDPhoto = null;
    target.llOneIdPhoto = null;
    target.editTwoTenderNum = null;
    target.editTwoBidPwd = null;
    target.editTwoPhone = null;
    target.tvTwoSeletBid = null;
    target.imgTwoPic = null;
    target.llTwoPhoto = null;
    target.tvTwoUploadId = null;
    target.llTwoIdPic = null;
    target.imgTwoUploadId = null;
    target.llTwoIdPhoto = null;
    target.llTwoPic = null;
    target.tvAgreement = null;
    target.cbConsent = null;
    target.vpCompany = null;
    target.tvSelectCompany = null;

    // Removing each listener breaks the link from view to activity that the anonymous listeners
    // carry. None of these fields can be null here, because the constructor either sets all of
    // them or throws.
    llOnePicView.setOnClickListener(null);
    llOnePicView = null;
    llPhotoView.setOnClickListener(null);
    llPhotoView = null;
    llOneIdPicView.setOnClickListener(null);
    llOneIdPicView = null;
    llOneIdPhotoView.setOnClickListener(null);
    llOneIdPhotoView = null;
    llTwoPhotoView.setOnClickListener(null);
    llTwoPhotoView = null;
    llTwoIdPicView.setOnClickListener(null);
    llTwoIdPicView = null;
    llTwoIdPhotoView.setOnClickListener(null);
    llTwoIdPhotoView = null;
    llTwoPicView.setOnClickListener(null);
    llTwoPicView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    tvLastView.setOnClickListener(null);
    tvLastView = null;
    imgShareView.setOnClickListener(null);
    imgShareView = null;
    tvPlaceOrderView.setOnClickListener(null);
    tvPlaceOrderView = null;
  }
}
