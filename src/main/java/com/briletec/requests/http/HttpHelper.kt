/*
 * Holds the shared HTTP setup and builds OkHttp requests and calls from it. Properties and init
 * run in textual order on first access, so the date format exists before init sets its zone to
 * UTC, and the user agent and the single cookie-backed client are ready before any request is
 * built. call() derives a client with per-call timeouts from that shared client, then request()
 * rewrites the URL through serverUrl and adds a User-Agent only if the caller gave none. The
 * content-type helpers map between MIME strings and cache file extensions.
 */
package com.briletec.requests.http

import android.os.Build

import com.drew.imaging.ImageMetadataReader
import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.briletec.utils.Utils

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

import okhttp3.Call
import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

object HttpHelper {

    /**
     * Both timeouts are in milliseconds, because client() applies them with TimeUnit.MILLISECONDS.
     */
    const val READ_TIMEOUT = 30000L
    const val WRITE_TIMEOUT = 10000L

    const val CT_FORM = "application/x-www-form-urlencoded"
    const val CT_MULTIPART = "multipart/form-data; boundary=731585a800ab43229f520cdc49452eb3"
    const val CT_TEXT_XML = "text/xml"
    const val CT_XML = "application/xml"
    const val CT_JSON = "application/json"
    const val CT_BINARY = "application/octet-stream"
    const val CONTENT_TYPE_KEY = "Content-Type"

    const val METHOD_GET = "GET"
    const val METHOD_POST = "POST"

    const val USER_AGENT_KEY = "User-Agent"
    var userAgent: String = "Android"
        private set

    const val CODE_NOT_MODIFIED = 304

    /**
     * The quoted 'GMT' is correct only because init sets the zone to UTC, so 12:00 UTC formats as
     * "… 12:00:00 GMT".
     */
    private val httpDateFormat = SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss 'GMT'", Locale.ENGLISH)

    val HTTP_DATE_FORMAT: SimpleDateFormat
        get() = httpDateFormat

    const val MULTIPART_BOUNDARY = "731585a800ab43229f520cdc49452eb3"

    /**
     * initClient assigns this in init; clearCookies casts its cookie jar back to
     * PersistentCookieJar, so a client built with another jar would make that cast fail.
     */
    lateinit var client: OkHttpClient

    /**
     * The mapping does not fully round-trip: ".xml" maps back to CT_XML even for text/xml, and an
     * unknown type gives ".cache", which getContentType turns into "".
     */
    fun getExtension(contentType: String?): String = when (contentType) {
        CT_FORM -> ".form"
        CT_XML, CT_TEXT_XML -> ".xml"
        CT_JSON -> ".json"
        else -> ".cache"
    }

    fun getContentType(extension: String): String = when (extension) {
        ".form" -> CT_FORM
        ".xml" -> CT_XML
        ".json" -> CT_JSON
        else -> ""
    }

    /**
     * Parameters are dropped, so "application/json; charset=utf-8" becomes "application/json" and
     * can match the CT_ constants; null stays null.
     */
    fun getContentType(contentType: MediaType?): String? = contentType?.let { "${contentType.type()}/${contentType.subtype()}" }

    private val exifLazy = lazy { hasLibraryForExif() }

    /**
     * Any Throwable while loading the class, such as a missing library, yields false; exifLazy
     * runs this once, on the first read of useExif.
     */
    private fun hasLibraryForExif(): Boolean = try { ImageMetadataReader::class.qualifiedName?.let { Class.forName(it) } != null } catch (ex: Throwable) { false }

    val useExif: Boolean
        get() = exifLazy.value

    init {
        System.setProperty("http.keepAlive", "false")
        httpDateFormat.timeZone = Utils.UTC_TIMEZONE
        buildUserAgent()
        initClient()
    }

    private fun buildUserAgent() {
        // Gives the form "<package>/<version> (<model>; Android <release>)".
        userAgent = "${Utils.getContext().packageName}/${Utils.getAppVersion(Utils.getContext())} (${Build.MODEL}; Android ${Build.VERSION.RELEASE})"
    }

    private fun initClient() {
        client = OkHttpClient.Builder()
                .cookieJar(PersistentCookieJar(SetCookieCache(), HttpCookiePersistor(Utils.getContext())))
                .build()
    }

    fun clearCookies() {
        (client.cookieJar() as PersistentCookieJar).clear()
    }

    /**
     * Each call builds a new client from the shared one, so it keeps the shared cookie jar and
     * changes only the two timeouts.
     */
    fun client(readTimeout: Long, writeTimeout: Long): OkHttpClient {
        val builder = client.newBuilder()
        builder.readTimeout(readTimeout, TimeUnit.MILLISECONDS)
        builder.writeTimeout(writeTimeout, TimeUnit.MILLISECONDS)
        return builder.build()
    }

    /**
     * With the system property gulfstream.server set (e.g. http://127.0.0.1:8080), a URL whose host
     * ends with ".example" is sent to that server instead; without it the URL stands as it is.
     */
    fun serverUrl(url: String): String {
        val server = System.getProperty("gulfstream.server")?.let { HttpUrl.parse(it) } ?: return url
        // ws:// and wss:// are parsed as http:// and https:// and get their scheme back at the end.
        val webSocket = url.startsWith("ws", ignoreCase = true)
        val parsed = HttpUrl.parse(if (webSocket) "http" + url.substring(2) else url) ?: return url
        if (!parsed.host().endsWith(".example")) return url
        val result = parsed.newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build().toString()
        return if (webSocket) "ws" + result.substring(4) else result
    }

    fun request(url: String, method: String? = null, body: RequestBody? = null, headers: Map<String, String>): Request {
        val builder = Request.Builder()
        builder.url(serverUrl(url))
        // With a null method the builder stays on GET, and any body is ignored.
        method?.let { builder.method(method, body)}
        // The map replaces every header on the builder; the User-Agent check is an exact,
        // case-sensitive key lookup.
        builder.headers(Headers.of(headers))
        if (!headers.containsKey(USER_AGENT_KEY)) {
            builder.addHeader(USER_AGENT_KEY, userAgent)
        }
        return builder.build()
    }

    /**
     * The Call is only created here; the caller decides when it runs.
     */
    fun call(
            url: String,
            method: String,
            body: RequestBody?,
            headers: Map<String, String>,
            readTimeout: Long,
            writeTimeout: Long
    ): Call = client(readTimeout, writeTimeout).newCall(request(url, method, body, headers))
}
