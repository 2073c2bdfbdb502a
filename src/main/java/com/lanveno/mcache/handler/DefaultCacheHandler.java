/*
 * Intercepts methods in classes marked Cached. Cacheable methods read through a named backend and
 * store the result on a miss; CacheEvict and CacheEvicts methods run first and then remove
 * entries. Reads and evictions build keys the same way, from the class's Cached value, the
 * annotation's value and chosen arguments, so they meet only when those parts match. Backends come
 * from the injected map keyed by bean name.
 */
package com.lanveno.mcache.handler;

import com.lanveno.mcache.annotation.CacheEvict;
import com.lanveno.mcache.annotation.CacheEvicts;
import com.lanveno.mcache.annotation.Cacheable;
import com.lanveno.mcache.annotation.Cached;
import com.lanveno.mcache.api.CacheSupport;
import com.lanveno.mcache.constants.CacheEnum;
import com.lanveno.mcache.handler.bean.CacheTarget;
import com.lanveno.mcache.util.redis.api.RedisClient;

import java.util.Map;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.reflect.MethodSignature;
import org.springframework.beans.PropertyAccessorFactory;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 切面；key为 Cached.value:value[:占位符]，占位符为参数下标[.属性路径]
 */
@Aspect
public class DefaultCacheHandler implements CacheHandler {

	/**
	 * Joined to each method pointcut, so only classes annotated Cached are intercepted; a
	 * Cacheable method on any other class runs uncached.
	 */
	private static final String CACHED = "@within(com.lanveno.mcache.annotation.Cached) && ";

	@Autowired
	private Map<String, CacheSupport> caches;

	@Autowired
	private RedisClient redisClient;

	@Around(CACHED + "@annotation(cacheable)")
	public Object cacheable(ProceedingJoinPoint point, Cacheable cacheable) throws Throwable {
		return handler(new CacheTarget<>(cacheable, point));
	}

	@Around(CACHED + "@annotation(evict)")
	public Object evict(ProceedingJoinPoint point, CacheEvict evict) throws Throwable {
		return proceedAndClear(point, evict);
	}

	@Around(CACHED + "@annotation(evicts)")
	public Object evicts(ProceedingJoinPoint point, CacheEvicts evicts) throws Throwable {
		return proceedAndClear(point, evicts.value());
	}

	private Object proceedAndClear(ProceedingJoinPoint point, CacheEvict... evicts) throws Throwable {
		// The method runs before eviction, so if it throws, no entry is removed.
		Object result = point.proceed();
		for (CacheEvict evict : evicts) {
			clear(new CacheTarget<>(evict, point));
		}
		return result;
	}

	@Override
	public Object handler(CacheTarget<Cacheable> cacheTarget) throws Throwable {
		Cacheable cacheable = cacheTarget.annotation();
		ProceedingJoinPoint point = cacheTarget.joinPoint();
		CacheSupport cache = caches.get(cacheable.cache());
		String key = key(point, cacheable.value(), cacheable.keys());
		Object value = cache.get(key, ((MethodSignature) point.getSignature()).getReturnType());
		// A stored null cannot be told apart from a miss, so a method that returns null runs on
		// every call.
		if (value == null) {
			value = point.proceed();
			cache.put(key, value, cacheable.survivalTime());
		}
		return value;
	}

	@Override
	public void clear(CacheTarget<CacheEvict> cacheTarget) {
		CacheEvict evict = cacheTarget.annotation();
		caches.get(evict.cache()).remove(key(cacheTarget.joinPoint(), evict.value(), evict.keys()));
	}

	@Override
	public void clearAll(String key) {
		// Redis keys are removed by prefix, but Memcached loses only the entry stored under the
		// exact key.
		redisClient.keys(key + "*").forEach(redisClient::del);
		caches.get(CacheEnum.MEMCACHED).remove(key);
	}

	private String key(ProceedingJoinPoint point, String value, String[] keys) {
		StringBuilder key = new StringBuilder(point.getTarget().getClass().getAnnotation(Cached.class).value()).append(':').append(value);
		for (String placeholder : keys) {
			// Splits on the first dot only, so 0.id means argument 0 and property path id. With
			// Cached hd, value cache and keys {0}, find(42) gives hd:cache:42.
			String[] path = placeholder.split("\\.", 2);
			Object arg = point.getArgs()[Integer.parseInt(path[0])];
			key.append(':').append(path.length > 1 ? PropertyAccessorFactory.forBeanPropertyAccess(arg).getPropertyValue(path[1]) : arg);
		}
		return key.toString();
	}
}
