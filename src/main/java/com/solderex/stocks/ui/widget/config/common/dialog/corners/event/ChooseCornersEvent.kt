/*
 * Holds the corner choice's list position: 0 for square, 1 for rounded.
 */
package com.solderex.stocks.ui.widget.config.common.dialog.corners.event

data class ChooseCornersEvent(val corners: Int)
