package com.solderex.stocks.api.yahoo

import com.solderex.stocks.api.yahoo.response.financials.FinancialsResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface YahooFinancialsApi {

    /**
     * The trailing types appear in both requests, and only the quarterly or annual block differs.
     * Keep the shared part identical so both responses hold the same trailing series. The type
     * list ends with a comma, and symbol goes into the path unescaped. period2 is the end of the
     * series in epoch seconds.
     */
    @GET("/ws/fundamentals-timeseries/v1/finance/timeseries/{symbol}?type=trailingTotalRevenue,trailingCostOfRevenue,trailingOperatingExpense,trailingSellingGeneralAndAdministration,trailingResearchAndDevelopment,trailingTotalExpenses,trailingTotalOperatingIncomeAsReported,trailingInterestIncome,trailingInterestExpense,trailingPretaxIncome,trailingTaxProvision,trailingNetIncome,trailingNetIncomeCommonStockholders,trailingBasicEPS,trailingDilutedEPS,trailingEBIT,trailingEBITDA,quarterlyTotalRevenue,quarterlyCostOfRevenue,quarterlyOperatingExpense,quarterlySellingGeneralAndAdministration,quarterlyResearchAndDevelopment,quarterlyTotalExpenses,quarterlyTotalOperatingIncomeAsReported,quarterlyInterestIncome,quarterlyInterestExpense,quarterlyPretaxIncome,quarterlyTaxProvision,quarterlyNetIncome,quarterlyNetIncomeCommonStockholders,quarterlyBasicEPS,quarterlyDilutedEPS,quarterlyEBIT,quarterlyEBITDA,")
    fun getTrailingFinancials(@Path("symbol", encoded = true) symbol: String, @Query("period2") period2: Long): Call<FinancialsResponse>

    @GET("/ws/fundamentals-timeseries/v1/finance/timeseries/{symbol}?type=trailingTotalRevenue,trailingCostOfRevenue,trailingOperatingExpense,trailingSellingGeneralAndAdministration,trailingResearchAndDevelopment,trailingTotalExpenses,trailingTotalOperatingIncomeAsReported,trailingInterestIncome,trailingInterestExpense,trailingPretaxIncome,trailingTaxProvision,trailingNetIncome,trailingNetIncomeCommonStockholders,trailingBasicEPS,trailingDilutedEPS,trailingEBIT,trailingEBITDA,annualTotalRevenue,annualCostOfRevenue,annualOperatingExpense,annualSellingGeneralAndAdministration,annualResearchAndDevelopment,annualTotalExpenses,annualTotalOperatingIncomeAsReported,annualInterestIncome,annualInterestExpense,annualPretaxIncome,annualTaxProvision,annualNetIncome,annualNetIncomeCommonStockholders,annualBasicEPS,annualDilutedEPS,annualEBIT,annualEBITDA,")
    fun getAnnualFinancials(@Path("symbol", encoded = true) symbol: String, @Query("period2") period2: Long): Call<FinancialsResponse>
}
