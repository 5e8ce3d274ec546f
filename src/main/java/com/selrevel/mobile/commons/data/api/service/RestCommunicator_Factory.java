/*
 * Supplies RestCommunicator instances for dependency injection. get asks the Context provider for
 * a context on each call and builds a new RestCommunicator. newInstance builds one from a context
 * passed in directly.
 */
package com.selrevel.mobile.commons.data.api.service;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RestCommunicator_Factory implements Factory<RestCommunicator> {
  private final Provider<Context> contextProvider;

  public RestCommunicator_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RestCommunicator get() {
    return newInstance(contextProvider.get());
  }

  public static RestCommunicator_Factory create(Provider<Context> contextProvider) {
    return new RestCommunicator_Factory(contextProvider);
  }

  public static RestCommunicator newInstance(Context mContext) {
    return new RestCommunicator(mContext);
  }
}
