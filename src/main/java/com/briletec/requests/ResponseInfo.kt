/*
 * Wraps a request's code and payload; success and error text come from the payload when it is
 * itself a Response, otherwise from the code.
 */
package com.briletec.requests

import com.briletec.utils.Utils
import kotlin.reflect.full.safeCast

/**
 * Result of a request: status code, payload, content type and headers.
 */
class ResponseInfo<out T>(val code: Int, val obj: T? = null, val contentType: String? = null, var headers: Map<String, List<String>>? = null) : Response {

    val data: T?
        get() = obj as? T

    /**
     * Castable data.
     */
    inline fun <reified D : Any> castData(): D? = D::class.safeCast(data)

    /**
     * Success flag.
     */
    override val isSuccess: Boolean
        get() {
            // A nested Response payload overrides the code, so a 200 wrapping a failed inner
            // result still reports failure.
            if (this.obj is Response) {
                return this.obj.isSuccess
            }
            // Any 2xx code such as 204 succeeds, as does CODE_CACHE; CANCEL_ERROR (101) does not.
            return code in 200..299 || isFromCache(code)
        }

    /**
     * Error string.
     */
    override val errorString: String?
        get() {
            if (this.obj is Response) {
                return this.obj.errorString
            }
            // Only ERROR and CONNECTION_ERROR map to text; other failing codes such as 404 yield
            // null.
            return when (code) {
                Response.ERROR -> Utils.context.getString(R.string.error_common)
                Response.CONNECTION_ERROR -> Utils.context.getString(R.string.error_connection)
                else -> null
            }
        }

    companion object {
        /**
         * A null object becomes CONNECTION_ERROR, anything else 200.
         */
        fun <T> fromObject(obj: T): ResponseInfo<T> = ResponseInfo(
                if (obj != null) 200 else Response.CONNECTION_ERROR,
                obj
        )

        fun isFromCache(code: Int): Boolean {
            return code == Response.CODE_CACHE
        }
    }
}
