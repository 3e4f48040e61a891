/*
 * An empty class with no properties; only its type distinguishes it.
 */
package com.solderex.stocks.event

class SettingsChangedEvent
