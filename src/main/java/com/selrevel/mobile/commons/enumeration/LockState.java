/*
 * Codes lock states 0 to 2 for greenDAO persistence. The converter scans values() and returns null
 * for a null or unmatched column.
 */
package com.selrevel.mobile.commons.enumeration;

import org.greenrobot.greendao.converter.PropertyConverter;

public enum LockState {
	NONE	(0),
	OPENED	(1),
	CLOSED	(2);

	private final int value;

	LockState(Integer code) {
		this.value = code;
	}

	public int value() { return value; }

	// EnumConverter

	public static class LockStateConverter implements PropertyConverter<LockState, Integer> {
		@Override
		public LockState convertToEntityProperty(Integer databaseValue) {
			if (databaseValue == null) {
				return null;
			}
			for (LockState elem : LockState.values()) {
				// Stored 2 matches CLOSED, while stored -1 has no constant and yields null.
				if(elem.value==databaseValue) {
					return elem;
				}
			}
			return null;
		}

		@Override
		public Integer convertToDatabaseValue(LockState entityProperty) {
			return entityProperty == null ? null : entityProperty.value();
		}
	}

}
