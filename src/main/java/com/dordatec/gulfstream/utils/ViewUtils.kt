/*
 * Suspends until the view's message queue runs a posted action, so it resumes after the work
 * already queued.
 */
package com.dordatec.gulfstream.utils

import android.view.View
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

suspend fun View.awaitPost() = suspendCancellableCoroutine<Unit> { post { it.resume(Unit) } }
