/*
 * Pairs each click or swipe action with a button tag string, exposed through buttonTag().
 */
package com.selrevel.mobile.commons.enumeration;

public enum ClickSwipeAction {
	REMOVE_ITEM			("btDelete"),
	LOGOFF_OR_AUTHENTICATE	("btLogoff"),
	/**
	 * SWAP_STAFF and CHANGE_SEAL share a tag, so a tag alone cannot identify one action.
	 */
	SWAP_STAFF				("btSwap"),
	SHOW_LEGITIMATION		(""),
	CHANGE_SEAL				("btSwap"),
    SETTING                 ("btSetting"),
    NFC_UPDATE              ("btNfcUpdate");

	private final String buttonTag;

	ClickSwipeAction(final String buttonTag) {
		this.buttonTag=buttonTag;
	}

	public String buttonTag() { return buttonTag; }

}
