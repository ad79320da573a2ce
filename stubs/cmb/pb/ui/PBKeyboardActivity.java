/*
 * Stand-in for the China Merchants Bank secure keyboard screen (no registry serves the keyboard
 * SDK). The keyboard is never shown on this machine (CmbService cancels every input), so this
 * class only holds what the bridge registers: the height listener and the handler that receives
 * key messages. The keyboard never moves the page, so the Y offset is 0.
 */
package cmb.pb.ui;

import android.app.Activity;
import android.os.Handler;

public class PBKeyboardActivity extends Activity {

    private static KeyboardHeightListener heightListener;
    private static Handler keyHandler;

    public static void setHeightListener(KeyboardHeightListener listener) {
        heightListener = listener;
    }

    public static void setKeyHandler(Handler handler) {
        keyHandler = handler;
    }

    /**
     * The handler given to setKeyHandler, or null.
     */
    public static Handler getKeyHandler() {
        return keyHandler;
    }

    public static int getYOffset() {
        return 0;
    }
}
