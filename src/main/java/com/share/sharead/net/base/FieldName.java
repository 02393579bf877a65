/*
 * Runtime-retained annotation whose value is the parameter key BaseRequest reads reflectively.
 */
package com.share.sharead.net.base;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 利用反射获取用注解获取参数的注解
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface FieldName {
    String value();
}
