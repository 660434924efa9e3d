/*
 * Keeps interstitial ads from the Facebook Audience Network and Admob ready, and shows them in an
 * order fixed by a static mode: one network first with the other as fallback (0, 1), the two in
 * turn (2), or one network alone (3, 4). Mode 5 makes initialize, setPersonalizedAds, loadAds and
 * showAd return at once. The calls run in this order: setAdMode, then initialize, then construct,
 * then loadAds, then showAd. Each network's ad object is created once per instance on the first
 * load, and its listener callbacks start the next load, so loading repeats itself after each
 * display or failure. Mode, last source, retry count and the personalization flag are static, so
 * every instance shares them.
 */
package info.syviren.calculator;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class InterstitialAdManager {

    /**
     * Static and read only when an Admob request is built, so a change affects the next request
     * from any instance.
     */
    private static boolean personalizedAds = true;
    /**
     * Created lazily by the first Admob load method to run; later load methods see it non-null and
     * only request, so the listener attached first stays in charge for this instance's life.
     */
    private com.google.android.gms.ads.InterstitialAd admobAd;
    private com.facebook.ads.InterstitialAdListener facebookListener;
    private com.facebook.ads.InterstitialAd facebookAd;
    private String admobAdUnitId;
    private String facebookPlacementId;
    private Context context;
    /**
     * Stays -1 until setAdMode is called; initialize throws while it is -1, and loadAds and showAd
     * do nothing for -1 or any value outside 0 to 4.
     */
    private static int adMode = -1; //by default not initialized
    /**
     * Used only in mode 2: 0 means Facebook showed last and Admob should go next, 1 the reverse;
     * the alternate listeners update it when an ad actually displays.
     */
    private static int lastAdSource; //0-facebook, 1-admob
    /**
     * Caps cross-network fallback in mode 2 at one hop: a failure moves to the other network only
     * while this is 0. initialize and showAd reset it to 0.
     */
    private static int retryCount = 0;

    /**
     * Class Constructor
     */
    public InterstitialAdManager(Context context, String facebookPlacementId, String admobAdUnitId) {
        this.context = context;
        this.facebookPlacementId = facebookPlacementId;
        this.admobAdUnitId = admobAdUnitId;
        // nextInt(2) yields 0 or 1, so in mode 2 the first network is picked at random; the field
        // is static, so each new instance re-rolls it for all.
        lastAdSource = new Random().nextInt(2); //first ad to show will be randomly chosen
    }

    /**
     *
     *  0 -> facebook first
     *
     *  1 -> admob first
     *
     *  2 -> compatible traffic
     *
     *  3 -> facebook only
     *
     *  4 -> admob only
     *
     */
    public static void setAdMode(int mode) {
        // No range check is made; any int is stored as it is.
        adMode = mode;
    }

    /**
     * Initializes the ad networks used by the current ad mode. setAdMode must be called first.
     */
    public static void initialize(Context context, String admobAppId) {
        // Resetting here lets the first mode 2 load after start-up fall back once.
        retryCount = 0;

        if (adMode == -1) {
            throw new RuntimeException("\n----------------------------------------------\nYou must call the setAdMode method first.\n----------------------------------------------");
        }

        if (adMode == 5) { return; };

        // Facebook is set up for modes 0 to 3, and only if the SDK reports it is not yet
        // initialized, so repeat calls are harmless.
        if (adMode == 3 || adMode == 2 || adMode == 0 || adMode == 1) { //facebook as parameter
            if (!AudienceNetworkAds.isInitialized(context)) {
                AudienceNetworkAds.initialize(context);
            }
        }

        // Admob is set up for modes 0, 1, 2 and 4; mode 3 skips it, so Admob calls in that mode
        // would run without initialization.
        if (adMode == 4 || adMode == 2 || adMode == 1 || adMode == 0) { // admob as parameter
            MobileAds.initialize(context, admobAppId);
        }
    }

    /**
     * Registers a Facebook Audience Network test device.
     */
    public static void addTestDevice(String deviceId) {
        AdSettings.addTestDevice(deviceId);
    }

    /**
     * Chooses between personalized and non-personalized Admob ads.
     */
    public static void setPersonalizedAds(boolean value) {
        if (adMode == 5) { return; };
        personalizedAds = value;
    }

    /**
     * Registers an Admob test device.
     */
    public static void setRequestTestDevice(String deviceId) {

        // Builds a configuration whose test list holds only this one ID and hands it to MobileAds,
        // so a second call sets a list with only the new ID.
        List<String> testDeviceIds = Arrays.asList(deviceId);
        RequestConfiguration requestConfiguration
                = new RequestConfiguration.Builder()
                .setTestDeviceIds(testDeviceIds)
                .build();
        MobileAds.setRequestConfiguration(requestConfiguration);
    }

    /**
     * Mode 4 path: builds the Admob ad once, then requests it; after each close the listener
     * requests again, so a fresh ad is waiting for the next showAd. A failed load is only logged
     * and not retried until the next loadAds.
     */
    private void loadAdmobOnly() {

        if (admobAd == null) {
            try {
                admobAd = new com.google.android.gms.ads.InterstitialAd(context);
                admobAd.setAdUnitId(admobAdUnitId);
                admobAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        Log.d("XXX", "Admob Ad loaded");
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                        Log.d("XXX", "Admob Ad failed to load");
                    }

                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();
                        Log.d("XXX", "Admob Ad opened");
                    }

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        Log.d("XXX", "Admob Ad closed");
                        requestAdmobAd();
                    }
                });

            } catch (Exception e) {
                Log.d("XXX", "Admob crash at loadInterstitialAdmobOnly: " + e.getMessage());
            }
        }

        requestAdmobAd();
    }

    /**
     * Mode 3 path, the Facebook twin of loadAdmobOnly.
     */
    private void loadFacebookOnly() {

        if (facebookAd == null) {
            try {
                facebookAd = new com.facebook.ads.InterstitialAd(this.context, facebookPlacementId);
                facebookListener = new com.facebook.ads.InterstitialAdListener() {
                    @Override
                    public void onError(Ad ad, com.facebook.ads.AdError adError) {
                        Log.d("XXX", "Facebook Ad error. Code: " + adError.getErrorMessage());
                        // Ad error callback
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Interstitial ad is loaded and ready to be displayed
                        Log.d("XXX", "Facebook Ad loaded");
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Ad clicked callback
                        Log.d("XXX", "Facebook Ad clicked");
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Ad impression logged callback
                        Log.d("XXX", "Facebook Ad logging impression");
                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        // Interstitial displayed callback
                        Log.d("XXX", "Facebook Ad displayed");
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Interstitial dismissed callback
                        Log.d("XXX", "Facebook Ad dismissed");
                        // facebookAd is already set here, so this call skips creation and only
                        // runs requestFacebookAd to fetch the next ad.
                        loadFacebookOnly();
                    }
                };

            } catch (Exception e) {
                Log.d("XXX", "Facebook crash at loadInterstitialFacebookOnly: " + e.getMessage());
            }
        }

        requestFacebookAd();
    }

    /**
     * Mode 2 path for Facebook: on display it marks Facebook as last source, and on dismiss it
     * hands over to Admob, so the two networks take turns.
     */
    private void loadFacebookAlternate() {

        if (facebookAd == null) {
            try {
                facebookAd = new com.facebook.ads.InterstitialAd(this.context, facebookPlacementId);
                facebookListener = new com.facebook.ads.InterstitialAdListener() {
                    @Override
                    public void onError(Ad ad, com.facebook.ads.AdError adError) {
                        Log.d("XXX", "Facebook Ad error. Code: " + adError.getErrorMessage());
                        // Ad error callback

                        if (retryCount == 0) {
                            retryCount++;
                            loadAdmobAlternate();
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Interstitial ad is loaded and ready to be displayed
                        Log.d("XXX", "Facebook Ad loaded");
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Ad clicked callback
                        Log.d("XXX", "Facebook Ad clicked");
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Ad impression logged callback
                        Log.d("XXX", "Facebook Ad logging impression");
                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        // Interstitial displayed callback
                        Log.d("XXX", "Facebook Ad displayed");

                        lastAdSource = 0;
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Interstitial dismissed callback
                        Log.d("XXX", "Facebook Ad dismissed");
                        // After a Facebook ad is dismissed, the next ad is loaded from Admob,
                        // matching lastAdSource 0 set at display.
                        loadAdmobAlternate();
                    }
                };
            } catch (Exception e) {
                Log.d("XXX", "Facebook crash at loadInterstitialFacebookAlternate: " + e.getMessage());
            }
        }

        requestFacebookAd();
    }

    /**
     * Mode 2 path for Admob, mirroring loadFacebookAlternate with the roles swapped.
     */
    private void loadAdmobAlternate() {

        if (admobAd == null) {
            try {
                admobAd = new com.google.android.gms.ads.InterstitialAd(context);
                admobAd.setAdUnitId(admobAdUnitId);
                admobAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        Log.d("XXX", "Admob Ad loaded");
                        // Code to be executed when an ad finishes loading.
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                        Log.d("XXX", "Admob Ad failed to load");

                        if (retryCount == 0) {
                            retryCount++;
                            loadFacebookAlternate();
                        }
                    }

                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();

                        // Set on open rather than on load, so lastAdSource tracks what the user
                        // actually saw and not what merely finished loading.
                        lastAdSource = 1;
                        Log.d("XXX", "Admob Ad opened");
                    }

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        Log.d("XXX", "Admob Ad closed");
                        // Hands the next load to Facebook after an Admob ad closes; the Facebook
                        // object may already exist, in which case only a request is made.
                        loadFacebookAlternate();
                    }
                });

            } catch (Exception e) {
                Log.d("XXX", "Admob crash at loadInterstitialAdmobAlternate: " + e.getMessage());
            }
        }

        requestAdmobAd();
    }

    /**
     * Mode 0 path: Facebook is requested first, and each Facebook error starts or re-requests the
     * Admob fallback.
     */
    private void loadFacebookFirst() {

        if (facebookAd == null) {
           try {
               facebookAd = new com.facebook.ads.InterstitialAd(this.context, facebookPlacementId);
               facebookListener = new com.facebook.ads.InterstitialAdListener() {
                   @Override
                   public void onError(Ad ad, com.facebook.ads.AdError adError) {
                       // No retry cap in this mode; if the Admob object exists already, this only
                       // requests, and requestAdmobAd skips it while an ad is loaded or loading.
                       Log.d("XXX", "Facebook Ad error. Code: " + adError.getErrorMessage());
                       // Ad error callback
                       loadAdmobSecond();
                   }

                   @Override
                   public void onAdLoaded(Ad ad) {
                       // Interstitial ad is loaded and ready to be displayed
                       Log.d("XXX", "Facebook Ad loaded");
                   }

                   @Override
                   public void onAdClicked(Ad ad) {
                       // Ad clicked callback
                       Log.d("XXX", "Facebook Ad clicked");
                   }

                   @Override
                   public void onLoggingImpression(Ad ad) {
                       // Ad impression logged callback
                       Log.d("XXX", "Facebook Ad logging impression");
                   }

                   @Override
                   public void onInterstitialDisplayed(Ad ad) {
                       // Interstitial displayed callback
                       Log.d("XXX", "Facebook Ad displayed");
                   }

                   @Override
                   public void onInterstitialDismissed(Ad ad) {
                       // Interstitial dismissed callback
                       Log.d("XXX", "Facebook Ad dismissed");
                       // Reloads the same Facebook object straight away with this listener, so
                       // Facebook remains the first choice after every display.
                       facebookAd.loadAd(facebookAd.buildLoadAdConfig().withAdListener(facebookListener).build());
                   }
               };

           } catch (Exception e) {
               Log.d("XXX", "Facebook crash at loadInterstitialFacebookFirst: " + e.getMessage());
           }
        }

        requestFacebookAd();
    }

    /**
     * Facebook fallback for mode 1; its errors are only logged, so when both networks fail nothing
     * more is loaded until loadAds is called again.
     */
    private void loadFacebookSecond() {

        if (facebookAd == null) {
            try {
                facebookAd = new com.facebook.ads.InterstitialAd(this.context, facebookPlacementId);
                facebookListener = new com.facebook.ads.InterstitialAdListener() {
                    @Override
                    public void onError(Ad ad, com.facebook.ads.AdError adError) {
                        Log.d("XXX", "Facebook Ad error. Code: " + adError.getErrorMessage());
                        // Ad error callback
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Interstitial ad is loaded and ready to be displayed
                        Log.d("XXX", "Facebook Ad loaded");
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Ad clicked callback
                        Log.d("XXX", "Facebook Ad clicked");
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Ad impression logged callback
                        Log.d("XXX", "Facebook Ad logging impression");
                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        // Interstitial displayed callback
                        Log.d("XXX", "Facebook Ad displayed");
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Interstitial dismissed callback
                        Log.d("XXX", "Facebook Ad dismissed");
                        // After the fallback Facebook ad is dismissed, control goes back to Admob
                        // as first choice.
                        loadAdmobFirst();
                    }
                };

            } catch (Exception e) {
                Log.d("XXX", "Facebook crash at loadInterstitialFacebookSecond: " + e.getMessage());
            }
        }

        requestFacebookAd();
    }

    private void requestFacebookAd() {
        // Skips the request when the object was never created or already holds a loaded ad; it
        // always attaches facebookListener, the listener built alongside the object.
        if (facebookAd != null && !facebookAd.isAdLoaded()) {
            Log.d("XXX", "Facebook Ad load request");
            facebookAd.loadAd(facebookAd.buildLoadAdConfig().withAdListener(facebookListener).build());
        }
    }

    /**
     * Mode 1 path: Admob is requested first, and a failed load brings in the Facebook fallback.
     */
    private void loadAdmobFirst() {

        if (admobAd == null) {
            try {
                admobAd = new com.google.android.gms.ads.InterstitialAd(context);
                admobAd.setAdUnitId(admobAdUnitId);
                admobAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        Log.d("XXX", "Admob Ad loaded");
                        // Code to be executed when an ad finishes loading.
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                        Log.d("XXX", "Admob Ad failed to load");

                        loadFacebookSecond();
                    }

                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();
                        Log.d("XXX", "Admob Ad opened");
                    }

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        Log.d("XXX", "Admob Ad closed");
                        // Reloads Admob on close so it stays the first choice for the next showAd.
                        requestAdmobAd();
                    }
                });

            } catch (Exception e) {
                Log.d("XXX", "Admob crash at loadInterstitialAdmobFirst: " + e.getMessage());
            }
        }

        requestAdmobAd();
    }

    private void requestAdmobAd() {

        // Skipping while loaded or loading keeps the many callers in this class from stacking
        // duplicate requests on one object.
        if (admobAd != null && !admobAd.isLoaded() && !admobAd.isLoading()) {
            Bundle extras = new Bundle();
            // The "npa" network extra passed through AdMobAdapter is "0" for personalized and "1"
            // for non-personalized ads, read from the static flag at request time.
            if (personalizedAds) {
                Log.d("XXX", "Admob personalized ads option");
                extras.putString("npa", "0");
            }
            else {
                Log.d("XXX", "Admob NON-personalized ads option");
                extras.putString("npa", "1");
            }

            Log.d("XXX", "Admob Ad request to load");
            admobAd.loadAd(new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build());
        }
    }

    /**
     * Admob fallback for mode 0; a failed load is only logged, and after a close control returns
     * to Facebook as first choice.
     */
    private void loadAdmobSecond() {

        if (admobAd == null) {
            try {
                admobAd = new com.google.android.gms.ads.InterstitialAd(context);
                admobAd.setAdUnitId(admobAdUnitId);
                admobAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        Log.d("XXX", "Admob Ad loaded");
                        // Code to be executed when an ad finishes loading.
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                        Log.d("XXX", "Admob Ad failed to load");
                    }

                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();
                        Log.d("XXX", "Admob Ad opened");
                    }

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        Log.d("XXX", "Admob Ad closed");
                        loadFacebookFirst();
                    }
                });

            } catch (Exception e) {
                Log.d("XXX", "Admob crash at loadInterstitialAdmobSecond: " + e.getMessage());
            }
        }

        requestAdmobAd();
    }

    /**
     * Starts the load chain for the current mode; later loads come from the listener callbacks, so
     * this is needed once per instance, or again after both networks have failed.
     */
    public void loadAds() {

        if (adMode == 5) { return; };

        if (adMode == 0) {      //facebook first, admob second. If both fail, discard
            loadFacebookFirst();
        }
        else if (adMode == 1) {     //admob first, facebook second. If both fail, discard
            loadAdmobFirst();
        }
        else if (adMode == 2) {     //only 1 ad source. The next one will be the alternate. If in fail moment both will be discarded

            // Example: the constructor drew 1, so Facebook loads first; after it displays,
            // lastAdSource becomes 0 and the dismiss handler loads Admob.
            if (lastAdSource == 1) { //admob was the last being showed, so the new one is going to be facebook
                loadFacebookAlternate();
            }
            else if (lastAdSource == 0) { //facebook was the last being showed, so the new one is going to be admob
                loadAdmobAlternate();
            }
        }
        else if (adMode == 3) {  //facebook only
            loadFacebookOnly();
        }
        else if (adMode == 4) { //admob only
            loadAdmobOnly();
        }
    }

    /**
     * Shows at most one ad, choosing by the same preference order as the load paths and falling
     * back to the other network's ad when it is already loaded; nothing is shown when neither is
     * ready.
     */
    public void showAd() {

        if (adMode == 5) { return; };

        // Reset before showing so the load chain started by this ad's dismiss or close can fall
        // back once again in mode 2.
        retryCount = 0;

        try {
            if (adMode == 0) {      //facebook first, admob second. If both fail, discard

                if (facebookAd != null && facebookAd.isAdLoaded()) {
                    Log.d("XXX", "Facebook Ad show");
                    facebookAd.show();
                }
                else if (admobAd != null && admobAd.isLoaded()){
                    Log.d("XXX", "Admob Ad show");
                    admobAd.show();
                }
            }
            else if (adMode == 1) {     //admob first, facebook second.If both fail, discard

                if (admobAd != null && admobAd.isLoaded()){
                    Log.d("XXX", "Admob Ad show");
                    admobAd.show();
                }
                else if (facebookAd != null && facebookAd.isAdLoaded()) {
                    Log.d("XXX", "Facebook Ad show");
                    facebookAd.show();
                }
            }
            else if (adMode == 2) {     //only 1 ad source. The next one will be the alternate. If in fail moment both will be discarded

                // Prefers the network that did not show last, but shows the other one if it alone
                // is loaded, so a ready ad is not wasted.
                if (lastAdSource == 1) { //admob was the last being showed, so the next to show is going to be the one from facebook
                    if (facebookAd != null && facebookAd.isAdLoaded()) {
                        Log.d("XXX", "Facebook Ad show");
                        facebookAd.show();
                    }
                    else if (admobAd != null && admobAd.isLoaded()){
                        Log.d("XXX", "Admob Ad show");
                        admobAd.show();
                    }

                }
                else if (lastAdSource == 0) { //facebook was the last being showed, so the next one to be displayed is going to be the one from admob
                    if (admobAd != null && admobAd.isLoaded()){
                        Log.d("XXX", "Admob Ad show");
                        admobAd.show();
                    }
                    else if (facebookAd != null && facebookAd.isAdLoaded()) {
                        Log.d("XXX", "Facebook Ad show");
                        facebookAd.show();
                    }
                }
            }
            else if (adMode == 3) {  //facebook only

                if (facebookAd != null && facebookAd.isAdLoaded()) {
                    Log.d("XXX", "Facebook Ad show");
                    facebookAd.show();
                }
            }
            else if (adMode == 4) { //admob only

                if (admobAd != null && admobAd.isLoaded()){
                    Log.d("XXX", "Admob Ad show");
                    admobAd.show();
                }
            }
        } catch (Exception e) {
            Log.d("XXX", "Error showing the Ad. Message: " + e.getMessage());
        }
    }

    /**
     * Checks both networks whatever the mode, so it is true when either object holds a loaded ad.
     */
    public boolean isAdLoaded() {

        return ((facebookAd != null && facebookAd.isAdLoaded()) || (admobAd != null && admobAd.isLoaded()));
    }
}
