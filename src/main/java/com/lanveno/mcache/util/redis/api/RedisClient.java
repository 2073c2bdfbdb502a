/*
 * Provides typed Redis operations on plain keys and on hash fields, plus expiry in seconds.
 */
package com.lanveno.mcache.util.redis.api;

import java.util.Set;

public interface RedisClient {

	<T> T get(String key, Class<T> type);

	void set(String key, Object v);

	<T> T hget(String key, String field, Class<T> type);

	void hset(String key, String field, Object v);

	void expire(String key, int seconds);
	
	long ttl(String key);

	void del(String key);

	void hdel(String key, String field);

	/**
	 * Returns the key names that match a glob pattern.
	 */
	Set<String> keys(String pattern);

	Set<String> hkeys(String key);
}
