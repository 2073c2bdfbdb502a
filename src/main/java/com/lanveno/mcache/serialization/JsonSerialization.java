/*
 * Converts values to and from JSON text with fastjson2; serialize casts that text to the requested
 * type, so that type must accept a String.
 */
package com.lanveno.mcache.serialization;

import com.alibaba.fastjson2.JSON;

/**
 * JSON文本序列化(fastjson2)
 */
public class JsonSerialization implements ISerialization {

	@Override
	public <T> T serialize(Object object, Class<T> type) {
		return type.cast(JSON.toJSONString(object));
	}

	@Override
	public <T> T deserialize(Object object, Class<T> type) {
		return JSON.parseObject((String) object, type);
	}
}
