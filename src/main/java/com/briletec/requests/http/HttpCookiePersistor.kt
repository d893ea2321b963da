/*
 * Extends the shared-preferences persistor used by OkHttp's cookie jar. On construction it moves
 * cookies out of the "CookieStore" preferences, where each is stored as a hex string from
 * HttpCookieParcelable.encode. It decodes each one, drops any that are expired, converts the rest
 * to OkHttp Cookies, saves them through saveAll and then clears the old preferences.
 */
package com.briletec.requests.http

import android.content.Context
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import okhttp3.Cookie
import java.util.concurrent.TimeUnit

class HttpCookiePersistor(context: Context) : SharedPrefsCookiePersistor(context) {
    init {
        upgrade(context)
    }

    private fun upgrade(context: Context) {
        val prefs = context.getSharedPreferences("CookieStore", Context.MODE_PRIVATE)
        val map = prefs.all
        if (map.isEmpty()) {
            return
        }
        val cookies = ArrayList<Cookie>()
        for ((key, any) in map) {
            if (any == null || any !is String) {
                continue
            }
            // Only String values whose key contains "|" are treated as cookies, and every other
            // entry is skipped.
            if (key.contains("|")) {
                val cookieParcelable = HttpCookieParcelable.decode(any)
                if (cookieParcelable == null || cookieParcelable.hasExpired()) {
                    continue
                }
                val cookie = convert(cookieParcelable) ?: continue
                cookies.add(cookie)
            }
        }
        // The old preferences are cleared only when at least one cookie was migrated. If every
        // entry is skipped, they stay and are scanned again on each construction.
        if (!cookies.isEmpty()) {
            saveAll(cookies)
            prefs.edit().clear().apply()
        }
    }

    companion object {
        private fun convert(cookie: HttpCookieParcelable): Cookie? {
            try {
                // The expiry is the creation time plus maxAge. For example, a cookie created at
                // 1,000,000 ms with maxAge 60 expires at 1,060,000 ms. Any exception from the
                // builder makes convert return null, and that cookie is dropped.
                val builder = Cookie.Builder()
                        .name(cookie.cookie.name)
                        .value(cookie.cookie.value)
                        .expiresAt(cookie.whenCreated + TimeUnit.SECONDS.toMillis(cookie.cookie.getMaxAge()))
                        .domain(cookie.cookie.domain)
                        .path(cookie.cookie.path)
                if (cookie.cookie.secure) {
                    builder.secure()
                }
                return builder.build()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }
    }
}
