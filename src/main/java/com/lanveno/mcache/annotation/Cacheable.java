/*
 * Declares a runtime method annotation for caching a method's result: key name, placeholder keys,
 * lifetime in seconds and cache type.
 */
package com.lanveno.mcache.annotation;

import com.lanveno.mcache.api.CacheSupport;
import com.lanveno.mcache.constants.CacheEnum;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * If survivalTime is not set it is CacheSupport.DEFAULT_TIME_OUT, which is 1800 seconds, or thirty
 * minutes, and cache defaults to Redis.
 */
@Target(value = ElementType.METHOD)
@Retention(value = RetentionPolicy.RUNTIME)
@Inherited
public @interface Cacheable {
	/**
	 * key名称
	 * 
	 * @return
	 */
	String value() default "cache";

	/**
	 * 占位符
	 * 
	 * @return
	 */
	String[] keys() default {};

	/**
	 * 存活时间(second)
	 * 
	 * @return
	 */
	int survivalTime() default CacheSupport.DEFAULT_TIME_OUT;

	/**
	 * 缓存类型
	 * 
	 * @return
	 */
	String cache() default CacheEnum.REDIS;

}
