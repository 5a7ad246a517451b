/*
 * STAND-IN for the operator's back end (see BackEndStandIn): the guide, the channel, category,
 * language and broadcaster lists, the landing channel and favourites (EpgRestApi).
 */
package stubs.server

import java.time.LocalDate

/** A channel as EpgEntity reads it; with a programme list for the guide, without for the line-up. */
internal fun BackEndStandIn.channelEntity(c: Channel, dates: List<LocalDate>?): Map<String, Any?> {
    val now = System.currentTimeMillis() / 1000
    val stream = "${baseUrl}live/${c.id}/index.m3u8"
    return mapOf(
        "audioInfo" to emptyList<Any>(),
        "channelCategory" to catalogue.categories.first { it.id == c.categoryId }.name,
        "channelId" to c.id.toString(),
        "channelLanguage" to catalogue.languages.first { it.id == c.languageId }.name,
        "categoryId" to c.categoryId.toString(),
        "languageId" to c.languageId,
        "channelLogoUrl" to "${baseUrl}images/channel-${c.id}.png",
        "ndtvChannelLogoUrl" to "", "customChannelLogoUrl" to "",
        "channelName" to c.name,
        "channelPlayUrl" to stream, "multiCastUrl" to null, "unicastDashUrl" to null, "unicastHlsUrl" to stream,
        "multiAudio" to false,
        "programList" to dates?.flatMap { catalogue.programmes(c, it) }?.map {
            mapOf(
                "endTime" to it.end, "isLive" to (now >= it.start && now < it.end).toString(), "isRepeat" to false,
                "programCategory" to it.slot.category, "programDesc" to it.slot.desc, "programId" to it.id,
                "programLanguage" to catalogue.languages.first { l -> l.id == c.languageId }.code,
                "programLogoUrl" to "${baseUrl}images/programme-${it.id}.png", "programName" to it.slot.name,
                "startTime" to it.start
            )
        },
        "audioQuality" to c.audioQuality, "billingStatus" to if (c.price == "0") "free" else "paid",
        "lcn" to c.lcn, "price" to c.price, "videoQuality" to c.videoQuality
    )
}

/** A category, language or broadcaster with the channels that name it. */
private fun group(channelIds: List<Int>, vararg fields: Pair<String, Any>) =
    mapOf(*fields) + mapOf("channelCount" to channelIds.size, "channelIds" to channelIds)

internal fun BackEndStandIn.guideRoutes() {
    val channels = catalogue.channels.sortedBy { it.lcn }

    // Every channel with its programmes for each date of the window, both ends included.
    route("GET", "/epg/v2.2/epg/IPTV/new") { call ->
        val from = runCatching { LocalDate.parse(call.query["fromDate"]) }.getOrNull()
        val to = runCatching { LocalDate.parse(call.query["toDate"]) }.getOrNull()
        if (from == null || to == null || to < from) return@route error(400, "fromDate and toDate must be yyyy-MM-dd, in order")
        val dates = generateSequence(from) { it.plusDays(1) }.takeWhile { it <= to }.toList()
        ok(mapOf("data" to channels.map { channelEntity(it, dates) }, "statusCode" to 200, "message" to "OK"))
    }

    // The line-up by LCN, a page at a time; pages count from 1.
    route("GET", "/epg/v2.2/channelList") { call ->
        val page = call.query["pageNumber"]?.toIntOrNull()
        val size = call.query["pageSize"]?.toIntOrNull()
        if (page == null || size == null || page < 1 || size < 1) return@route error(400, "pageNumber and pageSize must be positive")
        val slice = channels.drop((page - 1) * size).take(size)
        ok(mapOf("data" to slice.map { channelEntity(it, null) }, "statusCode" to 200, "message" to "OK"))
    }

    route("GET", "/epg/v1/landingChannel") { _ ->
        ok(mapOf("data" to catalogue.operator.landingChannelLcn, "status" to "success", "statusCode" to 200, "message" to "OK"))
    }

    route("GET", "/epg/v2.2/category/channelList") { _ ->
        ok(mapOf("channelList" to catalogue.categories.map { g ->
            group(channels.filter { it.categoryId == g.id }.map { it.id },
                "categoryId" to g.id, "categoryName" to g.name, "categoryLogoUrl" to "${baseUrl}images/${g.logo}", "sortOrder" to g.sortOrder)
        }, "statusCode" to 200, "message" to "OK"))
    }

    route("GET", "/epg/v2.2/language/channelList") { _ ->
        ok(mapOf("channelList" to catalogue.languages.map { g ->
            group(channels.filter { it.languageId == g.id }.map { it.id },
                "languageId" to g.id, "languageName" to g.name, "languageCode" to g.code, "sortOrder" to g.sortOrder)
        }, "statusCode" to 200, "message" to "OK"))
    }

    route("GET", "/epg/v2.2/broadcaster/channelList") { _ ->
        ok(mapOf("channelList" to catalogue.broadcasters.map { g ->
            group(channels.filter { it.broadcasterId == g.id }.map { it.id },
                "broadcasterId" to g.id, "broadcasterName" to g.name, "broadcasterNameAlias" to g.alias,
                "broadcasterLogo" to "${baseUrl}images/${g.logo}")
        }, "statusCode" to 200, "message" to "OK"))
    }

    // Favourites are kept per subscriber and box; 1028 is the answer for none.
    route("GET", "/epg/v1/favourites") { call ->
        val subscriberId = call.query["subscriberId"] ?: ""
        val ids = favourites["$subscriberId/${call.query["stbId"]}"].orEmpty()
        ok(
            mapOf(
                "data" to mapOf("channelIdList" to ids, "subscriberId" to (subscriberId.toIntOrNull() ?: -1)),
                "status" to "success", "statusCode" to if (ids.isEmpty()) 1028 else 200,
                "message" to if (ids.isEmpty()) "No favourites" else "OK"
            )
        )
    }

    route("POST", "/epg/v1/favourites") { call ->
        val body = call.json()
        val channelId = body?.get("channelId")?.asString?.toIntOrNull()
        if (body == null || catalogue.channels.none { it.id == channelId }) return@route error(404, "Unknown channel")
        val subscriberId = body.get("subscriberId").asInt
        val stbId = body.get("stbId").asInt
        favourites.getOrPut("$subscriberId/$stbId") { LinkedHashSet() }.add(channelId!!)
        val now = System.currentTimeMillis()
        ok(
            mapOf(
                "data" to mapOf(
                    "channelId" to channelId, "createdDate" to now, "id" to channelId, "stbId" to stbId,
                    "subscriberId" to subscriberId, "updatedDate" to now
                ),
                "status" to "success", "statusCode" to 200, "message" to "Added to favourites"
            )
        )
    }

    route("DELETE", "/epg/v1/favourites") { call ->
        val key = "${call.query["subscriberId"]}/${call.query["stbId"]}"
        val channelId = call.query["channelId"]?.toIntOrNull()
        if (favourites[key]?.remove(channelId) != true) return@route error(404, "Not a favourite")
        ok(mapOf("data" to "Removed from favourites", "status" to "success", "statusCode" to 200, "message" to "OK"))
    }
}
