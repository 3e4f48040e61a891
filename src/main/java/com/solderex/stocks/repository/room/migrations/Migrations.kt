/*
 * Builds one array of schema migration steps when an instance is created. Only two steps receive
 * the context and only one receives the DataProvider, while the rest take no arguments.
 */
package com.solderex.stocks.repository.room.migrations

import android.content.Context
import androidx.room.migration.Migration
import com.solderex.stocks.catalog.DataProvider

class Migrations(context: Context, resources: DataProvider) {

    val migrations: Array<Migration> = arrayOf(
        Migration1To2(context),
        Migration2To3(),
        Migration3To4(),
        Migration4To5(),
        Migration5To6(),
        Migration6To7(),
        Migration7To8(),
        AddPortfolioCurrencyMigration(),
        RecreateQuotesMigration(),
        Migration10To11(context, resources),
        Migration11To12()
    )
}
