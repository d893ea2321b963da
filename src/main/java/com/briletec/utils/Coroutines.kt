/*
 * Shortcuts for launching coroutines on the main thread, as scope extensions and as plain
 * functions for callers that pass the scope.
 */
@file:JvmName("CoroutinesKt")

package com.briletec.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Launches here, on the main thread its callers run on (at once when already there): they touch
 * lifecycles and views, which GlobalScope's own context (a worker thread) would not allow.
 */
fun CoroutineScope.launchHere(block: suspend CoroutineScope.() -> Unit): Job = launch(Dispatchers.Main.immediate, block = block)

/**
 * Launches on the main thread.
 */
fun CoroutineScope.launchUI(block: suspend CoroutineScope.() -> Unit): Job = launch(Dispatchers.Main, block = block)

/**
 * Static forms of the two above, for callers that pass the scope as the first argument.
 */
@JvmName("launchHereIn")
fun launchHere(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = scope.launchHere(block)

/**
 * Each plain form would share one JVM signature with its extension, so they get distinct names,
 * seen from Java as launchHereIn and launchUIIn.
 */
@JvmName("launchUIIn")
fun launchUI(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = scope.launchUI(block)
