/*
 * Starts the libGDX Android application. Before the engine starts, several static hooks receive
 * the activity. A settings preference then decides immersive mode, and the game instance is marked
 * as Android and handed to initialize. Preferences go through an overridden lookup. On the first
 * access of each preferences name, it copies the boolean, float, integer, long and string entries
 * from same-named preferences in the package context into the local store. A flag in that store
 * keeps the copy from repeating.
 */
package yio.tro.achikaps;

import NfMEgtDqEISCHkpYHeJfKIIx.rCwmQpiVxtTMbaktOChJKWwFYF;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidPreferences;
import com.ncrfVEv.vkRpLK.WLbq.JUrCdajPxV;
import com.zenbevio.jj.t;

import java.util.Map;

public class AndroidLauncher extends AndroidApplication {

	@Override
	public Preferences getPreferences(String name) {
		try {
			// The flag read next lives in this same file, so the one-time copy is tracked
			// separately for each preferences name.
			SharedPreferences preferences = getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
			AndroidPreferences androidPreferences = new AndroidPreferences(preferences);
			boolean copiedFromFree = androidPreferences.getBoolean("copied_from_free", false);
			if (!copiedFromFree) {
				// Nothing is written until the flush below, so if the package lookup throws, the
				// flag is not saved and the copy is tried again next time.
				androidPreferences.putBoolean("copied_from_free", true);
				String packageName = "yio.tro.achikaps";
				Context freeContext = createPackageContext(packageName, 0);
				SharedPreferences freePreferences = freeContext.getSharedPreferences(name, Context.MODE_PRIVATE);
				Map<String, ?> map = freePreferences.getAll();
				// Each value is checked against the five supported types; a value of any other
				// type, such as a string set, is skipped.
				for (String key : map.keySet()) {
					Object object = map.get(key);
					if (object instanceof Boolean) {
						androidPreferences.putBoolean(key, (Boolean) object);
					}
					if (object instanceof Float) {
						androidPreferences.putFloat(key, (Float) object);
					}
					if (object instanceof Integer) {
						androidPreferences.putInteger(key, (Integer) object);
					}
					if (object instanceof Long) {
						androidPreferences.putLong(key, (Long) object);
					}
					if (object instanceof String) {
						androidPreferences.putString(key, (String) object);
					}
				}
				androidPreferences.flush();
			}
			return androidPreferences;
		} catch (PackageManager.NameNotFoundException | SecurityException e) {
			e.printStackTrace();
			return super.getPreferences(name);
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		rCwmQpiVxtTMbaktOChJKWwFYF.cniEU(this);
		JUrCdajPxV.PgXjntkiukfhXJOvUJPdkccPRlmCvXdDYtAGnaLbartMclR(this);
		t.r(this);
		super.onCreate(savedInstanceState);
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		// Goes through the overridden getPreferences above, so the first launch also runs the
		// copy; full screen defaults to off.
		Preferences preferences = getPreferences("achikaps.settings");
		config.useImmersiveMode = preferences.getBoolean("full_screen", false);
		YioGdxGame yioGdxGame = new YioGdxGame();
		YioGdxGame.platformType = PlatformType.android;
		initialize(yioGdxGame, config);
	}

	/**
	 * The empty body stops the back key from reaching the default activity handling, which would
	 * otherwise finish the activity.
	 */
	@Override
	public void onBackPressed() {

	}
}
