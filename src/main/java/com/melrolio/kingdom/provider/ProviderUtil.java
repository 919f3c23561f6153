/*
 * Declares an empty final class, which has no members and cannot be subclassed.
 */
package com.melrolio.kingdom.provider;

public final class ProviderUtil {
	
}
