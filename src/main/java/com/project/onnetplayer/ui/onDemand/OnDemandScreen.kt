/*
 * Builds the on-demand browsing screen: a backdrop of the focused title, its details, a filter bar
 * and a vertical list of horizontal rows of titles fed by OnDemandViewModel. OnDemandScreen owns
 * the selection and focus state, reads filter, loading, error and section state from the view
 * model, maps sections into Movie lists and hands them with callbacks to ContentSection, which
 * drives FilterBar and MovieRow. Choosing a filter asks the view model to fetch that category, and
 * focusing a card updates the backdrop and info block. Clicking a card remembers its contentId and
 * starts VideoPlayerActivity, so focus can return to that card afterwards. While loading, shimmer
 * placeholders stand in for the rows.
 */
package com.project.onnetplayer.ui.onDemand

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.app.ActivityOptionsCompat
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import coil.compose.AsyncImage
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.norberex.iptv.datamodule.network.viewmodel.OnDemandViewModel
import com.project.onnetplayer.R
import com.project.onnetplayer.ui.home.HomeActivity
import kotlinx.coroutines.launch

/**
 * Root composable, with a Hilt-provided view model by default. Focus state flows down as two
 * values, and the restore id takes priority over first-card focus, because the first-card flag is
 * only passed on while no restore id is pending.
 */
@Composable
fun OnDemandScreen(
    model: OnDemandViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    // Last focused card. It stays null until a row reports focus, which keeps the info block
    // hidden and the backdrop on the default drawable.
    var selectedMovie = remember { mutableStateOf<Movie?>(null) }
    // Currently chosen filter as a pair: the first element goes into row keys, and the second is
    // the argument passed to fetchCategoryData.
    var selectedFilter = remember { mutableStateOf<Pair<String, String>?>(null) } // for filters
    // True while the first card of the top row should take focus; onFirstCardFocused clears it
    // once the row reports that it did.
    val shouldFocusFirstCard = remember { mutableStateOf(true) }
    // contentId of the card last clicked to open the player. It is kept across recreation so focus
    // can return to that card, and it is cleared once a row has handled it or a new filter is
    // chosen.
    val restoreFocusContentId = rememberSaveable { mutableStateOf<String?>(null) }

    // States from ViewModel
    val filters = model.filters
    val isLoading = model.isLoading
    val error = model.error
    val categorySections = model.categorySections

    // Backdrop source: the focused movie's image, or the built-in drawable when nothing is
    // focused.
    val backgroundImage = selectedMovie.value?.imageRes ?: R.drawable.bg_epg_detail

    // Automatically select first filter
    LaunchedEffect(filters.value) {
        // Auto-selects only while nothing is chosen, so a later emission of the filter list never
        // overrides the user's choice; an empty list leaves no selection and starts no fetch.
        if (filters.value.isNotEmpty() && selectedFilter.value == null) {
            selectedFilter.value = filters.value.first()
            // The fetch is started here because onFilterSelected is not invoked for this automatic
            // pick.
            model.fetchCategoryData(filters.value.first().second) // fetch first category's content
        }
    }

    // Request focus on first card whenever category changes
    LaunchedEffect(selectedFilter.value) {
        // Also fires for the automatic first pick, so the top row's first card takes focus after
        // the initial load.
        shouldFocusFirstCard.value = true
    }

    // Convert model categorySections to UI list only when categorySections change
    val uiSections = remember(categorySections.value) {
        // Each section becomes a pair of its category name and its titles as Movie items. The
        // landscape URL is used as the image unless it is empty, in which case the portrait URL is
        // used. The remember key rebuilds this whenever the sections list changes.
        derivedStateOf {
            categorySections.value.map { section ->
                section.categoryName to section.contentList.map { content ->
                    Movie(
                        title = content.contentName,
                        imageRes = if (content.landscapeUrl.isEmpty()) content.portraitUrl else content.landscapeUrl,
                        logo = content.movieLogo,
                        duration = content.duration,
                        language = content.language,
                        year = content.year,
                        ageRating = content.ageRating,
                        contentId = content.contentId,
                        contentPreview = content.contentPreview
                    )
                }
            }
        }
    }

    // Layers, back to front: backdrop image, left-to-right darkening, top-to-bottom darkening,
    // then the content column.
    Box(modifier = Modifier.fillMaxSize().background(Color.Black)) {
        // Background image
        Image(
            painter = rememberAsyncImagePainter(
                model = backgroundImage,
                placeholder = painterResource(R.drawable.bg_epg_detail),
                error = painterResource(R.drawable.bg_epg_detail)
            ),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )

        // Horizontal gradient → strongest on LEFT, fades to image on RIGHT
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Brush.horizontalGradient(
                        0.0f to Color.Black.copy(alpha = 0.92f), // very dark left
                        0.18f to Color.Black.copy(alpha = 0.62f), // medium
                        0.36f to Color.Transparent                 // right clear
                    )
                )
        )

        // Bottom gradient
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Brush.verticalGradient(
                        listOf(Color.Black.copy(alpha = 0.4f), Color.Black)
                    )
                )
        )

        // Main content column
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 30.dp,top = 20.dp,  end = 24.dp, bottom = 15.dp)
        ) {
           GreetingSection()

            Spacer(modifier = Modifier.height(15.dp))

            // Movie Info Section
            AnimatedVisibility(visible = selectedMovie.value != null) {
                // The let is needed because a State's value cannot be smart-cast after the
                // visibility check.
                selectedMovie.value?.let { MovieInfoSection(it) }
            }
            // Horizontal content rows for each category
            // Loading / Error States
            when {
                // Loading is checked before error and error before content, so an earlier error
                // stays hidden while a fetch is running.
                isLoading.value -> LoadingPlaceholder()
                error.value != null -> Text("Error: ${error.value}", color = Color.Red)
                else -> ContentSection(
                    filters = filters.value,
                    selectedFilter = selectedFilter.value,
                    uiSections = uiSections.value,
                    shouldFocusFirstCard = shouldFocusFirstCard.value && restoreFocusContentId.value == null,
                    restoreFocusContentId = restoreFocusContentId.value,
                    onFilterSelected = { filter ->
                        selectedFilter.value = filter
                        shouldFocusFirstCard.value = true
                        restoreFocusContentId.value = null
                        model.fetchCategoryData(filter.second)
                    },
                    onMovieFocused = { selectedMovie.value = it },
                    onMovieClicked = { movie ->
                        restoreFocusContentId.value = movie.contentId
                        navigateToPlayer(context, movie)
                    },
                    onFirstCardFocused = { shouldFocusFirstCard.value = false },
                    onRestoreFocusHandled = { restoreFocusContentId.value = null }
                )
            }
        }
    }
    }

// -------------------- Helper Functions --------------------

@Composable
private fun GreetingSection() {
    // Two fixed lines of small text; neither depends on any state.
    Text(
        text = "Hi Alex!",
        color = Color.LightGray,
        fontSize = 12.sp

    )
    Text(
        text = "Good Afternoon",
        color = Color.White,
        fontSize = 12.sp
    )
}

/**
 * Shows the logo image when the movie has a non-empty logo URL, and otherwise the title in large
 * green text. Below that come a line of year, duration and an age-rating badge, then a language
 * line; the badge and the language line appear whenever their string forms are non-empty.
 */
@Composable
private fun MovieInfoSection(movie: Movie) {
    Column {
        if (!movie.logo.isNullOrEmpty()) {
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(movie.logo)
                    .crossfade(true)
                    .build(),
                contentDescription = movie.title,
                modifier = Modifier
                    .height(50.dp)
                    .width(150.dp)

                    .padding(bottom = 4.dp),
                contentScale = ContentScale.Fit
            )
        } else {
            Text(
                text = movie.title,
                color = Color(0xFF00FF41),
                fontSize = 30.sp,
                fontWeight = FontWeight.Bold
            )
        }

        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = movie.year.toString(),
                color = Color.LightGray,
                fontSize = 13.sp
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = "• ${movie.duration} •",
                color = Color.LightGray,
                fontSize = 13.sp
            )
            Spacer(modifier = Modifier.width(8.dp))
            if (movie.ageRating.toString().isNotEmpty()) {
                Box(
                    modifier = Modifier
                        .background(Color.Gray.copy(alpha = 0.5f), RoundedCornerShape(4.dp))
                        .padding(horizontal = 8.dp, vertical = 2.dp)
                ) {
                    Text(
                        text = movie.ageRating.toString(),
                        color = Color.White,
                        fontSize = 13.sp
                    )
                }
            }
        }
        if (movie.language.toString().isNotEmpty()) {
            val moviLanguage = "${movie.language}"
            Text(
                text = moviLanguage,
                color = Color.LightGray,
                fontSize = 13.sp,
                modifier = Modifier.padding(vertical = 6.dp))

        }

        Spacer(modifier = Modifier.height(10.dp))
    }
}

/**
 * Five shimmer sections fill the space where category rows will appear while the view model
 * reports loading.
 */
@Composable
private fun LoadingPlaceholder() {
    LazyColumn {
        items(5) {
            ShimmerSectionPlaceholder()
        }
    }
}

/**
 * Draws the filter bar and the list of category rows, and keeps the list scrolled so the row
 * holding focus sits just below the top. It also scrolls back to the row holding a pending restore
 * id; focusing the card itself is left to MovieRow through preferredContentId and
 * onPreferredFocusHandled.
 */
@Composable
private fun ContentSection(
    filters: List<Pair<String, String>>,
    selectedFilter: Pair<String, String>?,
    uiSections: List<Pair<String, List<Movie>>>,
    shouldFocusFirstCard: Boolean,
    restoreFocusContentId: String?,
    onFilterSelected: (Pair<String, String>) -> Unit,
    onMovieFocused: (Movie) -> Unit,
    onMovieClicked: (Movie) -> Unit,
    onFirstCardFocused: () -> Unit,
    onRestoreFocusHandled: () -> Unit
) {
    // Shared by the restore effect and the focus scroll, so both move the same list.
    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    val density = LocalDensity.current
    // Index of the row that last caused a scroll. It starts at -1 so the first focus in any row
    // scrolls.
    var focusedRowIndex by remember { mutableStateOf(-1) }
    // Gap kept above a focused row, in pixels; at a density of 2 this is 36 px.
    val focusTriggerOffsetPx = with(density) { (18).dp.roundToPx() }

    // Runs each time the restore id changes; a null id does nothing.
    LaunchedEffect(restoreFocusContentId) {
        val targetContentId = restoreFocusContentId ?: return@LaunchedEffect
        // Finds the first section containing the clicked title. The result is -1 when no section
        // holds it, for example after the sections have changed, and then no scroll happens.
        val sectionIndex = uiSections.indexOfFirst { section ->
            section.second.any { it.contentId == targetContentId }
        }
        if (sectionIndex != -1) {
            // Jumps without animation and puts that section at the top of the list, so its row is
            // composed.
            listState.scrollToItem(sectionIndex)
        }
    }

    FilterBar(
        filters = filters,
        selectedFilter = selectedFilter,
        onFilterSelected = onFilterSelected
    )

    Spacer(modifier = Modifier.height(10.dp))

    // Vertical list of horizontal rows
    LazyColumn(state = listState) {
        // The key combines the filter's first element, the section name and the index. For
        // example, filter ("Movies", id) with section "Action" at index 2 gives "Movies_Action_2",
        // so rows under different filters or with repeated names never share a key.
        itemsIndexed(
            items = uiSections,
            key = { index, item -> selectedFilter?.first + "_" + item.first + "_" + index } // stable key
        ) { index, item ->
            val movies = item.second

            // Only row 0 gets auto-focus, and only while the screen's first-card flag is set.
            // Every row receives the restore id and decides for itself whether it holds that card.
            MovieRow(
                title = item.first,
                movies = movies,
                isAutoFocusRow = shouldFocusFirstCard && index == 0,
                onMovieFocused = onMovieFocused,
                onMovieClicked = onMovieClicked,
                onAutoFocusCompleted = onFirstCardFocused,
                preferredContentId = restoreFocusContentId,
                onPreferredFocusHandled = onRestoreFocusHandled,
                onItemFocused = { _ ->
                    // Scroll the newly focused row near the top of the list
                    if (focusedRowIndex != index) {
                        // Recorded before the scroll starts, so further focus moves inside the
                        // same row do not scroll again.
                        focusedRowIndex = index
                        coroutineScope.launch {
                            // Looks up the row's current position among visible items; a row that
                            // is not visible yields null and is treated as having a top of 0.
                            val info = listState.layoutInfo.visibleItemsInfo
                                .firstOrNull { visibleItem -> visibleItem.index == index }
                            val rowTop = info?.offset ?: 0
                            // Scrolls by the row's top minus the gap. For example, a row at 300 px
                            // with a 36 px gap scrolls 264 px down, and a row above the top has a
                            // negative offset and scrolls up.
                            listState.animateScrollBy((rowTop - focusTriggerOffsetPx).toFloat())
                        }
                    }
                }
            )
        }
    }
}

/**
 * Navigate to video player
 */
private fun navigateToPlayer(context: Context, movie: Movie) {
    // Extras passed to the player: preview URL, logo, title, id and a flag marking the on-demand
    // origin.
    val intent = Intent(context, VideoPlayerActivity::class.java).apply {
        putExtra("videoUrl", movie.contentPreview)
        putExtra("logoUrl", movie.logo)
        putExtra("title", movie.title)
        putExtra("contentId", movie.contentId)
        putExtra("from_ondemand", true)
    }
    // Unwraps the context to its Activity, since a Compose context may be a wrapper.
    val activity = context.findActivity()
    // Only HomeActivity is told that the player is being opened; other hosts simply start it.
    if (activity is HomeActivity) {
        activity.setReturningFromPlayer(true)
    }

    // Fade in and fade out replace the default transition.
    val options = ActivityOptionsCompat.makeCustomAnimation(
        context,
        android.R.anim.fade_in,
        android.R.anim.fade_out
    )
    // If no Activity is found, nothing is launched.
    activity?.startActivity(intent, options.toBundle())
}

/**
 * Safely find Activity
 */
fun Context.findActivity(): Activity? =
    when (this) {
        is Activity -> this
        is ContextWrapper -> baseContext.findActivity()
        else -> null
    }


/**
 * Skeleton of one category row: a 180 by 22 dp title bar and six 170 by 120 dp cards in a
 * horizontally scrollable row, all shimmering.
 */
@Composable
fun ShimmerSectionPlaceholder() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp)
    ) {
        // Title placeholder
        Box(
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .height(22.dp)
                .width(180.dp)
                .clip(RoundedCornerShape(4.dp))
                .shimmerEffect()
        )

        Spacer(modifier = Modifier.height(12.dp))

        // Feed cards placeholder
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp)
                .horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            repeat(6) {
                Box(
                    modifier = Modifier
                        .size(width = 170.dp, height = 120.dp)
                        .clip(RoundedCornerShape(10.dp))
                        .shimmerEffect()
                )
            }
        }
    }
}

/**
 * composed gives each element its own remembered transition, so every placeholder animates on its
 * own with the same timing.
 */
fun Modifier.shimmerEffect(): Modifier = composed {
    val transition = rememberInfiniteTransition(label = "ondemand_shimmer")
    // Moves the gradient's end x from -400 to 1200 px in 1100 ms at constant speed, then jumps
    // back to the start.
    val translateAnim = transition.animateFloat(
        initialValue = -400f,
        targetValue = 1200f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1100, delayMillis = 0, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "ondemand_shimmer_translate"
    )

    // Dark, lighter, dark: the lighter middle band is what appears to sweep across.
    val shimmerColors = listOf(
        Color(0xFF2A2A2A),
        Color(0xFF474747),
        Color(0xFF2A2A2A)
    )

    // The gradient runs diagonally over 280 px in each axis and ends at the animated x; for
    // example, at a value of 500 it runs from (220, 0) to (500, 280). Outside that band the end
    // colours extend, so the element stays plain dark apart from the moving highlight.
    background(
        brush = Brush.linearGradient(
            colors = shimmerColors,
            start = Offset(translateAnim.value - 280f, 0f),
            end = Offset(translateAnim.value, 280f)
        ),
        shape = RoundedCornerShape(8.dp)
    )
}
