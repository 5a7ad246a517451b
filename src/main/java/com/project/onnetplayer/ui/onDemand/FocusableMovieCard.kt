/*
 * Renders one movie tile for a D-pad driven screen. It shows a fixed-size poster loaded with Coil
 * inside a column, and the column scales up and gains a white border while focused. Focus changes
 * update local state that drives both animations, and each gain of focus reports the movie to the
 * caller. When the caller flags the card for initial or restored focus, an effect waits until the
 * lifecycle is resumed, requests focus after a short delay and, for restoration, tells the caller
 * it is done. Selection arrives through a D-pad center release or an ordinary click.
 */
package com.project.onnetplayer.ui.onDemand

import android.view.KeyEvent
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import coil.compose.AsyncImage
import coil.request.ImageRequest
import kotlinx.coroutines.delay

@Composable
fun FocusableMovieCard(
    movie: Movie,
    shouldRequestFocus: Boolean = false,
    shouldRestoreFocus: Boolean = false,
    onFocusMovie: (Movie) -> Unit,
    onRestoreFocusHandled: () -> Unit = {},
    onClick: () -> Unit
) {
    // This is the single source for scale, border width and border colour, and only onFocusChanged
    // writes it.
    var isFocused by remember { mutableStateOf(false) }
    val focusRequester = remember { FocusRequester() }
    // Shared by focusable and clickable, so both modifiers report interactions to the same source.
    val interactionSource = remember { MutableInteractionSource() }

    // Scale moves from 1f to 1.1f over 180 ms. Because it is applied in graphicsLayer, the
    // enlarged card draws over its neighbours without changing its layout size.
    val scale by animateFloatAsState(
        targetValue = if (isFocused) 1.1f else 1f,
        animationSpec = tween(180, easing = LinearOutSlowInEasing),
        label = "scaleAnim"
    )

    val borderWidth by animateDpAsState(
        targetValue = if (isFocused) 2.dp else 0.dp,
        animationSpec = tween(180, easing = LinearOutSlowInEasing),
        label = "borderAnim"
    )

    val lifecycleOwner = LocalLifecycleOwner.current


    // movie.contentId is a key, so a card slot reused for a different movie reruns the check. With
    // both flags false the block does nothing.
    LaunchedEffect(shouldRequestFocus, shouldRestoreFocus, movie.contentId, lifecycleOwner) {
        // The block restarts each time the owner returns to RESUMED, so focus is requested again
        // on returning to the screen while either flag is still true.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            if (shouldRestoreFocus || shouldRequestFocus) {

                // The delay gives the card time to join the focus tree before requestFocus. If the
                // lifecycle drops below RESUMED during the wait, the block is cancelled and no
                // focus is requested.
                delay(300)
                focusRequester.requestFocus()
                // Only the restore path calls back, so the caller can clear shouldRestoreFocus.
                // shouldRequestFocus is never acknowledged here.
                if (shouldRestoreFocus) {
                    onRestoreFocusHandled()
                }
            }
        }
    }

    Column(
        modifier = Modifier
            .then(
                Modifier
                    .focusRequester(focusRequester)
                    .onFocusChanged {
                        // Comparing with the previous value fires onFocusMovie only on a
                        // false-to-true change, not on repeated focus events while already
                        // focused.
                        val wasFocused = isFocused
                        isFocused = it.isFocused
                        if (it.isFocused && !wasFocused) {
                            onFocusMovie(movie)
                        }
                    }
                    .focusable(interactionSource = interactionSource)
            )
            .graphicsLayer {
                scaleX = scale
                scaleY = scale
            }

            .onKeyEvent { keyEvent ->
                if (keyEvent.nativeKeyEvent.keyCode == KeyEvent.KEYCODE_DPAD_CENTER &&
                    keyEvent.nativeKeyEvent.action == KeyEvent.ACTION_UP
                ) {
                    // Acting on ACTION_UP and returning true consumes the release, while the
                    // matching down event passes through unhandled.
                    onClick(); true
                } else false
            }
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = { onClick() }
            )
            .padding(vertical = 10.dp)
            .padding(end = 10.dp)
            .border(
                width = borderWidth,
                color = if (isFocused) Color.White else Color.Transparent,
                shape = RoundedCornerShape(8.dp)
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Surface(
            modifier = Modifier
                .size(160.dp, 100.dp)
                .clip(RoundedCornerShape(8.dp)),
            color = Color.DarkGray
        ) {
            val context = LocalContext.current
            // Crossfade fades the poster in once it loads, and until then the DarkGray surface
            // shows.
            val request = ImageRequest.Builder(context)
                .data(movie.imageRes)
                .crossfade(true)
                .build()


            // Crop fills the 160 by 100 dp box, trimming any part of the image that does not fit
            // that aspect ratio.
            AsyncImage(
                model = request,
                contentDescription = movie.title,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop

            )

        }
    }
}
