/*
 * Qualifier that tells Context bindings apart by a string label, "Application" by default.
 */
package com.telvito.qyyz.di.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface ContextLife {
    String value() default "Application";
}
