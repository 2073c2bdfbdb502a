/*
 * Stores cache values in Redis as JSON text through the injected Jedis pool and serializer. It
 * serves as the Redis backend and also as the RedisClient the aspect uses for clearing by prefix.
 * Each write turns the value into a String, and each read turns the stored text back into the
 * requested type.
 */
package com.lanveno.mcache.impl;

import com.lanveno.mcache.api.CacheSupport;
import com.lanveno.mcache.serialization.ISerialization;
import com.lanveno.mcache.util.redis.api.RedisClient;

import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;

import redis.clients.jedis.JedisPooled;

public class RedisCacheSupport implements CacheSupport, RedisClient {

	@Autowired
	private JedisPooled jedis;

	@Autowired
	private ISerialization serialization;

	/**
	 * Without a lifetime, the key is written with a plain SET and never expires.
	 */
	@Override
	public void put(String key, Object value) {
		set(key, value);
	}

	@Override
	public void put(String key, Object value, int timeOut) {
		// SETEX takes seconds, and Redis rejects a lifetime of zero or less.
		jedis.setex(key, timeOut, serialization.serialize(value, String.class));
	}

	@Override
	public <T> T get(String key, Class<T> type) {
		return serialization.deserialize(jedis.get(key), type);
	}

	@Override
	public void set(String key, Object v) {
		jedis.set(key, serialization.serialize(v, String.class));
	}

	@Override
	public <T> T hget(String key, String field, Class<T> type) {
		return serialization.deserialize(jedis.hget(key, field), type);
	}

	@Override
	public void hset(String key, String field, Object v) {
		jedis.hset(key, field, serialization.serialize(v, String.class));
	}

	@Override
	public void remove(String key) {
		del(key);
	}

	@Override
	public void expire(String key, int seconds) {
		jedis.expire(key, seconds);
	}

	@Override
	public long ttl(String key) {
		return jedis.ttl(key);
	}

	@Override
	public void del(String key) {
		jedis.del(key);
	}

	@Override
	public void hdel(String key, String field) {
		jedis.hdel(key, field);
	}

	@Override
	public Set<String> keys(String pattern) {
		// KEYS matches the glob against the whole keyspace in one server call.
		return jedis.keys(pattern);
	}

	@Override
	public Set<String> hkeys(String key) {
		return jedis.hkeys(key);
	}
}
