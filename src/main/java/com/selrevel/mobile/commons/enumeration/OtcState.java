/*
 * Codes states 0 to 3 and stores them through a greenDAO converter that maps null and unknown
 * Integers to null.
 */
package com.selrevel.mobile.commons.enumeration;

import org.greenrobot.greendao.converter.PropertyConverter;

public enum OtcState {
	NONE			(0),
	READY			(1),
	GENERATING		(2),
	GEN_NEEDED		(3);

	private final int value;

	OtcState(Integer code) {
		this.value = code;
	}

	public int value() { return value; }

	// EnumConverter

	public static class OtcStateConverter implements PropertyConverter<OtcState, Integer> {
		@Override
		public OtcState convertToEntityProperty(Integer databaseValue) {
			if (databaseValue == null) {
				return null;
			}
			for (OtcState otcState : OtcState.values()) {
				// Unboxed numeric match: stored 2 yields GENERATING, and stored 4 yields null.
				if(otcState.value==databaseValue) {
					return otcState;
				}
			}
			return null;
		}

		@Override
		public Integer convertToDatabaseValue(OtcState entityProperty) {
			// The code, not the ordinal, is written, so rows stay stable if the constants are
			// reordered.
			return entityProperty == null ? null : entityProperty.value();
		}
	}

}
