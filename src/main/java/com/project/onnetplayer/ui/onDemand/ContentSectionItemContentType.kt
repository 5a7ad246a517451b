package com.project.onnetplayer.ui.onDemand

class ContentSectionItemContentType<T>(
    private val items: List<T>
) : (Int) -> Any? {
    /**
     * An out-of-range index still throws here before null is returned.
     */
    override fun invoke(index: Int): Any? {
        // Only the index lookup is done; rows share no content type
        items[index]
        return null
    }
}
