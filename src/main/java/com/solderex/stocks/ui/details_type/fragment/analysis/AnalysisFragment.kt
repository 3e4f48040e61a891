/*
 * Configures DetailsTypeFragment for analysis by supplying the earnings title resource and
 * AnalysisViewModel as its view model class.
 */
package com.solderex.stocks.ui.details_type.fragment.analysis

import com.solderex.stocks.R
import com.solderex.stocks.ui.details_type.fragment.details_type.DetailsTypeFragment
import kotlin.reflect.KClass

class AnalysisFragment : DetailsTypeFragment() {

    override val titleResId: Int get() {
        return R.string.earnings
    }

    override val viewModelClass: KClass<AnalysisViewModel> get() {
        return AnalysisViewModel::class
    }

}
