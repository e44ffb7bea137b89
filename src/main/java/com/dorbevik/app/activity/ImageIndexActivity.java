/*
 * Shows one image full-screen from a URL passed in the launching intent and closes when the image
 * is tapped. startAction packs the URL under the "imgUrl" extra, and initView reads it back under
 * that same key and hands it to Glide, which shows a placeholder until the image arrives.
 */
package com.dorbevik.app.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.chrisbanes.photoview.PhotoView;
import com.gyf.immersionbar.ImmersionBar;
import com.dorbevik.app.R;
import com.dorbevik.app.base.BaseActivity;

/**
 * 图片查看界面
 */
public class ImageIndexActivity extends BaseActivity {
    @BindView(R.id.img_info)
    PhotoView imgInfo;

    private String imgUrl;

    /**
     * Opening the screen through this method keeps the extra key in step with the one initView
     * reads.
     */
    public static void startAction(Context context, String imgUrl) {
        Intent intent = new Intent(context, ImageIndexActivity.class);
        intent.putExtra("imgUrl", imgUrl);
        context.startActivity(intent);
    }

    @Override
    public void doBeforeSetcontentView() {
        // Keeps the base class's pre-layout work, then hides the status bar for this window.
        super.doBeforeSetcontentView();
        // 全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarView(R.id.top_view)
                .statusBarColor(R.color.colorBlack)
                .init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_index;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        imgUrl = getIntent().getStringExtra("imgUrl");
        // DiskCacheStrategy.ALL keeps both the original download and the resized result on disk,
        // so reopening the same URL can skip the network.
        Glide.with(this).load(imgUrl).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.icon_default_rectangle).into(imgInfo);
    }

    @OnClick(R.id.img_info)
    public void onViewClicked(View view) {
        // Tapping the image itself closes the viewer.
        if(view.getId() == R.id.img_info){
            finish();
        }
    }
}
