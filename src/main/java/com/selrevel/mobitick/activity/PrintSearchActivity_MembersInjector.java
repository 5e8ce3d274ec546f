/*
 * Puts the provider's TourManager into PrintSearchActivity's protected field, which the yellow
 * button's handler uses to store printer settings. It must run before that handler does.
 */
package com.selrevel.mobitick.activity;

import com.selrevel.mobitick.data.TourManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrintSearchActivity_MembersInjector implements MembersInjector<PrintSearchActivity> {
	
	private final Provider<TourManager> mTourManagerProvider;

	
	public PrintSearchActivity_MembersInjector(Provider<TourManager> tourManagerProvider) {
		mTourManagerProvider = tourManagerProvider;
	}

	public static MembersInjector<PrintSearchActivity> create(Provider<TourManager> mTourManagerProvider) {
		return new PrintSearchActivity_MembersInjector(mTourManagerProvider);
	}

	public void injectMembers(PrintSearchActivity instance) {
		// Fetches a value from the provider on each call.
		injectMTourManager(instance, mTourManagerProvider.get());
	}

	public static void injectMTourManager(PrintSearchActivity instance, TourManager tourManager) {
		instance.mTourManager = tourManager;
	}
}
