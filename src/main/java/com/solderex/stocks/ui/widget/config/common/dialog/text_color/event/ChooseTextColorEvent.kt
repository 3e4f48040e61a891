/*
 * Immutable event payload holding the id of a chosen text color.
 */
package com.solderex.stocks.ui.widget.config.common.dialog.text_color.event

data class ChooseTextColorEvent(val textColorId: Int)
