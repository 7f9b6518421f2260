package com.peldavan.freightdriver.application;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import cn.jpush.android.api.JPushInterface;

/**
 * The application: sets up image loading (Fresco, Universal Image Loader), the push service and
 * the WeChat API. Analytics stay inert without an app key.
 */
public class BaseApplication extends Application {

    /**
     * WeChat app id: a placeholder, no real key is shipped.
     */
    private static final String WX_APP_ID = "wx_app_id_placeholder";

    private static BaseApplication application;

    /**
     * The device's last known position, kept by UpLocalServer; 0 until a fix arrives.
     */
    public static double cLat;
    public static double cLng;

    public static IWXAPI wxApi;

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        Fresco.initialize(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        JPushInterface.init(this);
        wxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        wxApi.registerApp(WX_APP_ID);
    }

    public static BaseApplication getApplication() {
        return application;
    }
}
