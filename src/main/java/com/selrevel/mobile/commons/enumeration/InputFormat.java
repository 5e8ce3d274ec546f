/*
 * Codes input formats 0 to 2 and resolves codes through an Android SparseArray filled once at
 * class initialization.
 */
package com.selrevel.mobile.commons.enumeration;

import android.util.SparseArray;

public enum InputFormat {
	NUMERIC			(0),
	ALPHA			(1),
	ALPHANUMERIC	(2);

	private final int value;

	private static SparseArray<InputFormat> sparseArray = new SparseArray<>();
	static {
		for (InputFormat elem : InputFormat.values()) {
			sparseArray.put(elem.value, elem);
		}
	}
	InputFormat(Integer code) {
		this.value = code;
	}

	public int value() { return value; }

	/**
	 * SparseArray.get returns null for an absent key, for example valueOf(3).
	 */
	public static InputFormat valueOf(int pivot) {
		return sparseArray.get(pivot);
	}

}
