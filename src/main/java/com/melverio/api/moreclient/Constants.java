/*
 * Shared values: a semicolon separator, two lists of package-name prefixes where the second adds
 * one more, and one shared random generator.
 */
package com.melverio.api.moreclient;

import java.util.Random;

public class Constants {
	
	public final static String SEPARATOR = ";";
	
	public final static String[] PACKAGE_PREFIX = {"com.hz.game", "com.melverio", "com.reverie"};
	public final static String[] PACKAGE_PREFIX_2 = {"com.hz.game", "com.melverio", "com.reverie", "com.myyearbook"};
	
	public static final Random random = new Random();
}
