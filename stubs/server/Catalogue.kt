/*
 * STAND-IN for the operator's back end (see BackEndStandIn): the catalogue it serves, read from the
 * data file it ships (backend.json beside this file), and the programmes that the channels' daily
 * schedules give for any date.
 */
package stubs.server

import com.google.gson.Gson
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

class Operator(
    val id: String, val name: String, val logo: String, val casVersion: String,
    val middlewareVersion: String, val regionId: Int, val landingChannelLcn: Int
)

class Subscriber(val subscriberId: Int, val mobile: String, val username: String, val name: String, val email: String)

class Box(val deviceId: String, val subscriberId: Int, val stbId: Int)

/**
 * A category, language or broadcaster: each groups the channels whose field names it. Every field
 * has a default, so Gson builds it through the constructor and a field the data file omits is "".
 */
class Group(
    val id: Int = 0, val name: String = "", val logo: String = "", val code: String = "", val alias: String = "",
    val sortOrder: Int = 0
)

class Slot(val name: String, val minutes: Int, val category: String, val desc: String)

class Channel(
    val id: Int, val lcn: Int, val name: String, val categoryId: Int, val languageId: Int, val broadcasterId: Int,
    val price: String, val videoQuality: String, val audioQuality: String, val schedule: List<Slot>
)

class Banner(val id: Int, val name: String, val fname: String)

class Overlays(val home: String, val player: String)

class Ota(val enabled: Boolean, val latestVersionName: String, val latestVersionCode: Int, val minSupportedVersionCode: Int)

class Osd(
    val id: Int, val title: String, val message: String, val startOffsetSeconds: Long, val durationMs: Int,
    val scrolling: Int, val forced: Int, val polarization: Int, val marque: Int, val bgColour: Int,
    val fontColour: Int, val fontSize: Int, val transparency: Int, val contentIdentifier: Int
)

/** A CAS mail to the box, created [daysAgo] days before the request. */
class Mail(val id: Int, val header: String, val daysAgo: Long)

/** A row of an on-demand page: the titles of a type (0 for any), of a genre when one is named. */
class Row(val name: String, val type: Int, val genre: String?)

class Page(val id: String, val name: String, val bannerType: Int, val rows: List<Row>)

class Title(
    val id: String, val name: String, val type: Int, val genre: List<String>, val language: String,
    val year: Int, val duration: Int, val ageRating: String, val desc: String
)

class OnDemand(val homepages: Map<String, String>, val pages: List<Page>, val titles: List<Title>)

/** A programme on a date, with its times in epoch seconds. */
class Programme(val channel: Channel, val id: Long, val slot: Slot, val start: Long, val end: Long)

class Catalogue(
    val operator: Operator,
    val subscribers: List<Subscriber>,
    val boxes: List<Box>,
    val categories: List<Group>,
    val languages: List<Group>,
    val broadcasters: List<Group>,
    val channels: List<Channel>,
    val banners: List<Banner>,
    val overlays: Overlays,
    val ota: Ota,
    val osds: List<Osd>,
    val mails: List<Mail>,
    /** The CAS fingerprint messages, as the CAS hands them to the app, with validMinutes for their expiry. */
    val fingerprints: List<com.google.gson.JsonObject>,
    val onDemand: OnDemand
) {
    /**
     * The day's programmes of a channel: its schedule repeats from midnight, local time, and the
     * last slot is cut at the next midnight. Ids are channel, date and slot number, so they are
     * stable from one request to the next.
     */
    fun programmes(channel: Channel, date: LocalDate): List<Programme> {
        val zone = ZoneId.systemDefault()
        val dayStart = date.atStartOfDay(zone).toEpochSecond()
        val dayEnd = date.plusDays(1).atStartOfDay(zone).toEpochSecond()
        val dateNumber = date.format(DateTimeFormatter.BASIC_ISO_DATE).toLong()
        val list = ArrayList<Programme>()
        var start = dayStart
        while (start < dayEnd) {
            val slot = channel.schedule[list.size % channel.schedule.size]
            val end = minOf(start + slot.minutes * 60L, dayEnd)
            list.add(Programme(channel, (channel.id * 100_000_000L + dateNumber) * 1000 + list.size, slot, start, end))
            start = end
        }
        return list
    }

    /** The programmes of every channel from today to tomorrow, which search and trending cover. */
    fun todayAndTomorrow(): List<Programme> {
        val today = LocalDate.now()
        return channels.flatMap { programmes(it, today) + programmes(it, today.plusDays(1)) }
    }

    fun onNow(channel: Channel): Programme {
        val now = System.currentTimeMillis() / 1000
        return programmes(channel, LocalDate.now()).first { now < it.end }
    }

    companion object {
        fun load(): Catalogue =
            Catalogue::class.java.getResourceAsStream("backend.json")!!.reader().use {
                Gson().fromJson(it, Catalogue::class.java)
            }

        /** "HH:mm - HH:mm" in local time, as the recommendations show a programme's timing. */
        fun timing(p: Programme): String {
            val zone = ZoneId.systemDefault()
            fun at(s: Long) = LocalTime.ofInstant(java.time.Instant.ofEpochSecond(s), zone).toString()
            return "${at(p.start)} - ${at(p.end)}"
        }
    }
}
