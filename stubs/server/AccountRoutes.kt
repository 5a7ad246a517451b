/*
 * STAND-IN for the operator's back end (see BackEndStandIn): sign-in by OTP and device binding
 * (LoginRestApi), box status and info and the OTA check (AccountsRestApi), banners and ads
 * (BannerRestApi, AdFlexRestApi, the VOD player's VMAP), CAS messages, mails and fingerprint logs
 * (CasRestApi), and the CAS fingerprint messages.
 */
package stubs.server

import java.security.SecureRandom
import java.time.Instant
import java.util.UUID

private val random = SecureRandom()

internal fun BackEndStandIn.accountRoutes() {
    // An OTP for a subscriber's number; a new request replaces the old OTP.
    route("POST", "/user/send-login-otp") { call ->
        val number = call.json()?.get("username")?.asString ?: ""
        val subscriber = catalogue.subscribers.firstOrNull { it.mobile == number }
            ?: return@route error(404, "$number is not a registered number")
        val otp = String.format("%06d", random.nextInt(1_000_000))
        otps[number] = otp
        smsOutbox[number] = "Your login OTP is $otp"
        println("Back-end stand-in: SMS to $number: ${smsOutbox[number]}")
        ok(
            mapOf(
                "data" to mapOf("message" to "OTP sent to ${subscriber.mobile}", "mobile_no" to subscriber.mobile, "success" to true),
                "status" to 200, "statusCode" to 200, "message" to "OTP sent"
            )
        )
    }

    // Only the OTP issued to that number verifies, once; it opens a session for send-device-id.
    route("POST", "/user/login-otp") { call ->
        val form = call.json()?.getAsJsonObject("LoginForm")
        val number = form?.get("username")?.asString ?: ""
        val otp = form?.get("otp")?.asString
        if (otp == null || otps[number] != otp) {
            return@route Reply(401, mapOf("data" to mapOf("message" to "Invalid OTP"), "statusCode" to 401))
        }
        otps.remove(number)
        val subscriber = catalogue.subscribers.first { it.mobile == number }
        val token = UUID.randomUUID().toString()
        sessions[token] = subscriber
        val id = subscriber.subscriberId.toString()
        ok(
            mapOf(
                "data" to mapOf(
                    "subscriberId" to id, "subscriber_id" to id, "operator_id" to catalogue.operator.id,
                    "username" to subscriber.username, "name" to subscriber.name, "mobile_no" to subscriber.mobile,
                    "email" to subscriber.email, "access_token" to token, "token" to token, "status" to 1,
                    "message" to "Login successful"
                ),
                "status" to 200, "statusCode" to 200, "success" to true, "message" to "Login successful"
            )
        )
    }

    // Binds the box to the signed-in subscriber; a box is bound once.
    route("POST", "/subscriber/send-device-id") { call ->
        val subscriber = sessions[call.header("Authorization")?.removePrefix("Bearer ")]
            ?: return@route error(401, "Sign in again")
        val deviceId = call.json()?.get("deviceId")?.asString ?: return@route error(400, "deviceId is missing")
        val known = boxes[deviceId]
        if (known != null && known.subscriberId != subscriber.subscriberId) {
            return@route error(409, "The device belongs to another subscriber")
        }
        val box = known ?: Box(deviceId, subscriber.subscriberId, (boxes.values.maxOfOrNull { it.stbId } ?: 5000) + 1)
        boxes[deviceId] = box
        ok(
            mapOf(
                "data" to mapOf(
                    "success" to (known == null), "already_exists" to (known != null),
                    "message" to if (known == null) "Device registered" else "Device already registered",
                    "data" to mapOf(
                        "mobileNumber" to subscriber.mobile, "username" to subscriber.username,
                        "stbid" to box.stbId.toString(), "deviceId" to deviceId
                    )
                ),
                "status" to 200, "statusCode" to 200
            )
        )
    }

    // 200 for a bound box, 201 (the DRM's "deactivated") for a deactivated one, 203 ("not
    // registered") for any other.
    route("POST", "/drm/v2/getStbStatus") { call ->
        val deviceId = call.json()?.get("macAddress")?.asString ?: ""
        val box = boxes[deviceId]
        val (status, message, state) = when {
            box == null -> Triple(203, "The device is not registered", "UNREGISTERED")
            deviceId in deactivated -> Triple(201, "The device is deactivated", "DEACTIVATED")
            else -> Triple(200, "Active", "ACTIVE")
        }
        ok(
            mapOf(
                "statusCode" to status, "message" to message,
                "stbId" to (box?.stbId ?: -1), "stbMacAddress" to deviceId, "stbStatusCode" to state
            )
        )
    }

    // The box, its subscriber and the operator; 40000 for a box that is not bound.
    route("POST", "/drm/v2/getStbInfoByMac") { call ->
        val deviceId = call.json()?.get("mac_address")?.asString ?: ""
        val box = boxes[deviceId] ?: return@route ok(mapOf("statusCode" to 40000, "message" to " is not registered"))
        val op = catalogue.operator
        ok(
            mapOf(
                "statusCode" to 200, "message" to "OK", "CASVersion" to op.casVersion,
                "middlewareVersion" to op.middlewareVersion, "operatorLogo" to op.logo, "operatorName" to op.name,
                "operatorId" to op.id, "stbId" to box.stbId, "stbMacAddress" to deviceId,
                "subscriberId" to box.subscriberId, "regionId" to op.regionId
            )
        )
    }

    // The decision compares the installed version code with the latest and the least supported.
    route("POST", "/ota/v1/check") { call ->
        val request = call.json()
        val installed = request?.getAsJsonObject("app")?.get("current_version_code")?.asInt
            ?: return@route error(400, "app.current_version_code is missing")
        val ota = catalogue.ota
        val available = installed < ota.latestVersionCode
        val required = installed < ota.minSupportedVersionCode
        ok(
            mapOf(
                "request_id" to request.get("request_id")?.asString,
                "server_time_utc" to Instant.now().toString(),
                "decision" to mapOf(
                    "update_available" to available, "update_required" to required, "force_update" to required,
                    "reason" to when {
                        required -> "below minimum supported version"
                        available -> "newer version available"
                        else -> "up to date"
                    }
                ),
                "update" to if (!available) null else mapOf(
                    "update_id" to "app-${ota.latestVersionCode}",
                    "artifact" to mapOf(
                        "artifact_id" to "app", "artifact_type" to "apk", "target_version_name" to ota.latestVersionName,
                        "target_version_code" to ota.latestVersionCode,
                        "min_supported_version_code" to ota.minSupportedVersionCode.toString()
                    ),
                    "delivery" to mapOf("download" to mapOf("url" to "${baseUrl}ota/app-${ota.latestVersionCode}.apk"))
                ),
                "config" to mapOf("ota_enabled" to ota.enabled),
                "statusCode" to 200
            )
        )
    }

    route("GET", "/getoperatorbanners") { _ ->
        ok(
            mapOf(
                "banner" to catalogue.banners.map { mapOf("fname" to baseUrl + "images/" + it.fname, "id" to it.id, "name" to it.name) },
                "desc" to catalogue.operator.name, "logo" to baseUrl + "images/" + catalogue.operator.logo, "status" to 1
            )
        )
    }

    route("GET", "/adflex/v1.0/tv/banners") { _ ->
        ok(
            mapOf(
                "status" to "success", "statusCode" to 200, "message" to "OK",
                "data" to mapOf(
                    "player_overlay" to baseUrl + "images/" + catalogue.overlays.player,
                    "home_overlay" to baseUrl + "images/" + catalogue.overlays.home
                )
            )
        )
    }

    // There is never an ad to show.
    route("POST", "/vastmanager/api/static-ads/decision") { _ -> Reply(204, null) }
    // Nor a VOD ad: the VMAP request gets no content, and the title plays without ads.
    route("GET", "/vastmanager/api/ads/vmap") { _ -> Reply(204, null) }

    // The messages for a bound box, each with its read mark; the start in epoch milliseconds, as
    // HomeActivity compares it with its clock.
    route("POST", "/drm/v2/getOsdInfo") { call ->
        val stbId = call.json()?.get("stbId")?.asInt
        if (boxes.values.none { it.stbId == stbId }) return@route error(404, "Unknown box $stbId")
        ok(osds.map {
            mapOf(
                "id" to it.id, "readFlag" to (it.id in readOsds), "revoke" to false,
                "osdConfiguration" to mapOf(
                    "startTime" to (startedAt + it.startOffsetSeconds) * 1000, "duration" to it.durationMs,
                    "scrolling" to it.scrolling, "forced" to it.forced, "polarization" to it.polarization,
                    "marque" to it.marque, "bgColour" to it.bgColour, "fontColour" to it.fontColour,
                    "fontSize" to it.fontSize, "transparency" to it.transparency,
                    "contentIdentifier" to it.contentIdentifier
                ),
                "osdMessage" to mapOf("title" to it.title, "message" to it.message)
            )
        })
    }

    route("POST", "/drm/v2/osdRead") { call ->
        val id = call.json()?.get("osdId")?.asInt
        if (osds.none { it.id == id }) return@route Reply(404, mapOf("api_result" to "failure"))
        readOsds.add(id!!)
        ok(mapOf("api_result" to "success"))
    }

    // The CAS mails, newest first, with their read marks and createdDate as the mail card parses it.
    route("GET", "/cas/v1/getMailList") { _ ->
        val now = java.time.OffsetDateTime.now()
        val format = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX")
        ok(mapOf("statusCode" to 200, "message" to "OK", "data" to catalogue.mails.sortedBy { it.daysAgo }.map {
            mapOf(
                "id" to it.id, "notificationHeader" to it.header, "readFlag" to (it.id in readMails),
                "createdDate" to now.minusDays(it.daysAgo).format(format)
            )
        }))
    }

    route("PUT", "/cas/v1/mail/mailRead/{}") { call ->
        val id = call.pathParams[0].toIntOrNull()
        if (catalogue.mails.none { it.id == id }) return@route Reply(404, mapOf("api_result" to "failure"))
        readMails.add(id!!)
        ok(mapOf("api_result" to "success"))
    }

    // The self-check's bandwidth test file: 1 MiB that the box downloads and times.
    route("GET", "/testbw/test.txt") { _ -> ok(ByteArray(1 shl 20) { '0'.code.toByte() }) }

    // The CAS fingerprint messages (the path of the app's mock call), each valid for its minutes
    // from now; the CAS stand-in hands them to the app.
    route("GET", "/fingerprints") { _ ->
        ok(mapOf("data" to catalogue.fingerprints.map { message ->
            message.deepCopy().apply {
                getAsJsonObject("fingerprint_config").addProperty(
                    "expiry", System.currentTimeMillis() + remove("validMinutes").asLong * 60_000
                )
            }
        }))
    }

    // Keeps each log of a non-empty batch.
    route("POST", "/drm/v2/fingerprintLog") { call ->
        val logs = call.jsonElement()?.takeIf { it.isJsonArray && it.asJsonArray.size() > 0 }
            ?: return@route Reply(400, mapOf("api_result" to "failure"))
        fingerprintLogs.addAll(logs.asJsonArray)
        ok(mapOf("api_result" to "success"))
    }
}
