/*
 * Codes service types 0 to 5 and persists them through a greenDAO converter that maps null and
 * unknown Integers to null.
 */
package com.selrevel.mobile.commons.enumeration;

import org.greenrobot.greendao.converter.PropertyConverter;

public enum ServiceType {
	TRANSPORT	(0),
	SUPPLY		(1),
	MATERIAL	(2),
	ISSUE		(3),
	OTHER		(4),
	DUMMY		(5);

	private final int value;

	ServiceType(Integer code) {
		this.value = code;
	}

	public int value() { return value; }

	// EnumConverter

	public static class ServiceTypeConverter implements PropertyConverter<ServiceType, Integer> {
		@Override
		public ServiceType convertToEntityProperty(Integer databaseValue) {
			if (databaseValue == null) {
				return null;
			}
			for (ServiceType elem : ServiceType.values()) {
				// Here codes equal ordinals, but matching is by code, so stored 5 yields DUMMY and
				// stored 6 yields null.
				if(elem.value==databaseValue) {
					return elem;
				}
			}
			return null;
		}

		@Override
		public Integer convertToDatabaseValue(ServiceType entityProperty) {
			return entityProperty == null ? null : entityProperty.value();
		}
	}

}
