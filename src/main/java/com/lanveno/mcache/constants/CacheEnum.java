/*
 * Names the supported cache types as string constants.
 */
package com.lanveno.mcache.constants;

/**
 * 缓存类型字盘
 */
public class CacheEnum {

	/**
	 * Default cache type in the annotations.
	 */
	public static final String REDIS = "redis";

	public static final String MEMCACHED = "memcached";

}
