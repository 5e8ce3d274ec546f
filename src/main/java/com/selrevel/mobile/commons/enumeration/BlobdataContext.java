/*
 * Lists five blob-data categories; having no codes, they depend on name or ordinal.
 */
package com.selrevel.mobile.commons.enumeration;

public enum BlobdataContext {
	PHOTO,
	RECEIPT,
	PROTOCOL,
	SIGNATURE,
	WORKLOGOFF
}
