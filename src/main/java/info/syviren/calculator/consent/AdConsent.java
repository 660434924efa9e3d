package info.syviren.calculator.consent;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import info.syviren.calculator.R;

/**
 * Para el consentimiento de los anuncios personalizados
 */

public class AdConsent {

    private static boolean gdprShown;
    private static boolean tailoredAds;
    private static Bundle adExtras;
    private static SharedPreferences prefs;

    /**
     * Carga todos los parámetros desde las preferencias
     *
     * @param context Actividad que invoca a este método
     */
    public static void initialize(Context context) {
        prefs = context.getSharedPreferences("tailoredAds_prefs", Context.MODE_PRIVATE);

        // leer si se ha mostrado dialog gdpr
        if (!prefs.contains("grprShown")) {
            // Defaults are written only on first launch: not shown yet, tailored ads on. commit()
            // writes before returning.
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("grprShown", false);
            editor.putBoolean("tailoredAds", true);
            editor.commit();
        }
        gdprShown = prefs.getBoolean("grprShown", false);
        tailoredAds = prefs.getBoolean("tailoredAds", true);

        adExtras = new Bundle();
        adExtras.putString("npa", tailoredAds ? "1" : "0");
    }

    /**
     * Actualizar variable de si se ha mostrado el dialogo
     */
    public static void setGdprShown(boolean shown, Context context) {
        if (prefs == null)
            prefs = context.getSharedPreferences("tailoredAds_prefs", Context.MODE_PRIVATE);

        gdprShown = shown;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("grprShown", shown);
        editor.commit();
    }

    /**
     * Devolver si se ha mostrado el dialogo
     */
    public static boolean getGdprShown() {
        return gdprShown;
    }

    /**
     * Mostrar el dialogo de si se quiere aceptar los anuncios personalizados o no
     *
     * @param context Activity que invoca a este método
     */
    public static void showGdprDialog(final Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.gdpr_dialog);
        dialog.setTitle(R.string.app_name);
        // With no cancel and no outside touch, only the two buttons close the dialog, and both
        // mark it as shown.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        final Button btAceptar = dialog.findViewById(R.id.btAceptar);
        final Button btCancelar = dialog.findViewById(R.id.btCancelar);

        btAceptar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTailoredAds(false, context);
                setGdprShown(true, context);
                dialog.dismiss();
            }
        });
        btCancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTailoredAds(true, context);
                setGdprShown(true, context);
                dialog.dismiss();
            }
        });

        dialog.show();
        Window window = dialog.getWindow();
        // The height is half the screen, for example 1920 px gives 960 px. The width wraps its
        // content.
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, getDialogHeight(context));
    }

    /**
     * Actualizar la variable de anuncios personalizados
     *
     * @param tailored anuncios personalizados o no
     * @param context  Actividad que invoca a este método
     */
    public static void setTailoredAds(boolean tailored, Context context) {
        if (prefs == null)
            prefs = context.getSharedPreferences("tailoredAds_prefs", Context.MODE_PRIVATE);

        tailoredAds = tailored;
        // adExtras is only created in initialize(), so that must run before this. prefs, by
        // contrast, is loaded here if still missing.
        adExtras.putString("npa", tailoredAds ? "1" : "0");

        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("tailoredAds",tailored);
        editor.commit();
    }

    /**
     * Devolver si se ha aceptado los anuncios personalizados o no
     *
     * @return Devuelve anuncios personalizados
     */
    public static boolean isTailoredAds() {
        // This reads adExtras, so it needs initialize() to have run first. It returns true only
        // when "npa" holds "0".
        if (adExtras.get("npa").equals("0")) return true;
        else return false;
    }

    private static int getDialogHeight(Context con) {
        WindowManager wm = (WindowManager) con.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size );
        // Integer division rounds down, so an odd height of 1921 gives 960.
        return size.y/2;
    }
}
