/*
 * Carries the position tapped in BackgroundColorDialog's color list.
 */
package com.solderex.stocks.ui.widget.config.common.dialog.background_color.event

data class ChooseBackgroundColorEvent(val bgColorId: Int)
