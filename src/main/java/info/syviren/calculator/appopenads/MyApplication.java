package info.syviren.calculator.appopenads;

import ads.AppOpenManager;

import android.app.Application;

import com.google.android.gms.ads.MobileAds;

public class MyApplication extends Application {
    /**
     * Static so the manager lives as long as the process; null until the callback below runs.
     */
    private static AppOpenManager appOpenAdManager;

    @Override
    public void onCreate() {
        super.onCreate();

        // Initialize the AppOpenManager class after the Mobile Ads SDK is initialized.
        MobileAds.initialize(this, initializationStatus -> {
            appOpenAdManager = new AppOpenManager(this);
        });
    }
}
