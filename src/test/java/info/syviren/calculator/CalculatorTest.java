/*
 * Robolectric tests of the calculator screen. Each test starts MainActivity through App.start and
 * presses keys by label with App.keys. It then checks the display text, the history lines above
 * it, the switches, the skin and the stored preferences. Restarts through App.restart check that
 * the sound, two-decimals and skin settings come back from the preferences file. The skin tests
 * advance the main looper with App.idle before reading the result.
 */
package info.syviren.calculator;

import static info.syviren.calculator.App.display;
import static info.syviren.calculator.App.keys;
import static info.syviren.calculator.App.lines;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Typeface;
import android.media.SoundPool;
import android.os.Vibrator;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSoundPool;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class CalculatorTest {

    @Test
    public void startShowsTheCalculatorWithFirstStartDefaults() throws Exception {
        MainActivity activity = App.start().get();
        TextView tvDisplay = activity.findViewById(R.id.tvDisplay);
        assertEquals("0", display(activity));
        assertNotEquals(Typeface.DEFAULT, tvDisplay.getTypeface());
        assertEquals(Collections.singletonList(activity.getString(R.string.info)), lines(activity));
        assertTrue(((Switch) activity.findViewById(R.id.swSonido)).isChecked());
        assertFalse(((Switch) activity.findViewById(R.id.swDosDecimales)).isChecked());
        assertEquals(0, SkinSettings.getSkin());
        assertEquals(R.drawable.skin_gold, shadowOf(activity.findViewById(R.id.llSkin).getBackground()).getCreatedFromResId());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void typingANumber() throws Exception {
        MainActivity activity = App.start().get();
        // Starting from "0", a typed 0 and then 7 leave "7", not "07".
        keys(activity, "07");
        assertEquals("7", display(activity));
        keys(activity, ".5");
        assertEquals("7.5", display(activity));
    }

    @Test
    public void theDecimalPointIsAcceptedOnceAndAfterAnOperatorGivesZeroPoint() throws Exception {
        MainActivity activity = App.start().get();
        // The second point is ignored, "+." starts the next operand as "0.", and 1.2 + 0.5 gives
        // 1.7. After C, 5 + "0." gives 5.
        keys(activity, "1.2.");
        assertEquals("1.2", display(activity));
        keys(activity, "+.");
        assertEquals("0.", display(activity));
        keys(activity, "5=");
        assertEquals("1.7", display(activity));
        keys(activity, "C5+.=");
        assertEquals("5", display(activity));
    }

    @Test
    public void aDigitAfterAResultStartsANewNumber() throws Exception {
        MainActivity activity = App.start().get();
        keys(activity, "2+3=4");
        assertEquals("4", display(activity));
    }

    @Test
    public void theDisplayHoldsTwentyCharactersAndTheNextKeyVibrates() throws Exception {
        MainActivity activity = App.start().get();
        // The string is exactly 20 characters long; the 21st key is dropped and the device
        // vibrates for 50 ms.
        keys(activity, "1234567890.123456789");
        keys(activity, "5");
        assertEquals("1234567890.123456789", display(activity));
        assertEquals(50, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }

    @Test
    public void arithmeticShowsTheResultAndAddsAHistoryLine() throws Exception {
        MainActivity activity = App.start().get();
        keys(activity, "10-3=");
        assertEquals("7", display(activity));
        assertEquals(Arrays.asList(activity.getString(R.string.info), "10 - 3 = 7"), lines(activity));
    }

    @Test
    public void operatorsChainAndMultiplyAndDivide() throws Exception {
        MainActivity activity = App.start().get();
        keys(activity, "2+3+");
        assertEquals("5", display(activity));
        // There is no precedence: × first completes 5 + 4 = 9, then ÷ completes 9 × 2 = 18, and =
        // divides that by 3 to give 6.
        keys(activity, "4×2÷");
        assertEquals("18", display(activity));
        keys(activity, "3=");
        assertEquals("6", display(activity));
        keys(activity, "1÷3=");
        // With the two-decimals switch off, 1 ÷ 3 shows nine decimals.
        assertEquals("0.333333333", display(activity));
    }

    @Test
    public void equalsTwiceOrRightAfterAnOperatorDoesNothing() throws Exception {
        MainActivity activity = App.start().get();
        keys(activity, "2+3==");
        assertEquals("5", display(activity));
        // A second =, and an = straight after ×, change nothing, and the history still holds only
        // the info line and 2 + 3 = 5.
        keys(activity, "×=");
        assertEquals("5", display(activity));
        assertEquals(2, lines(activity).size());
    }

    @Test
    public void dividingByZeroShowsInfinity() throws Exception {
        MainActivity activity = App.start().get();
        keys(activity, "5÷0=");
        assertEquals("∞", display(activity));
    }

    @Test
    public void percentAppliesToThePendingOperation() throws Exception {
        MainActivity activity = App.start().get();
        // For + and - the percent is taken of the first operand: 200 + 20 = 220 and 200 - 20 =
        // 180. For × and ÷ it is used as a fraction: 200 × 0.1 = 20 and 200 ÷ 0.1 = 2000.
        keys(activity, "200+10%=");
        assertEquals("220", display(activity));
        assertEquals("200 + 10% = 220", lines(activity).get(1));
        keys(activity, "C200-10%=");
        assertEquals("180", display(activity));
        keys(activity, "C200×10%=");
        assertEquals("20", display(activity));
        keys(activity, "C200÷10%=");
        assertEquals("2000", display(activity));
        assertEquals("200 ÷ 10% = 2000", lines(activity).get(4));
    }

    @Test
    public void percentWithNoOperatorBeforeItDoesNothing() throws Exception {
        MainActivity activity = App.start().get();
        keys(activity, "50%=");
        assertEquals("50", display(activity));
        assertEquals(1, lines(activity).size());
    }

    @Test
    public void clearResetsTheDisplayOperandsAndPendingOperator() throws Exception {
        MainActivity activity = App.start().get();
        keys(activity, "12+3C");
        assertEquals("0", display(activity));
        // An = after C has no pending operation, and + 2 = then adds to 0, so C also dropped the
        // 12 +.
        keys(activity, "=");
        assertEquals("0", display(activity));
        keys(activity, "+2=");
        assertEquals("2", display(activity));
    }

    @Test
    public void backspaceRemovesTheLastCharacterDownToZero() throws Exception {
        MainActivity activity = App.start().get();
        keys(activity, "125<");
        assertEquals("12", display(activity));
        keys(activity, "<");
        assertEquals("1", display(activity));
        keys(activity, "<");
        assertEquals("0", display(activity));
    }

    @Test
    public void backspaceDoesNothingAfterAResultOrAnOperator() throws Exception {
        MainActivity activity = App.start().get();
        // After an operator or a result the shown number is not being typed, so backspace leaves
        // 12 and then 15.
        keys(activity, "12+<");
        assertEquals("12", display(activity));
        keys(activity, "3=<");
        assertEquals("15", display(activity));
    }

    @Test
    public void tappingAHistoryLineReusesItsResult() throws Exception {
        MainActivity activity = App.start().get();
        LinearLayout llDisplay = activity.findViewById(R.id.llDisplay);
        keys(activity, "10-3=C");
        // Child 0 is the info line, so child 1 is 10 - 3 = 7, and its result becomes the operand
        // that + 1 = uses.
        llDisplay.getChildAt(1).performClick();
        assertEquals("7", display(activity));
        keys(activity, "+1=");
        assertEquals("8", display(activity));
        keys(activity, "3-8=0÷0=");
        for (int line = 3; line <= 4; line++) {
            llDisplay.getChildAt(line).performClick();
            keys(activity, "<");
            assertEquals("0", display(activity));
        }
    }

    @Test
    public void twoDecimalsSwitchRoundsResultsAndIsRestored() throws Exception {
        ActivityController<MainActivity> controller = App.start();
        controller.get().findViewById(R.id.swDosDecimales).performClick();
        keys(controller.get(), "1÷3=");
        // The switch rounds 0.333333333 to 0.33 and stores true under dosDecimales at once, before
        // any restart.
        assertEquals("0.33", display(controller.get()));
        assertTrue(App.prefs().getBoolean("dosDecimales", false));
        MainActivity restarted = App.restart(controller);
        assertTrue(((Switch) restarted.findViewById(R.id.swDosDecimales)).isChecked());
    }

    @Test
    public void soundSwitchSilencesTheKeysAndIsRestored() throws Exception {
        ActivityController<MainActivity> controller = App.start();
        keys(controller.get(), "1");
        assertTrue(soundPool().wasResourcePlayed(R.raw.key));
        controller.get().findViewById(R.id.swSonido).performClick();
        // The played list is cleared after switching sound off, so any key sound found next would
        // have come from 2 or +.
        soundPool().clearPlayed();
        keys(controller.get(), "2+");
        assertFalse(soundPool().wasResourcePlayed(R.raw.key));
        assertFalse(App.prefs().getBoolean("sonido", true));
        MainActivity restarted = App.restart(controller);
        assertFalse(((Switch) restarted.findViewById(R.id.swSonido)).isChecked());
    }

    @Test
    public void skinButtonShowsTheNextSkinAndClearsTheDisplayArea() throws Exception {
        ActivityController<MainActivity> controller = App.start();
        MainActivity activity = controller.get();
        keys(activity, "1+1=");
        activity.findViewById(R.id.btSkin).performClick();
        App.idle(1000);
        assertEquals(1, SkinSettings.getSkin());
        // The skin change empties the whole history, the info line too.
        assertEquals(Collections.emptyList(), lines(activity));
        assertEquals(R.drawable.skin_tron, shadowOf(activity.findViewById(R.id.llSkin).getBackground()).getCreatedFromResId());
        assertEquals(ContextCompat.getColor(activity, R.color.numeroLCDRojo), ((TextView) activity.findViewById(R.id.tvDisplay)).getCurrentTextColor());
        assertEquals(ContextCompat.getColor(activity, R.color.azulClaro), ((Switch) activity.findViewById(R.id.swSonido)).getThumbTintList().getDefaultColor());
        keys(activity, "2");
        assertTrue(soundPool().wasResourcePlayed(R.raw.colors));
        assertEquals(1, App.prefs().getInt("indiceSkin", 0));
        MainActivity restarted = App.restart(controller);
        assertEquals(R.drawable.skin_tron, shadowOf(restarted.findViewById(R.id.llSkin).getBackground()).getCreatedFromResId());
    }

    @Test
    public void swipesWrapAroundTheSkinsBothWays() throws Exception {
        // indiceSkin is seeded with 10 before start. A left fling from 10 gives 0 and a right
        // fling from 0 gives 10, so 10 is the last index and the cycle wraps both ways.
        App.prefs().edit().putInt("indiceSkin", 10).putBoolean("sonido", true).commit();
        MainActivity activity = App.start().get();
        View llSkin = activity.findViewById(R.id.llSkin);
        App.fling(llSkin, -200, 0, 100);
        App.idle(1000);
        assertEquals(0, SkinSettings.getSkin());
        App.fling(llSkin, 200, 0, 100);
        App.idle(1000);
        assertEquals(10, SkinSettings.getSkin());
    }

    @Test
    public void shortSlowOrMostlyVerticalFlingsChangeNoSkin() throws Exception {
        MainActivity activity = App.start().get();
        View llSkin = activity.findViewById(R.id.llSkin);
        // 40 px in 20 ms is fast but too short, 80 px in 1000 ms is long enough but slow, and 80
        // px across with 120 down is mostly vertical. 60 px across with 40 down in 100 ms is
        // accepted, and a left fling steps from skin 0 to 1.
        App.fling(llSkin, -40, 0, 20);
        App.fling(llSkin, -80, 0, 1000);
        App.fling(llSkin, -80, 120, 100);
        App.idle(1000);
        assertEquals(0, SkinSettings.getSkin());
        App.fling(llSkin, -60, 40, 100);
        App.idle(1000);
        assertEquals(1, SkinSettings.getSkin());
    }

    private static ShadowSoundPool soundPool() throws Exception {
        // soundPool is a private static field of SoundPlayer, hence get(null), and the shadow
        // records which resources were played.
        Field field = SoundPlayer.class.getDeclaredField("soundPool");
        field.setAccessible(true);
        return shadowOf((SoundPool) field.get(null));
    }
}
