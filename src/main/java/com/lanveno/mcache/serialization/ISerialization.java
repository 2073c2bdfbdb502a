/*
 * Converts an object to or from a given target type.
 */
package com.lanveno.mcache.serialization;

public interface ISerialization {

 	public <T> T serialize(Object object,Class<T> type);
    
    public <T> T deserialize(Object object,Class<T> type);
}
