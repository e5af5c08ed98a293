// Stand-in for the Yandex AppMetrica SDK's com.yandex.metrica.DoNotInline annotation (keeps a class from being inlined by R8).
package com.yandex.metrica;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface DoNotInline {
}
