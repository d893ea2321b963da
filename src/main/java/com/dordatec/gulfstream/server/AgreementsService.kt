/*
 * Builds AppRequest objects for the agreements API, with most paths made from NAME plus an
 * agreement id and a sub-path. It also edits the cached response of the agreements list in place.
 * The two cache helpers find the file through agreements().cacheKey, read it as an ApiResult and
 * change its Agreements data in memory. They then write it back wrapped in ApiResultWriter, so the
 * cached list follows local changes without a new fetch. Requests that set no httpMethod keep
 * whatever default AppRequest uses.
 */
package com.dordatec.gulfstream.server

import com.briletec.requests.serializers.JsonSerializer
import com.briletec.requests.serializers.Serializer
import com.briletec.utils.CacheManager
import com.briletec.utils.FileUtils
import com.briletec.utils.ReflectionUtils
import com.gallarix.server.data.ApiResult
import com.dordatec.gulfstream.models.ApiResultWriter
import com.dordatec.gulfstream.models.agreements.Agreement
import com.dordatec.gulfstream.models.agreements.AgreementEdit
import com.dordatec.gulfstream.models.agreements.Agreements
import com.dordatec.gulfstream.models.notifications.NotifUpdater
import com.dordatec.gulfstream.models.permissions.EntriesData
import com.dordatec.gulfstream.models.permissions.PermissionGroupsUpdater
import com.dordatec.gulfstream.screens.objects.Action
import com.dordatec.gulfstream.server.requests.AppRequest
import java.io.StringReader

object AgreementsService {

    /**
     * The trailing slash lets ids be appended directly, e.g. id 42 gives "agreements/42".
     */
    private const val NAME = "agreements/"

    /**
     * This is the only request here that sets a cacheMode. Its cacheKey is also how the two cache
     * helpers below locate the stored list.
     */
    fun agreements(): AppRequest {
        return AppRequest("agreements").apply {
            httpMethod = "GET"
            cacheMode = 1
        }
    }

    /**
     * Copies the fields chosen by part from the given agreement onto the cached item with the same
     * id, then rewrites the cache file. Nothing happens when the agreement is null or the cache
     * file is absent.
     */
    fun changeCachedAgreement(agreement: Agreement?, part: Part? = Part.IMAGES) {
        val req = agreements()
        val file = CacheManager.getFile(req.cacheKey)
        if (file != null && agreement != null && file.exists()) {
            val string = FileUtils.readFile(file)
            val serializer = Serializer.get<JsonSerializer>()
            val result = if (string != null && serializer != null) {
                serializer.read<ApiResult>(StringReader(string), object : ReflectionUtils.TypeReference<ApiResult>() {}.superType)
            } else {
                null
            }
            val agreements: Agreements? =
                    if (result != null) {
                        // When the parsed result has no Agreements data, the method stops here and
                        // the file is left untouched.
                        result.getData(Agreements::class.java) ?: return
                    } else {
                        null
                    }
            if (agreements != null) {
                // Only the first cached agreement with a matching id is updated.
                val item = agreements.agreements?.find { a -> a.id == agreement.id }
                // When no cached item has this id or part is null, nothing is copied, but the file
                // is still rewritten below.
                if (item != null && part != null) {
                    when (part) {
                        // IMAGES copies both photo fields and the default-photo flag.
                        Part.IMAGES -> {
                            item.originalPhoto = agreement.originalPhoto
                            item.avatar = agreement.avatar
                            item.hasDefaultPhoto = agreement.hasDefaultPhoto
                        }
                        Part.STATUSES -> {
                            // Only panels already in the cache are visited. A cached panel the new
                            // agreement lacks keeps its old status, and panels that exist only in
                            // the new agreement are not added.
                            for (oldPanel in item.activePanels) {
                                val p = agreement.findPanel(oldPanel.id)
                                if (p != null) {
                                    oldPanel.status = p.status
                                }
                            }
                        }
                        // shortName is copied as-is, while panel captions are only overwritten
                        // when the new caption is non-null.
                        Part.NAMES -> {
                            item.shortName = agreement.shortName
                            for (oldPanel in item.activePanels) {
                                val p = agreement.findPanel(oldPanel.id)
                                if (p != null) {
                                    if (p.caption != null) {
                                        oldPanel.caption = p.caption
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // The write happens whether or not anything changed, serializing the original result
            // together with the possibly edited agreements.
            val outSerializer = Serializer.get<JsonSerializer>()
            if (outSerializer != null){
                val s = outSerializer.write(ApiResultWriter(result, agreements))
                FileUtils.writeFile(file, s)
            }
        }
    }

    /**
     * Removes the agreement with this id from the cached list. Null or negative ids are ignored,
     * and the file is rewritten only when a matching item was found and removed.
     */
    fun removeAgreement(id: Int?){
        if (id != null && id >= 0){
            val req = agreements()
            val file = CacheManager.getFile(req.cacheKey)
            if (file != null && file.exists()){
                val string = FileUtils.readFile(file)
                val serializer = Serializer.get<JsonSerializer>()
                val result = if (string != null && serializer != null) {
                    serializer.read<ApiResult>(StringReader(string), object : ReflectionUtils.TypeReference<ApiResult>() {}.superType)
                } else {
                    null
                }
                val agreements: Agreements? =
                        if (result != null) {
                            result.getData(Agreements::class.java) ?: return
                        } else {
                            null
                        }
                val item = Agreements.getItem(agreements?.agreements, id)
                if (item != null){
                    agreements?.agreements?.remove(item)
                    val outSerializer = Serializer.get<JsonSerializer>()
                    if (outSerializer != null){
                        val s = outSerializer.write(ApiResultWriter(result, agreements))
                        FileUtils.writeFile(file, s)
                    }
                }
            }
        }
    }

    /**
     * The action travels as a query string inside the path, e.g. id 7 gives "agreements/7?action="
     * followed by action.value, and the request is sent as GET.
     */
    fun deleteAgreement(id: Int, action: Action): AppRequest {
        return AppRequest("$NAME$id?action=${action.value}").apply {
            httpMethod = "GET"
        }
    }

    fun getAgreement(id: Int): AppRequest {
        return AppRequest("$NAME$id").apply {
            httpMethod = "GET"
        }
    }

    /**
     * When an owner is present, only the owner object is sent to the "/owner" sub-path. Otherwise
     * the whole edit goes to the agreement path. The tag is attached in both cases.
     */
    fun setAgreement(id: Int, agreement: AgreementEdit, tag: Any): AppRequest {
        return if (agreement.owner != null) {
            AppRequest(NAME + id + "/owner").apply {
                httpMethod = "PUT"
                this.tag = tag
                params = agreement.owner
            }
        } else {
            AppRequest(NAME + id).apply {
                httpMethod = "PUT"
                this.tag = tag
                params = agreement
            }
        }
    }

    /**
     * No httpMethod is set, so AppRequest's default applies.
     */
    fun callArmedForces(id: Int, transmitterId: Int): AppRequest {
        return AppRequest("$NAME$id/call-armed-forces/$transmitterId")
    }

    fun financeSummary(id: Int): AppRequest {
        return AppRequest("$NAME$id/finance/summary").apply {
            httpMethod = "GET"
        }
    }

    fun getFeeDetails(id: Int): AppRequest {
        return AppRequest("$NAME$id/finance/fee-details").apply {
            httpMethod = "GET"
        }
    }

    fun getDebtDetails(id: Int): AppRequest {
        return AppRequest("$NAME$id/finance/debt-details").apply {
            httpMethod = "GET"
        }
    }

    fun transactions(id: Int): AppRequest {
        return AppRequest("$NAME$id/finance/transactions").apply {
            httpMethod = "GET"
        }
    }

    /**
     * Paged overload: pageNumber and pageSize go as URL parameters, which the other overload does
     * not send.
     */
    fun transactions(id: Int, pageNumber: Int, pageSize: Int): AppRequest {
        return AppRequest("$NAME$id/finance/transactions").apply {
            httpMethod = "GET"
            urlParams = mapOf("pageNumber" to pageNumber, "pageSize" to pageSize)
        }
    }

    fun permissions(agreementId: Int): AppRequest {
        return AppRequest("$NAME$agreementId/permissions").apply {
            httpMethod = "GET"
        }
    }

    /**
     * Same path as permissions(), but with data as params and AppRequest's default method instead
     * of GET.
     */
    fun setPermissions(agreementId: Int, data: EntriesData): AppRequest {
        return AppRequest("$NAME$agreementId/permissions").apply {
            params = data
        }
    }

    fun getPermissionGroups(agreementId: Int): AppRequest {
        return AppRequest("$NAME$agreementId/permissionsgroups").apply {
            httpMethod = "GET"
        }
    }

    /**
     * Same path as getPermissionGroups(), but with the updater as params and AppRequest's default
     * method.
     */
    fun setPermissionGroups(agreementId: Int, updater: PermissionGroupsUpdater): AppRequest {
        return AppRequest("$NAME$agreementId/permissionsgroups").apply {
            params = updater
        }
    }

    fun getSubUsers(objectId: Int): AppRequest {
        return AppRequest("${NAME}$objectId/subusers").apply {
            httpMethod = "GET"
        }
    }

    fun setPhoto(agreementId: Int, id: Int): AppRequest {
        // The photo id is sent as the request params; the agreement id is in the path.
        return AppRequest(NAME + agreementId + "/photo").apply {
            httpMethod = "PUT"
            params = mapOf("id" to id)
        }
    }

    /**
     * The new name goes in the request params, not in the path.
     */
    fun changeName(agreementId: Int, name: String): AppRequest {
        return AppRequest(NAME + agreementId + "/name").apply {
            httpMethod = "PUT"
            params = mapOf("name" to name)
        }
    }

    /**
     * Same shape as setPhoto, but targeting the "/photo/original" sub-path.
     */
    fun setOriginalPhoto(agreementId: Int, id: Int): AppRequest {
        return AppRequest(NAME + agreementId + "/photo/original").apply {
            httpMethod = "PUT"
            params = mapOf("id" to id)
        }
    }

    /**
     * Here id is the agreement id that goes into the path, not a photo id.
     */
    fun deletePhoto(id: Int): AppRequest {
        return AppRequest("$NAME$id/photo").apply {
            httpMethod = "DELETE"
        }
    }

    fun deleteOriginalPhoto(id: Int): AppRequest {
        return AppRequest("$NAME$id/photo/original").apply {
            httpMethod = "DELETE"
        }
    }

    /**
     * With no httpMethod set, this relies on AppRequest's default, unlike the other photo
     * requests.
     */
    fun getAgreementPhoto(agreementId: Int): AppRequest {
        return AppRequest("$NAME$agreementId/photo")
    }

    fun notifications(id: Int): AppRequest {
        return AppRequest("$NAME$id/notifications").apply {
            httpMethod = "GET"
        }
    }

    /**
     * Same path as notifications(), sending the updater as params with AppRequest's default
     * method.
     */
    internal fun updateNotifications(id: Int, updater: NotifUpdater): AppRequest {
        return AppRequest("$NAME$id/notifications").apply {
            params = updater
        }
    }

    /**
     * Selects which group of fields changeCachedAgreement copies into the cache.
     */
    enum class Part {
        IMAGES, STATUSES, NAMES
    }
}
