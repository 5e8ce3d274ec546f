/*
 * Fills an EditMeasureActivity's injectable setters from Dagger providers. injectMembers takes one
 * value from each provider and passes it to the matching static helper, the ticket first and then
 * the tour manager.
 */
package com.selrevel.mobitick.activity;

import com.selrevel.mobitick.data.TourManager;
import com.selrevel.mobitick.logic.Ticket;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditMeasureActivity_MembersInjector implements MembersInjector<EditMeasureActivity> {

	private final Provider<Ticket> mTicketProvider;
	
	private final Provider<TourManager> mTourManagerProvider;

	
	public EditMeasureActivity_MembersInjector(Provider<Ticket> ticketProvider, Provider<TourManager> tourManagerProvider) {
		mTicketProvider = ticketProvider;
		mTourManagerProvider = tourManagerProvider;
	}

	/**
	 * Static factory that does the same as the constructor; the arguments must come in the same
	 * order, ticket before tour manager.
	 */
	public static MembersInjector<EditMeasureActivity> create(Provider<Ticket> mTicketProvider, Provider<TourManager> mTourManagerProvider) {
		return new EditMeasureActivity_MembersInjector(mTicketProvider, mTourManagerProvider);
	}

	/**
	 * Calls get() on each provider at injection time, so the providers alone decide whether this
	 * activity shares its instances with other screens.
	 */
	public void injectMembers(EditMeasureActivity instance) {
		injectSetmTicket(instance, mTicketProvider.get());
		injectSetmTourManager(instance, mTourManagerProvider.get());
	}
	
	public static void injectSetmTicket(EditMeasureActivity instance, Ticket ticket) {
		instance.setmTicket(ticket);
	}
	
	public static void injectSetmTourManager(EditMeasureActivity instance, TourManager tourManager) {
		instance.setmTourManager(tourManager);
	}
}
