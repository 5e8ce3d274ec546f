/*
 * Sets LegitimationActivity's mTourManager field directly from the provider, reaching the
 * protected field from the same package. This must happen before onResume, whose background task
 * calls the field.
 */
package com.selrevel.mobitick.activity;

import com.selrevel.mobitick.data.TourManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LegitimationActivity_MembersInjector implements MembersInjector<LegitimationActivity> {

		private final Provider<TourManager> mTourManagerProvider;

		
		public LegitimationActivity_MembersInjector(Provider<TourManager> tourManagerProvider) {
			mTourManagerProvider = tourManagerProvider;
		}

		public static MembersInjector<LegitimationActivity> create(Provider<TourManager> mTourManagerProvider) {
			return new LegitimationActivity_MembersInjector(mTourManagerProvider);
		}

		public void injectMembers(LegitimationActivity instance) {
			// Takes a fresh value from the provider on every call.
			injectMTourManager(instance, mTourManagerProvider.get());
		}
		
		public static void injectMTourManager(LegitimationActivity instance, TourManager tourManager) {
			instance.mTourManager = tourManager;
		}
}
