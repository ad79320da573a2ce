package cmb.pb.webbridge;

import android.content.Context;

/**
 * Holds the application context of the keyboard once it has been shown.
 */
final class KeyboardContext {

	static Context context;

	static void attach(Context applicationContext) {
		context = applicationContext;
	}
}
