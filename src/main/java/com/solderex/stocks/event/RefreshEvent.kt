/*
 * An empty class holding no data; only the type itself is meaningful.
 */
package com.solderex.stocks.event

class RefreshEvent
