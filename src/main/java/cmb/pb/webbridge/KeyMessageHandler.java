/*
 * Turns keyboard messages into result callbacks to the web page through the bridge's sendCallback.
 * Message 0 appends one typed character, message 1 replaces the whole text, and message 2 restores
 * the full-size web view, sends the final result with isFinished YES, drops the height listener
 * and taps the activity at the given coordinates. All three cases read and write the bridge's
 * typedText, changed, active and passwordMode fields. The first key or text message after the
 * bridge sets active is used only to clear that flag.
 */
package cmb.pb.webbridge;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import cmb.pb.ui.PBKeyboardActivity;

/**
 *  专门获得Handler里的消息
 */
final class KeyMessageHandler extends Handler {

	public KeyMessageHandler(KeyboardBridge object) {
		me = object;
	}

	final KeyboardBridge me;

	@Override
	public final void handleMessage(Message msg) {
		
		boolean toFinish = false;
		Bundle data;
		float rawX;
		float rawY;
		String text = "";

		switch (msg.what) {

		// A single key typed.
		case 0:
			int keycode = msg.getData().getInt("KeyCode");
			// toFinish is always false here, so the skipped message just resets active and the
			// next one is handled.
			if (me.active) {
				me.active = toFinish;
			} else {
				me.changed = "YES";
				// The int code is cast straight to a char, so KeyCode 65 appends "A".
				me.typedText = me.typedText + Character.toString((char) keycode);

				if (me.passwordMode) {

					String passwordOut = "";
					// A null or empty clientNo selects the fixed salt; otherwise clientNo salts
					// the RSA input.
					if ("".equals(me.clientNo) || me.clientNo == null) {
						passwordOut = RsaUtil.encryptWithFixedSalt(me.typedText);
					} else {
						passwordOut = RsaUtil.encryptWithSalt(me.typedText, me.clientNo);
					}
					// If encryption returns null or empty, text stays "" and the callback still
					// goes out with an empty message. The length field counts plaintext
					// characters, not ciphertext.
					if (passwordOut != null && !"".equals(passwordOut))
						text = "<text>" + passwordOut + "</text>"
								+ "<isFinished>" + "" + "</isFinished>" + "<length>"
								+ Integer.toString(me.typedText.length()) + "</length>"
								+ "<isChanged>" + me.changed + "</isChanged>";
				} else {
					// In plain mode an empty typedText also sends an empty message.
					if (!"".equals(me.typedText))
						text = "<text>" + me.typedText + "</text>" + "<isFinished>"
								+ "" + "</isFinished>" + "<length>"
								+ Integer.toString(me.typedText.length()) + "</length>"
								+ "<isChanged>" + me.changed + "</isChanged>";
				}
				me.sendCallback(true, me.callbackId, text);
			}
			break;
			
		// The whole text replaced.
		case 1:
			String keyString = msg.getData().getString("KeyString");
			if (me.active) {
				me.active = toFinish;
			} else {
				me.changed = "YES";
				// Unlike case 0, the incoming string overwrites typedText instead of being
				// appended.
				me.typedText = keyString;

				if (me.passwordMode) {

					String passwordOut = "";
					if ("".equals(me.clientNo) || me.clientNo == null) {
						passwordOut = RsaUtil.encryptWithFixedSalt(me.typedText);
					} else {
						passwordOut = RsaUtil.encryptWithSalt(me.typedText, me.clientNo);
					}
					if (passwordOut != null && !"".equals(passwordOut))
						text = "<text>" + passwordOut + "</text>" + "<isFinished>" + ""
								+ "</isFinished>" + "<length>"
								+ Integer.toString(me.typedText.length()) + "</length>"
								+ "<isChanged>" + me.changed + "</isChanged>";
				} else {
					if (!"".equals(me.typedText))
						text = "<text>" + me.typedText + "</text>" + "<isFinished>" + ""
								+ "</isFinished>" + "<length>"
								+ Integer.toString(me.typedText.length()) + "</length>"
								+ "<isChanged>" + me.changed + "</isChanged>";
				}
				me.sendCallback(true, me.callbackId, text);
			}
			break;

		// Finish result.
		case 2:
		
			// 恢复WebView的布局。
			LinearLayout.LayoutParams def = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
			// Undoes the reduced height that the keyboard height listener set while the keyboard
			// was shown.
			me.webView.setLayoutParams(def);

			// changed is still "" when no key or text message has been handled, so a single space
			// is sent as text and isChanged is empty.
			if ("".equals(me.changed)) {
				text = "<text>" + " " + "</text>" + "<isFinished>" + "YES"
						+ "</isFinished>" + "<length>"
						+ Integer.toString(me.typedText.length()) + "</length>"
						+ "<isChanged>" + me.changed + "</isChanged>";
			} else if (me.passwordMode) {

				String passwordOut = "";
				if ("".equals(me.clientNo) || me.clientNo == null) {
					passwordOut = RsaUtil.encryptWithFixedSalt(me.typedText);
				} else {
					passwordOut = RsaUtil.encryptWithSalt(me.typedText, me.clientNo);
				}

				if (passwordOut != null && !"".equals(passwordOut))
					text = "<text>" + passwordOut + "</text>" + "<isFinished>" + "YES"
							+ "</isFinished>" + "<length>"
							+ Integer.toString(me.typedText.length()) + "</length>"
							+ "<isChanged>" + me.changed + "</isChanged>";
			} else {
				if (!"".equals(me.typedText))
					text = "<text>" + me.typedText + "</text>" + "<isFinished>" + "YES"
							+ "</isFinished>" + "<length>"
							+ Integer.toString(me.typedText.length()) + "</length>"
							+ "<isChanged>" + me.changed + "</isChanged>";
			}

			me.sendCallback(true, me.callbackId, text);
			
			// Clearing the listener stops later keyboard height changes from resizing or scrolling
			// this web view.
			me.heightListener = null;
			PBKeyboardActivity.setHeightListener(me.heightListener);

			//Send terminate touch.
			data = msg.getData();
			rawX = data.getFloat("rawX");
			rawY = data.getFloat("rawY");	
			PBKeyboardActivity.getYOffset();	// the Y offset
			rawY += 0;
			// An ACTION_DOWN and then an ACTION_UP at the same raw point and time make one tap, so
			// the activity sees a finished gesture.
			me.activity.dispatchTouchEvent(MotionEvent.obtain(
					SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
					MotionEvent.ACTION_DOWN, rawX, rawY, 0));
			me.activity.dispatchTouchEvent(MotionEvent.obtain(
					SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
					MotionEvent.ACTION_UP, rawX, rawY, 0));

			break;

		default:
			break;
		}
	}
}
