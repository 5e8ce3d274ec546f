/*
 * Codes two update modes as 0 and 1. They are looked up by code through a static map or, for
 * greenDAO, through a linear converter, and both paths return null for an unmatched code.
 */
package com.selrevel.mobile.commons.enumeration;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.greendao.converter.PropertyConverter;

public enum DriverUpdateMode {
	DRIVERUPDATE_UPDATE			(0),
	DRIVERUPDATE_NEW			(1);

	private final int value;

	private static Map map = new HashMap<>();
	static {
		for (DriverUpdateMode elem : DriverUpdateMode.values()) {
			map.put(elem.value, elem);
		}
	}

	DriverUpdateMode(Integer code) {
		this.value = code;
	}

	/**
	 * Overloads the generated valueOf(String); valueOf(1) gives DRIVERUPDATE_NEW.
	 */
	public static DriverUpdateMode valueOf(int pivot) {
		return (DriverUpdateMode) map.get(pivot);
	}

	public int value() { return value; }

	// EnumConverter

	public static class DriverUpdateModeConverter implements PropertyConverter<DriverUpdateMode, Integer> {
		@Override
		public DriverUpdateMode convertToEntityProperty(Integer databaseValue) {
			if (databaseValue == null) {
				return null;
			}
			for (DriverUpdateMode elem : DriverUpdateMode.values()) {
				if(elem.value==databaseValue) {
					return elem;
				}
			}
			return null;
		}

		@Override
		public Integer convertToDatabaseValue(DriverUpdateMode entityProperty) {
			// A null entity is persisted as a null column, which convertToEntityProperty maps back
			// to null.
			return entityProperty == null ? null : entityProperty.value();
		}
	}

}
