/*
 * Scrolls the web view vertically to scrollOffset, which KeyboardHeightAdapter sets before posting
 * this task.
 */
package cmb.pb.webbridge;

// 用子Runnble
final class ScrollRunnable implements Runnable{
	

	ScrollRunnable(KeyboardBridge object) {
		me = object;
	}

	final KeyboardBridge me;
	
	@Override
	public void run() {
		me.webView.scrollTo(0, me.scrollOffset);	
	}
}
