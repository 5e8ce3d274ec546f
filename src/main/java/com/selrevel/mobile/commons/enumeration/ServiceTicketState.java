/*
 * Codes ticket states as 3 and 5 through 10. A static map backs valueOf(int) and a greenDAO
 * converter scans values(); both return null for unmatched codes.
 */
package com.selrevel.mobile.commons.enumeration;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.greendao.converter.PropertyConverter;

public enum ServiceTicketState {
	OPEN			(3),
	ACCEPTED    (5),
	LIFTOFF     (6),
	ARRIVED		(7),
	PROCESSED	(8),
	FINISHED	(9),
	CLOSED		(10);

	private final int value;

	private static Map map = new HashMap<>();
	static {
		// Runs after all seven constants exist, so each code is in the map.
		for (ServiceTicketState ticketState : ServiceTicketState.values()) {
			map.put(ticketState.value, ticketState);
		}
	}

	ServiceTicketState(Integer code) {
		this.value = code;
	}

	public int value() { return value; }

	/**
	 * The codes are not contiguous: valueOf(3) gives OPEN, while 4 or anything below 3 gives null.
	 */
	public static ServiceTicketState valueOf(int pivot) {
		return (ServiceTicketState) map.get(pivot);
	}

	// EnumConverter

	public static class ServiceStateConverter implements PropertyConverter<ServiceTicketState, Integer> {
		@Override
		public ServiceTicketState convertToEntityProperty(Integer databaseValue) {
			if (databaseValue == null) {
				return null;
			}
			for (ServiceTicketState serviceTicketState : ServiceTicketState.values()) {
				if(serviceTicketState.value==databaseValue) {
					return serviceTicketState;
				}
			}
			return null;
		}

		@Override
		public Integer convertToDatabaseValue(ServiceTicketState entityProperty) {
			// Writes OPEN as 3, not its ordinal 0.
			return entityProperty == null ? null : entityProperty.value();
		}
	}

}
