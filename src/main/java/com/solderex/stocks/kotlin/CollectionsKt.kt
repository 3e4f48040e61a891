/*
 * Treats a null list and an empty list alike as empty.
 */
package com.solderex.stocks.kotlin

fun <T> isNullOrEmpty(list: List<T>?): Boolean {
    return list == null || list.isEmpty()
}
