/*
 * Unit checks, without the UI, of two rules arming depends on: the default ArmStatusesModel's
 * transitions as read through buildAvailable and hasTransition, and HoneywellProcessor's test for
 * when a polled panel operation has ended. The processor reads its Panel through the lambda given
 * at construction. The test therefore changes that same panel's operationId and statusStartTime
 * and sees the processor's updates in opStatus, operationId and operationType.
 */
package com.dordatec.gulfstream.home

import com.dordatec.gulfstream.models.devices.manager.HoneywellProcessor
import com.dordatec.gulfstream.models.panel.ArmStatus
import com.dordatec.gulfstream.models.panel.ArmStatusesModel
import com.dordatec.gulfstream.models.panel.Operation
import com.dordatec.gulfstream.models.panel.OperationType
import com.dordatec.gulfstream.models.panel.Panel
import com.dordatec.gulfstream.models.panel.Status
import com.dordatec.gulfstream.server.data.ApiResult
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules arming rests on: which statuses a status leads to, and when polling a panel operation ends. */
@RunWith(RobolectricTestRunner::class)
class ArmRulesTest {

    @Test
    fun statusesLeadOnlyWhereTheTransitionsAllow() {
        val model = ArmStatusesModel.createDefault()
        // assertArrayEquals compares by position, so DISARM must offer ARM first and NIGHT_MODE
        // second.
        assertArrayEquals(arrayOf(ArmStatus.ARM, ArmStatus.NIGHT_MODE), ArmStatus.DISARM.buildAvailable(model))
        assertArrayEquals(arrayOf(ArmStatus.DISARM), ArmStatus.NIGHT_MODE.buildAvailable(model))
        // With no model at all, ARM's only choice is UNKNOWN.
        assertArrayEquals(arrayOf(ArmStatus.UNKNOWN), ArmStatus.ARM.buildAvailable(null))
        assertFalse(model.hasTransition(ArmStatus.UNKNOWN))
        // Statuses are looked up by number: 2 gives NIGHT_MODE, while 3 yields UNKNOWN.
        assertEquals(ArmStatus.UNKNOWN, ArmStatus.getByValue(3))
        assertEquals(ArmStatus.NIGHT_MODE, ArmStatus.getByValue(2))
    }

    @Test
    fun pollingEndsOnSuccessOnErrorOn9999AndOnTimeout() = runBlocking {
        // A start time of now keeps the operation inside its progress window for the isCompleted
        // checks; the timeout case below moves it back instead.
        val panel = Panel(id = 301).apply { statusStartTime = System.currentTimeMillis() }
        val processor = HoneywellProcessor<Operation>({ panel }, OperationType.CHANGE_ARMING_STATUS)

        // A null result does not end polling, and neither does IN_PROGRESS. SUCCESS, ERROR with
        // the busy code, and a result with code 9999 and no body each end it.
        assertFalse(processor.isCompleted(null))
        assertFalse(processor.isCompleted(ApiResult(0, "", Operation(7, Status.IN_PROGRESS.value))))
        assertTrue(processor.isCompleted(ApiResult(0, "", Operation(7, Status.SUCCESS.value))))
        assertTrue(processor.isCompleted(ApiResult(0, "", Operation(7, Status.ERROR.value, Operation.ERROR_CODE_SERVER_IS_BUSY))))
        assertTrue(processor.isCompleted(ApiResult<Operation>(9999, "")))

        panel.operationId = 7
        // The start is pushed back by totalProgressTime plus two seconds, in milliseconds. With a
        // totalProgressTime of 60 the start lies 62 000 ms ago, past the window.
        panel.statusStartTime = System.currentTimeMillis() - (panel.panelParams.totalProgressTime + 2) * 1000L
        // Once the window has passed, howAreYou answers with a CODE_COMPLETE result of its own. It
        // also marks the panel: opStatus becomes ERROR and operationId is reset to -1.
        val timeout = processor.howAreYou(Operation(7))
        assertEquals(HoneywellProcessor.CODE_COMPLETE, timeout?.code)
        assertTrue(processor.isCompleted(timeout))
        assertEquals(Status.ERROR, panel.opStatus)
        assertEquals(-1, panel.operationId)

        // onComplete with no result still clears the operation type to UNKNOWN and leaves the
        // ERROR status in place.
        processor.onComplete(null)
        assertEquals(OperationType.UNKNOWN, panel.operationType)
        assertEquals(Status.ERROR, panel.opStatus)
    }
}
