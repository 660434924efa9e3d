/*
 * Runs the same start as the tests, then lets 2000 ms of looper time pass so the delayed ad work
 * has run. It prints the display, each history line, both switches, the skin index and whether the
 * consent dialog is open.
 */
package info.syviren.calculator;

import android.app.Dialog;
import android.widget.Switch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app in Robolectric as Android does (MyApplication, then MainActivity through create,
 * start and resume) and prints what the screen shows. A plain mvn test does not run it: see the
 * README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() throws Exception {
        MainActivity activity = App.start().get();
        App.idle(2000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("Display:        " + App.display(activity));
        for (String line : App.lines(activity)) {
            System.out.println("Display area:   " + line);
        }
        System.out.println("Sound:          " + (((Switch) activity.findViewById(R.id.swSonido)).isChecked() ? "on" : "off"));
        System.out.println("Two decimals:   " + (((Switch) activity.findViewById(R.id.swDosDecimales)).isChecked() ? "on" : "off"));
        System.out.println("Skin:           " + SkinSettings.getSkin());
        // getLatestDialog gives null when no dialog was ever shown, hence the check.
        System.out.println("Consent dialog: " + (dialog != null && dialog.isShowing() ? "open" : "closed"));
    }
}
