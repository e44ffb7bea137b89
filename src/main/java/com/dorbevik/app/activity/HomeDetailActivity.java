/*
 * Shows one bidding team's detail screen and takes an order for that team. initView reads the team
 * id from the launching Intent and fetches the detail as JSON. The parsed HomeDetail goes to
 * showData, which fills the views, the case list and the rate chart. Each photo slot sets
 * picStatus and gets an image from the camera or the gallery; both routes end in getPolicy, which
 * fetches an upload policy and hands it to uploadMultiFile, and a successful upload replaces
 * bidUrl or idUrl and the preview. uploadOrder validates the form, including that both URLs have
 * left their starting placeholder values, before posting the order.
 */
package com.dorbevik.app.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.rxgalleryfinal.RxGalleryFinalApi;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.LineChart;
import com.dorbevik.app.R;
import com.dorbevik.app.adapter.CaseAdapter;
import com.dorbevik.app.base.BaseActivity;
import com.dorbevik.app.base.baserx.RxHelper;
import com.dorbevik.app.bean.HomeDetail;
import com.dorbevik.app.bean.PolicyBean;
import com.dorbevik.app.http.HttpHelper;
import com.dorbevik.app.http.MySubscriber;
import com.dorbevik.app.http.RequestPack;
import com.dorbevik.app.tools.LogUtil;
import com.dorbevik.app.tools.MPChartHelper;
import com.dorbevik.app.tools.SPUtils;
import com.dorbevik.app.tools.SimpleRxGalleryFinal;
import com.dorbevik.app.tools.ToastUitl;
import com.dorbevik.app.tools.WxUtils;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.v3.BottomMenu;
import com.kongzue.dialog.v3.WaitDialog;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.yanzhenjie.permission.AndPermission;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HomeDetailActivity extends BaseActivity {

    /**
     * Scrolled by uploadOrder when the tender number field is not on screen.
     */
    @BindView(R.id.sv_mooth)
    ScrollView sv;
    @BindView(R.id.titleLayout)
    ConstraintLayout titleLayout;
    @BindView(R.id.ivDetailsCover)
    ImageView ivDetailsCover;
    @BindView(R.id.tvTeamName)
    TextView tvTeamName;
    @BindView(R.id.tvGainRate)
    TextView tvGainRate;
    @BindView(R.id.tvAuctionPrice)
    TextView tvAuctionPrice;
    @BindView(R.id.tvCompensate)
    TextView tvCompensate;
    @BindView(R.id.caseRv)
    RecyclerView caseRv;
    @BindView(R.id.chartTrading)
    LineChart chartTrading;
    @BindView(R.id.tvExplain)
    TextView tvExplain;
    @BindView(R.id.etTenderNumber)
    EditText etTenderNumber;
    @BindView(R.id.etTenderPassword)
    EditText etTenderPassword;
    @BindView(R.id.etTenderPhone)
    EditText etTenderPhone;
    @BindView(R.id.ivIDPhoto)
    ImageView ivIDPhoto;
    /**
     * Made visible by showData only when the team's left count is exactly 0.
     */
    @BindView(R.id.iv_soldout)
    ImageView ivSoldout;
    @BindView(R.id.tvPlaceOrder)
    TextView tvPlaceOrder;
    @BindView(R.id.cbConsent)
    CheckBox cbConsent;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.tvCompensateN)
    TextView tvCompensateN;
    @BindView(R.id.tv_compensateN)
    TextView tvCompensateNTitle;
    @BindView(R.id.tvLast)
    TextView tvLast;
    /**
     * Its check changes drive compensateTimes, which is the value sent with the order.
     */
    @BindView(R.id.rg_compensate)
    RadioGroup rgCompensate;
    @BindView(R.id.rb_once)
    RadioButton rbOnce;
    @BindView(R.id.rb_six)
    RadioButton rbSix;
    @BindView(R.id.ivPhoto)
    ImageView ivPhoto;
    @BindView(R.id.llSelectPhoto)
    LinearLayout llSelectPhoto;
    @BindView(R.id.llSelectIDPhoto)
    LinearLayout llSelectIDPhoto;
    @BindView(R.id.img_tender_clear)
    ImageView imgTenderClear;
    @BindView(R.id.img_tender_pwd_clear)
    ImageView imgTenderPwdClear;
    @BindView(R.id.img_phone_clear)
    ImageView imgPhoneClear;
    @BindView(R.id.tv_auction_price)
    TextView tvAuctionPriceTitle;
    @BindView(R.id.tv_compensate)
    TextView tvCompensateTitle;
    @BindView(R.id.ctvTeamType)
    TextView ctvTeamType;
    @BindView(R.id.ctvCertification)
    TextView ctvCertification;
    @BindView(R.id.tvPlatform)
    TextView tvPlatform;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    /**
     * Relabelled by showImage after a successful bid document upload; it stays relabelled on later
     * uploads.
     */
    @BindView(R.id.btnUploadBid)
    TextView btnUploadBid;
    /**
     * Relabelled by showImage after a successful ID photo upload.
     */
    @BindView(R.id.btnUploadId)
    TextView btnUploadId;
    @BindView(R.id.ll_photo)
    LinearLayout llPhoto;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_bid)
    TextView tvBid;

    /**
     * Team id from the "id" extra. It is sent as is to getTeamDetails, and uploadOrder parses it
     * with Integer.parseInt, so it must hold a decimal integer by the time an order is placed.
     */
    private String id;
    private HomeDetail homeDetail;
    /**
     * Both storage permissions and the camera permission are requested together before either
     * photo slot opens its menu.
     */
    private String[] Permission = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest
            .permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    /**
     * Starts as a placeholder picture address, which the ivPhoto preview opens until an upload
     * succeeds. uploadOrder treats this exact value as "no bid document yet", and uploadMultiFile
     * replaces it with the stored file's address.
     */
    private String bidUrl = "https://static.example/oss/bidtrue1.jpg";
    /**
     * Same role as bidUrl for the ID photo. uploadOrder refuses the order while it still equals
     * its starting value.
     */
    private String idUrl = "https://static.example/app/static/idtrue.jpg";
    /**
     * Which slot the next upload belongs to: 0 before any slot is tapped, then UPLOAD_PICTURE_BID
     * or UPLOAD_PICTURE_ID. It is read only after the upload finishes, by both showImage and the
     * URL assignment, so while it is 0 neither a preview nor a URL changes.
     */
    private int picStatus = 0;
    private final int UPLOAD_PICTURE_BID = 1;
    private final int UPLOAD_PICTURE_ID = 2;

    /**
     * Sent as compensateTimes with the order. It is 6 until the radio group reports a check, then
     * 1 for rb_once or 6 for rb_six; any other checked id leaves it unchanged.
     */
    private int compensateTimes = 6;

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_detail;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // A missing extra leaves id null. The detail request still runs with it.
        id = getIntent().getStringExtra("id");
        rgCompensate.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rb_once:
                        compensateTimes = 1;
                        break;
                    case R.id.rb_six:
                        compensateTimes = 6;
                        break;
                }
            }
        });
        // Html.fromHtml turns the font tag into a coloured span, so only the bracketed agreement
        // title is highlighted.
        String text = "同意<font color='#1186F0'>《上海代拍协议》</font>";
        tvAgreement.setText(Html.fromHtml(text));
        setEditWatchListner();
        // On success the JSON string becomes homeDetail and is drawn. _onError here does nothing,
        // so after a failure homeDetail stays null, the layout keeps its defaults, and the share
        // menu offers only the mini program.
        HttpHelper.getDefault().getTeamDetails(id)
                .compose(RxHelper.handleResult())
                .subscribe(new MySubscriber<String>(this, mDisposables, true) {
                    @Override
                    protected void _onError(String code, String msg) {

                    }

                    @Override
                    protected void _onNext(String detail) {

                        // This is the only place homeDetail is assigned. showData must not run
                        // before it.
                        homeDetail = JSON.parseObject(detail, HomeDetail.class);
                        showData();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        WxUtils.getDefault().initWX(HomeDetailActivity.this);
    }

    /**
     * Wires the three form fields. The tender number field sends users without a token to login
     * when it gains focus, and each field's clear icon tracks whether that field has text.
     */
    private void setEditWatchListner() {
        // The check runs on every focus gain, not once. A user returning from login without a
        // token is sent again the next time the field takes focus.
        etTenderNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focus) {
                if (focus) {
                    if (TextUtils.isEmpty(SPUtils.getString("token", ""))) {
                        ToastUitl.showShort("请先登录");
                        Intent intent = new Intent(HomeDetailActivity.this, LoginActivity.class);
                        intent.putExtra("loginFlag", "2");
                        startActivity(intent);
                    }
                }
            }
        });
        etTenderNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The icon is visible only while text is present: typing one character shows it,
                // and deleting the last one hides it. Clearing through the icon's setText("") also
                // passes through here, so the icon hides itself.
                if (editable.length() == 0) {
                    imgTenderClear.setVisibility(View.GONE);
                } else {
                    imgTenderClear.setVisibility(View.VISIBLE);
                }
            }
        });
        // Empties the field and, through the watcher above, hides this icon.
        imgTenderClear.setOnClickListener(v -> etTenderNumber.setText(""));
        etTenderPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same visibility rule as the tender number's clear icon.
                if (editable.length() == 0) {
                    imgTenderPwdClear.setVisibility(View.GONE);
                } else {
                    imgTenderPwdClear.setVisibility(View.VISIBLE);
                }
            }
        });
        imgTenderPwdClear.setOnClickListener(v -> etTenderPassword.setText(""));
        etTenderPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same visibility rule, so a phone number prefilled by onResume shows this icon at
                // once.
                if (editable.length() == 0) {
                    imgPhoneClear.setVisibility(View.GONE);
                } else {
                    imgPhoneClear.setVisibility(View.VISIBLE);
                }
            }
        });
        imgPhoneClear.setOnClickListener(v -> etTenderPhone.setText(""));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen. A stored mobile number therefore overwrites whatever
        // was typed, while an empty stored value leaves the field alone.
        if (!TextUtils.isEmpty(SPUtils.getString("user_mobile", ""))) {
            etTenderPhone.setText(SPUtils.getString("user_mobile", ""));
        }
    }

    /**
     * Called only from the detail request's success path, after homeDetail is set. It also
     * installs the preview click handlers, the case list and the gallery listener, so none of
     * these exist before the detail loads.
     */
    private void showData() {
        Glide.with(HomeDetailActivity.this)
                .load(homeDetail.getBaseInfo().getHeader())
                .placeholder(R.mipmap.icon_default_rectangle)
                .fitCenter()
                .into(ivDetailsCover);
        ctvTeamType.setText(homeDetail.getBaseInfo().getTeamType());
        tvTeamName.setText(homeDetail.getBaseInfo().getName());
        // Values are appended to text as they come; for example, a rate1 of 12 is shown as "12%".
        tvGainRate.setText(homeDetail.getBaseInfo().getRate1() + "%");
        // Concatenating with "" makes a String, so setText shows the value as text. Given an int,
        // setText would instead look it up as a string resource id.
        tvAuctionPrice.setText(homeDetail.getBaseInfo().getPriceWinBidding()+"");
        tvCompensate.setText(homeDetail.getBaseInfo().getPriceCompensate()+"");
        tvCompensateNTitle.setText(homeDetail.getBaseInfo().getnTimes() + "次不中赔付");
        tvCompensateN.setText(homeDetail.getBaseInfo().getPriceCompensateN()+"");
        tvExplain.setText(homeDetail.getBaseInfo().getIntro());
        rbOnce.setText("单次赔付¥" + homeDetail.getBaseInfo().getPriceCompensate());
        rbSix.setText(homeDetail.getBaseInfo().getnTimes() + "次赔付¥" + homeDetail.getBaseInfo().getPriceCompensateN());
        // The handler reads the bidUrl field at click time. Before an upload it opens the
        // placeholder picture, and after one it opens the uploaded file.
        ivPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageIndexActivity.startAction(HomeDetailActivity.this, bidUrl);
            }
        });
        ivIDPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageIndexActivity.startAction(HomeDetailActivity.this, idUrl);
            }
        });

        // Only a left count of exactly 0 shows the sold-out mark. INVISIBLE hides it but keeps its
        // layout space.
        if (homeDetail.getBaseInfo().getLeft() == 0) {
            ivSoldout.setVisibility(View.VISIBLE);
        } else {
            ivSoldout.setVisibility(View.INVISIBLE);
        }

        setCaseAdapter();
        // The chart is drawn from the month and rate lists in rateModel.
        MPChartHelper.setLineChart(chartTrading, homeDetail.getRateModel().getMonth(),
                homeDetail.getRateModel().getRate(), false);
        initSimpleRxGalleryFinal();
    }

    /**
     * Registers a crop listener whose callbacks do nothing, so crop results change nothing on this
     * screen. onActivityResult forwards every result to SimpleRxGalleryFinal.
     */
    private void initSimpleRxGalleryFinal() {
        SimpleRxGalleryFinal.get().init(new SimpleRxGalleryFinal.RxGalleryFinalCropListener() {
            @Override
            public void onCropCancel() {
            }

            @Override
            public void onCropSuccess(@Nullable Uri uri) {
            }

            @Override
            public void onCropError(@NonNull String errorMsg) {
            }

            @NonNull
            @Override
            public Activity getSimpleActivity() {
                return null;
            }
        });
    }

    private void setCaseAdapter() {
        // Lays the cases out in a horizontal list.
        caseRv.setLayoutManager(new LinearLayoutManager(HomeDetailActivity.this, LinearLayoutManager.HORIZONTAL, false));
        CaseAdapter caseAdapter = new CaseAdapter(homeDetail.getShows());
        caseRv.setAdapter(caseAdapter);
        caseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the tapped item, taken from the adapter by position, in
                // ImageIndexActivity.
                ImageIndexActivity.startAction(HomeDetailActivity.this, caseAdapter.getItem(position));
            }
        });
    }

    @OnClick({R.id.tvPlaceOrder, R.id.tvLast, R.id.tv_agreement,
            R.id.llSelectPhoto, R.id.llSelectIDPhoto, R.id.img_share,})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvPlaceOrder:
                uploadOrder();
                break;
            case R.id.tv_agreement:
                toWebview();
                break;
            case R.id.tvLast:
                finish();
                break;
            case R.id.llSelectPhoto:
                // Without a stored token the slot only opens login; picStatus and the permission
                // request are skipped.
                if (TextUtils.isEmpty(SPUtils.getString("token", ""))) {
                    ToastUitl.showShort("请先登录");
                    Intent intent = new Intent(HomeDetailActivity.this, LoginActivity.class);
                    intent.putExtra("loginFlag", "2");
                    startActivity(intent);
                } else {
                    // Set before the permission request. Whatever value is still set when the
                    // upload finishes decides which slot receives the result.
                    picStatus = UPLOAD_PICTURE_BID;
                    AndPermission.with(this)
                            .permission(Permission)
                            .onGranted(permissions -> {
                                Log.d("requestPermission", permissions.toString() + "权限获取成功");
                                // Menu index 0 opens the camera, whose photo comes back through
                                // onActivityResult. Index 1 opens a single-image picker whose
                                // callback sets imagePath and calls getPolicy directly.
                                BottomMenu.show(HomeDetailActivity.this, new String[]{"拍照", "选择图片"},
                                        new OnMenuItemClickListener() {
                                            @Override
                                            public void onClick(String text, int index) {
                                                switch (index) {
                                                    case 0:
                                                        RxGalleryFinalApi.openZKCamera(HomeDetailActivity.this);
                                                        break;
                                                    case 1:
                                                        // 单选图片
                                                        RxGalleryFinalApi.openRadioSelectImage(HomeDetailActivity.this,
                                                                new RxBusResultDisposable<ImageRadioResultEvent>() {
                                                                    @Override
                                                                    protected void onEvent(ImageRadioResultEvent imageRadioResultEvent) throws Exception {
                                                                        // The original path is uploaded, not a cropped copy.
                                                                        imagePath = imageRadioResultEvent.getResult().getOriginalPath();
                                                                        getPolicy();
                                                                    }
                                                                }, true);
                                                        break;
                                                }
                                            }
                                        });
                            })
                            .onDenied(permissions -> {
                                // A denial is only logged; no menu opens and picStatus keeps its
                                // new value.
                                Log.d("requestPermission", permissions.toString() + "权限获取失败");
                            })
                            .start();
                }
                break;
            case R.id.llSelectIDPhoto:
                if (TextUtils.isEmpty(SPUtils.getString("token", ""))) {
                    ToastUitl.showShort("请先登录");
                    Intent intent = new Intent(HomeDetailActivity.this, LoginActivity.class);
                    intent.putExtra("loginFlag", "2");
                    startActivity(intent);
                } else {
                    // Same flow as the bid slot, but the result is routed to the ID photo through
                    // UPLOAD_PICTURE_ID.
                    picStatus = UPLOAD_PICTURE_ID;
                    AndPermission.with(this)
                            .permission(Permission)
                            .onGranted(permissions -> {
                                Log.d("requestPermission", permissions.toString() + "权限获取成功");
                                BottomMenu.show(HomeDetailActivity.this, new String[]{"拍照", "选择图片"},
                                        new OnMenuItemClickListener() {
                                            @Override
                                            public void onClick(String text, int index) {
                                                switch (index) {
                                                    case 0:
                                                        RxGalleryFinalApi.openZKCamera(HomeDetailActivity.this);
                                                        break;
                                                    case 1:
                                                        // 单选图片
                                                        RxGalleryFinalApi.openRadioSelectImage(HomeDetailActivity.this,
                                                                new RxBusResultDisposable<ImageRadioResultEvent>() {
                                                                    @Override
                                                                    protected void onEvent(ImageRadioResultEvent imageRadioResultEvent) throws Exception {
                                                                        imagePath = imageRadioResultEvent.getResult().getOriginalPath();
                                                                        getPolicy();
                                                                    }
                                                                }, true);
                                                        break;
                                                }
                                            }
                                        });
                            })
                            .onDenied(permissions -> {
                                Log.d("requestPermission", permissions.toString() + "权限获取失败");
                            })
                            .start();
                }
                break;
            case R.id.img_share:
                // Friends and moments read homeDetail, so they share nothing until the detail
                // request has succeeded.
                BottomMenu.show(HomeDetailActivity.this, new String[]{"微信好友", "朋友圈", "微信小程序"}, new OnMenuItemClickListener() {
                    @Override
                    public void onClick(String text, int index) {
                        // The mini program share (index 2) goes ahead without homeDetail.
                        if (homeDetail == null && index != 2) {
                            return;
                        }
                        switch (index) {
                            case 0:
                                // The title is the team name plus a fixed suffix, the description
                                // gives the winning price and the single compensation on two
                                // lines, and the link ends with the team id.
                                WxUtils.getDefault().wxShare(SendMessageToWX.Req.WXSceneSession, homeDetail.getBaseInfo().getName() + "- 上海代拍平台", "代拍价格：¥" + homeDetail.getBaseInfo().getPriceWinBidding() + "\n单次赔偿：¥" + homeDetail.getBaseInfo().getPriceCompensate(), "https://www.site.example/home/team/" + homeDetail.getBaseInfo().getId());
                                break;
                            case 1:
                                // Same content as the friend share, sent to the timeline scene
                                // instead.
                                WxUtils.getDefault().wxShare(SendMessageToWX.Req.WXSceneTimeline, homeDetail.getBaseInfo().getName() + "- 上海代拍平台", "代拍价格：¥" + homeDetail.getBaseInfo().getPriceWinBidding() + "\n单次赔偿：¥" + homeDetail.getBaseInfo().getPriceCompensate(), "https://www.site.example/home/team/" + homeDetail.getBaseInfo().getId());
                                break;
                            case 2:
                                WxUtils.getDefault().wxShareMiniProgram();
                                break;
                        }
                    }
                });
                break;
        }
    }

    /**
     * Checks run in order: login, then field visibility, then the three text fields, then the two
     * uploads, then the agreement. The first failing check stops the method with one message.
     */
    private void uploadOrder() {
        // Trimming means a field holding only spaces counts as empty in the checks below.
        String tenderNumber = etTenderNumber.getText().toString().trim();
        String tenderPassword = etTenderPassword.getText().toString().trim();
        String tenderPhone = etTenderPhone.getText().toString().trim();
        Rect rect = new Rect();
        // With no token the method stops here, before the form is looked at.
        if (TextUtils.isEmpty(SPUtils.getString("token", ""))) {
            ToastUitl.showShort("请先登录");
            Intent intent = new Intent(HomeDetailActivity.this, LoginActivity.class);
            intent.putExtra("loginFlag", "2");
            startActivity(intent);
            return;
        }
        // getGlobalVisibleRect returns false when no part of the field is on screen. The first tap
        // then only scrolls to the fixed offset 1600 and stops, and a second tap runs the
        // remaining checks. rect itself is not read afterwards.
        if (!etTenderNumber.getGlobalVisibleRect(rect)) {
            // 滑到指定位置
            sv.smoothScrollTo(0, 1600);
            return;
        }
        if (TextUtils.isEmpty(tenderNumber)) {
            ToastUitl.showShort("请填写投标号");
            return;
        }
        if (TextUtils.isEmpty(tenderPassword)) {
            ToastUitl.showShort("请填写投标密码");
            return;
        }
        if (TextUtils.isEmpty(tenderPhone)) {
            ToastUitl.showShort("请填写联系人电话");
            return;
        }
        // Comparing with the starting value is how a missing upload is detected; any successful
        // upload replaces the field.
        if (bidUrl.equals("https://static.example/oss/bidtrue1.jpg")) {
            ToastUitl.showShort("请上传标书");
            return;
        }
        if (idUrl.equals("https://static.example/app/static/idtrue.jpg")) {
            ToastUitl.showShort("请上传身份证照片");
            return;
        }
        if (!cbConsent.isChecked()) {
            ToastUitl.showShort("请先同意《上海代拍协议》");
            return;
        }

        // The order carries both fields, the two uploaded addresses, the phone, the compensation
        // count and an empty code. ebay_id is id parsed as an int, so a non-numeric id throws
        // NumberFormatException here.
        HttpHelper.getDefault().createOrder(
                RequestPack.getDefault()
                        .addParams("bidNumber", tenderNumber)
                        .addParams("bidPassword", tenderPassword)
                        .addParams("bidUrl", bidUrl)
                        .addParams("idUrl", idUrl)
                        .addParams("code", "")
                        .addParams("deviceSource", "ANDROID")
                        .addParams("ebay_id", Integer.parseInt(id))
                        .addParams("mobile", tenderPhone)
                        .addParams("compensateTimes", compensateTimes)
                        .build())
                .compose(RxHelper.handleResult())
                .subscribe(new MySubscriber<String>(HomeDetailActivity.this, mDisposables, true) {
                    @Override
                    protected void _onError(String code, String msg) {
                        // A failed order is only logged here, and the user stays on the form.
                        Log.d("_onError = ", msg);
                    }

                    @Override
                    protected void _onNext(String data) {
                        // A successful order opens the success screen. This screen is not
                        // finished.
                        OrderSuccessActivity.startAction(HomeDetailActivity.this);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * The local path of the image to upload. It is set by the gallery callback or by
     * onActivityResult just before getPolicy, and read by uploadMultiFile.
     */
    String imagePath;

    /**
     * First step of every upload: fetches a signed policy and passes it to uploadMultiFile.
     * _onError here is empty, so if the policy request fails nothing is uploaded and no wait
     * dialog appears.
     */
    final void getPolicy() {
        HttpHelper.getDefault().getPolicy().compose(RxHelper.handleResult())
                .subscribe(new MySubscriber<String>(HomeDetailActivity.this, mDisposables, true) {
                    @Override
                    protected void _onError(String code, String msg) {

                    }

                    @Override
                    protected void _onNext(String policy) {
                        PolicyBean policyBean = JSON.parseObject(policy, PolicyBean.class);
                        uploadMultiFile(policyBean);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Compresses imagePath, then posts it as a multipart form to the policy's host, with the
     * policy, access id and signature as fields. On a successful status it records host plus key
     * as the new address.
     */
    private void uploadMultiFile(PolicyBean policyBean) {
        // The dialog is cancelable and is dismissed in both network callbacks and in the catch
        // block.
        WaitDialog.show(this, "上传中").setCancelable(true);
        // imagePath must be set before this runs; it is not checked here.
        File file = new File(imagePath);
        try {
            // The image is shrunk to fit 1280 × 1280 and written as JPEG at quality 75 into the
            // app's own cache, and deleted once sent. The source file is left in place.
            File compressedImage = new Compressor(this)
                    .setMaxWidth(1280)
                    .setMaxHeight(1280)
                    .setQuality(75)
                    .setCompressFormat(Bitmap.CompressFormat.JPEG)
                    .setDestinationDirectoryPath(new File(getCacheDir(), "images").getAbsolutePath())
                    .compressToFile(file);
            Log.i("result filename", file.getAbsolutePath());
            Log.i("result filename", compressedImage.getAbsolutePath());
            // The part is declared as image/jpg, which matches the JPEG output of the compressor.
            RequestBody fileBody = RequestBody.create(MediaType.parse("image/jpg"), compressedImage);
            // The key is the policy directory, a random UUID and the original file name, joined
            // with no separators. For example, a dir of "img/" and a file named "photo.png" give
            // "img/" followed by the UUID followed by "photo.png". The original extension is kept
            // even though the content is now JPEG.
            String key = policyBean.getDir() + UUID.randomUUID() + file.getName();
            RequestBody requestBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("key", key)
                    .addFormDataPart("policy", policyBean.getPolicy())
                    .addFormDataPart("OSSAccessKeyId", policyBean.getAccessid())
                    .addFormDataPart("success_action_status", "200")
                    .addFormDataPart("signature", policyBean.getSignature())
                    .addFormDataPart("file", "head_image", fileBody)
                    .build();
            Request request = new Request
                    .Builder()
                    .url(policyBean.getHost())
                    .post(requestBody)
                    .build();
            // Each upload builds its own client with default settings.
            OkHttpClient okHttpClient = new OkHttpClient.Builder().build();
            // OkHttp runs these callbacks on a background thread, which is why the preview update
            // is posted with runOnUiThread.
            okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // The compressed copy is removed on failure as well as on success.
                    compressedImage.delete();
                    WaitDialog.dismiss();
                    ToastUitl.showShort("网络请求失败");
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    compressedImage.delete();
                    WaitDialog.dismiss();
                    // string() reads the whole body and closes it; the text is not used.
                    response.body().string();
                    // An error status, such as an expired policy, means nothing was stored.
                    if (!response.isSuccessful()) {
                        ToastUitl.showShort("上传失败");
                        return;
                    }
                    // The host and key are joined directly with no separator, so the address is
                    // only well formed when the host ends with "/" or the key starts with one.
                    String fileName = policyBean.getHost() + key;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Glide refuses a screen the user has already left.
                            if (!isDestroyed()) {
                                showImage(fileName);
                            }
                        }
                    });
                    // The URL is stored here on the callback thread, after the preview update has
                    // been posted. uploadOrder sees the new value once this line has run.
                    if (picStatus == UPLOAD_PICTURE_ID) {
                        idUrl = fileName;
                    } else if (picStatus == UPLOAD_PICTURE_BID) {
                        bidUrl = fileName;
                    }
                    Log.i("result filename", fileName);
                }
            });
        } catch (Exception e) {
            // This catches compression failures and errors from building the request. The dialog
            // is closed and a failure message shown, and bidUrl and idUrl keep their earlier
            // values.
            e.printStackTrace();
            WaitDialog.dismiss();
            ToastUitl.showShort("上传失败");
        }
    }

    /**
     * Must run on the main thread, as it touches views and Glide. picStatus picks the slot, and a
     * value of 0 changes nothing.
     */
    public void showImage(String imagePath) {
        if (picStatus == UPLOAD_PICTURE_BID) {
            Glide.with(HomeDetailActivity.this).load(imagePath).placeholder(R.mipmap.icon_default_rectangle).into(ivPhoto);
            llSelectPhoto.setBackground(getResources().getDrawable(R.drawable.blue_round10_9ecdf8));
            btnUploadBid.setText("重传标书");
        } else if (picStatus == UPLOAD_PICTURE_ID) {
            llSelectIDPhoto.setBackground(getResources().getDrawable(R.drawable.blue_round10_9ecdf8));
            Glide.with(HomeDetailActivity.this).load(imagePath).placeholder(R.mipmap.icon_default_rectangle).into(ivIDPhoto);
            btnUploadId.setText("重传身份证");
        }
    }

    /**
     * Opens the agreement page in the app's own web view, with the agreement title as its heading.
     */
    private void toWebview() {
        Intent intent = new Intent(HomeDetailActivity.this, MyWebViewActivity.class);
        intent.putExtra(MyWebViewActivity.WEBVIEW_TITLE, "上海代拍协议");
        intent.putExtra(MyWebViewActivity.WEBVIEW_URL, "https://static.example/web/xieyi.html");
        startActivity(intent);
    }

    /**
     * Every result goes first to SimpleRxGalleryFinal. Only a successful camera capture starts an
     * upload here; gallery picks are handled by their own picker callback instead.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SimpleRxGalleryFinal.get().onActivityResult(requestCode, resultCode, data);
        // The photo path comes from RxGalleryFinalApi.fileImagePath, not from the returned Intent.
        if (requestCode == RxGalleryFinalApi.TAKE_IMAGE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            //拍照成功
            imagePath = RxGalleryFinalApi.fileImagePath.getPath();
            // Starts the policy, compress and upload chain for the captured photo, routed to the
            // slot held in picStatus.
            getPolicy();
        } else {
            //图库打开失败或者取消拍照/选图片
            LogUtil.logd("图库打开失败或者取消拍照/选图片");
        }
    }
}
