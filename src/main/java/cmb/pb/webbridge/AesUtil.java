package cmb.pb.webbridge;

import java.security.Key;

import javax.crypto.Cipher;

/**
 * An util class providing local AES encryption.
 */
public final class AesUtil {

	/**
	 * Do local AES encrypt processing.
	 * @param content
	 *            The content needed to be processed.
	 * @param key
	 *            The AES secret key.
	 * @return The encrypted string.
	 */
	public static String encryptAes(String content, Key key) {

		String encryResult = null;
		try {
			// The 'AES' transformation.
			Cipher cipher = Cipher.getInstance("AES");
			cipher.init(Cipher.ENCRYPT_MODE, key);
			byte[] byte_encode = content.getBytes("UTF-8");
			byte[] byte_AES = cipher.doFinal(byte_encode);
			encryResult = Base64Codec.encode(byte_AES);
		} catch (Exception e) {
		}
		return encryResult;
	}

	/**
	 * Do local AES decrypt processing.
	 * @param content
	 *            The content needed to be processed.
	 * @param key
	 *            The AES secret key.
	 * @return The plain string.
	 */
	public static String decryptAes(String content, Key key) {

		String decryResult = null;
		try {
			// The 'AES' transformation.
			Cipher cipher = Cipher.getInstance("AES");
			cipher.init(Cipher.DECRYPT_MODE, key);
			byte[] cipherByte = Base64Codec.decode(content);
			byte[] plainByteByAES = cipher.doFinal(cipherByte);
			if (plainByteByAES != null)
				decryResult = new String(plainByteByAES, "UTF-8");
		} catch (Exception e) {
		}
		return decryResult;
	}
}
