/*
 * STAND-IN for an outside part: the operator's back end (subscriber management and sign-in, box
 * status, OTA, banners and ads, EPG and channel lists, favourites, search and recommendations, CAS
 * messages and fingerprint logs, the on-demand catalogue). One HTTP server on 127.0.0.1, on a free
 * port, serving the paths that the app's Retrofit interfaces declare, with the JSON names of the
 * app's models. It works from the data file it ships (backend.json, see Catalogue) and keeps what
 * the calls change (OTPs, sessions, boxes, favourites, clicks, read marks) in memory. Sign-in: an
 * OTP is issued per number, "sent" to smsOutbox and the log, and only that OTP verifies. Ads: the
 * decision is always that there is no ad. Self-check: a 1 MiB test file for the box to time.
 *
 * Alone: see the README (main below prints the base URL and serves until stopped).
 */
package stubs.server

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.norberex.iptv.datamodule.network.ApiConfig
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder

/** One request as a route sees it. */
class Call(
    val method: String,
    val path: String,
    val query: Map<String, String>,
    private val headers: com.sun.net.httpserver.Headers,
    val body: String,
    val pathParams: List<String>,
    /** The caller's IP address. */
    val remoteAddress: String = ""
) {
    fun header(name: String): String? = headers.getFirst(name)

    /** The body as a JSON object, or null when it is not one. */
    fun json(): JsonObject? = runCatching { JsonParser.parseString(body).asJsonObject }.getOrNull()

    fun jsonElement(): JsonElement? = runCatching { JsonParser.parseString(body) }.getOrNull()
}

/** A status and a body that Gson writes; a null body sends none. */
class Reply(val status: Int, val body: Any?)

fun ok(body: Any) = Reply(200, body)

/** The error shape the app reads: statusCode and message, and "error" for OtherUtils. */
fun error(status: Int, message: String) = Reply(status, mapOf("statusCode" to status, "message" to message, "error" to message))

class BackEndStandIn(val catalogue: Catalogue = Catalogue.load()) {
    private class Route(val method: String, val path: Regex, val handle: (Call) -> Reply)

    private val routes = ArrayList<Route>()
    private val server: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private val gson: Gson = GsonBuilder().serializeNulls().create()

    // What the calls change. The server handles one request at a time, so plain collections do.
    internal val otps = HashMap<String, String>()
    internal val sessions = HashMap<String, Subscriber>()
    internal val boxes = catalogue.boxes.associateByTo(LinkedHashMap()) { it.deviceId }
    internal val favourites = HashMap<String, LinkedHashSet<Int>>()
    internal val clicks = ArrayList<JsonObject>()
    // The on-screen messages the operator holds for the boxes (a test may hold its own), and the
    // boxes the operator has deactivated, by device id.
    internal val osds = ArrayList(catalogue.osds)
    internal val readOsds = HashSet<Int>()
    internal val deactivated = HashSet<String>()
    internal val readMails = HashSet<Int>()
    internal val fingerprintLogs = ArrayList<JsonElement>()
    internal val startedAt = System.currentTimeMillis() / 1000

    /** The last message "sent" to each number; the OTP is its last word. */
    val smsOutbox = HashMap<String, String>()

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/"

    init {
        accountRoutes()
        guideRoutes()
        contentRoutes()
        weatherRoutes()
        server.createContext("/") { exchange -> serve(exchange) }
    }

    /**
     * Adds a route. A "{}" in the path matches one path segment, which the route gets in
     * pathParams.
     */
    internal fun route(method: String, path: String, handle: (Call) -> Reply) {
        routes.add(Route(method, Regex(Regex.escape(path).replace("{}", "\\E([^/]+)\\Q")), handle))
    }

    private fun serve(exchange: HttpExchange) {
        try {
            reply(exchange)
        } finally {
            exchange.close()
        }
    }

    private fun reply(exchange: HttpExchange) {
        exchange.let {
            val path = it.requestURI.path
            val found = routes.firstNotNullOfOrNull { r ->
                if (r.method == it.requestMethod) r.path.matchEntire(path)?.let { m -> r to m } else null
            }
            val reply = if (found == null) error(404, "No such path: ${it.requestMethod} $path") else {
                val query = (it.requestURI.rawQuery ?: "").split('&').filter { p -> p.isNotEmpty() }.associate { p ->
                    val (k, v) = (p.split('=', limit = 2) + "").let { kv -> kv[0] to kv[1] }
                    URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
                }
                val body = it.requestBody.readBytes().toString(Charsets.UTF_8)
                found.first.handle(
                    Call(it.requestMethod, path, query, it.requestHeaders, body, found.second.groupValues.drop(1), it.remoteAddress.address.hostAddress)
                )
            }
            if (reply.body == null) {
                it.sendResponseHeaders(reply.status, -1)
            } else {
                // A byte array is a file, sent as it is; anything else is written as JSON.
                val file = reply.body as? ByteArray
                val bytes = file ?: gson.toJson(reply.body).toByteArray()
                it.responseHeaders.add("Content-Type", if (file != null) "text/plain" else "application/json; charset=utf-8")
                it.sendResponseHeaders(reply.status, bytes.size.toLong())
                it.responseBody.write(bytes)
            }
        }
    }

    fun start(): BackEndStandIn = apply { server.start() }

    fun stop() = server.stop(0)

    /**
     * Points every base URL of ApiConfig at this server, as the tests and the start do, so no call
     * goes to an address the code names.
     */
    fun pointApiConfig() {
        val url = baseUrl
        ApiConfig.BASE_API = url
        ApiConfig.BASE_EPG = url
        ApiConfig.BASE_CONTENT_RECOMMEND = url
        ApiConfig.BASE_SEARCH_RESULTS = url
        ApiConfig.STAGING_EPG = url
        ApiConfig.BASE_API_LOGIN = url
        ApiConfig.BASE_API_LOCAL = url
        ApiConfig.BASE_API_BANNER = url
        ApiConfig.BASE_API_ADFLEX = url
        ApiConfig.BASE_API_AD_DECISION = url
        ApiConfig.BASE_API_AD_VMAP = url
        ApiConfig.BASE_API_USER = url
        ApiConfig.BASE_API_UPDATE = url
        ApiConfig.MOCK_API = url
        ApiConfig.BASE_API_OTA = url
        ApiConfig.BASE_API_HOME_CONTENT = url
        // The self-check pings this machine and times the download of the server's test file.
        ApiConfig.SELF_CHECK_BANDWIDTH_URL = url + "testbw/test.txt"
        ApiConfig.SELF_CHECK_CDN_HOST = "127.0.0.1"
        ApiConfig.SELF_CHECK_DRM_HOST = "127.0.0.1"
        ApiConfig.DRM_HOST = "127.0.0.1"
        // The location and weather services (WeatherRoutes) are served here too.
        ApiConfig.GEO_API = url + "geo/json/"
        ApiConfig.GEO_API_FALLBACK = url + "geo/json/"
        ApiConfig.WEATHER_API = url
        ApiConfig.WEATHER_ICONS = url
        ApiConfig.SELF_CHECK_SMS_HOST = "127.0.0.1"
        ApiConfig.SELF_CHECK_EPG_HOST = "127.0.0.1"
    }
}

/** Runs the stand-in alone until the process is stopped. */
fun main() {
    val server = BackEndStandIn().start()
    println("Back-end stand-in serving at ${server.baseUrl}")
    Thread.currentThread().join()
}
