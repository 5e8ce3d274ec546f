package com.selrevel.mobile.commons.activity.contract;

public interface SpinningWheelDisplayable {

	/**
	 * Show a spinningWheel to display the app is waiting.
	 */
	void showSpinningWheel();

	/**
	 * Variant that also shows a hint, given as a string resource id.
	 */
	void showSpinningWheel(int hintStringResourceId);

	void hideSpinningWheel();
}
