/*
 * Replaces only the last occurrence, so "a.b.c" with "." → "-" gives "a.b-c". The string is
 * unchanged if the substring is absent.
 */
package com.solderex.stocks.kotlin

fun String.replaceLast(substring: String, replacement: String): String {
    val index = lastIndexOf(substring)
    if (index == -1)
        return this
    val beforeLast = substring(0, index)
    val afterLast = substring(index + substring.length)
    return beforeLast + replacement + afterLast
}
