package com.telvito.qyyz.di.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * ==FragmentScope生命周期和fragment一样==
 * 保证Fragment生命周期内的对象唯一
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface FragmentScope {
}
