/*
 * Builds a screen for ordering a two-tender package, where the user fills in two tenders' number,
 * password and phone, uploads a tender image and an ID image for each, picks a company, and places
 * one order. Company data is fetched on start into vpList, which drives the pager and the
 * compensation labels. Each upload tap sets picStatus, checks login and permissions, takes or
 * picks a photo into imagePath, fetches an upload policy with getPolicy, then uploadMultiFile
 * posts the compressed image and stores the resulting URL in one of four URL fields. doubleOrder
 * checks those fields against their sample URLs and the form inputs before sending everything in
 * one request.
 */
package com.dorbevik.app.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.rxgalleryfinal.RxGalleryFinalApi;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.dorbevik.app.R;
import com.dorbevik.app.adapter.LoopPagerAdapter;
import com.dorbevik.app.base.BaseActivity;
import com.dorbevik.app.base.baserx.RxHelper;
import com.dorbevik.app.bean.DoubleBidSpinnerBean;
import com.dorbevik.app.bean.PolicyBean;
import com.dorbevik.app.fragment.CompanyInfoFragment;
import com.dorbevik.app.http.HttpHelper;
import com.dorbevik.app.http.MySubscriber;
import com.dorbevik.app.http.RequestPack;
import com.dorbevik.app.tools.LogUtil;
import com.dorbevik.app.tools.SPUtils;
import com.dorbevik.app.tools.SimpleRxGalleryFinal;
import com.dorbevik.app.tools.SizeUtils;
import com.dorbevik.app.tools.ToastUitl;
import com.dorbevik.app.tools.WxUtils;
import com.dorbevik.app.transformer.ScalePagerTransformer;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.v3.BottomMenu;
import com.kongzue.dialog.v3.WaitDialog;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.yanzhenjie.permission.AndPermission;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Double tender page.
 */
public class DoubleTenderActivity extends BaseActivity {


    /**
     * Checking one of these two radio buttons sets compensateTimes to 1 or 6, and their labels are
     * rewritten by setRb each time a company page is selected.
     */
    @BindView(R.id.rb_once)
    RadioButton rbOnce;
    @BindView(R.id.rb_six)
    RadioButton rbSix;
    @BindView(R.id.rg_select)
    RadioGroup rgSelect;
    /**
     * Shows a fixed prefix followed by the selected company's name, with only the name coloured
     * red.
     */
    @BindView(R.id.tv_select_company)
    TextView tvSelectCompany;
    /**
     * Holds one CompanyInfoFragment per entry of vpList, and its current item decides which
     * company id doubleOrder sends.
     */
    @BindView(R.id.vp_company)
    ViewPager vpCompany;
    @BindView(R.id.tv_two_selet_bid)
    TextView tvTwoSeletBid;
    @BindView(R.id.tv_two_upload_id)
    TextView tvTwoUploadId;
    /**
     * ivIDPhoto, btnUploadId and llOneIdPic are the first tender's ID image, button label and
     * frame, and showImage updates all three together after an upload in the ONE_UPLOAD_PICTURE_ID
     * slot.
     */
    @BindView(R.id.ivIDPhoto)
    ImageView ivIDPhoto;
    @BindView(R.id.btnUploadId)
    TextView btnUploadId;
    @BindView(R.id.ll_one_id_photo)
    LinearLayout llOneIdPhoto;
    @BindView(R.id.ll_one_id_pic)
    LinearLayout llOneIdPic;
    /**
     * The first tender's number, password and phone are read trimmed, both when validating and
     * when building the order request.
     */
    @BindView(R.id.etTenderNumber)
    EditText etTenderNumber;
    @BindView(R.id.edit_bid_pwd)
    EditText editBidPwd;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    /**
     * imgTwoPic and imgTwoUploadId receive the second tender's uploaded tender image and ID image
     * in showImage.
     */
    @BindView(R.id.img_two_pic)
    ImageView imgTwoPic;
    @BindView(R.id.img_two_upload_id)
    ImageView imgTwoUploadId;
    /**
     * ivPhoto, btnUploadBid and llOnePic are updated together after an upload in the
     * ONE_UPLOAD_PICTURE_BID slot.
     */
    @BindView(R.id.ivPhoto)
    ImageView ivPhoto;
    @BindView(R.id.btnUploadBid)
    TextView btnUploadBid;
    @BindView(R.id.ll_one_pic)
    LinearLayout llOnePic;
    /**
     * The second tender's number, password and phone are checked and sent the same way as the
     * first tender's fields.
     */
    @BindView(R.id.edit_two_tender_num)
    EditText editTwoTenderNum;
    @BindView(R.id.edit_two_bid_pwd)
    EditText editTwoBidPwd;
    @BindView(R.id.edit_two_phone)
    EditText editTwoPhone;
    @BindView(R.id.ll_two_pic)
    LinearLayout llTwoPic;
    @BindView(R.id.ll_two_id_pic)
    LinearLayout llTwoIdPic;

    /**
     * Must be checked, or doubleOrder stops at its last validation step before any request is
     * made.
     */
    @BindView(R.id.cbConsent)
    CheckBox cbConsent;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;


    /**
     * These three, along with ll_one_id_photo, are tap targets that open the slot's current URL in
     * ImageIndexActivity, which is the sample image until an upload replaces it.
     */
    @BindView(R.id.ll_two_id_photo)
    LinearLayout llTwoIdPhoto;
    @BindView(R.id.ll_two_photo)
    LinearLayout llTwoPhoto;
    @BindView(R.id.ll_photo)
    LinearLayout llPhoto;


    /**
     * Needs no extras, because the screen loads its own data in initView.
     */
    public static void startAction(Context context) {
        Intent intent = new Intent(context, DoubleTenderActivity.class);
        context.startActivity(intent);
    }


    /**
     * All three permissions are requested in one call in preUploadFile, and the photo menu is
     * opened only from the granted callback.
     */
    private String[] Permission = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission
            .WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    @Override
    public int getLayoutId() {
        return R.layout.activity_double_tender;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {

        // Html.fromHtml applies the font tag, so only the bracketed agreement title is shown in
        // blue, while the whole TextView stays the click target that opens the agreement page.
        String str = "\u540c\u610f<font color='#1186F0'>\u300a\u53cc\u6807\u4e66\u534f\u8bae\u300b</font>";
        tvAgreement.setText(Html.fromHtml(str));
        // Sets up the WeChat helper here so the share menu in onViewClicked can use it later.
        WxUtils.getDefault().initWX(this);

        //Load the double tender info
        getDoubleBidInfo();

        // Only the two known button ids change compensateTimes. Until the user checks a button,
        // the field keeps its initial value of 6.
        rgSelect.setOnCheckedChangeListener((radioGroup, i) -> {
            switch (i) {
                case R.id.rb_once:
                    compensateTimes = 1;
                    break;
                case R.id.rb_six:
                    compensateTimes = 6;
                    break;
                default:
                    break;
            }
        });

        // Registers a crop listener whose callbacks do nothing. onActivityResult still forwards
        // every result to SimpleRxGalleryFinal.
        initSimpleRxGalleryFinal();

        setEditNumFocus();

    }

    private void initSimpleRxGalleryFinal() {
        SimpleRxGalleryFinal.get().init(new SimpleRxGalleryFinal.RxGalleryFinalCropListener() {
            @NonNull
            @Override
            public Activity getSimpleActivity() {
                return null;
            }

            @Override
            public void onCropSuccess(@Nullable Uri contentUri) {

            }

            @Override
            public void onCropCancel() {

            }

            @Override
            public void onCropError(@NonNull String errorMessage) {

            }
        });
    }

    /**
     * Sends the user to login when a tender number field gains focus without a token.
     */
    private void setEditNumFocus() {

        // Focus alone triggers the check, so a user without a token is sent to login as soon as
        // they tap into the field, before typing anything.
        etTenderNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // A missing token reads as the empty default and counts as logged out. The
                    // same check, with loginFlag "2", guards uploads and ordering.
                    if (TextUtils.isEmpty(SPUtils.getString("token", ""))) {
                        ToastUitl.showShort("\u8bf7\u5148\u767b\u5f55");
                        Intent intent = new Intent(DoubleTenderActivity.this, LoginActivity.class);
                        intent.putExtra("loginFlag", "2");
                        startActivity(intent);
                    }
                }

            }
        });


        editTwoTenderNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (TextUtils.isEmpty(SPUtils.getString("token", ""))) {
                        ToastUitl.showShort("\u8bf7\u5148\u767b\u5f55");
                        Intent intent = new Intent(DoubleTenderActivity.this, LoginActivity.class);
                        intent.putExtra("loginFlag", "2");
                        startActivity(intent);
                    }
                }

            }
        });
    }

    //Set the compensation option labels
    private void setRb(int compensateTimes, int compensate) {
        // The six-times label takes the first argument and the single-time label takes the second.
        // For example, setRb(300, 50) makes the six label end in "300*2" and the once label end in
        // "50*2".
        String rbSixStr = "6\u6b21\u4e0d\u4e2d\n\u8d54\u4ed8" + compensateTimes + "*2";
        String rbOnceStr = "\u5355\u6b21\u4e0d\u4e2d\n\u8d54\u4ed8" + compensate + "*2";

        rbSix.setText(rbSixStr);
        rbOnce.setText(rbOnceStr);

    }

    /**
     * Routes every bound click. The four upload entries set picStatus before calling
     * preUploadFile, because the later upload callback and showImage read picStatus to decide
     * which slot receives the image.
     */
    @OnClick({R.id.img_share, R.id.tvLast, R.id.ll_photo, R.id.ll_two_id_photo, R.id.ll_two_id_pic, R.id.ll_two_pic,
            R.id.ll_one_id_photo, R.id.ll_one_id_pic, R.id.ll_one_pic, R.id.tvPlaceOrder, R.id.tv_agreement,
            R.id.ll_two_photo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_share:
                //Share
                BottomMenu.show(this, new String[]{"\u5fae\u4fe1\u597d\u53cb", "\u670b\u53cb\u5708", "\u5fae\u4fe1\u5c0f\u7a0b\u5e8f"}, new OnMenuItemClickListener() {
                    @Override
                    public void onClick(String text, int index) {
                        switch (index) {
                            case 0:
                                //WeChat friend
                                WxUtils.getDefault().wxShare(SendMessageToWX.Req.WXSceneSession, "\u4e0a\u6d77\u4ee3\u62cd\u53cc\u6807\u4e66\u5957\u9910\uff0c\u592b\u59bb\uff0c\u5bb6\u4eba\uff0c\u670b\u53cb\u5747\u53ef", "\u4e13\u5c5e\u5b9a\u5236\u5316\u7b56\u7565\uff0c\u4e2d\u6807\u7387\u7ffb\u500d\uff0c\u62cd\u4e2d\u53ea\u6536\u4e00\u5f20\u4ee3\u62cd\u8d39\u3002",
                                        "https://www.share.example/home/doublebids");

                                break;
                            case 1:
                                //WeChat moments
                                WxUtils.getDefault().wxShare(SendMessageToWX.Req.WXSceneTimeline, "\u4e0a\u6d77\u4ee3\u62cd\u53cc\u6807\u4e66\u5957\u9910\uff0c\u592b\u59bb\uff0c\u5bb6\u4eba\uff0c\u670b\u53cb\u5747\u53ef", "\u4e13\u5c5e\u5b9a\u5236\u5316\u7b56\u7565\uff0c\u4e2d\u6807\u7387\u7ffb\u500d\uff0c\u62cd\u4e2d\u53ea\u6536\u4e00\u5f20\u4ee3\u62cd\u8d39\u3002",
                                        "https://www.share.example/home/doublebids");
                                break;
                            case 2:
                                //WeChat mini program
                                WxUtils.getDefault().wxShareMiniProgram();
                                break;
                            default:
                                break;
                        }
                    }
                });
                break;
            case R.id.tvLast:
                //Back
                finish();
                break;
            case R.id.tv_agreement:
                //Double tender agreement
                Intent intent = new Intent(this, MyWebViewActivity.class);
                intent.putExtra(MyWebViewActivity.WEBVIEW_TITLE, "\u53cc\u6807\u4e66\u534f\u8bae");
                intent.putExtra(MyWebViewActivity.WEBVIEW_URL, "https://cdn.example/web/doublebidxieyi.html");
                startActivity(intent);
                break;
            case R.id.ll_photo:
                //View image
                ImageIndexActivity.startAction(DoubleTenderActivity.this, oneBidUrl);
                break;
            case R.id.ll_two_id_photo:
                //View image
                ImageIndexActivity.startAction(DoubleTenderActivity.this, twoIdUrl);
                break;
            case R.id.ll_two_photo:
                //View image
                ImageIndexActivity.startAction(DoubleTenderActivity.this, twoBidUrl);
                break;
            case R.id.ll_two_id_pic:
                //Upload ID card
                picStatus = TWO_UPLOAD_PICTURE_ID;
                preUploadFile();
                break;
            case R.id.ll_two_pic:
                //Upload tender
                picStatus = TWO_UPLOAD_PICTURE_BID;
                preUploadFile();
                break;
            case R.id.ll_one_id_photo:
                //View image
                ImageIndexActivity.startAction(DoubleTenderActivity.this, oneIdUrl);
                break;
            case R.id.ll_one_id_pic:
                //Upload ID card
                picStatus = ONE_UPLOAD_PICTURE_ID;
                preUploadFile();
                break;
            case R.id.ll_one_pic:
                //Upload tender
                picStatus = ONE_UPLOAD_PICTURE_BID;
                preUploadFile();
                break;
            case R.id.tvPlaceOrder:
                //Place order
                doubleOrder();
                break;
            default:
                break;
        }
    }

    /**
     * Loads the list of double tender companies.
     */
    private void getDoubleBidInfo() {
        // Errors and completion are ignored, so a failed request leaves vpList empty and the pager
        // without an adapter.
        HttpHelper.getDefault().getDoubleBidInfo().compose(RxHelper.handleResult()).subscribe(new MySubscriber<String>
                (this, mDisposables, true) {
            @Override
            protected void _onError(String code, String msg) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            protected void _onNext(String s) {
                // Replaces the initial empty list, and setVpCompany then reads this new list.
                vpList = JSON.parseArray(s, DoubleBidSpinnerBean.class);

                setVpCompany();
            }
        });
    }

    /**
     * Sets up the company pager.
     */
    private void setVpCompany() {
        // Fragments are added in list order, so pager page i corresponds to vpList.get(i) in
        // onPageSelected.
        List<Fragment> fragmentList = new ArrayList<>();
        for (int i = 0; i < vpList.size(); i++) {

            fragmentList.add(CompanyInfoFragment.newInstance(vpList.get(i)));
        }

        // Converts 10 dp to pixels so the gap between pages looks the same across screen
        // densities.
        vpCompany.setPageMargin(SizeUtils.dp2px(10f));
        vpCompany.setAdapter(new LoopPagerAdapter(getSupportFragmentManager(), fragmentList));
        vpCompany.setPageTransformer(true, new ScalePagerTransformer());

        vpCompany.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                //Update the compensation options for the selected company
                setRb(vpList.get(i).getPriceCompensateN(), vpList.get(i).getPriceCompensate());

                String str = "\u5f53\u524d\u9009\u62e9\u56e2\u961f\u4e3a" + vpList.get(i).getName();
                SpannableString spanStr = new SpannableString(str);
                int textColor = getResColor(R.color.colorRed);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(textColor);

                // The span starts after the seven-character prefix, so only the name is coloured.
                // For a one-character name the string is 8 characters long and the span covers
                // index 7 to 8.
                spanStr.setSpan(colorSpan, 7, spanStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tvSelectCompany.setText(spanStr);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // With no company there is nothing to select.
        if (vpList.isEmpty()) {
            return;
        }
        //Initial selection is the first company
        String str = "\u5f53\u524d\u9009\u62e9\u56e2\u961f\u4e3a" + vpList.get(0).getName();
        SpannableString spanStr = new SpannableString(str);
        int textColor = getResColor(R.color.colorRed);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(textColor);
        spanStr.setSpan(colorSpan, 7, spanStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvSelectCompany.setText(spanStr);

    }

    /**
     * Holds the most recently chosen image's path. The album callback or the camera branch of
     * onActivityResult writes it before getPolicy runs, and uploadMultiFile reads it.
     */
    String imagePath;

    /**
     * Checks login and permissions, then lets the user take or pick a photo.
     */
    private void preUploadFile() {
        // Logged-out users go to login, and no permission request or picker is started.
        if (TextUtils.isEmpty(SPUtils.getString("token", ""))) {
            ToastUitl.showShort("\u8bf7\u5148\u767b\u5f55");
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("loginFlag", "2");
            startActivity(intent);

        } else {
            //Check permissions
            AndPermission.with(this)
                    .permission(Permission)
                    .onGranted(permissions -> {
                        Log.d("requestPermission", permissions.toString() + "\u6743\u9650\u83b7\u53d6\u6210\u529f");
                        BottomMenu.show(this, new String[]{"\u62cd\u7167", "\u9009\u62e9\u56fe\u7247"}, new OnMenuItemClickListener() {
                            @Override
                            public void onClick(String text, int index) {
                                switch (index) {
                                    case 0:
                                        // The camera result comes back through onActivityResult,
                                        // which sets imagePath and starts the upload there.
                                        RxGalleryFinalApi.openZKCamera(DoubleTenderActivity.this);
                                        break;
                                    case 1:
                                        //Album
                                        RxGalleryFinalApi.openRadioSelectImage(DoubleTenderActivity.this, new RxBusResultDisposable<ImageRadioResultEvent>() {
                                            @Override
                                            protected void onEvent(ImageRadioResultEvent imageRadioResultEvent) throws Exception {
                                                imagePath = imageRadioResultEvent.getResult().getOriginalPath();
                                                getPolicy();

                                            }
                                        }, true);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });
                    })
                    .onDenied(permissions -> Log.d("requestPermission", permissions.toString() + "\u6743\u9650\u83b7\u53d6\u5931\u8d25"))
                    .start();
        }
    }

    /**
     * Fetches the Aliyun OSS upload policy.
     */
    final void getPolicy() {
        // A fresh policy is fetched for every upload. Its errors are ignored, so a failed policy
        // request uploads nothing and shows no message from this code.
        HttpHelper.getDefault().getPolicy().compose(RxHelper.handleResult()).subscribe(new MySubscriber<String>(this,
                mDisposables, true) {
            @Override
            protected void _onError(String code, String msg) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            protected void _onNext(String s) {
                PolicyBean policyBean = JSON.parseObject(s, PolicyBean.class);
                uploadMultiFile(policyBean);
            }
        });
    }

    /**
     * Stays 0 until an upload entry is tapped. The values 1 to 4 select the slot that both
     * showImage and the URL assignment in uploadMultiFile write to, and 0 matches none of them.
     */
    private int picStatus = 0;
    private final int ONE_UPLOAD_PICTURE_BID = 1;
    private final int ONE_UPLOAD_PICTURE_ID = 2;
    private final int TWO_UPLOAD_PICTURE_BID = 3;
    private final int TWO_UPLOAD_PICTURE_ID = 4;

    /**
     * Uploads the selected image to Aliyun OSS.
     */
    private void uploadMultiFile(final PolicyBean policyBean) {
        // The dialog is dismissed in the request failure callback, in the response callback and in
        // the catch block, so each path closes it.
        WaitDialog.show(this, "\u4e0a\u4f20\u4e2d").setCancelable(true);
        //Compress the image before uploading
        File file = new File(imagePath);
        try {
            // The image is scaled to fit within 1280 by 1280 and saved as JPEG at quality 75 in
            // the app's own cache before sending, and deleted once sent. An IOException here is
            // caught below and reported as a failed upload.
            File compressedImage = new Compressor(this)
                    .setMaxWidth(1280)
                    .setMaxHeight(1280)
                    .setQuality(75)
                    .setCompressFormat(Bitmap.CompressFormat.JPEG)
                    .setDestinationDirectoryPath(new File(getCacheDir(), "images").getAbsolutePath())
                    .compressToFile(file);
            Log.i("result filename", file.getAbsolutePath());
            Log.i("result filename", compressedImage.getAbsolutePath());


            // The compressed file is sent as the form's file part with the image/jpg media type.
            RequestBody fileBody = RequestBody.create(MediaType.parse("image/jpg"), compressedImage);

            // Prefixes the policy's directory and a random UUID to the original file name, so
            // repeated uploads of the same file get different keys, for example dir "d/" plus a
            // UUID plus "a.jpg".
            String key = policyBean.getDir() + UUID.randomUUID() + file.getName();

            // The key, policy, access id, status and signature fields come before the file part,
            // which is added last.
            RequestBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("key", key)
                    .addFormDataPart("policy", policyBean.getPolicy())
                    .addFormDataPart("OSSAccessKeyId", policyBean.getAccessid())
                    .addFormDataPart("success_action_status", "200")
                    .addFormDataPart("signature", policyBean.getSignature())
                    .addFormDataPart("file", "head_image", fileBody)
                    .build();

            Request request = new Request.Builder()
                    .url(policyBean.getHost())
                    .post(requestBody)
                    .build();
            // A new client is built for each upload, and its callbacks run on OkHttp's background
            // threads, which is why the view update below goes through runOnUiThread.
            OkHttpClient okHttpClient = new OkHttpClient.Builder().build();
            okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // The compressed copy is removed whether the request fails or gets a response.
                    compressedImage.delete();
                    WaitDialog.dismiss();
                    ToastUitl.showShort("\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25");
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    compressedImage.delete();
                    WaitDialog.dismiss();
                    // Reads the response body to its end and discards it.
                    response.body().string();
                    // An error status, such as an expired policy, means nothing was stored.
                    if (!response.isSuccessful()) {
                        ToastUitl.showShort("\u4e0a\u4f20\u5931\u8d25");
                        return;
                    }

                    // The public URL is the host string followed directly by the key, with no
                    // separator added. For example, host "H/" and key "d/x.jpg" give "H/d/x.jpg".
                    String filename = policyBean.getHost() + key;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Glide refuses a screen the user has already left.
                            if (!isDestroyed()) {
                                showImage(filename);
                            }
                        }
                    });

                    // Replaces the slot's sample URL, which is what lets the matching check in
                    // doubleOrder pass. The viewer entries also open this URL from then on.
                    if (picStatus == ONE_UPLOAD_PICTURE_ID) {
                        oneIdUrl = filename;
                    } else if (picStatus == ONE_UPLOAD_PICTURE_BID) {
                        oneBidUrl = filename;
                    } else if (picStatus == TWO_UPLOAD_PICTURE_ID) {
                        twoIdUrl = filename;
                    } else if (picStatus == TWO_UPLOAD_PICTURE_BID) {
                        twoBidUrl = filename;
                    }
                    Log.i("result filename", filename);
                }
            });
        } catch (Exception ex) {
            // Any exception from compressing or building the request ends here, before a request
            // is sent.
            ex.printStackTrace();
            WaitDialog.dismiss();
            ToastUitl.showShort("\u4e0a\u4f20\u5931\u8d25");
        }
    }
    //Image URLs of the two tenders, starting as sample images
    private String oneIdUrl = "https://cdn.example/app/static/idtrue.jpg";
    private String oneBidUrl = "https://cdn.example/oss/bidtrue1.jpg";
    private String twoIdUrl = "https://cdn.example/app/static/idtrue.jpg";
    private String twoBidUrl = "https://cdn.example/oss/bidtrue1.jpg";

    /**
     * Chooses the image view, label and frame by the current picStatus, and loads the uploaded URL
     * with a placeholder while it downloads.
     */
    private void showImage(String imagePath) {
        if (picStatus == ONE_UPLOAD_PICTURE_BID) {
            //Tender
            Glide.with(this).load(imagePath).placeholder(R.mipmap.icon_default_rectangle).into(ivPhoto);
            btnUploadBid.setText("\u91cd\u4f20\u6807\u4e66");
            llOnePic.setBackground(getResources().getDrawable(R.drawable.blue_round10_9ecdf8));
        } else if (picStatus == ONE_UPLOAD_PICTURE_ID) {
            //ID card
            Glide.with(this).load(imagePath).placeholder(R.mipmap.icon_default_rectangle).into(ivIDPhoto);
            btnUploadId.setText("\u91cd\u4f20\u8eab\u4efd\u8bc1");
            llOneIdPic.setBackground(getResources().getDrawable(R.drawable.blue_round10_9ecdf8));
        } else if (picStatus == TWO_UPLOAD_PICTURE_BID) {
            //Tender
            Glide.with(this).load(imagePath).placeholder(R.mipmap.icon_default_rectangle).into(imgTwoPic);
            tvTwoSeletBid.setText("\u91cd\u4f20\u6807\u4e66");
            llTwoPic.setBackground(getResources().getDrawable(R.drawable.blue_round10_9ecdf8));
        } else if (picStatus == TWO_UPLOAD_PICTURE_ID) {
            //ID card
            Glide.with(this).load(imagePath).placeholder(R.mipmap.icon_default_rectangle).into(imgTwoUploadId);
            tvTwoUploadId.setText("\u91cd\u4f20\u8eab\u4efd\u8bc1");
            llTwoIdPic.setBackground(getResources().getDrawable(R.drawable.blue_round10_9ecdf8));
        }
    }

    /**
     * Sent as compensateTimes in the order, either 1 or 6 depending on the checked radio button.
     */
    private int compensateTimes = 6;
    /**
     * Stays empty until getDoubleBidInfo succeeds, and both the pager and doubleOrder index into
     * it.
     */
    private List<DoubleBidSpinnerBean> vpList = new ArrayList<>();

    /**
     * Places the double tender order.
     */
    private void doubleOrder() {
        // Ordering without a token goes to login and skips all validation.
        if (TextUtils.isEmpty(SPUtils.getString("token", ""))) {
            ToastUitl.showShort("\u8bf7\u5148\u767b\u5f55");
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("loginFlag", "2");
            startActivity(intent);

        } else {
            // The checks run in a fixed order: the first tender's number, password, phone, tender
            // image and ID image, then the same for the second tender, then the agreement. Only the
            // first missing item is reported.
            if (TextUtils.isEmpty(etTenderNumber.getText().toString().trim())) {
                ToastUitl.showShort("\u8bf7\u8f93\u5165\u7b2c\u4e00\u5f20\u6807\u4e66\u53f7");
                return;
            } else if (TextUtils.isEmpty(editBidPwd.getText().toString().trim())) {
                ToastUitl.showShort("\u8bf7\u8f93\u5165\u7b2c\u4e00\u5f20\u6807\u4e66\u5bc6\u7801");
                return;
            } else if (TextUtils.isEmpty(editPhone.getText().toString().trim())) {
                ToastUitl.showShort("\u8bf7\u8f93\u5165\u7b2c\u4e00\u5f20\u6807\u4e66\u624b\u673a\u53f7");
                return;
            } else if (oneBidUrl.equals("https://cdn.example/oss/bidtrue1.jpg")) {
                ToastUitl.showShort("\u8bf7\u4e0a\u4f20\u7b2c\u4e00\u5f20\u6807\u4e66");
                return;
            } else if (oneIdUrl.equals("https://cdn.example/app/static/idtrue.jpg")) {

                ToastUitl.showShort("\u8bf7\u4e0a\u4f20\u7b2c\u4e00\u5f20\u6807\u4e66\u8eab\u4efd\u8bc1");
                return;
            } else if (TextUtils.isEmpty(editTwoTenderNum.getText().toString().trim())) {
                ToastUitl.showShort("\u8bf7\u4e0a\u4f20\u7b2c\u4e8c\u5f20\u6807\u4e66\u53f7");
                return;
            } else if (TextUtils.isEmpty(editTwoBidPwd.getText().toString().trim())) {
                ToastUitl.showShort("\u8bf7\u4e0a\u4f20\u7b2c\u4e8c\u5f20\u6807\u4e66\u5bc6\u7801");

                return;
            } else if (TextUtils.isEmpty(editTwoPhone.getText().toString().trim())) {
                ToastUitl.showShort("\u8bf7\u4e0a\u4f20\u7b2c\u4e8c\u5f20\u6807\u4e66\u624b\u673a\u53f7");
                return;
            } else if (twoBidUrl.equals("https://cdn.example/oss/bidtrue1.jpg")) {
                ToastUitl.showShort("\u8bf7\u4e0a\u4f20\u7b2c\u4e8c\u5f20\u6807\u4e66");
                return;
            } else if (twoIdUrl.equals("https://cdn.example/app/static/idtrue.jpg")) {
                ToastUitl.showShort("\u8bf7\u4e0a\u4f20\u7b2c\u4e8c\u5f20\u6807\u4e66\u8eab\u4efd\u8bc1");
                return;
            } else if (!cbConsent.isChecked()) {
                ToastUitl.showShort("\u8bf7\u5148\u540c\u610f\u300a\u53cc\u6807\u4e66\u534f\u8bae\u300b");
                return;
            }

            // The company is taken from the pager's current item, so the pager index must match
            // the index in vpList; with no company there is nothing to order.
            if (vpList.isEmpty()) {
                return;
            }

            // The ebay_id comes from the pager's current position, and the other fields are the
            // trimmed inputs plus the four uploaded URLs. Errors are ignored here, so a failed
            // order shows nothing from this code.
            HttpHelper.getDefault().doubleOrder(RequestPack.getDefault()
                    .addParams("ebay_id", vpList.get(vpCompany.getCurrentItem()).getId())
                    .addParams("compensateTimes", compensateTimes)
                    .addParams("deviceSource", "ANDROID")
                    .addParams("bidNumber1", etTenderNumber.getText().toString().trim())
                    .addParams("bidPassword1", editBidPwd.getText().toString().trim())
                    .addParams("bidMobile1", editPhone.getText().toString().trim())
                    .addParams("idUrl1", oneIdUrl)
                    .addParams("bidUrl1", oneBidUrl)
                    .addParams("bidNumber2", editTwoTenderNum.getText().toString().trim())
                    .addParams("bidPassword2", editTwoBidPwd.getText().toString().trim())
                    .addParams("bidMobile2", editTwoPhone.getText().toString().trim())
                    .addParams("idUrl2", twoIdUrl)
                    .addParams("bidUrl2", twoBidUrl)
                    .build()).compose(RxHelper.handleResult()).subscribe(new MySubscriber<String>(this,
                    mDisposables, true) {
                @Override
                protected void _onError(String code, String msg) {

                }

                @Override
                public void onComplete() {

                }

                @Override
                protected void _onNext(String s) {
                    // Opens the success screen without finishing this one, so going back returns
                    // to the filled-in form.
                    OrderSuccessActivity.startAction(DoubleTenderActivity.this);
                }
            });
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is forwarded to the gallery helper first, then the camera case is handled
        // here.
        super.onActivityResult(requestCode, resultCode, data);
        SimpleRxGalleryFinal.get().onActivityResult(requestCode, resultCode, data);
        if (requestCode == RxGalleryFinalApi.TAKE_IMAGE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            //Photo taken with the camera
            imagePath = RxGalleryFinalApi.fileImagePath.getPath();
            getPolicy();


        } else {
            // Any other request code, or a cancelled camera, only logs a message and starts no
            // upload.
            LogUtil.logd("\u56fe\u5e93\u6253\u5f00\u5931\u8d25\u6216\u8005\u53d6\u6d88\u62cd\u7167/\u9009\u56fe\u7247");
        }

    }
}
