/*
 * Null-safe emptiness checks: null counts as empty for both strings and lists.
 */
package com.mine.utils;

import java.util.List;

public class StringUtils {

	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	public static boolean isList(List<?> list) {
		return list == null || list.isEmpty();
	}
}
