package com.lanveno.mcache.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lanveno.mcache.api.CacheSupport;
import com.lanveno.mcache.config.CacheConfig;
import com.lanveno.mcache.constants.CacheEnum;
import com.lanveno.mcache.util.redis.api.RedisClient;

import java.util.Set;

import org.junit.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

public class RedisCacheSupportTest {

	public static class Item {
		public String name;
		public int count;
	}

	private final AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext(CacheConfig.class);

	@Test
	public void cacheSupportRoundTripTtlAndRemove() {
		CacheSupport cache = context.getBean(CacheEnum.REDIS, CacheSupport.class);
		Item item = new Item();
		item.name = "a";
		item.count = 3;
		cache.put("rd:item", item, 60);
		Item read = cache.get("rd:item", Item.class);
		assertEquals("a", read.name);
		assertEquals(3, read.count);
		long ttl = cache.ttl("rd:item");
		assertTrue(ttl > 0 && ttl <= 60);
		cache.remove("rd:item");
		assertNull(cache.get("rd:item", Item.class));
	}

	@Test
	public void hashAndKeys() {
		RedisClient redis = context.getBean(RedisClient.class);
		redis.del("rd:hash");
		redis.hset("rd:hash", "f", 5);
		assertEquals(Integer.valueOf(5), redis.hget("rd:hash", "f", Integer.class));
		assertEquals(Set.of("f"), redis.hkeys("rd:hash"));
		assertEquals(Set.of("rd:hash"), redis.keys("rd:has*"));
		redis.hdel("rd:hash", "f");
		assertTrue(redis.hkeys("rd:hash").isEmpty());
	}
}
