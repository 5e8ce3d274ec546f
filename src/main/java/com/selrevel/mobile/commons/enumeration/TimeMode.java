/*
 * Codes time modes 0 to 2 and persists them via a greenDAO converter that maps null and unknown
 * Integers to null.
 */
package com.selrevel.mobile.commons.enumeration;

import org.greenrobot.greendao.converter.PropertyConverter;

public enum TimeMode {
	OPENTIME	(0),
	SHOWUPTIME	(1),
	SERVICETIME	(2);

	private final int value;

	TimeMode(Integer code) {
		this.value = code;
	}

	public int value() { return value; }

	// EnumConverter

	public static class TimeModeConverter implements PropertyConverter<TimeMode, Integer> {
		@Override
		public TimeMode convertToEntityProperty(Integer databaseValue) {
			if (databaseValue == null) {
				return null;
			}
			for (TimeMode elem : TimeMode.values()) {
				// Unboxed numeric comparison; stored 1 yields SHOWUPTIME.
				if(elem.value==databaseValue) {
					return elem;
				}
			}
			return null;
		}

		@Override
		public Integer convertToDatabaseValue(TimeMode entityProperty) {
			// A null entity is written as a null column.
			return entityProperty == null ? null : entityProperty.value();
		}
	}
}
