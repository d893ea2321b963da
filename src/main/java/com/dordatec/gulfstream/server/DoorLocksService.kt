/*
 * Builds door-lock requests (agreement creation, provider account register and check, listing by
 * panel, committing a request, locking or unlocking) and edits the cached list reply in place.
 * changeCache rebuilds the list request only to get its cacheKey, so it finds the entry only while
 * list keeps producing the same key for the same panelId. It decodes the cached JSON, swaps in the
 * lock with the same id and writes it back with the old extension. Nothing is fetched from the
 * network.
 */
package com.dordatec.gulfstream.server

import com.briletec.requests.serializers.JsonSerializer
import com.briletec.requests.serializers.Serializer
import com.briletec.utils.CacheManager
import com.briletec.utils.ReflectionUtils
import com.dordatec.gulfstream.models.devices.lock.SmartLock
import com.dordatec.gulfstream.models.devices.lock.SmartLockStatus
import com.dordatec.gulfstream.models.videos.CreateNewAgreementModel
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.server.requests.AppRequest

import java.io.StringReader

object DoorLocksService {

    /**
     * Used alone as the list path and as the prefix of the changeState path; the other methods
     * spell the prefix out.
     */
    private const val NAME = "door-locks"

    fun createNewAgreement(agreement: CreateNewAgreementModel): AppRequest {
        return AppRequest("door-locks/create-new-agreement").apply {
            httpMethod = "POST"
            params = agreement
        }
    }

    fun providerDanalockRegister(login: String, password: String, panelId: Int): AppRequest {
        return AppRequest("door-locks/provider/danalock/register").apply {
            params = mapOf(
                "login" to login,
                "password" to password,
                "panelId" to panelId
            )
        }
    }

    fun check(login: String, password: String): AppRequest {
        return AppRequest("door-locks/provider/danalock/check").apply {
            params = mapOf(
                "login" to login,
                "password" to password
            )
        }
    }

    fun list(panelId: Int): AppRequest {
        return AppRequest(NAME).apply {
            httpMethod = "GET"
            urlParams = mapOf("panelId" to panelId)
        }
    }

    fun commit(requestId: Int): AppRequest {
        return AppRequest("door-locks/requests/$requestId/commit").apply {
            httpMethod = "POST"
        }
    }

    fun changeState(lockId: Int, isLock: Boolean): AppRequest {
        // For example, lockId 7 with isLock true gives "door-locks/7/lock", and false gives
        // "door-locks/7/unlock".
        return AppRequest("$NAME/${lockId}/${if (isLock) LOCK else UNLOCK}").apply {
            readTimeout = 70_000
            // The tag carries the lock id and its target state on the request, so code that
            // handles the reply can tell which lock it was for.
            tag = SmartLockStatus(lockId, isLock)
        }
    }

    /**
     * Returns silently at any missing step: no cached entry, no extension, no JSON, no serializer,
     * no data, or no lock with a matching id.
     */
    fun changeCache(panelId: Int, lock: SmartLock) {
        val request = list(panelId)
        if (!CacheManager.containsKey(request.cacheKey)) return
        // The extension is read up front so the entry can be written back with the same extension.
        val extension = CacheManager.getExtension(request.cacheKey) ?: return
        val json = CacheManager.getString(request.cacheKey) ?: return
        // The anonymous TypeReference subclass keeps the full generic type
        // ApiResult<Array<SmartLock>> at runtime, which a plain class literal would lose to
        // erasure.
        val apiResultType = object : ReflectionUtils.TypeReference<ApiResult<Array<SmartLock>>>() {}.superType
        val data = (Serializer.get(JsonSerializer::class)?.read(StringReader(json), apiResultType) as
                ApiResult<Array<SmartLock>>?)?.data ?: return
        // Locks are matched by id only, so a lock absent from the cached list is not added.
        val index = data.indexOfFirst { it.id == lock.id }.takeIf { it >= 0 } ?: return
        // Replaces the element inside the decoded array, which is then written back as a whole.
        data[index] = lock
        // The new ApiResult is built with only data passed, so any other fields take the
        // constructor's defaults.
        val cache = Serializer.get(JsonSerializer::class)?.write(ApiResult(data = data)) ?: return
        // kept in the cache for ten years
        CacheManager.setString(request.cacheKey, cache, 315360000000L, extension)
    }

    private const val UNLOCK = "unlock"
    private const val LOCK = "lock"
}
