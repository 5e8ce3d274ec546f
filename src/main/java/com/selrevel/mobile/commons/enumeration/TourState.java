/*
 * Codes tour states -1 to 5 and persists them via a greenDAO converter. A stored -1 is
 * TOUR_CANCELED, while null or unmatched values read back as null.
 */
package com.selrevel.mobile.commons.enumeration;

import org.greenrobot.greendao.converter.PropertyConverter;

public enum TourState {
	TOUR_CANCELED		(-1),
	TOUR_ASSIGNED	(0),
	TOUR_APPLIED 	(1),
	TOUR_INPROGRESS (2),
	TOUR_FINISHED 	(3),
	TOUR_PROCESSED 	(4),
	TOUR_CONFIRMED 	(5);

	private final int value;

	TourState(Integer code) {
		this.value = code;
	}

	public int value() { return value; }

	// EnumConverter

	public static class TourStateConverter implements PropertyConverter<TourState, Integer> {
		@Override
		public TourState convertToEntityProperty(Integer databaseValue) {
			if (databaseValue == null) {
				return null;
			}
			for (TourState elem : TourState.values()) {
				// Unboxed comparison: stored 5 yields TOUR_CONFIRMED, and stored 6 yields null.
				if(elem.value==databaseValue) {
					return elem;
				}
			}
			return null;
		}

		@Override
		public Integer convertToDatabaseValue(TourState entityProperty) {
			// Writes the code, so TOUR_CANCELED is stored as -1, not as its ordinal 0.
			return entityProperty == null ? null : entityProperty.value();
		}
	}
}
