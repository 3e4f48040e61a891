/*
 * Declares an empty type; instances hold no fields and carry only their class.
 */
package com.solderex.stocks.event

class SwipeRefreshEvent
