@file:JvmName("RowJobs")
package app.counter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

// Launch the row jobs (plain classes with a suspend run()) for the Java callers; a null context keeps the scope's.
fun launch(scope: CoroutineScope, context: CoroutineContext?, job: CacheSaveJob): Job =
    scope.launch(context ?: EmptyCoroutineContext) { job.run() }

fun launch(scope: CoroutineScope, context: CoroutineContext?, job: CounterGetJob): Job =
    scope.launch(context ?: EmptyCoroutineContext) { job.run() }

fun launch(scope: CoroutineScope, context: CoroutineContext?, job: CounterIncrementJob): Job =
    scope.launch(context ?: EmptyCoroutineContext) { job.run() }
