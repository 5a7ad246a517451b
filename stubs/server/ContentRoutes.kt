/*
 * STAND-IN for the operator's back end (see BackEndStandIn): search, suggestions, trending and
 * click logging, the channel, session and hybrid recommendations (RecommendContent), and the
 * on-demand home pages (NewHomeContentApi).
 */
package stubs.server

import com.google.gson.JsonObject

// The status names the app's search screen reads: "running" shows the live tag.
private fun Programme.status(now: Long) = when {
    now >= end -> "finished"
    now >= start -> "running"
    else -> "upcoming"
}

internal fun BackEndStandIn.contentRoutes() {
    fun limit(call: Call, name: String) = call.query[name]?.toIntOrNull() ?: 10

    // Channels and programmes (today and tomorrow, not yet over) whose names hold the text.
    route("GET", "/v1.0.0/search/results") { call ->
        val key = call.query["key"]?.trim().orEmpty()
        if (key.isEmpty()) return@route error(400, "key is missing")
        val now = System.currentTimeMillis() / 1000
        val channels = catalogue.channels.filter { it.name.contains(key, true) }.take(limit(call, "channel_limit"))
        val programmes = catalogue.todayAndTomorrow().filter { it.end > now && it.slot.name.contains(key, true) }
            .sortedBy { it.start }.take(limit(call, "program_limit"))
        ok(
            mapOf(
                "search_results" to mapOf(
                    "data" to channels.map { mapOf("channelId" to it.id, "channelName" to it.name) },
                    "message" to "OK", "status" to "success", "status_code" to 200
                ),
                "program_search" to mapOf(
                    "response" to mapOf(
                        "data" to programmes.map {
                            mapOf(
                                "channelId" to it.channel.id, "channelName" to it.channel.name, "endTime" to it.end,
                                "programDesc" to it.slot.desc, "programId" to it.id, "programName" to it.slot.name,
                                "status" to it.status(now), "programLogoUrl" to "${baseUrl}images/programme-${it.id}.png",
                                "startTime" to it.start
                            )
                        },
                        "message" to "OK", "status" to "success", "status_code" to 200
                    ),
                    "semantic_fallback_used" to false, "status_code" to 200
                ),
                "message" to "OK", "status" to "success", "status_code" to 200
            )
        )
    }

    // Channel and programme names that hold the text, those that start with it first.
    route("GET", "/v1.0.0/search/suggestions") { call ->
        val key = call.query["key"]?.trim().orEmpty()
        val names = (catalogue.channels.map { it.name } + catalogue.todayAndTomorrow().map { it.slot.name })
            .distinct().filter { key.isNotEmpty() && it.contains(key, true) }
            .sortedBy { !it.startsWith(key, true) }.take(limit(call, "limit"))
        ok(mapOf("data" to names.map { mapOf("name" to it) }, "message" to "OK", "status" to "success", "status_code" to 200))
    }

    // The most clicked channels and programmes, from the clicks recorded below.
    route("GET", "/v1.0.0/search/top_trending_v2") { call ->
        fun JsonObject.int(name: String) = get(name)?.takeIf { !it.isJsonNull }?.asString?.toLongOrNull()
        fun JsonObject.text(name: String) = get(name)?.takeIf { !it.isJsonNull }?.asString ?: ""
        val byChannel = clicks.filter { it.int("channelId") != null }.groupBy { it.int("channelId")!! }
        val byProgramme = clicks.filter { it.int("programId") != null }.groupBy { it.int("programId")!! }
        ok(
            mapOf(
                "data" to mapOf(
                    "channels" to byChannel.entries.sortedByDescending { it.value.size }.take(limit(call, "channel_limit")).map {
                        mapOf("channelId" to it.key, "channelName" to it.value.first().text("channelName"), "count" to it.value.size)
                    },
                    "programs" to byProgramme.entries.sortedByDescending { it.value.size }.take(limit(call, "program_limit")).map {
                        val c = it.value.first()
                        mapOf(
                            "channelId" to (c.int("channelId") ?: 0), "channelName" to c.text("channelName"),
                            "count" to it.value.size, "programId" to it.key, "programLogoUrl" to c.text("programLogoUrl"),
                            "programName" to c.text("programName"), "status" to "trending"
                        )
                    },
                    "name" to "Top trending", "type" to "trending"
                ),
                "message" to "OK", "status" to "success"
            )
        )
    }

    route("POST", "/v1.0.0/search/click_v2") { call ->
        val click = call.json()?.takeIf { it.has("channelId") || it.has("programId") }
            ?: return@route error(400, "channelId or programId is needed")
        clicks.add(click)
        ok(mapOf("message" to "Click recorded", "redis_key" to "click:${clicks.size}", "status" to "success"))
    }

    recommendRoutes()
    onDemandRoutes()
}

/**
 * Recommendations are the programmes on now: for a box, on channels that share a category with its
 * favourites (or the most clicked channels when it has none); for a session, on the other channels
 * of the watched channel's category.
 */
private fun BackEndStandIn.recommendRoutes() {
    fun entry(c: Channel, score: Double): Map<String, Any> {
        val p = catalogue.onNow(c)
        return mapOf(
            "channelId" to c.id.toString(), "channelName" to c.name, "programId" to p.id.toString(),
            "programName" to p.slot.name, "programLogoUrl" to "${baseUrl}images/programme-${p.id}.png",
            "programTiming" to Catalogue.timing(p), "isLive" to true, "score" to score
        )
    }

    fun answer(data: List<Map<String, Any>>) =
        ok(mapOf("data" to data, "details" to null, "message" to "OK", "status" to "success", "status_code" to 200))

    fun favouritesOf(stbId: String?): Set<Int> =
        favourites.filterKeys { it.endsWith("/$stbId") }.values.flatten().toSet()

    fun forBox(stbId: String?): List<Map<String, Any>> {
        val favs = favouritesOf(stbId)
        if (favs.isEmpty()) {
            val counts = clicks.mapNotNull { it.get("channelId")?.asString?.toIntOrNull() }.groupingBy { it }.eachCount()
            return catalogue.channels.sortedWith(compareByDescending<Channel> { counts[it.id] ?: 0 }.thenBy { it.lcn })
                .map { entry(it, (counts[it.id] ?: 0).toDouble()) }
        }
        val liked = catalogue.channels.filter { it.id in favs }.groupingBy { it.categoryId }.eachCount()
        return catalogue.channels.filter { it.id !in favs && it.categoryId in liked }
            .sortedBy { it.lcn }.map { entry(it, liked.getValue(it.categoryId).toDouble() / favs.size) }
    }

    route("GET", "/v1.0.0/channel-rec") { call -> answer(forBox(call.query["stbId"])) }

    route("GET", "/v1.0.0/poc-hybrid") { call ->
        val favs = favouritesOf(call.query["stbId"])
        answer(catalogue.channels.filter { it.id in favs }.map { entry(it, 1.0) } + forBox(call.query["stbId"]))
    }

    route("GET", "/v1.0.0/session-rec") { call ->
        val watched = catalogue.channels.firstOrNull { it.id.toString() == call.query["channelId"] }
            ?: return@route error(404, "Unknown channel")
        answer(catalogue.channels.filter { it.categoryId == watched.categoryId && it != watched }.map { entry(it, 1.0) })
    }
}

/**
 * The on-demand tabs are the data file's home pages; a page's rows hold the titles of their type
 * and genre, newest first, and its first row carries a banner of the page's banner type.
 */
private fun BackEndStandIn.onDemandRoutes() {
    val od = catalogue.onDemand

    // Previews are progressive .mp4 paths, which Media3 opens without its HLS module (not in the
    // build); no video is served there, so the player reports a source error.
    fun content(t: Title) = mapOf(
        "ageRating" to t.ageRating, "contentId" to t.id, "contentName" to t.name,
        "contentPreview" to "${baseUrl}vod/${t.id}/preview.mp4", "contentType" to t.type,
        "contentTypeStr" to if (t.type == 1) "movie" else "series", "duration" to t.duration, "genre" to t.genre,
        "landscapeList" to listOf("${baseUrl}images/${t.id}-land.jpg"), "landscapeUrl" to "${baseUrl}images/${t.id}-land.jpg",
        "language" to t.language, "movieLogo" to "${baseUrl}images/${t.id}-logo.png",
        "portraitList" to listOf("${baseUrl}images/${t.id}-port.jpg"), "portraitUrl" to "${baseUrl}images/${t.id}-port.jpg",
        "progress" to 0, "season" to if (t.type == 2) 1 else 0, "seriesId" to if (t.type == 2) t.id else "",
        "shortDesc" to t.desc, "year" to t.year
    )

    fun banner(t: Title) = mapOf(
        "ageRating" to t.ageRating, "bannerExternalUrl" to "", "bannerLandscapeImage" to "${baseUrl}images/${t.id}-land.jpg",
        "bannerPortraitImage" to "${baseUrl}images/${t.id}-port.jpg", "bannerPreview" to "", "channelId" to "",
        "channelName" to "", "contentGenre" to t.genre, "contentId" to t.id, "contentName" to t.name,
        "contentPreview" to "${baseUrl}vod/${t.id}/preview.mp4", "contentType" to t.type, "contentTypeStr" to "",
        "duration" to t.duration, "landscapeList" to "", "language" to t.language,
        "movieLogo" to "${baseUrl}images/${t.id}-logo.png", "seriesId" to if (t.type == 2) t.id else "",
        "shortDesc" to t.desc, "year" to t.year
    )

    fun info(id: Int, name: String, titles: List<Title>) = mapOf(
        "categoryId" to id, "categoryName" to name, "categoryShape" to 1, "contentList" to titles.map { content(it) },
        "isNumbered" to false, "serviceName" to "", "src" to "", "srcMethod" to "", "srcRequestBody" to "",
        "state" to 1, "viewAll" to false
    )

    route("GET", "/contents/homepages") { _ ->
        ok(mapOf("data" to od.homepages, "message" to "OK", "status" to "success", "statusCode" to 200))
    }

    route("GET", "/contents/homepages/{}/mobile") { call ->
        val page = od.pages.firstOrNull { it.id == call.pathParams[0] } ?: return@route error(404, "Unknown page")
        val categories = page.rows.mapIndexed { i, row ->
            val titles = od.titles.filter { (row.type == 0 || it.type == row.type) && (row.genre == null || row.genre in it.genre) }
                .sortedByDescending { it.year }
            val banners = if (i == 0 && page.bannerType != 0) od.titles.filter { it.type == page.bannerType }.take(3) else emptyList()
            mapOf(
                "bannerInfo" to mapOf(
                    "bannerList" to banners.map { banner(it) }, "bannerShape" to 1, "isBannerExternal" to false,
                    "serviceName" to "", "src" to "", "srcMethod" to "", "srcRequestBody" to "", "state" to 1
                ),
                "categoryType" to "", "defaultInfo" to info(i + 1, row.name, titles),
                "featuredInfo" to info(i + 1, row.name, emptyList()), "filterInfo" to "", "ftaInfo" to "",
                "gamesInfo" to "", "iptvChannelInfo" to "", "isPromoted" to false, "programInfo" to "",
                "providerFTAInfo" to "", "widgetInfo" to ""
            )
        }
        ok(
            mapOf(
                "data" to mapOf(
                    "categoryList" to categories, "createdDate" to startedAt * 1000, "id" to page.id,
                    "pageName" to page.name, "totalCount" to categories.size, "updatedDate" to startedAt * 1000
                ),
                "message" to "OK", "status" to "success", "statusCode" to 200
            )
        )
    }
}
