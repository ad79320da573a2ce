package cmb.pb.webbridge;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.WebView;

import java.net.URLDecoder;
import java.util.Hashtable;

import cmb.pb.ui.KeyboardHeightListener;
import cmb.pb.ui.KeyboardType;

/**
 * 与键盘交互调用的类
 */
public final class KeyboardBridge {

	// 用于调试的 debug 标机
	private static String TAG = "CMBKeyboardFunc";

	// 密码模式.
	boolean passwordMode = false;

	// The keyboard type that invoke secure keyboard.
	private int keyboardType = 0;
	
	// Activity reference.
	Activity activity = null;
	
	// The WebView instance which opened this class.
	WebView webView = null;
	// The callback identifier returned by success callback.
	String callbackId = "";
	
	private int spareIndex = 0;
	
	// The web page scroll distance.
	int scrollOffset = 0;

	// A Handler used to post a runnable in UI thread.
	final Handler uiHandler = new Handler();
	
	// Class enabling keyboard intercommunication inside service component.
	KeyMessageHandler keyHandler = null;
	
	// The keyboard height listener implementation.
	KeyboardHeightListener heightListener = null;
	
	// The distance from keyboard top to the screen top.
	int keyboardTop = 0;
	
	// Whether the next key message should be skipped.
	boolean active = true;	
	
	// One parameter of cmbKeyboard, used by our keyboard.
	private String hint = "";
	
	// One parameter of cmbKeyboard, used by our keyboard.
	private int maxLength = 0;
	
	// One parameter of cmbKeyboard, used by our keyboard.
	private String inputText = "";
	
	// keep track of whether keyboard text changed. 
	String changed = "";
	
	// The text typed on the keyboard so far.
	String typedText = "";
	
	// Client number used as encryption salt.
	String clientNo = "";
	
	
	
	
	
	public static long lastCallTime = 0L;

	/**
	 * Check whether url points to this bridge.
	 * 
	 * @param webView WebView instance.
	 * @param url An URL user input.
	 * @return True means handled by current bridge.
	 */
	public final boolean handleKeyboardUrl(WebView webView, String url) {

		// Status flag.
		boolean result = false;
		
		// Check validation of input url.
		if (!(url != null && UrlParser.isCmbScheme(url)))
			return result;

		// Check function name.
		this.webView = webView;
		String functionName = "";
		functionName = UrlParser.extractFunctionName(url);
		if (!functionName.equalsIgnoreCase("cmbKeyboard"))
			return result;

		// 对超快的连续调用进行中断
	    // 期望调用之间间隙在1秒内
		long currentTime = System.currentTimeMillis();
		long interval = currentTime - lastCallTime;
		lastCallTime = currentTime;
		if (interval <= 1000 && interval >= 0) {

			result = true;
			return result;
		}
		
		// Skip the first key message of this call.
		active = true;
		
		// 解析URL里每个请求参数.
		Hashtable params = UrlParser.parseQuery(url);
		callbackId = (String) params.get("");

		String password = (String) params.get("password");
		passwordMode = (password != null) && (password.equalsIgnoreCase("true"));

		// 获得解析到的参数
		String keyboardT2 = (String) params.get("keyboard");
		String pointy = (String) params.get("pointy");
		String scrollTop = (String) params.get("scrollTop");
		keyboardTop = (int) (activity.getApplicationContext().getResources().getDisplayMetrics().density * 
				(Integer.parseInt(pointy) + 
				Integer.parseInt(scrollTop)) + 0.5f);
		clientNo = (String) params.get("clientno");

		// 整数键盘
		if (keyboardT2 != null && "number".equalsIgnoreCase(keyboardT2)) {
			keyboardType = KeyboardType.NUMBER_ONLY_KEYBOARD_TYPE.getValue();
		}
		// 可以输入点的整数键盘
		else if (keyboardT2 != null && "number_dot".equalsIgnoreCase(keyboardT2)) {
			keyboardType = KeyboardType.NUMBER_WITH_DOT_KEYBOARD_TYPE.getValue();
		}
		// 可以输入.X的键盘
		else if (keyboardT2 != null && "number_x".equalsIgnoreCase(keyboardT2)) {
			keyboardType = KeyboardType.NUMBER_WITH_X_KEYBOARD_TYPE.getValue();
		}
		// 可以输入.和-的整数键盘
		else if (keyboardT2 != null && "number_change".equalsIgnoreCase(keyboardT2)) {
			keyboardType = KeyboardType.NUMBER_WITH_CHANGE_KEYBOARD_TYPE.getValue();
		}
		// 普通键盘
		else if (keyboardT2 != null && "normal".equalsIgnoreCase(keyboardT2)) {
			keyboardType = KeyboardType.NORMAL_KEYBOARD_TYPE.getValue();
		}
		// 错误处理
		else {
			String message = "" + keyboardT2 + ")</description></data>";
			sendCallback(false, callbackId, message);
			return true;
		}

		// Parse the hint
		String originalHint = (String) params.get("hint");
		String parsedHint = TextUtils.isEmpty(originalHint) ? "" : URLDecoder.decode(originalHint);

		// Parse the max length
		String lengthS = (String) params.get("length");
		int parsedLength = 0;
		try {
			parsedLength = Integer.parseInt(lengthS);
		} catch (Exception e) {
		}

		// Parse the original text input by user.
		final String originalInputText = (String) params.get("text");
		final String parsedInputText = TextUtils.isEmpty(originalInputText) ? "" : originalInputText;

		// Assign the parsed hint
		hint = parsedHint;
		// Assign the parsed max length
		maxLength = parsedLength;
		// Assign the input text.
		inputText = parsedInputText;

		// Run a delayed task to start the keyboard.
		new Thread(new DelayedSendRunnable(this)).start();

		result = true;

		return result;
	}
	
	/**
	 * A convenient method to send the keyboard result to h5.
	 * @param success
	 *            Success callback or fail callback.
	 * @param callbackId
	 *            Identifier provided by h5 jscall.
	 * @param message
	 *            XML format request result.
	 */
	final void sendCallback(boolean success, String callbackId, String message) {

		try {
			if (success) {
				// Do JSCall to send result. 返回成功时使用在JS的successCallback回调方法
				// 返回success方法给后台
				String jsUrl = "javascript:CMBLS.cmbKeyboard.successCallback('" + escapeJs(callbackId)
						+ "','" + escapeJs(message) + "')";
				if (webView != null)
					webView.loadUrl(jsUrl);
			} else {
				// Do JSCall to send result. 返回失败时使用在JS的failCallback回调方法
				String jsUrl = "javascript:CMBLS.cmbKeyboard.failCallback('" + escapeJs(callbackId)
						+ "','" + escapeJs(message) + "')";
				if (webView != null)
					webView.loadUrl(jsUrl);
			}
			
		} catch (Exception e) {
			String exceptionInfo = "sendResult Exception:" + e.getMessage();
		}
	}

	// Escapes text placed inside a single-quoted JavaScript string.
	private static String escapeJs(String value) {
		if (value == null)
			return null;
		return value.replace("\\", "\\\\").replace("'", "\\'")
				.replace("\n", "\\n").replace("\r", "\\r");
	}
	
	/**
	 * Constructor.
	 * 
	 * @param activity Activity reference.
	 */
	public KeyboardBridge(Activity activity) {
		this.activity = activity;
		serviceContext = this.activity;
	}

	// 需要使用的Context
	Activity serviceContext = null;
	int viewHeight = 0;
	
	// 用一个Handler，启动键盘
	Handler startHandler = new KeyboardStartHandler(this);
	
	/**
	 * The task scrolling the web view to the computed offset.
	 */
	Runnable scrollRunnable = new ScrollRunnable(this);
}
