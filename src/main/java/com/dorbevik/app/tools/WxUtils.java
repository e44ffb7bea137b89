/*
 * Wraps the WeChat OpenSDK to share a web page link or a fixed mini-program card. The shared
 * instance comes from getDefault. initWX must run before either share method, because wxApi is
 * only assigned there. Each share method builds a WXMediaMessage with a thumbnail bitmap, wraps it
 * in a SendMessageToWX.Req and sends it through wxApi.
 */
package com.dorbevik.app.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dorbevik.app.R;
import com.dorbevik.app.config.BaseApplication;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信操作
 */
public class WxUtils {

    private IWXAPI wxApi;


    /**
     * The holder class is initialised on the first access to Holder.mInstance, so the JVM creates
     * the single instance lazily and exactly once.
     */
    private static class Holder{
        private static WxUtils mInstance = new WxUtils();
    }

    public static WxUtils getDefault() {
        WxUtils instance = Holder.mInstance;
        if (Holder.mInstance == null) {
            instance = new WxUtils();
        }
        return instance;
    }


    /**
     * 初始化微信注册
     *
     */
    public void initWX(Context context) {
        // Creates the API object and registers the same app id with it, so later sendReq calls
        // carry that id.
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", false);
        wxApi.registerApp("YOUR_WX_APP_ID");

    }


    /**
     * 微信分享
     * @param wxShareChannel
     * @param title
     * @param subTitle
     * @param link
     */
    public void wxShare(int wxShareChannel, String title, String subTitle, String link) {
        // Shows a short toast and sends nothing when the client app is missing.
        if (!wxApi.isWXAppInstalled()) {
            ToastUitl.showShort("您还未安装微信客户端");
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = link;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = subTitle;
        Bitmap thumb = BitmapFactory.decodeResource(BaseApplication.getAppContext().getResources(), R.mipmap.ic_launcher);
        msg.setThumbImage(thumb);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds tags the request so that it can be told apart from
        // other requests.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // The caller's channel becomes the scene, for example SendMessageToWX.Req.WXSceneSession
        // for a chat.
        req.scene = wxShareChannel;
        wxApi.sendReq(req);

    }


    public void wxShareMiniProgram(){

        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "https://www.shop.example/";
        miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";
        miniProgramObj.path = "/pages/index/index";


        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);

        msg.title = "上海代拍";
        msg.description = "上海代拍电商平台";
        Bitmap bmp = BitmapFactory.decodeResource(BaseApplication.getAppContext().getResources(), R.mipmap.miniprogram);
        // The bitmap is scaled to 400x324 before it becomes the thumbnail. The decoded original is
        // recycled straight after scaling.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp,400,324, true);
        bmp.recycle();
        msg.setThumbImage(thumbBmp);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "";
        req.scene = SendMessageToWX.Req.WXSceneSession;
        req.message = msg;

        wxApi.sendReq(req);
    }

}
