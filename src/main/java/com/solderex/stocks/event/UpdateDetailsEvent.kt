/*
 * Declares a stateless empty class whose instances differ only by type.
 */
package com.solderex.stocks.event

class UpdateDetailsEvent
