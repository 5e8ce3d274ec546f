/*
 * Gives container states fixed codes from -4 to 4. A static map gives direct lookup by code, and a
 * greenDAO converter stores the code as an Integer column.
 */
package com.selrevel.mobile.commons.enumeration;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.greendao.converter.PropertyConverter;

public enum ContainerState {
	CONTAINER_UNKNOWN	(-4),
	CONTAINER_ORDERED	(-3),
	CONTAINER_UNDEF		(-2),
	CONTAINER_REFUSED	(-1),
	CONTAINER_READY		(0),
	CONTAINER_AVIS		(1),
	CONTAINER_ATM		(2),
	CONTAINER_DELIVERED (3),
	CONTAINER_DELI2DEPOT (4);

	private final int value;

	private static Map map = new HashMap<>();
	static {
		// Enum constants are built before this static block runs, so values() is complete here.
		for (ContainerState containerState : ContainerState.values()) {
			map.put(containerState.value, containerState);
		}
	}

	ContainerState(Integer code) {
		this.value = code;
	}

	public int value() { return value; }

	/**
	 * Overloads the String-based valueOf. valueOf(3) gives CONTAINER_DELIVERED, and an unmapped
	 * code like 5 gives null.
	 */
	public static ContainerState valueOf(int pivot) {
		return (ContainerState) map.get(pivot);
	}

	// EnumConverter

	public static class ContainerStateConverter implements PropertyConverter<ContainerState, Integer> {
		@Override
		public ContainerState convertToEntityProperty(Integer databaseValue) {
			if (databaseValue == null) {
				return null;
			}
			for (ContainerState elem : ContainerState.values()) {
				// Numeric comparison after unboxing; unknown codes fall through to null.
				if(elem.value==databaseValue) {
					return elem;
				}
			}
			return null;
		}

		@Override
		public Integer convertToDatabaseValue(ContainerState entityProperty) {
			return entityProperty == null ? null : entityProperty.value();
		}
	}

}
