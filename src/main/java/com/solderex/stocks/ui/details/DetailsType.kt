/*
 * Maps each of the four stock detail sections to a string, color and icon resource id and to the
 * fragment class that shows it. The enum order here is the order the entries are declared, so
 * ordinal and values() follow it.
 */
package com.solderex.stocks.ui.details

import com.solderex.stocks.R
import com.solderex.stocks.ui.details_type.fragment.analysis.AnalysisFragment
import com.solderex.stocks.ui.details_type.fragment.details_type.DetailsTypeFragment
import com.solderex.stocks.ui.details_type.fragment.financials.FinancialsFragment
import com.solderex.stocks.ui.details_type.fragment.statistics.StatisticsFragment
import com.solderex.stocks.ui.details_type.fragment.sustainability.SustainabilityFragment
import kotlin.reflect.KClass

/**
 * The title, color and icon resource ids are constructor parameters without val, so only
 * fragmentClass is kept on each entry.
 */
enum class DetailsType(
    titleRes: Int,
    colorRes: Int,
    iconRes: Int,
    private val fragmentClass: KClass<out DetailsTypeFragment>
) {
    STATISTICS(
        R.string.statistics,
        R.color.material_button_blue,
        R.drawable.ic_assignment_24dp,
        StatisticsFragment::class
    ),
    ANALYSIS(
        R.string.earnings,
        R.color.material_button_yellow,
        R.drawable.ic_areaspline_24dp,
        AnalysisFragment::class
    ),
    FINANCIALS(
        R.string.financials,
        R.color.material_button_green,
        R.drawable.ic_coin_30dp,
        FinancialsFragment::class
    ),
    SUSTAINABILITY(
        R.string.sustainability,
        R.color.material_button_violet,
        R.drawable.ic_gavel_24dp,
        SustainabilityFragment::class
    );

    /**
     * Returns the class, not an instance, so the caller decides how to create the fragment.
     */
    fun getFragmentClass() = fragmentClass
}
