// Stand-in for the codec.base64 encoder: standard Base64 through java.util.Base64.
package codec.base64;

import java.util.Base64;

public class Base64Encoder {

	public static String encode(byte[] data) {
		return Base64.getEncoder().encodeToString(data);
	}
}
