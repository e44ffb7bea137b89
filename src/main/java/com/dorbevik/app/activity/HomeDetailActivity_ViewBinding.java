/*
 * Connects a HomeDetailActivity to the views of its detail layout and routes taps on six of them
 * to the activity's single onViewClicked(View) handler. The constructor resolves each id under a
 * root view, writes the result into the activity's matching field, and wraps the six clickable
 * views in debouncing listeners. It also keeps those six in fields of its own so that unbind() can
 * detach the listeners. unbind() must run at most once, and it nulls every activity field the
 * constructor set.
 */
package com.dorbevik.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.dorbevik.app.R;

public class HomeDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It becomes null in unbind(), so a second unbind() call throws.
   */
  private HomeDetailActivity target;

  /**
   * The six View fields exist so unbind() can reach each clickable view. img_share has no activity
   * field, so imgShareView is the only reference kept to it.
   */
  private View tvLastView;

  private View llSelectPhotoView;

  private View tvPlaceOrderView;

  private View tvAgreementView;

  private View llSelectIDPhotoView;

  private View imgShareView;

  /**
   * Searches the whole window from its decor view, so the layout must already be installed.
   * Otherwise the first required lookup fails.
   */
  @UiThread
  public HomeDetailActivity_ViewBinding(HomeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required, so a missing id or a view of another class throws, with the quoted
   * description naming the field in the error. If the constructor returns, every field it assigns
   * holds a view.
   */
  @UiThread
  public HomeDetailActivity_ViewBinding(final HomeDetailActivity target, View source) {
    this.target = target;

    View view;
    target.btnUploadBid = Utils.findRequiredViewAsType(source, R.id.btnUploadBid, "field 'btnUploadBid'", TextView.class);
    target.btnUploadId = Utils.findRequiredViewAsType(source, R.id.btnUploadId, "field 'btnUploadId'", TextView.class);
    // A view used both as a field and as a click source is found once as a plain View for the
    // listener, then cast to TextView for the field.
    view = Utils.findRequiredView(source, R.id.tvLast, "field 'tvLast' and method 'onViewClicked'");
    target.tvLast = Utils.castView(view, R.id.tvLast, "field 'tvLast'", TextView.class);
    tvLastView = view;
    // The listener holds the final target, so the view keeps the activity reachable until unbind()
    // clears it. The debouncing base class ignores further clicks on debounced views until its
    // posted re-enable runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners share this handler, so it can tell the controls apart only by the View
        // it receives.
        target.onViewClicked(p0);
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", ConstraintLayout.class);
    target.ivDetailsCover = Utils.findRequiredViewAsType(source, R.id.ivDetailsCover, "field 'ivDetailsCover'", ImageView.class);
    target.ctvTeamType = Utils.findRequiredViewAsType(source, R.id.ctvTeamType, "field 'ctvTeamType'", TextView.class);
    target.tvTeamName = Utils.findRequiredViewAsType(source, R.id.tvTeamName, "field 'tvTeamName'", TextView.class);
    target.ctvCertification = Utils.findRequiredViewAsType(source, R.id.ctvCertification, "field 'ctvCertification'", TextView.class);
    target.tvPlatform = Utils.findRequiredViewAsType(source, R.id.tvPlatform, "field 'tvPlatform'", TextView.class);
    target.tvGainRate = Utils.findRequiredViewAsType(source, R.id.tvGainRate, "field 'tvGainRate'", TextView.class);
    // tv_auction_price feeds tvAuctionPriceTitle and tvAuctionPrice feeds tvAuctionPrice. The ids
    // differ only by underscores and case, so keep each field paired with its own id.
    target.tvAuctionPriceTitle = Utils.findRequiredViewAsType(source, R.id.tv_auction_price, "field 'tvAuctionPriceTitle'", TextView.class);
    target.tvAuctionPrice = Utils.findRequiredViewAsType(source, R.id.tvAuctionPrice, "field 'tvAuctionPrice'", TextView.class);
    // The compensation title follows the same pairing: snake_case tv_compensate fills
    // tvCompensateTitle and camelCase tvCompensate fills tvCompensate.
    target.tvCompensateTitle = Utils.findRequiredViewAsType(source, R.id.tv_compensate, "field 'tvCompensateTitle'", TextView.class);
    target.tvCompensate = Utils.findRequiredViewAsType(source, R.id.tvCompensate, "field 'tvCompensate'", TextView.class);
    target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tvExplain, "field 'tvExplain'", TextView.class);
    // Looked up as a LineChart, so the view at chartTrading must be that chart class or the cast
    // fails.
    target.chartTrading = Utils.findRequiredViewAsType(source, R.id.chartTrading, "field 'chartTrading'", LineChart.class);
    target.caseRv = Utils.findRequiredViewAsType(source, R.id.caseRv, "field 'caseRv'", RecyclerView.class);
    target.etTenderNumber = Utils.findRequiredViewAsType(source, R.id.etTenderNumber, "field 'etTenderNumber'", EditText.class);
    target.etTenderPassword = Utils.findRequiredViewAsType(source, R.id.etTenderPassword, "field 'etTenderPassword'", EditText.class);
    target.etTenderPhone = Utils.findRequiredViewAsType(source, R.id.etTenderPhone, "field 'etTenderPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.llSelectPhoto, "field 'llSelectPhoto' and method 'onViewClicked'");
    target.llSelectPhoto = Utils.castView(view, R.id.llSelectPhoto, "field 'llSelectPhoto'", LinearLayout.class);
    llSelectPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.ivPhoto, "field 'ivPhoto'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvPlaceOrder, "field 'tvPlaceOrder' and method 'onViewClicked'");
    target.tvPlaceOrder = Utils.castView(view, R.id.tvPlaceOrder, "field 'tvPlaceOrder'", TextView.class);
    tvPlaceOrderView = view;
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
    // Here ll_photo is bound as a field only and gets no listener, unlike the DoubleTenderActivity
    // binding, so taps on it do not reach onViewClicked.
    target.llPhoto = Utils.findRequiredViewAsType(source, R.id.ll_photo, "field 'llPhoto'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llSelectIDPhoto, "field 'llSelectIDPhoto' and method 'onViewClicked'");
    target.llSelectIDPhoto = Utils.castView(view, R.id.llSelectIDPhoto, "field 'llSelectIDPhoto'", LinearLayout.class);
    llSelectIDPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivIDPhoto = Utils.findRequiredViewAsType(source, R.id.ivIDPhoto, "field 'ivIDPhoto'", ImageView.class);
    // The field name sv differs from its id sv_mooth, so a search by field name will not find the
    // id.
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv_mooth, "field 'sv'", ScrollView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.rbOnce = Utils.findRequiredViewAsType(source, R.id.rb_once, "field 'rbOnce'", RadioButton.class);
    target.rbSix = Utils.findRequiredViewAsType(source, R.id.rb_six, "field 'rbSix'", RadioButton.class);
    target.rgCompensate = Utils.findRequiredViewAsType(source, R.id.rg_compensate, "field 'rgCompensate'", RadioGroup.class);
    target.tvBid = Utils.findRequiredViewAsType(source, R.id.tv_bid, "field 'tvBid'", TextView.class);
    target.ivSoldout = Utils.findRequiredViewAsType(source, R.id.iv_soldout, "field 'ivSoldout'", ImageView.class);
    // Same pairing as the other title fields: tv_compensateN fills tvCompensateNTitle and
    // tvCompensateN fills tvCompensateN.
    target.tvCompensateNTitle = Utils.findRequiredViewAsType(source, R.id.tv_compensateN, "field 'tvCompensateNTitle'", TextView.class);
    target.tvCompensateN = Utils.findRequiredViewAsType(source, R.id.tvCompensateN, "field 'tvCompensateN'", TextView.class);
    target.imgTenderClear = Utils.findRequiredViewAsType(source, R.id.img_tender_clear, "field 'imgTenderClear'", ImageView.class);
    target.imgTenderPwdClear = Utils.findRequiredViewAsType(source, R.id.img_tender_pwd_clear, "field 'imgTenderPwdClear'", ImageView.class);
    target.imgPhoneClear = Utils.findRequiredViewAsType(source, R.id.img_phone_clear, "field 'imgPhoneClear'", ImageView.class);
    // Bound for its click only. With no field to fill, no cast is made, and the description names
    // just the method.
    view = Utils.findRequiredView(source, R.id.img_share, "method 'onViewClicked'");
    imgShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases the activity and its views. Clearing this.target first means a repeated call reaches
   * the null check and throws instead of running again.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each activity field the constructor assigned, so the activity stops referring to the
    // bound views.
    target.btnUploadBid = null;
    target.btnUploadId = null;
    target.tvLast = null;
    target.tvPhone = null;
    target.titleLayout = null;
    target.ivDetailsCover = null;
    target.ctvTeamType = null;
    target.tvTeamName = null;
    target.ctvCertification = null;
    target.tvPlatform = null;
    target.tvGainRate = null;
    target.tvAuctionPriceTitle = null;
    target.tvAuctionPrice = null;
    target.tvCompensateTitle = null;
    target.tvCompensate = null;
    target.tvExplain = null;
    target.chartTrading = null;
    target.caseRv = null;
    target.etTenderNumber = null;
    target.etTenderPassword = null;
    target.etTenderPhone = null;
    target.llSelectPhoto = null;
    target.ivPhoto = null;
    target.tvPlaceOrder = null;
    target.tvAgreement = null;
    target.cbConsent = null;
    target.llPhoto = null;
    target.llSelectIDPhoto = null;
    target.ivIDPhoto = null;
    target.sv = null;
    target.tvType = null;
    target.rbOnce = null;
    target.rbSix = null;
    target.rgCompensate = null;
    target.tvBid = null;
    target.ivSoldout = null;
    target.tvCompensateNTitle = null;
    target.tvCompensateN = null;
    target.imgTenderClear = null;
    target.imgTenderPwdClear = null;
    target.imgPhoneClear = null;

    // Removing the listeners cuts the references from the views back to the activity. These fields
    // are non-null at this point because the constructor sets all six or throws.
    tvLastView.setOnClickListener(null);
    tvLastView = null;
    llSelectPhotoView.setOnClickListener(null);
    llSelectPhotoView = null;
    tvPlaceOrderView.setOnClickListener(null);
    tvPlaceOrderView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    llSelectIDPhotoView.setOnClickListener(null);
    llSelectIDPhotoView = null;
    imgShareView.setOnClickListener(null);
    imgShareView = null;
  }
}
