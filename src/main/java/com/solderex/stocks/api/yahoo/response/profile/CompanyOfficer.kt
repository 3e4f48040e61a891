/*
 * One entry of AssetProfile.companyOfficers; pay values nest as objects pairing formatted text
 * with a raw number.
 */
package com.solderex.stocks.api.yahoo.response.profile

data class CompanyOfficer(
    val age: Int?,
    val exercisedValue: ExercisedValue?,
    val fiscalYear: Int?,
    val maxAge: Int?,
    val name: String?,
    val title: String?,
    val totalPay: TotalPay?,
    val unexercisedValue: UnexercisedValue?,
    val yearBorn: Int?
)
