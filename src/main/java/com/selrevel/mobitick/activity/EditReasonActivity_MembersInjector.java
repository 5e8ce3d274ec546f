/*
 * Injects the shared Ticket into an EditReasonActivity by passing the provider's current value to
 * its setmTicket setter; create is a static shortcut for the constructor.
 */
package com.selrevel.mobitick.activity;

import com.selrevel.mobitick.logic.Ticket;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditReasonActivity_MembersInjector implements MembersInjector<EditReasonActivity> {

	private final Provider<Ticket> mTicketProvider;

	public EditReasonActivity_MembersInjector(Provider<Ticket> ticketProvider) {
		mTicketProvider = ticketProvider;
	}

	public static MembersInjector<EditReasonActivity> create(Provider<Ticket> mTicketProvider) {
		return new EditReasonActivity_MembersInjector(mTicketProvider);
	}
	
	/**
	 * Takes a fresh value from the provider on each call.
	 */
	public void injectMembers(EditReasonActivity instance) {
		injectSetmTicket(instance, mTicketProvider.get());
	}
	
	public static void injectSetmTicket(EditReasonActivity instance, Ticket ticket) {
		instance.setmTicket(ticket);
	}

}
