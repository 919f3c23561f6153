package lib.common.util.codec.base64;

/**
 * Stand-in for the outside Base64 codec the client was built with (not served by any registry):
 * hands on to the JDK's java.util.Base64, without line breaks.
 */
public class Base64 {

	public static byte[] encode(byte[] data) {
		return java.util.Base64.getEncoder().encode(data);
	}
}
