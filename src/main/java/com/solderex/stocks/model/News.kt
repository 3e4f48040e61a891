/*
 * A plain mutable holder for one news item in which every field is optional except time, which
 * defaults to 0. @Parcelize writes and reads only the constructor properties.
 */
package com.solderex.stocks.model

import android.os.Parcelable
import com.solderex.stocks.di.network.NewsSource
import kotlinx.android.parcel.Parcelize

/**
 * One news entry, filled by the news sources and passed to the reader as a parcel.
 */
@Parcelize
class News(
    var id: String? = null,
    var source: NewsSource? = null,
    var title: String? = null,
    var publisher: String? = null,
    var description: String? = null,
    var content: String? = null,
    var link: String? = null,
    var url: String? = null,
    var sourceUrl: String? = null,
    var webUrl: String? = null,
    var imageUrl: String? = null,
    var bigImageUrl: String? = null,
    var logo: String? = null,
    var time: Long = 0
) : Parcelable {

    /**
     * Computed from imageUrl on each read, so nothing separate is stored or parcelled.
     */
    val defaultBigImageUrl: String?
        get() = imageUrl

    /**
     * Mirrors link on every read and is null whenever link is null.
     */
    val fallbackUrl: String?
        get() = link
}
