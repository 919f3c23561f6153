package com.melrolio.kingdom;

import com.melrolio.kingdom.util.StringUtils;

/**
 * Checks account input (passwords, hints) for characters the server takes: printable ASCII only.
 */
public class InputValidator {

	public static boolean isValid(CharSequence text) {
		return text != null && StringUtils.isPrintableAscii(text.toString().toCharArray());
	}
}
