/*
 * Wraps one Alert.Threshold value as a read-only property of a plain class.
 */
package com.solderex.stocks.ui.common.dialog.alert_threshlod.state

import com.solderex.stocks.model.Alert

class ThresholdHolder(val threshold: Alert.Threshold)
