/*
 * Starts the secure keyboard when the delayed message from DelayedSendRunnable arrives, whatever
 * its content. It gives PBKeyboardActivity a new height listener and key handler bound to the
 * bridge, puts the bridge into KeyboardServiceState, and only then starts CmbService.
 */
package cmb.pb.webbridge;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import cmb.pb.cmbsafe.CmbService;
import cmb.pb.cmbsafe.KeyboardServiceState;
import cmb.pb.ui.PBKeyboardActivity;

//用一个Handler，启动键盘
final class KeyboardStartHandler extends Handler {
	
	KeyboardStartHandler(KeyboardBridge object){
		
		me = object;
	}
	
	/**
	 * Registers the keyboard listeners and starts the keyboard service.
	 */
	@Override
	public final void handleMessage(Message msg) {

		me.heightListener = new KeyboardHeightAdapter(this);
		PBKeyboardActivity.setHeightListener(me.heightListener);
		me.keyHandler = new KeyMessageHandler(me);
		PBKeyboardActivity.setKeyHandler(me.keyHandler);

		KeyboardServiceState.enabled = true;
		KeyboardServiceState.setBridge(me);
		KeyboardServiceState.setAction("callKeyBoardActivity");

		me.serviceContext.startService(new Intent(me.serviceContext, CmbService.class));
		super.handleMessage(msg);

	}

	final KeyboardBridge me;

}
