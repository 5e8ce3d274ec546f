/*
 * Names optional features. value() and getName() both return the label, such as "Beacon", not the
 * constant name MF_BEACON.
 */
package com.selrevel.mobile.commons.enumeration;

public enum MobiFeature {
	MF_BEACON	("Beacon"),
	MF_SIGNATURE("Signature"),
	MF_ALVARANFC("AlvaraNFC"),
	MF_DRIVERNFC("DriverNFC");

	private String name;

	MobiFeature(final String name) {
		this.name=name;
	}

	public String value() { return name; }

	public String getName() { return name; }

}
