/*
 * String codes "1" to "4" for the four check-code purposes; SOURCE retention keeps the annotation
 * itself out of compiled classes.
 */
package com.telvito.infos;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface CheckCodeType {

    String REGISTER = "1";
    String LOGIN = "2";
    String CHANGE_PASSWORD = "3";
    String DELETE_ACCOUNT = "4";
}
