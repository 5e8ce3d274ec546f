/*
 * Codes stop states -1 to 4, plus 9 for CLOSED, using the same numbers as ServiceState but as a
 * separate type with its own greenDAO converter. Null and unmatched values read back as null.
 */
package com.selrevel.mobile.commons.enumeration;

import org.greenrobot.greendao.converter.PropertyConverter;

public enum StopState {
	UNKNOWN		(-1),
	OPEN		(0),
	STARTED		(1),
	INPROGRESS  (2),
	CANCELLED	(3),
	REFUSED		(4),
	CLOSED		(9);

	private final int value;

	StopState(Integer code) {
		this.value = code;
	}

	public int value() { return value; }

	// EnumConverter

	public static class StopStateConverter implements PropertyConverter<StopState, Integer> {
		@Override
		public StopState convertToEntityProperty(Integer databaseValue) {
			if (databaseValue == null) {
				return null;
			}
			for (StopState elem : StopState.values()) {
				// Unboxed comparison: stored 9 gives CLOSED, and stored 5 gives null.
				if(elem.value==databaseValue) {
					return elem;
				}
			}
			return null;
		}

		@Override
		public Integer convertToDatabaseValue(StopState entityProperty) {
			return entityProperty == null ? null : entityProperty.value();
		}
	}
}
