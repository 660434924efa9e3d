/*
 * Test helpers over a Robolectric activity. start builds MainActivity through setup and then polls
 * until its interstitialAd field is set; restart destroys the old activity before calling start
 * again. The other helpers press keys by label, read the display and history views, send flings,
 * advance the paused main looper and count ad log lines, all on the calling test's thread.
 */
package info.syviren.calculator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Starts the app as Android does, with Robolectric as the host, and drives its real views. */
final class App {

    /**
     * KEYS and IDS are parallel arrays: the label at index i presses IDS[i], so '×' at index 13
     * presses btMultiplicar. A character not in KEYS gives index -1 and an
     * ArrayIndexOutOfBoundsException.
     */
    private static final String KEYS = "0123456789.+-×÷%=C<";
    private static final int[] IDS = {R.id.bt0, R.id.bt1, R.id.bt2, R.id.bt3, R.id.bt4, R.id.bt5, R.id.bt6,
            R.id.bt7, R.id.bt8, R.id.bt9, R.id.btPunto, R.id.btSumar, R.id.btMenos, R.id.btMultiplicar,
            R.id.btDividir, R.id.btPorCiento, R.id.btIgual, R.id.btClear, R.id.btAtras};

    /** Creates, starts and resumes MainActivity, then waits for its ad thread to finish. */
    static ActivityController<MainActivity> start() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Field field = MainActivity.class.getDeclaredField("interstitialAd");
        field.setAccessible(true);
        // Polls every 10 ms for at most 1000 rounds, about 10 s, and returns even if the field is
        // still null.
        for (int i = 0; i < 1000 && field.get(controller.get()) == null; i++) {
            Thread.sleep(10);
        }
        return controller;
    }

    /** Closes the activity and starts it again, as at the app's next start. */
    static MainActivity restart(ActivityController<MainActivity> controller) throws Exception {
        controller.pause().stop().destroy();
        return start().get();
    }

    /** Presses the keys by their labels; '<' is backspace. */
    static void keys(Activity activity, String keys) {
        for (char key : keys.toCharArray()) {
            activity.findViewById(IDS[KEYS.indexOf(key)]).performClick();
        }
    }

    static String display(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tvDisplay)).getText().toString();
    }

    /** The texts in the display area above the number being typed. */
    static List<String> lines(Activity activity) {
        LinearLayout llDisplay = activity.findViewById(R.id.llDisplay);
        List<String> lines = new ArrayList<>();
        // The last child is left out, and every other child must be a TextView or the cast throws.
        for (int i = 0; i < llDisplay.getChildCount() - 1; i++) {
            lines.add(((TextView) llDisplay.getChildAt(i)).getText().toString());
        }
        return lines;
    }

    /** A fling that starts in llSkin's padding, where no child takes the touch. */
    static void fling(View view, float dx, float dy, long millis) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 2, 2, 0));
        // Sends nine moves and an up at even steps. For dx -200 over 100 ms, each step moves 20 px
        // in 10 ms and the gesture ends at x -198, about 2000 px per second.
        for (int i = 1; i <= 10; i++) {
            int action = i < 10 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + millis * i / 10, action, 2 + dx * i / 10, 2 + dy * i / 10, 0));
        }
    }

    static void idle(long millis) {
        // Advances the main looper's clock by millis and runs the tasks that fall due, which is
        // how delayed posts and the ad classes' load callbacks run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("fichero_preferencias", Context.MODE_PRIVATE);
    }

    /** How many times the ad stand-ins logged a line that starts so. */
    static long adLog(String start) {
        // This is a prefix match, so "AdMob load" also counts "AdMob load npa=1" but not "AdMob
        // app-open load".
        return ShadowLog.getLogsForTag("AdStandIn").stream().filter(l -> l.msg.startsWith(start)).count();
    }
}
