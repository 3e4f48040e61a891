/*
 * Declares an empty class with no members, so instances hold no data at all.
 */
package com.solderex.stocks.event

class PrefsCalendarCountriesGroup
