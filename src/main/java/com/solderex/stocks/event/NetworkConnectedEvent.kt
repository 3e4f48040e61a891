/*
 * An empty class holding no state; only its type carries meaning.
 */
package com.solderex.stocks.event

class NetworkConnectedEvent
