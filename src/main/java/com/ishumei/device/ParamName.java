/*
 * Gives a field the JSON key that Base64Codec.toJson uses instead of the field's own name; runtime
 * retention lets reflection read it.
 */
package com.ishumei.device;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** The short name a field of {@link RequestParams} is sent under. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ParamName {
    String value();
}
