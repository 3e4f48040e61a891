/*
 * Immutable event payload carrying a chosen text size as a Float.
 */
package com.solderex.stocks.ui.widget.config.common.dialog.text_size.event

data class ChooseTextSizeEvent(val textSizeSp: Float)
