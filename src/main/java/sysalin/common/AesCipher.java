/*
 * Converts text to and from Base64-encoded AES ciphertext in CBC mode with PKCS5 padding, using a
 * 128-bit key built from a text secret. Both methods build the key and initialise the cipher in
 * the same way, so a value decrypts only with the same secret that encrypted it.
 */
package sysalin.common;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import codec.base64.Base64Decoder;
import codec.base64.Base64Encoder;

public class AesCipher {
	public static String decrypt(String strToDecrypt, String secret)
			throws IOException, InvalidAlgorithmParameterException,
			InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		// The key is always 16 bytes: a secret whose UTF-8 form is shorter is zero-padded, and a
		// longer one is cut off. For example, "abc" gives 0x61 0x62 0x63 followed by 13 zero
		// bytes, and any two secrets that share their first 16 bytes yield the same key.
		byte[] key = new byte[16];
		byte[] b = secret.getBytes("UTF-8");
		int len = b.length;
		if (len > key.length)
			len = key.length;
		System.arraycopy(b, 0, key, 0, len);
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"),
				new IvParameterSpec(key));
		byte[] bytes = new Base64Decoder().decode(strToDecrypt);
		// doFinal checks and strips the PKCS5 padding, so a wrong secret or an altered input
		// usually surfaces here as BadPaddingException.
		byte[] original = cipher.doFinal(bytes);
		return new String(original, "UTF-8");
	}

	public static String encrypt(String strToEncrypt, String secret)
			throws UnsupportedEncodingException, InvalidAlgorithmParameterException,
			InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
		
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		byte[] key = new byte[16];
		byte[] b = secret.getBytes("UTF-8");
		int len = b.length;
		if (len > key.length)
			len = key.length;
		System.arraycopy(b, 0, key, 0, len);
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"),
				new IvParameterSpec(key));
		// The ciphertext length is the UTF-8 length rounded up to the next multiple of 16, and a
		// whole extra block is added when the length is already aligned. For example, 5 bytes
		// become 16 and 16 bytes become 32, before Base64 encoding.
		byte[] encKey = strToEncrypt.getBytes("UTF-8");
		byte[] encryptedByteValue = cipher.doFinal(encKey);
		return new Base64Encoder().encode(encryptedByteValue);
	}	
}
