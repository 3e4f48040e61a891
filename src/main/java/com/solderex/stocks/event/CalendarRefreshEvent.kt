/*
 * Declares an empty type whose instances carry no data, only their class.
 */
package com.solderex.stocks.event

class CalendarRefreshEvent
