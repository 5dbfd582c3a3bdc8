/*
 * Two-level cache that maps a Descriptor, then the current KeyHolder.key, to a value. getCached
 * only reads, while getOrCompute returns the stored value or, on a miss, calls the provider once
 * and stores its result under both keys.
 */
package com.bumptech.glide

import androidx.activity.i0_2
import hn.Key
import java.util.AbstractMap
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap
import un.Descriptor
import yn.KeyHolder

class h_2(mode: Int) {

    /**
     * Mode 2 makes the outer map a ConcurrentHashMap and any other mode a plain HashMap, while
     * each inner map is always a ConcurrentHashMap.
     */
    val backingStore: AbstractMap<Descriptor, MutableMap<Key, Any>> =
        if (mode == 2) ConcurrentHashMap(1) else HashMap()

    fun getOrCompute(descriptor: Descriptor, defaultProvider: i0_2): Any {
        // The key is read once up front, so the miss check and the store use the same value.
        val cacheKey = KeyHolder.key
        val cachedValue = getCached(descriptor)
        if (cachedValue != null) return cachedValue

        // A null from the provider throws here, so a stored null never hides a cache miss.
        val newValue: Any = defaultProvider.invoke()!!
        val descriptorMap = backingStore.getOrPut(descriptor) { ConcurrentHashMap(1) }
        descriptorMap[cacheKey] = newValue
        return newValue
    }

    fun getCached(descriptor: Descriptor): Any? {
        val cacheKey = KeyHolder.key
        val innerMap = backingStore[descriptor]
        return innerMap?.get(cacheKey)
    }
}
