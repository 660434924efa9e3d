/*
 * Keeps at most one loaded app-open ad and counts started activities through the application's
 * lifecycle callbacks, which the constructor registers before it starts the first load. When the
 * count steps from 0 to 1, the held ad is taken out of the field and shown over that activity. Its
 * dismissal starts the next load, so a new ad is requested only after the previous one has been
 * seen.
 */
package ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

import info.syviren.calculator.R;

/**
 * Loads an app-open ad once Mobile Ads is initialised and shows it over the activity when the app
 * comes to the foreground. After the ad closes, the next one is loaded. Nothing is shown while no
 * ad is loaded.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks {

    private final Application application;
    /**
     * Only a successful load sets this, and it is reset to null before each show, so a held ad is
     * shown at most once.
     */
    private AppOpenAd appOpenAd;
    // Started and not yet stopped activities: the app is in the foreground while this is above 0
    private int startedActivities;

    public AppOpenManager(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
        loadAd();
    }

    private void loadAd() {
        AppOpenAd.load(application, application.getString(R.string.appOpenAdmobId), new AdRequest.Builder().build(),
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                    }
                });
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The first started activity brings the app to the foreground
        if (startedActivities++ == 0 && appOpenAd != null) {
            AppOpenAd ad = appOpenAd;
            appOpenAd = null;
            ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Reloading only here means a shown ad is replaced only once it is dismissed.
                    loadAd();
                }
            });
            ad.show(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // An activity started before this manager existed is stopped without having been counted
        startedActivities = Math.max(0, startedActivities - 1);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
