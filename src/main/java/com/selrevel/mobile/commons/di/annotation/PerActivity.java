package com.selrevel.mobile.commons.di.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/** Dependencies will persist over the lifetime of the activity **/
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PerActivity
{
}
