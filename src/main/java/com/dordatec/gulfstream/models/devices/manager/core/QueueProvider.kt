/*
 * Schedules a suspend block for a given provider and returns its Job.
 */
package com.dordatec.gulfstream.models.devices.manager.core

import kotlinx.coroutines.Job

interface QueueProvider {
    fun enqueue(provider: Provider, block: suspend () -> Unit): Job
}
