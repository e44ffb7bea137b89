/*
 * Lets a logged-in user photograph or pick one bid image, upload it straight to a storage host
 * under a server-issued signed policy, and then place a company order that carries the uploaded
 * image's address. Camera and gallery both end by setting imagePath and calling getPolicy.
 * getPolicy fetches the policy, and uploadMultiFile compresses and posts the image. On success,
 * bidUrl holds host plus key and the thumbnail is redrawn. Placing the order needs a stored token,
 * a non-empty bidUrl and the consent box, checked in that order. A share menu sends the page
 * through the WxUtils helpers.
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
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.rxgalleryfinal.RxGalleryFinalApi;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.dorbevik.app.R;
import com.dorbevik.app.base.BaseActivity;
import com.dorbevik.app.base.baserx.RxHelper;
import com.dorbevik.app.bean.PolicyBean;
import com.dorbevik.app.http.HttpHelper;
import com.dorbevik.app.http.MySubscriber;
import com.dorbevik.app.http.RequestPack;
import com.dorbevik.app.tools.LogUtil;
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

/**
 * 公司标书
 */
public class CompanyTenderActivity extends BaseActivity {

    @BindView(R.id.img_banner)
    ImageView imgBanner;
    @BindView(R.id.img_flow)
    ImageView imgFlow;
    @BindView(R.id.btnUploadBid)
    TextView btnUploadBid;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.ivPhoto)
    ImageView ivPhoto;
    @BindView(R.id.ll_photo)
    LinearLayout llPhoto;
    @BindView(R.id.ll_one_pic)
    LinearLayout llOnePic;
    @BindView(R.id.cbConsent)
    CheckBox cbConsent;
    /**
     * All three permissions are requested together before the camera or gallery menu appears. A
     * denial only logs, so the user simply sees no menu.
     */
    private String[] Permission = {//需要的权限
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
    };
    /**
     * Stays null until an upload succeeds, then holds host plus key. Both placing the order and
     * the enlarged-image view branch on whether it is empty.
     */
    private String bidUrl;
    /**
     * Local path of the chosen or captured image. It is set just before getPolicy and read later
     * by uploadMultiFile, so a newer pick overwrites it.
     */
    String imagePath;

    /**
     * Opens this screen with no extras, so bidUrl and imagePath start empty.
     */
    public static void startAction(Context activity) {
        Intent navigation = new Intent(activity, CompanyTenderActivity.class);
        activity.startActivity(navigation);

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_company_tender;
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Loads the banner, the flow chart and the sample bid thumbnail. It renders the agreement line
     * with the bracketed title in blue through Html.fromHtml, registers the WeChat helper and sets
     * up the crop listener.
     */
    @Override
    public void initView() {
        Glide.with(this).load("https://static.example/app/shop/temp/gongpaibanner.png").into(imgBanner);
        Glide.with(this).load("https://static.example/app/shop/temp/liuchenggongpai.png").into(imgFlow);
        Glide.with(this)
                .load("https://static.example/app/shop/static/gongpai.png")
                .into(ivPhoto);
        String text = "同意"+"<font color='#1186F0'>《上海代拍协议》</font>";
        tvAgreement.setText(Html.fromHtml(text));
        // Must run before the share menu calls wxShare or wxShareMiniProgram.
        WxUtils.getDefault().initWX(this);

        initSimpleRxGalleryFinal();
    }
    /**
     * Registers a crop listener whose callbacks have empty bodies. Chosen images reach this screen
     * through onActivityResult and the gallery disposable instead.
     */
    private void initSimpleRxGalleryFinal() {
        SimpleRxGalleryFinal.get().init(new SimpleRxGalleryFinal.RxGalleryFinalCropListener() {

            @NonNull
            @Override
            public Activity getSimpleActivity() {
                return null;
            }

            @Override
            public void onCropSuccess(@Nullable Uri imageUri) {
            }

            @Override
            public void onCropError(@NonNull String errorMessage) {

            }

            @Override
            public void onCropCancel() {

            }

        });
    }

    /**
     * One handler serves six views, chosen by view id. Any other id reaches default and does
     * nothing.
     */
    @OnClick({R.id.img_share, R.id.tv_agreement, R.id.ivPhoto, R.id.tvLast, R.id.tvPlaceOrder, R.id.ll_one_pic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_share:
                // The first two entries send the same title, text and page through wxShare, to the
                // chat scene and to the timeline scene respectively. The third entry shares the
                // mini program.
                BottomMenu.show(this, new String[]{"微信好友", "朋友圈", "微信小程序"}, new OnMenuItemClickListener() {
                    @Override
                    public void onClick(String text, int index) {
                        // Indexes follow the order of the menu entries above, so reorder both
                        // together.
                        switch (index) {
                            case 0:
                                WxUtils.getDefault().wxShare(SendMessageToWX.Req.WXSceneSession, "上海代拍 - 公司牌照套餐", "公司牌照代拍费用仅3000元，拍不中单次赔付500元", "https://www.shop.example/home/UploadGongpai/");
                                break;
                            case 1:
                                WxUtils.getDefault().wxShare(SendMessageToWX.Req.WXSceneTimeline, "上海代拍 - 公司牌照套餐", "公司牌照代拍费用仅3000元，拍不中单次赔付500元", "https://www.shop.example/home/UploadGongpai/");
                                break;
                            case 2:
                                WxUtils.getDefault().wxShareMiniProgram();
                                break;
                            default:
                                break;
                        }
                    }
                });
                break;
            case R.id.tv_agreement:
                Intent oneIntent = new Intent(this, MyWebViewActivity.class);
                oneIntent.putExtra(MyWebViewActivity.WEBVIEW_TITLE, "上海代拍协议");
                oneIntent.putExtra(MyWebViewActivity.WEBVIEW_URL,"https://static.example/shop/web/gongpaixieyi.html");
                startActivity(oneIntent);
                break;
            case R.id.ll_one_pic:
                //是否登录
                if (TextUtils.isEmpty(SPUtils.getString("token", ""))) {
                    ToastUitl.showShort("请先登录");
                    Intent toIntent = new Intent(this, LoginActivity.class);
                    toIntent.putExtra("loginFlag", "2");
                    startActivity(toIntent);
                    return;
                }
                //申请权限
                AndPermission.with(this)
                        .permission(Permission)
                        .onGranted(permissions -> {
                            Log.d("requestPermission", permissions.toString() + "权限获取成功");
                            BottomMenu.show(this, new String[]{"拍照", "选择图片"}, new OnMenuItemClickListener() {
                                @Override
                                public void onClick(String text, int index) {
                                    switch (index) {
                                        case 0:
                                            // The captured photo comes back through
                                            // onActivityResult with TAKE_IMAGE_REQUEST_CODE, which
                                            // starts the upload there.
                                            RxGalleryFinalApi.openZKCamera(CompanyTenderActivity.this);
                                            break;
                                        case 1:
                                            // The picked image is delivered to onEvent, which
                                            // takes the original path rather than a cropped one
                                            // and starts the upload at once.
                                            RxGalleryFinalApi.openRadioSelectImage(CompanyTenderActivity.this, new RxBusResultDisposable<ImageRadioResultEvent>() {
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
                        .onDenied(permissions -> {
                            Log.d("requestPermission", permissions.toString() + "权限获取失败");
                        }).start();

                break;
            case R.id.ivPhoto:
                // Before any successful upload the sample image is opened full screen, and
                // afterwards the uploaded one is.
                if (TextUtils.isEmpty(bidUrl)) {
                    ImageIndexActivity.startAction(this, "https://static.example/app/shop/static/gongpai.png");
                } else {
                    ImageIndexActivity.startAction(this, bidUrl);
                }

                break;
            case R.id.tvPlaceOrder:
                //是否登录
                if (TextUtils.isEmpty(SPUtils.getString("token", ""))) {
                    ToastUitl.showShort("请先登录");
                    Intent toIntent = new Intent(this, LoginActivity.class);
                    toIntent.putExtra("loginFlag", "2");
                    startActivity(toIntent);
                    return;
                }
                if (TextUtils.isEmpty(bidUrl)){
                        ToastUitl.showShort("请上传标书");
                        return;

                    }
                if (!cbConsent.isChecked()) {
                    ToastUitl.showShort("请先同意《上海代拍协议》");
                    return;
                }
                companyOrder();

                break;
            case R.id.tvLast:
                // tvLast only closes this screen and sends no result.
                finish();
                break;
            default:
                break;
        }
    }

    //获取policy信息
    final void getPolicy() {
        HttpHelper.getDefault()
                .getPolicy()
                .compose(RxHelper.handleResult())
                .subscribe(new MySubscriber<String>(this, mDisposables, true) {
                    @Override
                    protected void _onError(String code, String msg) {

                    }

                    @Override
                    protected void _onNext(String result) {
                        PolicyBean policyBean = JSON.parseObject(result, PolicyBean.class);
                        uploadMultiFile(policyBean);

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Compresses the image to at most 1280x1280 as a JPEG at quality 75, writes it to the app's own
     * cache, then posts it as a multipart form to the policy host and deletes it.
     */
    private void uploadMultiFile(PolicyBean policyBean) {
        // The dialog can be cancelled, but cancelling does not stop the request, so the callbacks
        // below still run.
        WaitDialog.show(this, "上传中").setCancelable(true);
        File file = new File(imagePath);
        try {
            File compressedImageFile = new Compressor(this)
                    .setMaxWidth(1280)
                    .setMaxHeight(1280)
                    .setQuality(75)
                    .setCompressFormat(Bitmap.CompressFormat.JPEG)
                    .setDestinationDirectoryPath(new File(getCacheDir(), "images").getAbsolutePath())
                    .compressToFile(file);
            Log.i("result filename", file.getAbsolutePath());
            Log.i("result filename", compressedImageFile.getAbsolutePath());

            RequestBody fileBody = RequestBody.create(MediaType.parse("image/jpg"), compressedImageFile);

            // The key is the policy dir, then a random UUID, then the original file name. For
            // example, dir "bid/" and file "IMG_1.jpg" give "bid/<uuid>IMG_1.jpg", so two uploads
            // of the same name get different keys.
            String key = policyBean.getDir() + UUID.randomUUID() + file.getName();
            // Key, policy, access id and signature come from the server's policy.
            // success_action_status asks the host to answer a stored upload with status 200. The
            // file part is sent under the name "head_image".
            RequestBody requestBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)//设置类型，类型为表单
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
            // A new client is built for every upload.
            OkHttpClient okHttpClient = new OkHttpClient.Builder().build();

            // enqueue runs these callbacks on an OkHttp background thread, which is why showImage
            // is posted with runOnUiThread.
            okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    compressedImageFile.delete();
                    WaitDialog.dismiss();
                    ToastUitl.showShort("网络请求失败");
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The temporary copy is removed first, whatever the outcome.
                    compressedImageFile.delete();
                    WaitDialog.dismiss();
                    // Reading the body with string() consumes it and closes it. Its content is not
                    // used.
                    response.body().string();
                    // An error status, such as an expired policy, means nothing was stored.
                    if (!response.isSuccessful()) {
                        ToastUitl.showShort("上传失败");
                        return;
                    }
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
                    // From here on, tvPlaceOrder passes its bid check and ivPhoto opens this
                    // address.
                    bidUrl = fileName;

                    Log.i("result filename", fileName);

                }
            });
        } catch (Exception ex) {
            ToastUitl.showShort("上传失败");
            ex.printStackTrace();
            WaitDialog.dismiss();
        }
    }

    //处理上传图片
    public void showImage(String imagePath) {
        Glide.with(this)
                .load(imagePath)
                .placeholder(R.mipmap.icon_default_rectangle)
                .into(ivPhoto);
        llOnePic.setBackground(getResources().getDrawable(R.drawable.blue_round10_9ecdf8));
        btnUploadBid.setText("重传标书");

    }

    /**
     * Callers must ensure a stored token, a non-empty bidUrl and the agreement first. The next screen opens only
     * on success.
     */
    private void companyOrder() {
        // Sends only bidUrl. Success opens OrderSuccessActivity. _onError has an empty body, so a
        // failed order leaves the user on this screen.
        HttpHelper.getDefault()
                .companyOrder(RequestPack.getDefault().addParams("bidUrl", bidUrl).build())
                .compose(RxHelper.handleResult())
                .subscribe(new MySubscriber<String>(this, mDisposables, true) {
                    @Override
                    protected void _onError(String code, String msg) {

                    }

                    @Override
                    protected void _onNext(String result) {
                        OrderSuccessActivity.startAction(CompanyTenderActivity.this);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SimpleRxGalleryFinal.get().onActivityResult(requestCode, resultCode, data);
        if (requestCode == RxGalleryFinalApi.TAKE_IMAGE_REQUEST_CODE && resultCode == RESULT_OK) {
            // The captured file's path is read from the static RxGalleryFinalApi.fileImagePath,
            // not from the returned Intent.
            imagePath = RxGalleryFinalApi.fileImagePath.getPath();
            getPolicy();
        } else {
            LogUtil.logd("图库打开失败或者取消拍照/选图片");
        }
    }
}
