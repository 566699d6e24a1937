package com.gardalor.wisdommanage;

import android.app.Application;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.services.core.ServiceSettings;
import com.gardalor.wisdommanage.utils.UnifiedDoubleClick;
import com.liys.doubleclicklibrary.DoubleClickHelper;

import cn.jpush.android.api.JPushInterface;

/**
 * The application. onCreate only keeps the instance; the SDKs are started in init(), which the
 * splash screen calls once the user has accepted the privacy policy.
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * 同意隐私政策后初始化第三方SDK
     * Push, the AMap privacy consent (location and search), and the double-click guard whose
     * screens and view ids UnifiedDoubleClick lists.
     */
    public void init() {
        JPushInterface.init(this);
        AMapLocationClient.updatePrivacyShow(this, true, true);
        AMapLocationClient.updatePrivacyAgree(this, true);
        ServiceSettings.updatePrivacyShow(this, true, true);
        ServiceSettings.updatePrivacyAgree(this, true);
        DoubleClickHelper.getInstance().init(this).delayTime(1000).addAnnotationClass(UnifiedDoubleClick.class);
    }
}
