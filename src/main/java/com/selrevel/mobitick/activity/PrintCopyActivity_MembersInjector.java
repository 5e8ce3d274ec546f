/*
 * Assigns the provider's TourManager straight into PrintCopyActivity's protected mTourManager
 * field. This has to happen before onResume, which queries the receipts through that field.
 */
package com.selrevel.mobitick.activity;

import com.selrevel.mobitick.data.TourManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrintCopyActivity_MembersInjector implements MembersInjector<PrintCopyActivity> {
	
	private final Provider<TourManager> mTourManagerProvider;

	
	public PrintCopyActivity_MembersInjector(Provider<TourManager> tourManagerProvider) {
		mTourManagerProvider = tourManagerProvider;
	}

	public static MembersInjector<PrintCopyActivity> create(Provider<TourManager> mTourManagerProvider) {
		return new PrintCopyActivity_MembersInjector(mTourManagerProvider);
	}
	
	public void injectMembers(PrintCopyActivity instance) {
		// Each call takes a new value from the provider.
		injectMTourManager(instance, mTourManagerProvider.get());
	}
	
	public static void injectMTourManager(PrintCopyActivity instance, TourManager tourManager) {
		instance.mTourManager = tourManager;
	}
}
