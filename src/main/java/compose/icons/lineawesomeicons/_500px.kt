/*
 * Supplies the LineAwesome 500px icon as a Compose ImageVector that is built on first use and then
 * served from a file-level cache. The getter checks the cache, otherwise builds one filled path,
 * and stores the result before returning it, so later reads return the same instance. The path is
 * drawn on a 32 by 32 viewport that matches the 32 dp default size, so one viewport unit renders
 * as one dp at default size.
 */
package compose.icons.lineawesomeicons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import compose.icons.LineAwesomeIcons

/**
 * Holds the built icon and stays null until the first read of _500px.
 */
private var _500pxCache : ImageVector? = null

public val LineAwesomeIcons._500px: ImageVector
    get() {
        if(_500pxCache != null) { 
            return _500pxCache!!
        }
        
        val builder = ImageVector.Builder(
            name = "_500px",
            defaultWidth = 32.dp,
            defaultHeight = 32.dp,
            viewportWidth = 32f,
            viewportHeight = 32f
        )
        builder.apply {
            // One path with a solid, fully opaque black fill and no stroke, so the stroke width,
            // cap, join and miter settings have no visible effect.
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // First subpath: the outer outline, traced with cubic curves and straight segments
                // and closed back to its start point.
                moveTo(26.199f, 12.832f)
                curveTo(22.875f, 12.832f, 20.91f, 15.984f, 20.785f, 15.984f)
                curveTo(20.66f, 15.984f, 18.707f, 12.832f, 15.355f, 12.832f)
                curveTo(12.008f, 12.832f, 11.051f, 15.984f, 10.949f, 15.984f)
                curveTo(10.848f, 15.984f, 10.078f, 13.398f, 7.184f, 13.398f)
                curveTo(4.84f, 13.398f, 4.512f, 14.477f, 4.313f, 14.477f)
                curveTo(4.313f, 14.477f, 4.488f, 13.32f, 4.84f, 11.262f)
                lineTo(10.621f, 11.262f)
                lineTo(10.621f, 9.0f)
                lineTo(2.801f, 9.0f)
                lineTo(1.48f, 16.574f)
                lineTo(4.012f, 16.574f)
                curveTo(4.012f, 16.574f, 4.59f, 15.508f, 6.125f, 15.508f)
                curveTo(7.66f, 15.508f, 8.594f, 16.688f, 8.594f, 18.02f)
                curveTo(8.594f, 19.348f, 7.563f, 20.805f, 6.125f, 20.805f)
                curveTo(4.691f, 20.805f, 3.859f, 19.574f, 3.859f, 18.723f)
                curveTo(2.676f, 18.723f, 1.039f, 18.723f, 1.039f, 18.723f)
                curveTo(1.039f, 19.477f, 1.645f, 23.0f, 6.125f, 23.0f)
                curveTo(9.777f, 23.0f, 10.949f, 20.277f, 10.949f, 19.953f)
                curveTo(10.949f, 20.227f, 12.359f, 23.0f, 15.359f, 23.0f)
                curveTo(18.836f, 23.0f, 20.586f, 19.953f, 20.785f, 19.953f)
                curveTo(20.988f, 19.953f, 23.055f, 23.0f, 26.203f, 23.0f)
                curveTo(29.352f, 23.0f, 30.965f, 20.227f, 30.965f, 17.891f)
                curveTo(30.961f, 15.555f, 29.527f, 12.832f, 26.199f, 12.832f)
                close()
                // Second closed subpath. Under the NonZero fill rule, whether it renders as a hole
                // depends on its winding direction relative to the outline.
                moveTo(19.105f, 17.938f)
                lineTo(19.102f, 17.938f)
                curveTo(19.082f, 17.965f, 17.156f, 20.301f, 15.371f, 20.301f)
                curveTo(13.578f, 20.301f, 13.246f, 18.516f, 13.246f, 17.938f)
                curveTo(13.246f, 17.359f, 13.578f, 15.574f, 15.371f, 15.574f)
                curveTo(17.156f, 15.574f, 19.082f, 17.91f, 19.102f, 17.938f)
                close()
                // Third closed subpath, handled by the same fill rule as the second.
                moveTo(28.348f, 17.938f)
                curveTo(28.348f, 18.516f, 28.016f, 20.305f, 26.223f, 20.305f)
                curveTo(24.441f, 20.305f, 22.516f, 17.969f, 22.492f, 17.941f)
                lineTo(22.492f, 17.938f)
                curveTo(22.516f, 17.91f, 24.441f, 15.574f, 26.223f, 15.574f)
                curveTo(28.016f, 15.574f, 28.348f, 17.363f, 28.348f, 17.938f)
                close()
            }
        }
        // The also block stores the built vector before it is returned, so the builder runs only
        // on a read that finds the cache empty.
        return builder.build().also { _500pxCache = it }
    }
