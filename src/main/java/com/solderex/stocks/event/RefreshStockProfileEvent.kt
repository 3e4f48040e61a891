/*
 * Declares a member-less class whose instances carry no state whatsoever.
 */
package com.solderex.stocks.event

class RefreshStockProfileEvent
