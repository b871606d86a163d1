/*
 * Runs submitted API calls one at a time on the IO dispatcher. Each call gets its own coroutine,
 * which waits on a shared mutex before running. The supervisor job and handler print a failing
 * call's exception without cancelling the other calls.
 */
package com.community.network

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object ApiRequestQueue {
    private val scope = CoroutineScope(
        Dispatchers.IO + SupervisorJob() + CoroutineExceptionHandler { _, throwable -> throwable.printStackTrace() }
    )
    private val mutex = Mutex()

    // This function launches an API call but ensures only one at a time
    fun launchApiCall(
        apiCall: suspend () -> Unit
    ) {
        scope.launch {
            mutex.withLock {
                apiCall()
            }
        }
    }
}
