/*
 * Implements CacheSupport on top of an injected MemCachedClient, turning lifetimes given in
 * seconds into absolute expiry dates.
 */
package com.lanveno.mcache.impl;

import com.lanveno.mcache.api.CacheSupport;
import com.whalin.MemCached.MemCachedClient;

import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;

public class MemcachedCacheSupport implements CacheSupport {

	/**
	 * Spring injects the client by field, so this class must be created as a Spring bean.
	 */
	@Autowired
	private MemCachedClient memCachedClient;

	@Override
	public void put(String k, Object v) {
		memCachedClient.set(k, v);
	}

	@Override
	public void put(String key, Object value, int timeOut) {
		// The multiplication is done in long so large values cannot overflow int; for example,
		// 1800 seconds gives now plus 1,800,000 ms.
		memCachedClient.set(key, value, new Date(System.currentTimeMillis() + timeOut * 1000L));
	}

	@Override
	public <T> T get(String key, Class<T> type) {
		// The type argument is never checked, so a value of a different type fails with
		// ClassCastException where the caller uses it.
		return (T) memCachedClient.get(key);
	}

	@Override
	public void remove(String key) {
		memCachedClient.delete(key);
	}

	@Deprecated
	@Override
	public void expire(String key, int second) {
		// Reads the value and stores it again with a new date, so this takes two round trips.
		memCachedClient.set(key, memCachedClient.get(key), new Date(System.currentTimeMillis() + second * 1000L));
	}

	@Deprecated
	@Override
	public long ttl(String key) {
		// Returns -1 without asking the server.
		return -1;
	}

}
