/*
 * Tests the aspect against live Redis and Memcached through the full configuration, counting real
 * method runs to tell hits from misses.
 */
package com.lanveno.mcache.handler;

import static org.junit.Assert.*;

import com.lanveno.mcache.annotation.*;
import com.lanveno.mcache.api.CacheSupport;
import com.lanveno.mcache.config.CacheConfig;
import com.lanveno.mcache.constants.CacheEnum;
import com.lanveno.mcache.util.redis.api.RedisClient;

import org.junit.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

public class DefaultCacheHandlerTest {

	/**
	 * Each real call increments this counter, and each test resets it so the expected counts start
	 * at 1.
	 */
	static int calls;

	public record User(long id) {
	}

	/**
	 * The class has no Cached annotation, so its Cacheable method is never intercepted.
	 */
	public static class Plain {
		@Cacheable
		public int find(long id) {
			return ++calls;
		}
	}

	@Cached("hd")
	public static class Service {
		@Cacheable(keys = {"0"})
		public int find(long id) {
			return ++calls;
		}

		@Cacheable(keys = {"0"}, cache = CacheEnum.MEMCACHED)
		public int findMc(long id) {
			return ++calls;
		}

		@CacheEvict(keys = {"0.id"})
		public void update(User user) {
		}

		@CacheEvicts({@CacheEvict(keys = {"0"}), @CacheEvict(keys = {"0"}, cache = CacheEnum.MEMCACHED)})
		public void remove(long id) {
		}
	}

	private static final AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext(CacheConfig.class, Service.class, Plain.class);
	private final Service service = context.getBean(Service.class);
	/**
	 * A fresh id for each test instance keeps its keys apart from entries left by earlier runs.
	 */
	private final long id = System.nanoTime();

	@Test
	public void cachedOnBothBackendsWithTtlAndNotWithoutCached() {
		calls = 0;
		assertEquals(1, service.find(id));
		assertEquals(1, service.find(id));
		assertEquals(2, service.findMc(id));
		assertEquals(2, service.findMc(id));
		// Relies on the Redis key being hd:cache:<id> and on its lifetime still being above 1790
		// seconds.
		assertTrue(context.getBean(RedisClient.class).ttl("hd:cache:" + id) > 1790);
		assertEquals(3, context.getBean(Plain.class).find(id));
		assertEquals(4, context.getBean(Plain.class).find(id));
	}

	@Test
	public void evictEvictsAndClearAllRunTheMethodAgain() {
		calls = 0;
		service.find(id);
		service.update(new User(id));
		// update takes id from its User argument and so builds the key find used; the Redis entry
		// is gone and find runs again.
		assertEquals(2, service.find(id));
		service.findMc(id);
		service.remove(id);
		assertEquals(4, service.find(id));
		assertEquals(5, service.findMc(id));
		CacheSupport memcached = context.getBean(CacheEnum.MEMCACHED, CacheSupport.class);
		memcached.put("hd", 1);
		// Removes Redis keys starting with hd, including the find entry, and the Memcached entry
		// stored under exactly hd.
		context.getBean(CacheHandler.class).clearAll("hd");
		assertEquals(6, service.find(id));
		assertNull(memcached.get("hd", Integer.class));
	}
}
