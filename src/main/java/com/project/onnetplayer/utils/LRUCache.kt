package com.project.onnetplayer.utils

import java.util.LinkedHashMap

class LRUCache<T>(private val capacity: Int) {
    /**
     * With access order true, every get or put moves the key to the tail, so the head is the least
     * recently used entry.
     */
    private val cache = LinkedHashMap<String, T>(capacity, 0.75f, true)

    fun access(key: String, value: T) {
        cache[key] = value
        evictIfNeeded()
    }

    fun getMostRecentlyUsed(limit: Int): List<T> {
        // The tail holds the newest entries, so with keys a, b, c and limit 2 this gives c, b.
        return cache.values.toList().takeLast(limit).reversed()
    }

    /** Return the backing map of all cached entries. */
    fun getAll(): Map<String, T> = cache

    /** Replace current cache content with provided entries, preserving capacity by evicting if necessary. */
    fun restore(map: Map<String, T>) {
        cache.clear()
        // Entries are added in the map's iteration order, so the last ones count as most recent.
        cache.putAll(map)
        evictIfNeeded()
    }

    private fun evictIfNeeded() {
        // Manually evict oldest entries if we exceed capacity
        while (cache.size > capacity) {
            val oldestKey = cache.keys.first()
            cache.remove(oldestKey)
        }
    }
}
