package com.telvito.qyyz.di.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * 所有需要activity生命周期的都命名为ActivityScope,如对话框等View
 * 保证Activity生命周期内的对象唯一
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ActivityScope {
}
