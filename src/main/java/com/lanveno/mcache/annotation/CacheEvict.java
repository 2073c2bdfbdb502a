/*
 * Declares a runtime method annotation that names cache keys to evict, with optional placeholder
 * keys and a cache type that defaults to Redis.
 */
package com.lanveno.mcache.annotation;

import com.lanveno.mcache.constants.CacheEnum;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Retention is RUNTIME so the annotation can be read reflectively while the program runs.
 */
@Target(value = ElementType.METHOD)
@Retention(value = RetentionPolicy.RUNTIME)
@Inherited
public @interface CacheEvict {
	/**
	 * key名称
	 * @return
	 */
	String value() default "cache";
	/**
	 * 占位符
	 * @return
	 */
	String[] keys() default {};
	/**
	 * 缓存类型
	 * @return
	 */
	String cache() default CacheEnum.REDIS;
}
