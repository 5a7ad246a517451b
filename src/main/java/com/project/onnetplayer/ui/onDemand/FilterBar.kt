/*
 * Renders a rounded, horizontal bar of filter chips for D-pad navigation. FilterBar walks the
 * (label, value) pairs, picks an icon for each from its label, and draws one FilterItemButton per
 * pair, marking a chip as selected when its label equals the first element of selectedFilter. Each
 * button tracks its own focus through an interaction source and animates its background, text
 * colour and scale from that focus and the selected flag. The caller owns the selection: a click
 * only calls onFilterSelected, and the highlight changes once a new selectedFilter arrives on
 * recomposition.
 */
package com.project.onnetplayer.ui.onDemand

import android.view.KeyEvent
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import compose.icons.LineAwesomeIcons
import compose.icons.lineawesomeicons.Circle
import compose.icons.lineawesomeicons.HomeSolid
import compose.icons.lineawesomeicons.TicketAltSolid
import compose.icons.lineawesomeicons.TvSolid

import com.project.onnetplayer.R

@Composable
fun FilterBar(
    filters: List<Pair<String, String>>,
    selectedFilter: Pair<String, String>?,
    modifier: Modifier = Modifier,
    onFilterSelected: (Pair<String, String>) -> Unit
) {
    // Creates one requester per filter on first composition. Each is handed to the button at the
    // same position.
    val focusRequesters = remember { filters.map { FocusRequester() } }
    var lastFocusedIndex by remember { mutableIntStateOf(0) }

    LaunchedEffect(selectedFilter) {
        val index = filters.indexOfFirst { it.first == selectedFilter?.first }
        if (index >= 0) lastFocusedIndex = index
    }

    Row(
        modifier = modifier
            .background(Color(0xFF1E1E1E), RoundedCornerShape(12.dp))
            .padding(horizontal = 10.dp, vertical = 5.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Destructures each pair into its label and value. The label alone decides the icon.
        // "Trending" uses a drawable resource instead of a vector, and any label not listed falls
        // back to the circle vector. So every chip gets exactly one icon source.
        filters.forEachIndexed { index, (label, value) ->
            val (icon, iconRes) = when (label) {
                "Movies" -> LineAwesomeIcons.TicketAltSolid to null
                "Home" -> LineAwesomeIcons.HomeSolid to null
                "Shows" -> LineAwesomeIcons.TvSolid to null
                "Trending" -> null to R.drawable.trending_arrow
                else -> LineAwesomeIcons.Circle to null
            }
            // Selection is matched by label only. Two pairs with the same label but different
            // values would both show as selected. The click handler rebuilds the pair from this
            // iteration's label and value.
            FilterItemButton(
                label = label,
                imageVector = icon,
                iconRes = iconRes,
                isSelected = selectedFilter?.first == label,
                focusRequester = focusRequesters[index],
                onFocus = { lastFocusedIndex = index },
                onClick = { onFilterSelected(label to value) }
            )
        }
    }
}

@Composable
fun FilterItemButton(
    label: String,
    imageVector: ImageVector? = null,
    iconRes: Int? = null,
    isSelected: Boolean,
    focusRequester: FocusRequester,
    onFocus: () -> Unit,
    onClick: () -> Unit
) {
    // The same source is given to both focusable and clickable. That way collectIsFocusedAsState
    // reports the focus this element actually holds.
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused by interactionSource.collectIsFocusedAsState()

    // Text below asks for Medium weight, so the roboto_medium file is the one used for labels.
    val robotoFontFamily = FontFamily(
        Font(R.font.roboto_regular, FontWeight.Normal),
        Font(R.font.roboto_medium, FontWeight.Medium),
        Font(R.font.roboto_bold, FontWeight.Bold)
    )

    // Focus takes precedence over selection. A chip that is both focused and selected turns white
    // with black text. A selected chip without focus is dark grey with green text. Any other chip
    // is transparent with white text.
    val backgroundColor by animateColorAsState(
        targetValue = when {
            isFocused -> Color.White
            isSelected -> Color(0xFF2A2A2A)
            else -> Color.Transparent
        },
        label = "backgroundAnim"
    )
    val textColor by animateColorAsState(
        targetValue = when {
            isFocused -> Color.Black
            isSelected -> Color(0xFF00FF41)
            else -> Color.White
        },
        label = "textAnim"
    )
    // A focused chip grows to 108 percent. Both size changes are animated rather than jumped.
    val scale by animateFloatAsState(
        targetValue = if (isFocused) 1.08f else 1f,
        label = "scaleAnim"
    )

    Row(
        modifier = Modifier
            .focusRequester(focusRequester)
            .onFocusChanged { if (it.isFocused) onFocus() }
            .focusable(interactionSource = interactionSource)
            .clip(RoundedCornerShape(8.dp))
            .background(backgroundColor)
            .scale(scale)
            // D-pad center release triggers the click
            .onKeyEvent {
                // Only the release of the D-pad center key triggers the click, so holding the key
                // fires once. Returning true consumes that event. Every other key returns false
                // and is left for focus movement and the clickable modifier.
                if (it.nativeKeyEvent.keyCode == KeyEvent.KEYCODE_DPAD_CENTER &&
                    it.nativeKeyEvent.action == KeyEvent.ACTION_UP) {
                    onClick()
                    true
                } else false
            }
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick
            )
            .padding(horizontal = 8.dp, vertical = 5.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Chips built by FilterBar always pass exactly one icon source. If both were null, no icon
        // is drawn, but the spacer below still adds 6 dp before the label.
        when {
            imageVector != null -> Icon(
                imageVector = imageVector,
                contentDescription = label,
                modifier = Modifier.size(11.dp),
                tint = textColor
            )
            // A drawable resource is tinted with the animated text colour, so it follows the same
            // focus and selection states as the vector icons.
            iconRes != null -> Icon(
                painter = painterResource(id = iconRes),
                contentDescription = label,
                modifier = Modifier.size(11.dp),
                tint = textColor
            )
        }
        Spacer(modifier = Modifier.width(6.dp))
        Text(
            text = label,
            color = textColor,
            fontSize = 11.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = robotoFontFamily
        )
    }
}
