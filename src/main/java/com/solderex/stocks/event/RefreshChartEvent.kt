/*
 * An empty marker type; instances carry nothing beyond their class.
 */
package com.solderex.stocks.event

class RefreshChartEvent
