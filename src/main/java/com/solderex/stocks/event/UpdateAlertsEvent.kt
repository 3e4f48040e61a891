/*
 * An empty class without members, so its type is all it conveys.
 */
package com.solderex.stocks.event

class UpdateAlertsEvent
