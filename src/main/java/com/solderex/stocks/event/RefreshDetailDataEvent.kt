/*
 * Declares an empty class with no fields, identified only by its type.
 */
package com.solderex.stocks.event

class RefreshDetailDataEvent
