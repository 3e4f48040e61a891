/*
 * Plain JVM test of CalendarRepository, using a Retrofit CalendarApi whose OkHttp interceptor
 * answers every request with canned JSON and records the URL. Events are placed at today's start,
 * tomorrow's start and the end of the next-ten-days range. The test checks the query parameters
 * and which CalendarRange each event lands in.
 */
package com.solderex.stocks.calendar

import com.google.gson.internal.bind.util.ISO8601Utils
import com.solderex.stocks.api.trading_view.CalendarApi
import com.solderex.stocks.model.Country
import com.solderex.stocks.model.calendar.CalendarImportance
import com.solderex.stocks.model.calendar.CalendarRange
import com.solderex.stocks.util.DateRanges
import okhttp3.HttpUrl
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.Date

class CalendarRepositoryTest {

    /**
     * The last request URL the interceptor saw; null until a call is made.
     */
    private var asked: HttpUrl? = null

    /** The calendar API, answering with one event at each of the given times. */
    private fun api(vararg times: Long): CalendarApi {
        // Each time t becomes one event titled "at t" with importance 1, dated in UTC ISO 8601
        // with milliseconds, inside a result array with status ok.
        val body = times.joinToString(",", "{\"status\":\"ok\",\"result\":[", "]}") {
            "{\"title\":\"at $it\",\"importance\":1,\"date\":\"${ISO8601Utils.format(Date(it), true)}\"}"
        }
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            asked = chain.request().url()
            // The interceptor never calls proceed, so no request leaves the process and the
            // calendar.test host is never resolved.
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.get("application/json"), body)).build()
        }.build()
        return Retrofit.Builder().baseUrl("http://calendar.test/").client(client)
            .addConverterFactory(GsonConverterFactory.create()).build().create(CalendarApi::class.java)
    }

    @Test
    fun asksForTheChosenImportanceAndCountriesAndFilesEventsIntoHalfOpenDays() {
        val today = DateRanges.getTodayRange().startMillis
        val tomorrow = DateRanges.getTomorrowRange().startMillis
        val tenDaysOn = DateRanges.getNextTenDaysRange().endMillis
        val countries = listOf(Country("United States", "us", "US"), Country("Japan", "jp", "JP"))

        val events = CalendarRepository(api(today, tomorrow, tenDaysOn)).fetchEvents(CalendarImportance.HIGH, countries)

        // HIGH importance is sent as minImportance 1. currencies joins each country's third
        // constructor argument, in list order.
        assertEquals("1", asked!!.queryParameter("minImportance"))
        assertEquals("US,JP", asked!!.queryParameter("currencies"))
        // A midnight belongs to the day it starts, not to the one it ends.
        fun at(range: CalendarRange) = events.getValue(range).map { it.dateMillis }
        // getValue throws on a missing key, so every range must be present in the map even when it
        // is empty.
        assertEquals(listOf<Long>(), at(CalendarRange.YESTERDAY))
        assertEquals(listOf(today), at(CalendarRange.TODAY))
        assertEquals(listOf(tomorrow), at(CalendarRange.TOMORROW))
        // The week holds today and tomorrow. The event at the ten-day end falls in none of the
        // asserted ranges.
        assertEquals(listOf(today, tomorrow), at(CalendarRange.WEEK))
    }
}
