/*
 * Settings-style screen that shows a caption passed in the intent and offers a back button, a
 * privacy-agreement link, logout and account cancellation. Logout and cancellation both sit behind
 * a confirmation AlertDialog. Logout acts locally, while cancellation first calls the server
 * through HttpHelper and RxHelper.handleResult and acts only once that call succeeds. Both paths
 * end the same way: clear SPUtils, post a sticky EventBean and start MainActivity, so the two
 * branches must be kept in step when either changes.
 */
package com.dorbevik.app.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorbevik.app.R;
import com.dorbevik.app.base.BaseActivity;
import com.dorbevik.app.base.baserx.RxHelper;
import com.dorbevik.app.bean.EventBean;
import com.dorbevik.app.http.HttpHelper;
import com.dorbevik.app.http.MySubscriber;
import com.dorbevik.app.http.RequestPack;
import com.dorbevik.app.tools.SPUtils;

import io.reactivex.Observable;

import org.greenrobot.eventbus.EventBus;

/*
 * 功能  :  更多
 */
public class MoreActivity extends BaseActivity
{
    @BindView(R.id.tv_logout)
    TextView mLogout;
    /**
     * Intent extra key read in initView; callers put the caption text under this key, and it is
     * shown in tvPhone.
     */
    public static String WEBVIEW_TITLE = "webview_title";
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tv_cancellation)
    TextView tvCancellation;

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_more;
    }

    @Override
    public void initPresenter()
    {

    }

    @Override
    public void initView()
    {
        // getStringExtra returns null when the extra is absent, and setText then shows an empty
        // view.
        String title = getIntent().getStringExtra(WEBVIEW_TITLE);
        tvPhone.setText(title);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MoreActivity.this.finish();
            }
        });
    }
    @OnClick(R.id.tv_cancellation)
    public void onCancellation(View view){
        AlertDialog.Builder mAlertDialog = new AlertDialog.Builder(MoreActivity.this);
        mAlertDialog.setTitle("提示");
        mAlertDialog.setMessage("您确定要注销当前账号？");
        mAlertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The request body comes from RequestPack's default builder, and handleResult is
                // applied before subscribing, so the subscriber receives its String output.
                Observable observable = HttpHelper.getDefault().cancellation(RequestPack.getDefault().build())
                        .compose(RxHelper.<String>handleResult());
                observable.subscribe(new MySubscriber<String>(MoreActivity.this, mDisposables, true) {
                            @Override
                            protected void _onError(String code, String msg) {
                                // On failure the dialog is only closed and the message logged;
                                // stored values and the current screen stay as they were.
                                Log.d("_onError = ", msg);
                                dialog.dismiss();
                            }

                            @Override
                            protected void _onNext(String s) {
                                Toast.makeText(MoreActivity.this, "已注销,请等待客服处理!", Toast.LENGTH_SHORT).show();
                                dialog.dismiss();
                                // SPUtils.clear runs before MainActivity is started, so the next
                                // screen sees the cleared store.
                                SPUtils.clear();
                                // Because it is posted sticky, EventBus holds the event and also
                                // hands it to subscribers that register after this call, not only
                                // to those already registered.
                                EventBus.getDefault().postSticky(new EventBean("SELECT_ONE", 0));
                                Intent intent = new Intent(MoreActivity.this, MainActivity.class);
                                startActivity(intent);
                            }
                            @Override
                            public void onComplete() {

                            }
                        });
            }
        });
        mAlertDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        mAlertDialog.show();
    }


    //点击隐私协议或点击退出登录
    @OnClick({R.id.tv_logout, R.id.tv_privacy})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.tv_privacy:
                // Opens MyWebViewActivity with a fixed title and page address passed through its
                // two extras.
                Intent intent = new Intent(this, MyWebViewActivity.class);
                intent.putExtra(MyWebViewActivity.WEBVIEW_TITLE,"隐私协议");
                intent.putExtra(MyWebViewActivity.WEBVIEW_URL,"https://docs.example/web/privacy.html ");
                startActivity(intent);
                break;



            case R.id.tv_logout:
                AlertDialog.Builder mAlertDialog = new AlertDialog.Builder(MoreActivity.this);
                mAlertDialog.setTitle("提示");
                mAlertDialog.setMessage("您即将退出当前登录，确定退出？");
                mAlertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Same teardown as a successful cancellation: clear stored values, post
                        // the sticky SELECT_ONE event with 0, then open MainActivity; unlike
                        // cancellation, nothing is sent to the server.
                        SPUtils.clear();
                        EventBus.getDefault().postSticky(new EventBean("SELECT_ONE", 0));
                        Intent intent = new Intent(MoreActivity.this, MainActivity.class);
                        startActivity(intent);
                    }
                });
                mAlertDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                mAlertDialog.show();

                break;
        }
    }


    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

}
