/*
 * Wraps a java.net.HttpCookie together with the time it was created, so the cookie can travel
 * through a Parcel. encode writes the object into a Parcel and turns the bytes into an uppercase
 * hex string that can be stored as text, and decode reverses that. hasExpired measures the
 * cookie's age from whenCreated against its maxAge. Equality, hashing and toString all delegate to
 * the wrapped cookie, so the timestamp plays no part in them.
 */
package com.briletec.requests.http

import android.os.Parcel
import android.os.Parcelable
import java.net.HttpCookie
import java.util.Locale

class HttpCookieParcelable : Parcelable {
    val cookie: HttpCookie
    /**
     * Milliseconds since the epoch. hasExpired measures age from it, and
     * HttpCookiePersistor.convert uses it to compute the expiry.
     */
    var whenCreated: Long = 0
        private set

    /**
     * Fields are read in exactly the order writeToParcel writes them, so changing either order
     * breaks decoding of strings that are already stored.
     */
    constructor(source: Parcel) {
        cookie = HttpCookie(source.readString(), source.readString())
        cookie.comment = source.readString()
        cookie.commentURL = source.readString()
        cookie.discard = source.readByte().toInt() != 0
        cookie.domain = source.readString()
        cookie.maxAge = source.readLong()
        cookie.path = source.readString()
        cookie.portlist = source.readString()
        cookie.secure = source.readByte().toInt() != 0
        cookie.version = source.readInt()
        whenCreated = source.readLong()
        // A stored zero is replaced by the current time, so the cookie's age starts again from
        // when it is read.
        if (whenCreated == 0L) {
            whenCreated = System.currentTimeMillis()
        }
    }

    /**
     * The timestamp is taken when the cookie is wrapped, not from anything in the cookie itself.
     */
    constructor(cookie: HttpCookie) {
        this.cookie = cookie
        whenCreated = System.currentTimeMillis()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(cookie.name)
        dest.writeString(cookie.value)
        dest.writeString(cookie.comment)
        dest.writeString(cookie.commentURL)
        // Booleans are stored as one byte, 1 or 0, and the Parcel constructor reads them back by
        // comparing with 0.
        dest.writeByte((if (cookie.discard) 1 else 0).toByte())
        dest.writeString(cookie.domain)
        dest.writeLong(cookie.maxAge)
        dest.writeString(cookie.path)
        dest.writeString(cookie.portlist)
        dest.writeByte((if (cookie.secure) 1 else 0).toByte())
        dest.writeInt(cookie.version)
        dest.writeLong(whenCreated)
    }

    /**
     * Encodes this [HttpCookieParcelable] to a [String][java.lang.String].
     *
     * @return a model's string representation.
     */
    fun encode(): String? {
        val parcel = Parcel.obtain()
        return try {
            // writeValue records type information ahead of the fields, which is why decode reads
            // the data back with readValue and a class loader.
            parcel.writeValue(this)
            byteArrayToHexString(parcel.marshall())
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } finally {
            // The Parcel goes back to the pool whether the write succeeded or threw.
            parcel.recycle()
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other is HttpCookieParcelable) {
            return cookie == other.cookie
        }
        return false
    }

    /**
     * Verifies if this cookie is expired based on the creation timestamp.
     *
     * @return `true` if this cookie has expired; `false` otherwise.
     */
    fun hasExpired(): Boolean {
        val maxAge = cookie.maxAge
        // A maxAge of -1 never expires here. Any other negative value counts as expired at once,
        // because the elapsed seconds are never below zero.
        if (maxAge == -1L) {
            return false
        }
        // Integer division truncates. With maxAge 90 and an age of 90,900 ms, the age counts as 90
        // seconds, and 90 > 90 is false, so the cookie is not expired yet.
        val secondsSinceCreation = (System.currentTimeMillis() - whenCreated) / 1000
        return secondsSinceCreation > maxAge
    }

    override fun hashCode(): Int {
        return cookie.hashCode()
    }

    override fun toString(): String {
        return cookie.toString()
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<HttpCookieParcelable?> = object : Parcelable.Creator<HttpCookieParcelable?> {
            override fun createFromParcel(source: Parcel): HttpCookieParcelable? {
                return HttpCookieParcelable(source)
            }

            override fun newArray(size: Int): Array<HttpCookieParcelable?> {
                return arrayOfNulls(size)
            }
        }

        private fun byteArrayToHexString(bytes: ByteArray): String {
            val sb = StringBuilder(bytes.size * 2)
            for (element in bytes) {
                // The mask maps a signed byte to 0..255, so -1 becomes 255 ("FF"). Values below 16
                // get a leading zero, so 10 becomes "0A".
                val v = element.toInt() and 0xff
                if (v < 16) {
                    sb.append('0')
                }
                sb.append(Integer.toHexString(v))
            }
            return sb.toString().uppercase(Locale.getDefault())
        }

        private fun hexStringToByteArray(hexString: String): ByteArray {
            val len = hexString.length
            val data = ByteArray(len / 2)
            var i = 0
            while (i < len) {
                // Each pair of hex characters makes one byte, for example "0A" gives 10. An
                // odd-length string reads past the end and throws, and decode turns that into
                // null.
                data[i / 2] = ((Character.digit(hexString[i], 16) shl 4) + Character.digit(hexString[i + 1], 16)).toByte()
                i += 2
            }
            return data
        }

        fun decode(cookieString: String): HttpCookieParcelable? {
            val parcel = Parcel.obtain()
            return try {
                val cookieBytes = HttpCookieParcelable.hexStringToByteArray(cookieString)
                parcel.unmarshall(cookieBytes, 0, cookieBytes.size)
                // After unmarshall the Parcel must be rewound to position 0 before anything is
                // read from it.
                parcel.setDataPosition(0)
                // If the cast fails, the exception is caught and the result is null.
                parcel.readValue(HttpCookieParcelable::class.java.classLoader) as HttpCookieParcelable
            } catch (e: Exception) {
                e.printStackTrace()
                null
            } finally {
                parcel.recycle()
            }
        }
    }
}
