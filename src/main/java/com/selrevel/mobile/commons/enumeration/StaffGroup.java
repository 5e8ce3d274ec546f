/*
 * Codes staff groups 0 to 2 and persists them via a greenDAO converter. A null or unmatched column
 * reads back as null rather than NONE.
 */
package com.selrevel.mobile.commons.enumeration;

import org.greenrobot.greendao.converter.PropertyConverter;

public enum StaffGroup {
	NONE	(0),
	GROUP_A	(1),
	GROUP_B	(2);

	private final int value;

	StaffGroup(Integer code) {
		this.value = code;
	}

	public int value() { return value; }

	// EnumConverter

	public static class StaffGroupConverter implements PropertyConverter<StaffGroup, Integer> {
		@Override
		public StaffGroup convertToEntityProperty(Integer databaseValue) {
			if (databaseValue == null) {
				return null;
			}
			for (StaffGroup elem : StaffGroup.values()) {
				// Unboxed comparison: stored 0 yields NONE, and stored 3 yields null.
				if(elem.value==databaseValue) {
					return elem;
				}
			}
			return null;
		}

		@Override
		public Integer convertToDatabaseValue(StaffGroup entityProperty) {
			return entityProperty == null ? null : entityProperty.value();
		}
	}
}
