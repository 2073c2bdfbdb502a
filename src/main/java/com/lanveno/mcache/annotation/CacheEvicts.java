/*
 * Holds several CacheEvict annotations on one method, because CacheEvict itself is not marked
 * repeatable.
 */
package com.lanveno.mcache.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(value = ElementType.METHOD)
@Retention(value = RetentionPolicy.RUNTIME)
@Inherited
public @interface CacheEvicts {
	CacheEvict[] value();
}
