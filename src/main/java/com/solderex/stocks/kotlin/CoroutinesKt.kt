/*
 * Awaits a Deferred and returns a Result instead of throwing: any Exception becomes the failure,
 * and the value becomes the success.
 */
package com.solderex.stocks.kotlin

import kotlinx.coroutines.Deferred

suspend fun <T> Deferred<T>.awaitResult(): Result<T> {
    return try {
        val result = await()
        Result(success = result, failure = null)
    } catch (e: Exception) {
        Result(success = null, failure = e)
    }
}

@JvmName("awaitResultOf")
suspend fun <T> awaitResult(deferred: Deferred<T>): Result<T> = deferred.awaitResult()
