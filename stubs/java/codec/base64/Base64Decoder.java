// Stand-in for the codec.base64 decoder: standard Base64 through java.util.Base64.
package codec.base64;

import java.util.Base64;

public class Base64Decoder {

	public static byte[] decode(String data) {
		return Base64.getDecoder().decode(data);
	}
}
