/*
 * Defines the three cache operations a handler provides: serve a call marked Cacheable, evict the
 * keys a CacheEvict target names, or clear a key given directly.
 */
package com.lanveno.mcache.handler;

import com.lanveno.mcache.annotation.CacheEvict;
import com.lanveno.mcache.annotation.Cacheable;
import com.lanveno.mcache.handler.bean.CacheTarget;

import java.lang.reflect.InvocationTargetException;

public interface CacheHandler {
	/**
	 * Declared to throw Throwable, so an implementation may pass on any failure without wrapping
	 * it.
	 */
	Object handler(CacheTarget<Cacheable> cacheTarget) throws Throwable;

	/**
	 * 清除注解形式的key
	 * 
	 * @param cacheTarget
	 * @throws InvocationTargetException
	 * @throws IllegalAccessException
	 * @throws Exception
	 */
	void clear(CacheTarget<CacheEvict> cacheTarget) throws InvocationTargetException, IllegalAccessException, Exception;

	/**
	 * 清除指定的key缓存
	 * 
	 * @param key
	 */
	void clearAll(String key);
}
