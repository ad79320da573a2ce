/*
 * Stand-in for the China Merchants Bank keyboard service (no registry serves the keyboard SDK);
 * like the real one it has to be declared in the app's manifest. Bank input is billing, so this
 * machine always cancels: asked to call the keyboard, it sends the registered key handler a finish
 * message (what 2, touch point 0,0) with nothing typed, and stops.
 */
package cmb.pb.cmbsafe;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import cmb.pb.ui.PBKeyboardActivity;

public class CmbService extends Service {

    private static final int MESSAGE_FINISH = 2;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Handler keyHandler = PBKeyboardActivity.getKeyHandler();
        if (KeyboardServiceState.enabled && "callKeyBoardActivity".equals(KeyboardServiceState.action)
                && keyHandler != null) {
            KeyboardServiceState.enabled = false;
            Message message = keyHandler.obtainMessage(MESSAGE_FINISH);
            Bundle data = new Bundle();
            data.putFloat("rawX", 0f);
            data.putFloat("rawY", 0f);
            message.setData(data);
            keyHandler.sendMessage(message);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
