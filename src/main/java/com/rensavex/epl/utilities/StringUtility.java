/*
 * Treats null and the zero-length string alike as empty, checking null first so length() is never
 * called on it.
 */
package com.rensavex.epl.utilities;

public class StringUtility {

	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}
}
