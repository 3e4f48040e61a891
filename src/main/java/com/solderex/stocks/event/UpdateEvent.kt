/*
 * An empty class holding no data; any meaning rests on its type alone.
 */
package com.solderex.stocks.event

class UpdateEvent
