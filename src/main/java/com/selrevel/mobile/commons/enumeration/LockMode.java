/*
 * Codes lock modes 0 to 4 and converts them to and from Integer columns for greenDAO, mapping null
 * and unknown codes to null.
 */
package com.selrevel.mobile.commons.enumeration;

import org.greenrobot.greendao.converter.PropertyConverter;

public enum LockMode {
	NONE	(0),
	STATIC	(1),
	ELECTRONIC (2),
	ONETIME	  (3),
	RECODE	  (4);

	private final int value;

	LockMode(Integer code) {
		this.value = code;
	}

	public int value() { return value; }

	// EnumConverter

	public static class LockModeConverter implements PropertyConverter<LockMode, Integer> {
		@Override
		public LockMode convertToEntityProperty(Integer databaseValue) {
			if (databaseValue == null) {
				return null;
			}
			for (LockMode elem : LockMode.values()) {
				// Unboxes databaseValue: stored 4 yields RECODE, and stored 5 yields null.
				if(elem.value==databaseValue) {
					return elem;
				}
			}
			return null;
		}

		@Override
		public Integer convertToDatabaseValue(LockMode entityProperty) {
			// Writes the code, so reordering the constants does not change stored data.
			return entityProperty == null ? null : entityProperty.value();
		}
	}

}
