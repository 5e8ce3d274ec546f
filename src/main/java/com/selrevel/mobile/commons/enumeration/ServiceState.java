/*
 * Codes service states -1 to 4, plus 9 for CLOSED. The greenDAO converter returns null for null or
 * unmatched values such as 5 through 8.
 */
package com.selrevel.mobile.commons.enumeration;

import org.greenrobot.greendao.converter.PropertyConverter;

public enum ServiceState {
	UNKNOWN		(-1),
	OPEN		(0),
	STARTED		(1),
	INPROGRESS  (2),
	CANCELLED	(3),
	REFUSED		(4),
	CLOSED		(9);

	private final int value;

	ServiceState(Integer code) {
		this.value = code;
	}

	public int value() { return value; }

	// EnumConverter

	public static class ServiceStateConverter implements PropertyConverter<ServiceState, Integer> {
		@Override
		public ServiceState convertToEntityProperty(Integer databaseValue) {
			if (databaseValue == null) {
				return null;
			}
			for (ServiceState elem : ServiceState.values()) {
				// Unboxed numeric comparison; stored 9 matches CLOSED.
				if(elem.value==databaseValue) {
					return elem;
				}
			}
			return null;
		}

		@Override
		public Integer convertToDatabaseValue(ServiceState entityProperty) {
			// Persists the code, so CLOSED is written as 9, not its ordinal 6.
			return entityProperty == null ? null : entityProperty.value();
		}
	}
}
