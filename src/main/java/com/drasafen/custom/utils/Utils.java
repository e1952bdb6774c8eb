/*
 * Static helpers that coerce arbitrary objects into trimmed strings and longs.
 */
package com.drasafen.custom.utils;

/**
 * 类型转换辅助类
 */
public class Utils {

	/**
	 * 对象转字符串，null转为空串
	 */
	public static String o2s(Object obj) {
		return obj == null ? "" : obj.toString().trim();
	}

	/**
	 * 对象转long，null或非数字转为0
	 */
	public static long o2l(Object obj) {
		// A Number is truncated, so 3.9 gives 3, yet the text "3.9" fails Long.parseLong and gives
		// 0.
		if (obj instanceof Number) {
			return ((Number) obj).longValue();
		}
		try {
			return Long.parseLong(o2s(obj));
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
