/*
 * Declares a stateless empty class; instances differ from one another only in identity.
 */
package com.solderex.stocks.event

class ForceRefreshEvent
