package com.lanveno.mcache.api;

/**
 * 公共方法接口
 */
public interface CacheSupport {
	/**
	 * Default lifetime in seconds shared by Cacheable; 1800 seconds is thirty minutes.
	 */
	static final int DEFAULT_TIME_OUT = 1800;

	/**
	 * 设置缓存
	 * 
	 * @param key
	 * @param object
	 */
	void put(String key, Object object);

	/**
	 * 设置缓存
	 * @param key
	 * @param object
	 * @param timeOut 生存周期（second）
	 */
	void put(String key, Object object, int timeOut);

	/***
	 * 根据key获取对象
	 * 
	 * @param key
	 * @return
	 */
	<T> T get(String key, Class<T> type);

	/***
	 * 删除key
	 * 
	 * @param key
	 */
	void remove(String key);

	/**
	 * 设置指定时间
	 * 
	 * @param key
	 * @param second
	 *            生存周期（second）
	 */
	void expire(String key, int second);

	/**
	 * 获取key的生存时间
	 * 
	 * @param key
	 * @return
	 */
	long ttl(String key);
}
