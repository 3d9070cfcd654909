package com.telvito.qyyz.di.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * 保证Application生命周期内的对象唯一
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface AppScope {
}
