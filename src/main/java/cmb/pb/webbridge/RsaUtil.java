package cmb.pb.webbridge;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * An util class providing local RSA encryption.
 */
public final class RsaUtil {

	static byte[] emptyBytes = { };
	
	// RSA public key.
	static String publicKeyText = "";
	
	// Server RSA public key.
	static PublicKey publicKey = null;
	
	/**
	 * Load server public key into memory.
	 * @param publicKeyString
	 *            The encrypted server public key in String format.
	 * @throws InvalidKeyException
	 * @throws NoSuchAlgorithmException
	 * @throws InvalidKeySpecException
	 * @throws BadPaddingException
	 * @throws IllegalBlockSizeException
	 * @throws NoSuchPaddingException
	 */
	public static void loadServerKey(String publicKeyString)
			throws InvalidKeyException, NoSuchAlgorithmException,
			InvalidKeySpecException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {

		PublicKey aesKey = parsePublicKey(Base64Codec.decode(publicKeyText));
		byte[] pbkDataInBase64 = Base64Codec.decode(publicKeyString);

		// Do RSA decrypt to get the server key data.
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.DECRYPT_MODE, aesKey);
		publicKey = parsePublicKey(cipher.doFinal(pbkDataInBase64));
	}

	/**
	 * RSA encrypt processing.
	 * @param source
	 *            The string to be processed.
	 * @param salt
	 *            The salt string used for generating encryption key.
	 * @return The base64 string of the result.
	 */
	public static String encryptWithSalt(String source, String salt) {

		String ret = null;
		byte[] plainDataWithSalt = {};

		if (source != null) {
			if (salt == null || salt.length() < 5) {
				String longKey = Long.toString(System.currentTimeMillis());
				salt = longKey.substring(longKey.length() - 12);
			}
			salt = salt.substring(salt.length() - 5);
			String prefix = "AAA";
			String sourceWithSalt = prefix + salt + source;
			plainDataWithSalt = sourceWithSalt.getBytes();
			try {
				byte[] rsaResult = rsaEncrypt(plainDataWithSalt);
				ret = Base64Codec.encodeSafe(rsaResult);
			} catch (InvalidKeyException e) {
				e.printStackTrace();
			} catch (NoSuchAlgorithmException e) {
				e.printStackTrace();
			} catch (NoSuchPaddingException e) {
				e.printStackTrace();
			} catch (IllegalBlockSizeException e) {
				e.printStackTrace();
			} catch (BadPaddingException e) {
				e.printStackTrace();
			}
		}

		return ret;
	}

	/**
	 * Do RSA encrypt processing.
	 * @param plainData
	 *            The data to be processed.
	 * @return The encrypted data.
	 * @throws InvalidKeyException
	 * @throws NoSuchAlgorithmException
	 * @throws BadPaddingException
	 * @throws IllegalBlockSizeException
	 * @throws NoSuchPaddingException
	 */
	private static byte[] rsaEncrypt(byte[] plainData)
			throws InvalidKeyException, NoSuchAlgorithmException,
			BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException {

		byte[] encodedData = null;

		if (plainData != null && publicKey != null) {

			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");

			// 使用公钥加密时
			cipher.init(Cipher.ENCRYPT_MODE, publicKey);

			encodedData = cipher.doFinal(plainData);
		}
		return encodedData;
	}

	private static char[] spareChars = { };
	
	/**
	 * RSA encrypt processing with a fixed salt.
	 * 
	 * @param source
	 *            The string to be processed.
	 * @return The base64 string of the result.
	 */

	public static String encryptWithFixedSalt(String source) {

		String fixedSalt = "1234567890";

		String ret = null;
		byte[] plainDataWithSalt = {};

		if (source != null && fixedSalt.length() >= 5) {

			String salt = fixedSalt.substring(fixedSalt.length() - 5);
			String prefix = "AAA";
			String sourceWithSalt = prefix + salt + source;
			plainDataWithSalt = sourceWithSalt.getBytes();
			try {
				byte[] rsaResult = rsaEncrypt(plainDataWithSalt);
				ret = Base64Codec.encodeSafe(rsaResult);
			} catch (InvalidKeyException e) {
				e.printStackTrace();
			} catch (NoSuchAlgorithmException e) {
				e.printStackTrace();
			} catch (NoSuchPaddingException e) {
				e.printStackTrace();
			} catch (IllegalBlockSizeException e) {
				e.printStackTrace();
			} catch (BadPaddingException e) {
				e.printStackTrace();
			}
		}

		return ret;
	}

	/**
	 * Parse public key.
	 * @param keyData
	 *            The byte[] containing key.
	 * @return A public key instance.
	 * @throws NoSuchAlgorithmException
	 * @throws InvalidKeySpecException
	 */
	private static PublicKey parsePublicKey(byte[] keyData)
			throws NoSuchAlgorithmException, InvalidKeySpecException {
		X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyData);
		KeyFactory keyFactory = KeyFactory.getInstance("RSA");
		return keyFactory.generatePublic(keySpec);
	}
}
