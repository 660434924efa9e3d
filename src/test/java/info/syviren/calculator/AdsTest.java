/*
 * Robolectric tests of the ad flow. Each test starts the app through App.start or App.restart and
 * reads the result back through adLog, which counts the ad classes' log lines under the tag
 * AdStandIn. The mode word reaches the app from a loopback AdModeServer started only for
 * App.start. The static failLoads switches force failed loads, and App.idle moves the main looper
 * clock so the delayed interstitial load and its callbacks run. Counts add up within one test, so
 * a second start in the same test adds to the first.
 */
package info.syviren.calculator;

import static info.syviren.calculator.App.adLog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.sun.net.httpserver.HttpServer;

import adserver.AdModeServer;
import info.syviren.calculator.consent.AdConsent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * failLoads is a static switch in both ad classes, so it is set back after each test to keep
     * one test's failures out of the next.
     */
    @After
    public void letLoadsSucceed() {
        com.facebook.ads.InterstitialAd.failLoads(false);
        com.google.android.gms.ads.InterstitialAd.failLoads(false);
    }

    /** Starts the app with the ad-mode stand-in answering the word for the app's package. */
    private static ActivityController<MainActivity> startWithMode(String word) throws Exception {
        Path modes = Files.createTempFile("modes", ".txt");
        Files.write(modes, ("info.syviren.calculator=" + word + "\n").getBytes(StandardCharsets.UTF_8));
        // The port is read from the adStatusServer system property. The server is stopped in
        // finally right after App.start returns, which has waited for MainActivity's
        // interstitialAd field to be set. A later start in the same test therefore finds no
        // server, and the port is free again.
        HttpServer server = AdModeServer.start(modes.toString(), URI.create(System.getProperty("adStatusServer")).getPort());
        try {
            return App.start();
        } finally {
            server.stop(0);
        }
    }

    /** Changes the skin, which shows a loaded interstitial or else starts a load. */
    private static void changeSkin(MainActivity activity) {
        activity.findViewById(R.id.btSkin).performClick();
        App.idle(1000);
    }

    @Test
    public void acceptingConsentGivesPersonalisedAdsAndTheDialogIsNotShownAgain() throws Exception {
        ActivityController<MainActivity> controller = App.start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btAceptar).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(AdConsent.isTailoredAds());
        // This is the dialog count before the restart. It must not grow, since the stored choice
        // means no dialog on the next start.
        int shown = ShadowDialog.getShownDialogs().size();
        App.idle(2000);
        // Facebook is made to fail only now, after the first start's Facebook load has succeeded.
        // The restart's load therefore falls back to AdMob, and exactly one AdMob load line
        // carries the npa value.
        com.facebook.ads.InterstitialAd.failLoads(true);
        App.restart(controller);
        App.idle(2000);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        assertEquals(1, adLog("AdMob load npa=0"));
    }

    @Test
    public void decliningConsentGivesNonPersonalisedAds() throws Exception {
        ActivityController<MainActivity> controller = App.start();
        ShadowDialog.getLatestDialog().findViewById(R.id.btCancelar).performClick();
        assertFalse(AdConsent.isTailoredAds());
        App.idle(2000);
        com.facebook.ads.InterstitialAd.failLoads(true);
        App.restart(controller);
        App.idle(2000);
        assertEquals(1, adLog("AdMob load npa=1"));
    }

    @Test
    public void theServersModeChoosesTheNetworks() throws Exception {
        startWithMode("only_admob");
        App.idle(2000);
        assertEquals(1, adLog("AdMob initialize ca-app"));
        assertEquals(0, adLog("Facebook initialize"));
        assertEquals(1, adLog("AdMob load"));
        assertEquals(0, adLog("Facebook load"));
    }

    @Test
    public void noAnswerOrAnUnknownWordGivesModeZero() throws Exception {
        App.start();
        App.idle(2000);
        assertEquals(1, adLog("Facebook load"));
        startWithMode("banana");
        App.idle(2000);
        // Both the missing server and the unknown word end in a Facebook load, taking the count
        // from 1 to 2, and with Facebook succeeding AdMob is never loaded.
        assertEquals(2, adLog("Facebook load"));
        assertEquals(0, adLog("AdMob load"));
    }

    @Test
    public void anInterstitialLoadsTwoSecondsAfterStartAndTheNextSkinChangeShowsIt() throws Exception {
        MainActivity activity = App.start().get();
        assertEquals(1, adLog("Facebook test device TEST-DEVICE-FACEBOOK"));
        assertEquals(1, adLog("AdMob test devices [TEST-DEVICE-ADMOB]"));
        assertEquals(1, adLog("Facebook initialize"));
        assertEquals(1, adLog("AdMob initialize ca-app"));
        // At 1900 ms after start nothing has loaded; the further 100 ms reaches 2000 ms and the
        // load runs, so the delay lies in that last 100 ms.
        App.idle(1900);
        assertEquals(0, adLog("Facebook load"));
        App.idle(100);
        assertEquals(1, adLog("Facebook load"));
        changeSkin(activity);
        assertEquals(1, adLog("Facebook show"));
    }

    @Test
    public void facebookFirstFallsBackToAdmob() throws Exception {
        com.facebook.ads.InterstitialAd.failLoads(true);
        MainActivity activity = startWithMode("facebook").get();
        App.idle(2000);
        assertEquals(1, adLog("AdMob load"));
        changeSkin(activity);
        assertEquals(1, adLog("AdMob show"));
    }

    @Test
    public void admobFirstFallsBackToFacebook() throws Exception {
        com.google.android.gms.ads.InterstitialAd.failLoads(true);
        MainActivity activity = startWithMode("admob").get();
        App.idle(2000);
        // Both loads are logged because the AdMob load was made to fail and the app then asked
        // Facebook.
        assertEquals(1, adLog("AdMob load"));
        assertEquals(1, adLog("Facebook load"));
        changeSkin(activity);
        assertEquals(1, adLog("Facebook show"));
    }

    @Test
    public void alternateModeTakesTheOtherNetworkAfterEachAd() throws Exception {
        MainActivity activity = startWithMode("alternate").get();
        App.idle(2000);
        // Either network may go first in alternate mode, so the test reads which one loaded and
        // expects the other to load after the first show.
        boolean facebookFirst = adLog("Facebook load") == 1;
        assertEquals(1, adLog("Facebook load") + adLog("AdMob load"));
        changeSkin(activity);
        assertEquals(facebookFirst ? 1 : 0, adLog("Facebook show"));
        assertEquals(1, adLog(facebookFirst ? "AdMob load" : "Facebook load"));
        changeSkin(activity);
        assertEquals(1, adLog("Facebook show"));
        assertEquals(1, adLog("AdMob show"));
    }

    @Test
    public void alternateModeSwitchesNetworkOnceOnFailure() throws Exception {
        com.facebook.ads.InterstitialAd.failLoads(true);
        // With both networks failing, each is tried exactly once: one switch and no further tries.
        com.google.android.gms.ads.InterstitialAd.failLoads(true);
        startWithMode("alternate");
        App.idle(2000);
        assertEquals(1, adLog("Facebook load"));
        assertEquals(1, adLog("AdMob load"));
    }

    @Test
    public void onlyModesNeverTouchTheOtherNetwork() throws Exception {
        com.facebook.ads.InterstitialAd.failLoads(true);
        com.google.android.gms.ads.InterstitialAd.failLoads(true);
        startWithMode("only_facebook");
        App.idle(2000);
        assertEquals(0, adLog("AdMob initialize ca-app") + adLog("AdMob load"));
        assertEquals(1, adLog("Facebook load"));
        // The counts carry over from the only_facebook start, so Facebook stays at 1 while
        // only_admob adds a single AdMob load.
        startWithMode("only_admob");
        App.idle(2000);
        assertEquals(1, adLog("Facebook load"));
        assertEquals(1, adLog("AdMob load"));
    }

    @Test
    public void adsOffTouchesNoNetwork() throws Exception {
        MainActivity activity = startWithMode("ads_off").get();
        App.idle(2000);
        changeSkin(activity);
        assertEquals(0, adLog("Facebook initialize") + adLog("Facebook load") + adLog("AdMob initialize ca-app") + adLog("AdMob load"));
    }

    @Test
    public void initializeThrowsBeforeSetAdMode() {
        // With the mode set to -1, initialize must throw.
        InterstitialAdManager.setAdMode(-1);
        assertThrows(RuntimeException.class, () -> InterstitialAdManager.initialize(RuntimeEnvironment.getApplication(), "id"));
    }

    @Test
    public void anAppOpenAdLoadsAfterStartAndShowsWhenTheAppComesToTheForeground() throws Exception {
        ActivityController<MainActivity> controller = App.start();
        App.idle(100);
        assertEquals(1, adLog("AdMob app-open load"));
        assertEquals(0, adLog("AdMob app-open show"));
        // Stopping the only activity takes the started count to 0, so the next start counts as a
        // return to the foreground and shows the held ad. The second load line shows that the
        // dismissal started a new load.
        controller.pause().stop();
        controller.start().resume();
        assertEquals(1, adLog("AdMob app-open show"));
        assertEquals(2, adLog("AdMob app-open load"));
    }
}
