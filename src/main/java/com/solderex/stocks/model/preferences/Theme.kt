/*
 * Theme choices: follow the system, or force light or dark.
 */
package com.solderex.stocks.model.preferences

enum class Theme {
    SYSTEM, LIGHT, DARK
}
