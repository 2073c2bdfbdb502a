/*
 * Tests each backend directly against live servers: put, get, remove and expiry for Memcached and
 * Redis, plus the Redis hash and key-pattern calls.
 */
package com.lanveno.mcache.impl;

import static org.junit.Assert.*;

import com.lanveno.mcache.api.CacheSupport;
import com.lanveno.mcache.config.CacheConfig;
import com.lanveno.mcache.constants.CacheEnum;
import com.lanveno.mcache.util.redis.api.RedisClient;

import java.util.Set;

import org.junit.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

public class CacheSupportTest {

	public record Item(String name) {
	}

	/**
	 * A new context is built for each test instance, unlike the shared static one in the handler
	 * test.
	 */
	private final AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext(CacheConfig.class);

	@Test
	public void memcachedPutGetRemoveAndLifetime() throws InterruptedException {
		CacheSupport cache = context.getBean(CacheEnum.MEMCACHED, CacheSupport.class);
		cache.put("mc:test", "value");
		assertEquals("value", cache.get("mc:test", String.class));
		cache.remove("mc:test");
		assertNull(cache.get("mc:test", String.class));
		cache.put("mc:test", "value", 1);
		// Waits well past the one-second lifetime, so the entry has expired when it is read.
		Thread.sleep(2500);
		assertNull(cache.get("mc:test", String.class));
	}

	@Test
	public void redisRoundTripExpireAndRemove() {
		CacheSupport cache = context.getBean(CacheEnum.REDIS, CacheSupport.class);
		cache.put("rd:item", new Item("a"));
		assertEquals(new Item("a"), cache.get("rd:item", Item.class));
		cache.expire("rd:item", 60);
		// Checks against 50 rather than 60 to allow for time passing between the two calls.
		assertTrue(cache.ttl("rd:item") > 50);
		cache.remove("rd:item");
		assertNull(cache.get("rd:item", Item.class));
	}

	@Test
	public void redisHashAndKeys() {
		RedisClient redis = context.getBean(RedisClient.class);
		// The int is stored as JSON text and read back as an Integer.
		redis.hset("rd:hash", "f", 5);
		assertEquals(Integer.valueOf(5), redis.hget("rd:hash", "f", Integer.class));
		assertEquals(Set.of("f"), redis.hkeys("rd:hash"));
		assertEquals(Set.of("rd:hash"), redis.keys("rd:has*"));
		redis.hdel("rd:hash", "f");
		// Once its last field is removed, the hash is empty, so Redis deletes it and hkeys returns
		// an empty set.
		assertTrue(redis.hkeys("rd:hash").isEmpty());
	}
}
