/*
 * Declares a runtime-retained javax.inject qualifier so bindings of one type can be told apart.
 */
package com.selrevel.mobile.commons.di.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier @Retention(RetentionPolicy.RUNTIME)
public @interface ApplicationContext
{
}
