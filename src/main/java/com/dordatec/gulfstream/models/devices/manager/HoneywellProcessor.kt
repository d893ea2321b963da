/*
 * Runs one panel operation through a start, poll and finish cycle. initiate either reuses the
 * operation id stored on the panel or sends the request and stores the new id. howAreYou fetches
 * that operation's info, and isCompleted decides when polling ends. onComplete then clears the
 * panel's operation fields. Every step reads the panel again through the panel lambda and persists
 * changes with ObjectManager.save.
 */
package com.dordatec.gulfstream.models.devices.manager

import com.briletec.requests.Request
import com.briletec.ui.utils.string
import com.briletec.utils.ReflectionUtils
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.models.devices.manager.core.CycledProcessor
import com.dordatec.gulfstream.models.panel.Operation
import com.dordatec.gulfstream.models.panel.OperationType
import com.dordatec.gulfstream.models.panel.Panel
import com.dordatec.gulfstream.models.panel.Status
import com.dordatec.gulfstream.server.TransmitterService
import com.dordatec.gulfstream.server.data.ApiResult
import com.dordatec.gulfstream.server.data.result

class HoneywellProcessor<T : Operation>(val panel: () -> Panel, val type: OperationType) : CycledProcessor<Operation, T>() {

    companion object {
        /**
         * Result code for a timed-out operation; isCompleted treats it as finished.
         */
        const val CODE_COMPLETE = -1

        /** start operation check or do nothing */
        fun continueLoad(panel: Panel, start: (status: OperationType) -> Unit) {
            val operationId = panel.operationId
            val operationType = panel.operationType
            // Resumes only when the panel holds a known type and an assigned id, and its status is
            // neither ERROR nor SUCCESS. start receives the stored type.
            if (operationType != OperationType.UNKNOWN && operationId != -1 && panel.opStatus != Status.ERROR && panel.opStatus != Status.SUCCESS) {
                start.invoke(operationType)
            }
        }
    }

    override suspend fun initiate(request: Request): Operation? {
        // An operation of this type with an id is already recorded, so its id is reused and no new
        // request is sent.
        return if (panel().operationType == type && panel().operationId != -1) {
            Operation(panel().operationId)

        } else {
            panel().run {
                statusStartTime = System.currentTimeMillis()
                operationType = this@HoneywellProcessor.type
                opStatus = Status.IN_QUEUE
            }
            ObjectManager.save()
            // While Settings.isPinCodeWaiting is true, no request is made and body stays null, so
            // the panel is marked ERROR below.
            val body = if (!Settings.isPinCodeWaiting) safeCall { result(request.call<ApiResult<Operation>>(type = object : ReflectionUtils.TypeReference<ApiResult<Operation>>() {}.superType)) } else null

            if (body != null) {
                panel().operationId = body.id
            } else {
                panel().opStatus = Status.ERROR
            }
            ObjectManager.save()
            body
        }
    }

    override suspend fun howAreYou(operation: Operation): ApiResult<T>? {
        // On timeout a result with CODE_COMPLETE is returned without a network call, so
        // isCompleted ends the cycle.
        if (panel().checkTimeout()) {
            return ApiResult<T>(CODE_COMPLETE, string(R.string.timeout_error))
        }
        panel().opStatus = Status.IN_PROGRESS
        ObjectManager.save()
        return safeCall { TransmitterService.operationInfo(operation.id).call<ApiResult<T>>(type = resultType).data }
    }

    override suspend fun isCompleted(result: ApiResult<T>?): Boolean {
        // A null result gives false for all three checks, so polling continues.
        return result?.code == CODE_COMPLETE || result?.code == 9999 || result?.data?.status?.isCompleted() ?: false
    }

    override fun onComplete(result: T?) {
        panel().operationType = OperationType.UNKNOWN
        panel().operationId = -1
        // After this reset, continueLoad skips the panel. A null result records ERROR.
        panel().opStatus = result?.status ?: Status.ERROR
        ObjectManager.save()
    }
}
