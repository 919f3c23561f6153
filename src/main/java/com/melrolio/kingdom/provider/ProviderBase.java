/*
 * Declares an empty class with no fields or methods.
 */
package com.melrolio.kingdom.provider;

public class ProviderBase {
	
	
}
