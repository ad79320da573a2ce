package cmb.pb.webbridge;

import android.util.Base64;

/**
 * Base64 coding of the keys and cipher texts exchanged with the keyboard page.
 */
final class Base64Codec {

	/**
	 * Standard Base64, on one line.
	 */
	static String encode(byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}

	/**
	 * As encode, but null (no cipher text, e.g. before the server key is loaded) gives null.
	 */
	static String encodeSafe(byte[] data) {
		return data == null ? null : encode(data);
	}

	static byte[] decode(String text) {
		return Base64.decode(text, Base64.DEFAULT);
	}
}
