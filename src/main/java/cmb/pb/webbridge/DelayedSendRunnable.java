package cmb.pb.webbridge;

final class DelayedSendRunnable implements Runnable{
	
	DelayedSendRunnable (KeyboardBridge object) {
		me = object;
	}

	final KeyboardBridge me;
	
	/**
	 * A run method to send delay message.
	 */
	@Override
	public final void run() {

		try {
			// sleep 0.4 s.
			Thread.sleep(400);

			// Send a zero message to main looper thread to start the
			// keyboard.
			me.startHandler.sendEmptyMessage(0);

		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

}
