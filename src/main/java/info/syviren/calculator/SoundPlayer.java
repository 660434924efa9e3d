/*
 * Plays the current skin's click through a single-stream SoundPool: init keeps the first Context,
 * load replaces the pool and loads skins[getSkin()].clickSoundRes, and play fires the sound at
 * half volume.
 */
package info.syviren.calculator;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

public class SoundPlayer {
	private static SoundPool soundPool;
	private static Context appContext;
	private static int soundId = -1;

	public static void load() {
		// The pool of the previous load is released before a new one is made.
		if (soundPool != null) {
			soundPool.release();
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			soundPool = new SoundPool.Builder().setMaxStreams(1).build();
		} else {
			soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 1);
		}
		// Needs init and SkinSettings.loadSettings first, and play before any load throws on the
		// null pool.
		soundId = soundPool.load(appContext, SkinSettings.skins[SkinSettings.getSkin()].clickSoundRes, 1);
	}

	public static void init(Context context) {
		if (appContext == null) {
			appContext = context;
		}
	}

	public static void play() {
		soundPool.play(soundId, 0.5f, 0.5f, 1, 0, 1.0f);
	}
}
