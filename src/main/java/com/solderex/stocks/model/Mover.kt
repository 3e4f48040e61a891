/*
 * Mover kinds, each keyed by a canonical name.
 */
package com.solderex.stocks.model

enum class Mover(val canonicalName: String) {
    ACTIVE("MOST_ACTIVES"),
    GAINER("DAY_GAINERS"),
    LOSER("DAY_LOSERS");

    companion object {
        /**
         * Returns the first mover whose canonical name appears anywhere in the input, ignoring
         * case, so "day_gainers_us" gives GAINER. Throws IllegalArgumentException when none
         * matches.
         */
        fun fromSymbol(canonicalName: String): Mover {
            Mover.values().forEach {
                if (canonicalName.contains(it.canonicalName, true))
                    return it
            }
            throw IllegalArgumentException("Cannot find ${Mover::class.java} for $canonicalName")
        }
    }
}
