/*
 * Drives KeyboardBridge as a page would: two keyboard calls on one WebView, a password one and
 * then a plain one, then keyboard messages each carrying the whole text typed so far. The check
 * reads the URL the bridge last loaded into the page.
 */
package cmb.pb.webbridge;

import static com.calvera.testing.StubServerSupport.idleUntil;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Message;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KeyboardBridgeTest {

    private static final String CALL = "cmbls://call/cmbKeyboard?=1&keyboard=number&pointy=0&scrollTop=0";

    @Test
    public void aPlainKeyboardAfterAPasswordOneSendsWhatIsTyped() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        WebView page = new WebView(activity);
        KeyboardBridge bridge = new KeyboardBridge(activity);
        bridge.handleKeyboardUrl(page, CALL + "&password=true");
        // lastCallTime is a static field, shared by every bridge, and is zeroed between the two
        // calls.
        KeyboardBridge.lastCallTime = 0L;
        bridge.handleKeyboardUrl(page, CALL);
        // each call starts its keyboard 0.4 s later
        long end = System.currentTimeMillis() + 600;
        // 600 ms of wall-clock time covers the 0.4 s delay with 200 ms to spare.
        idleUntil(() -> System.currentTimeMillis() > end);

        // the first message of a call is skipped
        type(bridge, "12");
        // With "12" skipped, only "123" can reach the page, so the check shows the plain keyboard
        // sends its text as typed.
        type(bridge, "123");
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("<text>123</text>"));
    }

    /**
     * Sends the bridge the keyboard's message that the whole text is now the one given.
     */
    private static void type(KeyboardBridge bridge, String text) {
        // The text travels in the message's data bundle under KeyString, with what set to 1.
        Message message = bridge.keyHandler.obtainMessage(1);
        message.getData().putString("KeyString", text);
        bridge.keyHandler.handleMessage(message);
    }
}
