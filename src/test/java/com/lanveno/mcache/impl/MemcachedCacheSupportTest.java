package com.lanveno.mcache.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lanveno.mcache.api.CacheSupport;
import com.lanveno.mcache.config.CacheConfig;
import com.lanveno.mcache.constants.CacheEnum;

import org.junit.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

public class MemcachedCacheSupportTest {

	private final CacheSupport cache = new AnnotationConfigApplicationContext(CacheConfig.class)
			.getBean(CacheEnum.MEMCACHED, CacheSupport.class);

	@Test
	public void putGetRemoveAndLifetime() throws InterruptedException {
		cache.put("mc:test", "value");
		assertEquals("value", cache.get("mc:test", String.class));
		cache.remove("mc:test");
		assertNull(cache.get("mc:test", String.class));

		cache.put("mc:short", "value", 1);
		assertEquals("value", cache.get("mc:short", String.class));
		Thread.sleep(2500);
		assertNull(cache.get("mc:short", String.class));
	}
}
