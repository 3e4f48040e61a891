/*
 * An empty class with no fields, so an instance is identified by its type alone.
 */
package com.solderex.stocks.event

class CancelUpdatesEvent
