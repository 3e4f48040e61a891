/*
 * Carries a chosen item's text, its list position and an optional tag.
 */
package com.solderex.stocks.ui.common.dialog.item_chooser.event

data class ChooseItemEvent(val item: String, val position: Int, val tag: String?)
