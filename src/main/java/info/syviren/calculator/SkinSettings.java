/*
 * Holds the calculator's user settings and its fixed table of eleven skins as static state shared
 * by the whole process. loadSettings reads the sound, two-decimal, skin index and info flags from
 * the private preferences file "fichero_preferencias", writes defaults on first run, then rebuilds
 * the skins array. It must run before anything indexes skins, which is null until then. The
 * setters change the static field at once and queue the matching preference write with apply(), so
 * getters see the new value right away. The current skin is found as skins[getSkin()], as
 * SoundPlayer.load does to pick its click sound.
 */
package info.syviren.calculator;

import android.content.Context;
import android.content.SharedPreferences;

public class SkinSettings {

	/**
	 * These fields start at Java defaults (0 and false) and keep them until loadSettings or a
	 * setter runs, so getSkin returns 0 and getSonido false if called too early. They live only as
	 * long as the process.
	 */
	private static int skinIndex;
	private static boolean showInfo;
	private static boolean sound;
	private static boolean twoDecimals;
	/**
	 * Indexed by the skin number, 0 to 10, and null until the first loadSettings call, so indexing
	 * it earlier throws a NullPointerException.
	 */
	public static SkinTheme[] skins;

	/**
	 * Can be called again: each call rereads every preference and rebuilds every SkinTheme.
	 */
	public static void loadSettings(Context context) {
		// The file name and each key are repeated as literals in the setters. If one copy changes
		// and the others do not, loadSettings reads defaults instead of the stored values.
		SharedPreferences datos = context.getSharedPreferences("fichero_preferencias", Context.MODE_PRIVATE);

		// Defaults are info and sound on, two decimals off and skin 0, and a missing key yields
		// them on each start.
		showInfo = datos.getBoolean("mostrarInfo", true);

		sound = datos.getBoolean("sonido", true);
		twoDecimals = datos.getBoolean("dosDecimales", false);
		// The stored index is not range-checked here. Any value outside 0 to 10 makes
		// skins[getSkin()] throw, for example in SoundPlayer.load.
		skinIndex = datos.getInt("indiceSkin", 0);

		// First run: store the default values
		if (!datos.contains("sonido")) {
			// contains("sonido") serves as the first-run test: once this block or setSonido has
			// written that key, the block does not run again for this file. The values written are
			// the defaults just read, e.g. true, false and 0 on a fresh install.
			SharedPreferences.Editor escritor = datos.edit();
			escritor.putBoolean("sonido", sound);
			escritor.putBoolean("dosDecimales", twoDecimals);
			escritor.putInt("indiceSkin", skinIndex);
			// apply() updates the in-memory preferences at once and writes the file in the
			// background, so nothing is returned and a write failure is not reported here.
			escritor.apply();
		}

		// A fresh array replaces the old one on every call, so a reference kept from an earlier
		// call still points at the old SkinTheme objects.
		skins = new SkinTheme[11];

		// Each entry sets every SkinTheme field. Names ending in Image take R.drawable ids, names
		// ending in Color take R.color ids, clickSoundRes takes an R.raw id, and displayStyle is a
		// plain number. A field left unset would stay 0, which is not a valid resource id.
		skins[0] = new SkinTheme();
		skins[0].displayImage = R.drawable.display_lcd;
		skins[0].displayNumberColor = R.color.numeroLCDGris;
		skins[0].displayShadowColor = R.color.sombraGrisNumeroLCD;
		// Across the table displayStyle takes only 2, 5 (skins 1 and 7) and 10 (skin 3).
		skins[0].displayStyle = 2;
		skins[0].topTextColor = R.color.blanco;
		skins[0].secondTextColor = R.color.blanco;
		skins[0].midTextColor = R.color.blanco;
		skins[0].bottomTextColor = R.color.blanco;
		skins[0].skinImage = R.drawable.skin_gold;
		skins[0].key3Image = R.drawable.key_red;
		skins[0].key1Image = R.drawable.key_black;
		skins[0].key2Image = R.drawable.key_blue;
		skins[0].key4Image = R.drawable.key_orange;
		skins[0].switchBorderImage = R.drawable.switch_border_golden;
		skins[0].shadowColor = R.color.sombraDorada;
		skins[0].backgroundColor = R.color.negro;
		skins[0].operatorTextColor = R.color.negro;
		skins[0].lcdDigitColor = R.color.numeroLCDGris;
		// This is the sound SoundPlayer.load loads while this skin is current. R.raw.key is shared
		// with skins 7 and 10.
		skins[0].clickSoundRes = R.raw.key;
		skins[0].accentColor = R.color.amarillo;
		skins[0].switchBorderAccentImage = R.drawable.switch_border_amarillo;
		skins[0].adBackgroundColor = R.color.adBackgroundYellow;
		skins[0].labelColor = R.color.blanco;
		skins[0].keyHighlightImage = R.drawable.key_orange;
		skins[0].highlightTextColor = R.color.blanco;
		skins[0].adAccentColor = R.color.naranja;
		skins[0].adStrokeColor = R.color.naranja;

		skins[1] = new SkinTheme();
		skins[1].displayImage = R.drawable.display_red;
		skins[1].displayNumberColor = R.color.numeroLCDRojo;
		skins[1].displayShadowColor = R.color.sombraRojaNumeroLCD;
		skins[1].displayStyle = 5;
		skins[1].topTextColor = R.color.azulOscuro;
		skins[1].secondTextColor = R.color.azulOscuro;
		skins[1].midTextColor = R.color.azulOscuro;
		skins[1].bottomTextColor = R.color.azulOscuro;
		skins[1].skinImage = R.drawable.skin_tron;
		skins[1].key3Image = R.drawable.key_red;
		skins[1].key1Image = R.drawable.key_blue;
		skins[1].key2Image = R.drawable.key_blue;
		skins[1].key4Image = R.drawable.key_blue;
		skins[1].switchBorderImage = R.drawable.switch_border_tron;
		skins[1].shadowColor = R.color.azulClaro;
		skins[1].backgroundColor = R.color.negro;
		skins[1].operatorTextColor = R.color.azulClaro;
		skins[1].lcdDigitColor = R.color.numeroLCDRojo;
		// Only skin 1 plays R.raw.colors, and only skin 3 plays R.raw.metal.
		skins[1].clickSoundRes = R.raw.colors;
		skins[1].accentColor = R.color.azulOscuro;
		skins[1].switchBorderAccentImage = R.drawable.switch_border_tron;
		skins[1].adBackgroundColor = R.color.adBackgroundTron;
		skins[1].labelColor = R.color.negro;
		skins[1].keyHighlightImage = R.drawable.key_red;
		skins[1].highlightTextColor = R.color.negro;
		skins[1].adAccentColor = R.color.adRojo;
		skins[1].adStrokeColor = R.color.negro;

		skins[2] = new SkinTheme();
		// Skins 0, 2 and 10 share this display image, LCD colors and style 2. They differ in
		// frame, keys, sound and text colors.
		skins[2].displayImage = R.drawable.display_lcd;
		skins[2].displayNumberColor = R.color.numeroLCDGris;
		skins[2].displayShadowColor = R.color.sombraGrisNumeroLCD;
		skins[2].displayStyle = 2;
		skins[2].topTextColor = R.color.blanco;
		skins[2].secondTextColor = R.color.blanco;
		skins[2].midTextColor = R.color.blanco;
		skins[2].bottomTextColor = R.color.blanco;
		skins[2].skinImage = R.drawable.skin_colors;
		skins[2].key3Image = R.drawable.key_blue;
		skins[2].key1Image = R.drawable.key_red;
		skins[2].key2Image = R.drawable.key_orange;
		skins[2].key4Image = R.drawable.key_black;
		skins[2].switchBorderImage = R.drawable.switch_border_golden;
		skins[2].shadowColor = R.color.azulClaro;
		skins[2].backgroundColor = R.color.negro;
		skins[2].operatorTextColor = R.color.negro;
		skins[2].lcdDigitColor = R.color.numeroLCDGris;
		// R.raw.beep is the click for skins 2, 6, 8 and 9.
		skins[2].clickSoundRes = R.raw.beep;
		skins[2].accentColor = R.color.blanco;
		skins[2].switchBorderAccentImage = R.drawable.switch_border_tron;
		skins[2].adBackgroundColor = R.color.adBackgroundTron;
		skins[2].labelColor = R.color.blanco;
		skins[2].keyHighlightImage = R.drawable.key_orange;
		skins[2].highlightTextColor = R.color.blanco;
		skins[2].adAccentColor = R.color.adBackgroundYellow;
		skins[2].adStrokeColor = R.color.adStrokeYellow;

		skins[3] = new SkinTheme();
		skins[3].displayImage = R.drawable.display_yellow;
		skins[3].displayNumberColor = R.color.negro;
		skins[3].displayShadowColor = R.color.sombraGrisNumeroLCD;
		// Skin 3 alone uses displayStyle 10 and alternates black and white across its four text
		// rows.
		skins[3].displayStyle = 10;
		skins[3].topTextColor = R.color.negro;
		skins[3].secondTextColor = R.color.blanco;
		skins[3].midTextColor = R.color.negro;
		skins[3].bottomTextColor = R.color.blanco;
		skins[3].skinImage = R.drawable.skin_oxido;
		skins[3].key3Image = R.drawable.key_red;
		skins[3].key1Image = R.drawable.tuerca;
		skins[3].key2Image = R.drawable.key_yellow;
		skins[3].key4Image = R.drawable.key_red;
		skins[3].switchBorderImage = R.drawable.switch_border_amarillo;
		skins[3].shadowColor = R.color.golden;
		skins[3].backgroundColor = R.color.negro;
		skins[3].operatorTextColor = R.color.amarillo;
		skins[3].lcdDigitColor = R.color.numeroLCDRojo;
		skins[3].clickSoundRes = R.raw.metal;
		skins[3].accentColor = R.color.amarillo;
		skins[3].switchBorderAccentImage = R.drawable.switch_border_amarillo;
		skins[3].adBackgroundColor = R.color.adBackgroundYellow;
		skins[3].labelColor = R.color.blanco;
		skins[3].keyHighlightImage = R.drawable.key_yellow;
		skins[3].highlightTextColor = R.color.negro;
		skins[3].adAccentColor = R.color.negroViejo;
		skins[3].adStrokeColor = R.color.adStrokeYellow;

		skins[4] = new SkinTheme();
		skins[4].displayImage = R.drawable.display_lcdpink;
		skins[4].displayNumberColor = R.color.morado;
		skins[4].displayShadowColor = R.color.sombraGrisNumeroLCD;
		skins[4].displayStyle = 2;
		skins[4].topTextColor = R.color.negro;
		skins[4].secondTextColor = R.color.negro;
		skins[4].midTextColor = R.color.negro;
		skins[4].bottomTextColor = R.color.negro;
		skins[4].skinImage = R.drawable.skin_pink;
		skins[4].key3Image = R.drawable.key_pink;
		skins[4].key1Image = R.drawable.key_heart;
		skins[4].key2Image = R.drawable.key_pink;
		skins[4].key4Image = R.drawable.key_pink;
		skins[4].switchBorderImage = R.drawable.switch_border_pink;
		skins[4].shadowColor = R.color.blanco;
		skins[4].backgroundColor = R.color.rosa;
		skins[4].operatorTextColor = R.color.negro;
		skins[4].lcdDigitColor = R.color.numeroLCDRojo;
		// Skins 4 and 5 share R.raw.shiny, so switching between them keeps the same click.
		skins[4].clickSoundRes = R.raw.shiny;
		skins[4].accentColor = R.color.negro;
		skins[4].switchBorderAccentImage = R.drawable.switch_border_pink;
		skins[4].adBackgroundColor = R.color.pinkBackground;
		skins[4].labelColor = R.color.negro;
		skins[4].keyHighlightImage = R.drawable.key_pink;
		skins[4].highlightTextColor = R.color.negro;
		skins[4].adAccentColor = R.color.adPink;
		skins[4].adStrokeColor = R.color.blanco;


		skins[5] = new SkinTheme();
		skins[5].displayImage = R.drawable.display_gold_black;
		skins[5].displayNumberColor = R.color.negro;
		skins[5].displayShadowColor = R.color.numeroLCDNaranja;
		skins[5].displayStyle = 2;
		skins[5].topTextColor = R.color.golden;
		skins[5].secondTextColor = R.color.negro;
		skins[5].midTextColor = R.color.negro;
		skins[5].bottomTextColor = R.color.negro;
		skins[5].skinImage = R.drawable.skin_gold_black;
		skins[5].key3Image = R.drawable.key_gold_black;
		skins[5].key1Image = R.drawable.key_gold;
		skins[5].key2Image = R.drawable.key_gold_black;
		skins[5].key4Image = R.drawable.key_back_gold;
		skins[5].switchBorderImage = R.drawable.switch_border_amarillo;
		skins[5].shadowColor = R.color.golden;
		skins[5].backgroundColor = R.color.negro;
		skins[5].operatorTextColor = R.color.golden;
		skins[5].lcdDigitColor = R.color.numeroLCDRojo;
		skins[5].clickSoundRes = R.raw.shiny;
		skins[5].accentColor = R.color.golden;
		skins[5].switchBorderAccentImage = R.drawable.border_golden_ad;
		skins[5].adBackgroundColor = R.color.goldenBackground;
		skins[5].labelColor = R.color.negro;
		skins[5].keyHighlightImage = R.drawable.switch_border_golden;
		skins[5].highlightTextColor = R.color.blanco;
		skins[5].adAccentColor = R.color.adBackgroundYellow;
		skins[5].adStrokeColor = R.color.adStrokeYellow;

		skins[6] = new SkinTheme();
		skins[6].displayImage = R.drawable.display_rainbow;
		skins[6].displayNumberColor = R.color.azulNeon;
		skins[6].displayShadowColor = R.color.sombraAmarillo;
		skins[6].displayStyle = 2;
		skins[6].topTextColor = R.color.negro;
		skins[6].secondTextColor = R.color.amarillo;
		skins[6].midTextColor = R.color.amarillo;
		skins[6].bottomTextColor = R.color.negro;
		skins[6].skinImage = R.drawable.skin_tuercas;
		skins[6].key3Image = R.drawable.key_neon_square;
		skins[6].key1Image = R.drawable.key_neon_square;
		skins[6].key2Image = R.drawable.key_neon;
		skins[6].key4Image = R.drawable.key_neon_back;
		skins[6].switchBorderImage = R.drawable.switch_border_rainbow;
		skins[6].shadowColor = R.color.azulNeon;
		skins[6].backgroundColor = R.color.negro;
		skins[6].operatorTextColor = R.color.golden;
		skins[6].lcdDigitColor = R.color.numeroLCDRojo;
		skins[6].clickSoundRes = R.raw.beep;
		skins[6].accentColor = R.color.amarillo;
		skins[6].switchBorderAccentImage = R.drawable.switch_border_rainbow;
		skins[6].adBackgroundColor = R.color.adNeon;
		skins[6].labelColor = R.color.blanco;
		skins[6].keyHighlightImage = R.drawable.key_neon_square;
		skins[6].highlightTextColor = R.color.morado;
		skins[6].adAccentColor = R.color.morado;
		skins[6].adStrokeColor = R.color.adStrokeYellow;

		skins[7] = new SkinTheme();
		skins[7].displayImage = R.drawable.display_broken_lcd;
		skins[7].displayNumberColor = R.color.numeroLCDGris;
		skins[7].displayShadowColor = R.color.sombraGrisNumeroLCD;
		skins[7].displayStyle = 5;
		skins[7].topTextColor = R.color.blancoViejo;
		skins[7].secondTextColor = R.color.negroViejo;
		skins[7].midTextColor = R.color.negroViejo;
		skins[7].bottomTextColor = R.color.negroViejo;
		skins[7].skinImage = R.drawable.skin_plastic;
		skins[7].key3Image = R.drawable.key_real_white;
		skins[7].key1Image = R.drawable.key_real_black;
		skins[7].key2Image = R.drawable.key_real_white;
		skins[7].key4Image = R.drawable.key_real_orange;
		skins[7].switchBorderImage = R.drawable.switch_border_golden;
		skins[7].shadowColor = R.color.blancoViejo;
		skins[7].backgroundColor = R.color.negro;
		skins[7].operatorTextColor = R.color.negroViejo;
		skins[7].lcdDigitColor = R.color.numeroLCDRojo;
		skins[7].clickSoundRes = R.raw.key;
		skins[7].accentColor = R.color.blancoViejo;
		skins[7].switchBorderAccentImage = R.drawable.switch_border_golden;
		skins[7].adBackgroundColor = R.color.adBackgroundYellow;
		skins[7].labelColor = R.color.blanco;
		skins[7].keyHighlightImage = R.drawable.key_black;
		skins[7].highlightTextColor = R.color.blanco;
		skins[7].adAccentColor = R.color.naranja;
		skins[7].adStrokeColor = R.color.negro;

		skins[8] = new SkinTheme();
		// Skin 8 reuses one drawable, key_operator_dreamfit, for its display, first key, switch
		// border and key highlight. Any drawable id fits any image field.
		skins[8].displayImage = R.drawable.key_operator_dreamfit;
		skins[8].displayNumberColor = R.color.blanco;
		skins[8].displayShadowColor = R.color.sombraGrisNumeroLCD;
		skins[8].displayStyle = 2;
		skins[8].topTextColor = R.color.blanco;
		skins[8].secondTextColor = R.color.negro;
		skins[8].midTextColor = R.color.negro;
		skins[8].bottomTextColor = R.color.negro;
		skins[8].skinImage = R.drawable.skin_dreamfit;
		skins[8].key3Image = R.drawable.key_dreamfit;
		skins[8].key1Image = R.drawable.key_operator_dreamfit;
		skins[8].key2Image = R.drawable.key_dreamfit;
		skins[8].key4Image = R.drawable.key_dreamfit;
		skins[8].switchBorderImage = R.drawable.key_operator_dreamfit;
		skins[8].shadowColor = R.color.dreamFit;
		// Skin 8 alone uses verdeOscuro as its background. Skins 9 and 10 use negroViejo, skin 4
		// uses rosa, and the rest use negro.
		skins[8].backgroundColor = R.color.verdeOscuro;
		skins[8].operatorTextColor = R.color.blanco;
		skins[8].lcdDigitColor = R.color.numeroLCDRojo;
		skins[8].clickSoundRes = R.raw.beep;
		skins[8].accentColor = R.color.blanco;
		skins[8].switchBorderAccentImage = R.drawable.skin_dreamfit;
		skins[8].adBackgroundColor = R.color.negroViejo;
		skins[8].labelColor = R.color.blanco;
		skins[8].keyHighlightImage = R.drawable.key_operator_dreamfit;
		skins[8].highlightTextColor = R.color.blanco;
		skins[8].adAccentColor = R.color.dreamFit;
		skins[8].adStrokeColor = R.color.negro;

		skins[9] = new SkinTheme();
		skins[9].displayImage = R.drawable.display_metal;
		skins[9].displayNumberColor = R.color.azulNeon;
		skins[9].displayShadowColor = R.color.negroViejo;
		skins[9].displayStyle = 2;
		skins[9].topTextColor = R.color.negro;
		skins[9].secondTextColor = R.color.negro;
		skins[9].midTextColor = R.color.negro;
		skins[9].bottomTextColor = R.color.negro;
		skins[9].skinImage = R.drawable.skin_metal;
		skins[9].key3Image = R.drawable.key_metal_square;
		skins[9].key1Image = R.drawable.key_metal_round;
		skins[9].key2Image = R.drawable.key_metal_square;
		skins[9].key4Image = R.drawable.key_metal_square;
		skins[9].switchBorderImage = R.drawable.switch_border_metal;
		skins[9].shadowColor = R.color.blancoViejo;
		skins[9].backgroundColor = R.color.negroViejo;
		skins[9].operatorTextColor = R.color.negro;
		skins[9].lcdDigitColor = R.color.numeroLCDRojo;
		skins[9].clickSoundRes = R.raw.beep;
		skins[9].accentColor = R.color.blanco;
		skins[9].switchBorderAccentImage = R.drawable.switch_border_metal;
		skins[9].adBackgroundColor = R.color.adMetal;
		skins[9].labelColor = R.color.blanco;
		// As in skin 8, one drawable fills two roles: display_metal is both the display and the
		// key highlight.
		skins[9].keyHighlightImage = R.drawable.display_metal;
		skins[9].highlightTextColor = R.color.azulNeon;
		skins[9].adAccentColor = R.color.negroViejo;
		skins[9].adStrokeColor = R.color.azulNeon;

		skins[10] = new SkinTheme();
		skins[10].displayImage = R.drawable.display_lcd;
		skins[10].displayNumberColor = R.color.numeroLCDGris;
		skins[10].displayShadowColor = R.color.sombraGrisNumeroLCD;
		skins[10].displayStyle = 2;
		skins[10].topTextColor = R.color.negro;
		skins[10].secondTextColor = R.color.negro;
		skins[10].midTextColor = R.color.negro;
		skins[10].bottomTextColor = R.color.negro;
		skins[10].skinImage = R.drawable.skin_orange;
		skins[10].key3Image = R.drawable.key_real_blue;
		skins[10].key1Image = R.drawable.key_real_orange;
		skins[10].key2Image = R.drawable.key_real_blue;
		skins[10].key4Image = R.drawable.key_real_blue;
		skins[10].switchBorderImage = R.drawable.switch_border_orange;
		skins[10].shadowColor = R.color.naranja;
		skins[10].backgroundColor = R.color.negroViejo;
		skins[10].operatorTextColor = R.color.negro;
		skins[10].lcdDigitColor = R.color.numeroLCDRojo;
		skins[10].clickSoundRes = R.raw.key;
		skins[10].accentColor = R.color.negro;
		skins[10].switchBorderAccentImage = R.drawable.skin_orange;
		skins[10].adBackgroundColor = R.color.naranja;
		skins[10].labelColor = R.color.negro;
		skins[10].keyHighlightImage = R.drawable.key_blue;
		skins[10].highlightTextColor = R.color.negro;
		skins[10].adAccentColor = R.color.naranja;
		skins[10].adStrokeColor = R.color.negro;

	}

	/**
	 * The click sound stays the one loaded for the earlier skin until SoundPlayer.load runs again,
	 * since this method does not call it. Example: setSkin(ctx, 3) makes getSkin() return 3 at
	 * once, and the next load picks skins[3].clickSoundRes, R.raw.metal.
	 */
	public static void setSkin(Context context, int index) {
		// The field is set before the write, so a getSkin call right after sees the new index even
		// before apply() has reached disk.
		skinIndex = index;
		SharedPreferences datos = context.getSharedPreferences("fichero_preferencias", Context.MODE_PRIVATE);
		SharedPreferences.Editor escritor = datos.edit();
		escritor.putInt("indiceSkin", index);
		escritor.apply();
	}

	/**
	 * Follows the same pattern as setSkin: the field is set at once and the write under
	 * "sonido" is queued with apply(). The key must stay equal to the one loadSettings reads, or
	 * the setting is lost on the next start.
	 */
	public static void setSonido(Context context, boolean enabled) {
		sound = enabled;
		SharedPreferences datos = context.getSharedPreferences("fichero_preferencias", Context.MODE_PRIVATE);
		SharedPreferences.Editor escritor = datos.edit();
		escritor.putBoolean("sonido", enabled);
		escritor.apply();
	}

	/**
	 * Returns the value from the last loadSettings or setSonido, and false before either has run.
	 */
	public static boolean getSonido() {
		return sound;
	}

	/**
	 * Follows the same pattern as setSonido, stored under "dosDecimales".
	 */
	public static void setDosDecimales(Context context, boolean enabled) {
		twoDecimals = enabled;
		SharedPreferences datos = context.getSharedPreferences("fichero_preferencias", Context.MODE_PRIVATE);
		SharedPreferences.Editor escritor = datos.edit();
		escritor.putBoolean("dosDecimales", enabled);
		escritor.apply();
	}


	/**
	 * Reads the in-memory field only, which is false until loadSettings or setDosDecimales sets
	 * it.
	 */
	public static boolean getDosDecimales() {
		return twoDecimals;
	}


	/**
	 * Returns 0 before loadSettings, which matches the stored default, so skins[getSkin()] picks
	 * skin 0 on a fresh install once the array exists.
	 */
	public static int getSkin() {
		return skinIndex;
	}


	/**
	 * A plain holder with public mutable fields and no constructor logic. loadSettings fills one
	 * per skin, and callers read fields from skins[getSkin()]. Every value is an int, so the
	 * compiler does not tell a drawable id from a color id.
	 */
	public static class SkinTheme {
		public int displayImage;
		public int adBackgroundColor;
		public int displayNumberColor;
		public int displayShadowColor;
		public int displayStyle;
		public int topTextColor;
		public int secondTextColor;
		public int midTextColor;
		public int bottomTextColor;
		public int skinImage;
		public int key1Image;
		public int key2Image;
		public int key3Image;
		public int key4Image;
		public int switchBorderImage;
		public int switchBorderAccentImage;
		public int shadowColor;
		public int backgroundColor;
		public int operatorTextColor;
		public int lcdDigitColor;
		public int clickSoundRes;
		public int labelColor;
		public int highlightTextColor;
		public int accentColor;
		public int keyHighlightImage;
		public int adAccentColor;
		public int adStrokeColor;
	}


}
