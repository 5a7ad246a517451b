package com.project.onnetplayer.utils.leanback

import android.content.Context
import android.view.LayoutInflater
import androidx.leanback.widget.BaseCardView

/**
 * A leanback card that inflates its own layout once and is then bound to one item at a time by
 * its presenter.
 */
abstract class BindCardView<T>(context: Context) : BaseCardView(context) {

    init {
        LayoutInflater.from(context).inflate(getLayoutResource(), this)
    }

    /** Shows the item on the views of the inflated layout. */
    abstract fun bind(data: T)

    /** The layout this card inflates. */
    abstract fun getLayoutResource(): Int
}
