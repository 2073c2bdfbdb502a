/*
 * Builds the cache backends from mcache.properties and registers them as beans named by CacheEnum,
 * so the aspect can look up a backend by that name. Importing it also turns on AspectJ proxies and
 * registers the JSON serializer and the aspect. The Memcached client and the Jedis pool are
 * separate beans; the Redis backend receives the pool by injection.
 */
package com.lanveno.mcache.config;

import com.lanveno.mcache.constants.CacheEnum;
import com.lanveno.mcache.handler.DefaultCacheHandler;
import com.lanveno.mcache.impl.MemcachedCacheSupport;
import com.lanveno.mcache.impl.RedisCacheSupport;
import com.lanveno.mcache.serialization.JsonSerialization;
import com.whalin.MemCached.MemCachedClient;
import com.whalin.MemCached.SockIOPool;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.EnableAspectJAutoProxy;
import org.springframework.context.annotation.Import;
import org.springframework.context.annotation.PropertySource;

import redis.clients.jedis.JedisPooled;

/**
 * 调用方引入此配置；后端以CacheEnum中的名称注册
 */
@Configuration
@EnableAspectJAutoProxy
@Import({JsonSerialization.class, DefaultCacheHandler.class})
@PropertySource("classpath:mcache.properties")
public class CacheConfig {

	@Bean
	public MemCachedClient memCachedClient(@Value("${memcached.servers}") String[] servers) {
		// This is the library's shared default pool, so its servers must be set and initialize
		// called before the client below is created and used.
		SockIOPool pool = SockIOPool.getInstance();
		pool.setServers(servers);
		pool.initialize();
		return new MemCachedClient();
	}

	@Bean(CacheEnum.MEMCACHED)
	public MemcachedCacheSupport memcachedCacheSupport() {
		return new MemcachedCacheSupport();
	}

	@Bean
	public JedisPooled jedisPooled(@Value("${redis.host}") String host, @Value("${redis.port}") int port) {
		return new JedisPooled(host, port);
	}

	@Bean(CacheEnum.REDIS)
	public RedisCacheSupport redisCacheSupport() {
		return new RedisCacheSupport();
	}
}
