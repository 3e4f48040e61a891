/*
 * Reads, writes and deletes alert rows by id. Its upsert tries an insert first and falls back to
 * an update, all inside one transaction.
 */
package com.solderex.stocks.repository.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.solderex.stocks.model.Alert

@Dao
abstract class AlertDao {

    // region GET

    @Query("SELECT * FROM alert WHERE id = :id")
    abstract fun getById(id: Long): Alert?

    @Query("SELECT * FROM alert")
    abstract fun getAll(): List<Alert>

    /**
     * The highest id comes first.
     */
    @Query("SELECT * FROM alert ORDER BY id DESC")
    abstract fun getAllOrdered(): List<Alert>

    // endregion

    // region INSERT

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(alert: Alert): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertAll(alerts: List<Alert>)

    // endregion

    // region UPDATE

    @Update
    abstract fun update(alert: Alert)

    // endregion

    // region DELETE

    @Query("DELETE FROM alert WHERE id = :id")
    abstract fun deleteById(id: Long)

    @Query("DELETE FROM alert")
    abstract fun deleteAll()

    // endregion

    @Transaction
    open fun upsert(alert: Alert) {
        // Under REPLACE, a conflicting row is removed and the new one inserted, so update runs
        // only when insert reports -1 rather than a row id.
        if (insert(alert) == -1L) {
            update(alert)
        }
    }
}
