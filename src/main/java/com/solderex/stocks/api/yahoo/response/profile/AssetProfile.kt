/*
 * Company profile data for one Result, flattened except for the officer list; every field is
 * nullable, so readers must null-check each value.
 */
package com.solderex.stocks.api.yahoo.response.profile

/**
 * Epoch dates stay as raw Long numbers and risks as plain Int, so any conversion or range check is
 * left to callers.
 */
data class AssetProfile(
    val address1: String?,
    val auditRisk: Int?,
    val boardRisk: Int?,
    val city: String?,
    val companyOfficers: List<CompanyOfficer>?,
    val compensationAsOfEpochDate: Long?,
    val compensationRisk: Int?,
    val country: String?,
    val fullTimeEmployees: Int?,
    val governanceEpochDate: Long?,
    val industry: String?,
    val longBusinessSummary: String?,
    val maxAge: Long?,
    val overallRisk: Int?,
    val phone: String?,
    val sector: String?,
    val shareHolderRightsRisk: Int?,
    val state: String?,
    val website: String?,
    val zip: String?
)
