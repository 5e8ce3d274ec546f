/*
 * Codes stop types 0 to 4 and persists them as Integers through a greenDAO converter that returns
 * null for null or unknown values.
 */
package com.selrevel.mobile.commons.enumeration;

import org.greenrobot.greendao.converter.PropertyConverter;

public enum StopType {
	STOPTYPE_ORGA	(0),
	STOPTYPE_NORMAL	(1),
	STOPTYPE_EXCHANGE(2),
	STOPTYPE_DEPOT	(3),
	STOPTYPE_CENTRALBANK	(4);

	private final int value;

	StopType(Integer code) {
		this.value = code;
	}

	public int value() { return value; }

	// EnumConverter

	public static class StopTypeConverter implements PropertyConverter<StopType, Integer> {
		@Override
		public StopType convertToEntityProperty(Integer databaseValue) {
			if (databaseValue == null) {
				return null;
			}
			for (StopType elem : StopType.values()) {
				// Stored 4 yields STOPTYPE_CENTRALBANK, and stored -1 yields null.
				if(elem.value==databaseValue) {
					return elem;
				}
			}
			return null;
		}

		@Override
		public Integer convertToDatabaseValue(StopType entityProperty) {
			// Writes the code, not the ordinal.
			return entityProperty == null ? null : entityProperty.value();
		}
	}
}
