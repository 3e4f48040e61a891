/*
 * Pairs a nullable success value with a nullable Exception failure.
 */
package com.solderex.stocks.kotlin

data class Result<T>(
    val success: T?,
    val failure: Exception?
)
