/*
 * Supplies lazy-list item keys by passing each index and its item to the key builder.
 */
package com.project.onnetplayer.ui.onDemand

class ContentSectionItemKey<T>(
    private val sectionKeyBuilder: (Int, T) -> Any,
    private val items: List<T>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        val item = items[index]
        return sectionKeyBuilder(index, item)
    }
}
