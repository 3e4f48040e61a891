/*
 * Financials screen that reuses DetailsTypeFragment, choosing only FinancialsViewModel and the
 * financials title string.
 */
package com.solderex.stocks.ui.details_type.fragment.financials

import com.solderex.stocks.R
import com.solderex.stocks.ui.details_type.fragment.details_type.DetailsTypeFragment

class FinancialsFragment : DetailsTypeFragment() {

    override val viewModelClass = FinancialsViewModel::class

    override val titleResId: Int = R.string.financials

}
