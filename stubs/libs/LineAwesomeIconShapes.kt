/*
 * REPLACEMENT for an unserved library: br.com.devsrsouza.compose.icons "line-awesome" (compose-icons).
 * The four icons ui/onDemand/FilterBar.kt uses, each a plain placeholder shape (not the library's
 * artwork) on the library's 32×32 viewport, built once on first read like the library's icons.
 */
package compose.icons.lineawesomeicons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import compose.icons.LineAwesomeIcons

/** A 32×32 icon named [name] whose one black path is drawn by [shape]. */
private fun placeholderIcon(name: String, shape: PathBuilder.() -> Unit): ImageVector =
    ImageVector.Builder(
        name = name,
        defaultWidth = 32.dp,
        defaultHeight = 32.dp,
        viewportWidth = 32f,
        viewportHeight = 32f
    ).apply {
        path(fill = SolidColor(Color(0xFF000000)), pathBuilder = shape)
    }.build()

private var ticketAltSolidCache: ImageVector? = null

/** Placeholder: a wide rectangle (a ticket). */
val LineAwesomeIcons.TicketAltSolid: ImageVector
    get() = ticketAltSolidCache ?: placeholderIcon("TicketAltSolid") {
        moveTo(3f, 9f); lineTo(29f, 9f); lineTo(29f, 23f); lineTo(3f, 23f); close()
    }.also { ticketAltSolidCache = it }

private var homeSolidCache: ImageVector? = null

/** Placeholder: a roof on a square (a house). */
val LineAwesomeIcons.HomeSolid: ImageVector
    get() = homeSolidCache ?: placeholderIcon("HomeSolid") {
        moveTo(16f, 4f); lineTo(29f, 15f); lineTo(25f, 15f); lineTo(25f, 28f)
        lineTo(7f, 28f); lineTo(7f, 15f); lineTo(3f, 15f); close()
    }.also { homeSolidCache = it }

private var tvSolidCache: ImageVector? = null

/** Placeholder: a screen on a stand (a television). */
val LineAwesomeIcons.TvSolid: ImageVector
    get() = tvSolidCache ?: placeholderIcon("TvSolid") {
        moveTo(3f, 6f); lineTo(29f, 6f); lineTo(29f, 23f); lineTo(3f, 23f); close()
        moveTo(10f, 25f); lineTo(22f, 25f); lineTo(22f, 27f); lineTo(10f, 27f); close()
    }.also { tvSolidCache = it }

private var circleCache: ImageVector? = null

/** Placeholder: a filled circle. */
val LineAwesomeIcons.Circle: ImageVector
    get() = circleCache ?: placeholderIcon("Circle") {
        moveTo(16f, 4f)
        arcToRelative(12f, 12f, 0f, true, true, 0f, 24f)
        arcToRelative(12f, 12f, 0f, true, true, 0f, -24f)
        close()
    }.also { circleCache = it }
