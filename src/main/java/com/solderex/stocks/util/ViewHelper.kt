/*
 * Binds calendar-related visuals to views: a circular country flag loaded through Glide, and a
 * one-to-three icon importance indicator. loadCountryFlag looks up the lowercased country code in
 * the resources repository's countries map, which must already be loaded, and builds the flag URL
 * from that country's display code. setImportanceIcons chooses how many of the three fixed icon
 * views are visible and tints all of them with one color per level. It expects rootView to contain
 * all three ids.
 */
package com.solderex.stocks.util

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.solderex.stocks.App
import com.solderex.stocks.R
import com.solderex.stocks.model.calendar.CalendarImportance

object ViewHelper {

    fun loadCountryFlag(context: Context, countryCode: String?, imageView: ImageView) {
        // A null or unknown code leaves code null, which String.format writes into the URL as the
        // text "null".
        var code = App.instance.component.resourcesRepository.countries.value!![countryCode?.toLowerCase()]?.displayCode
        Glide.with(context)
                .load(String.format("http://www.flags.example/app-data/country/flag/%s.png", code?.toLowerCase()))
                .apply(RequestOptions()
                        .transform(CenterCrop(), CircleCrop())
                        .placeholder(R.drawable.ic_placeholder_currency)
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView)
    }

    fun setImportanceIcons(rootView: View, importance: CalendarImportance) {
        // Tints hidden icons too, so a later level change only needs to toggle visibility. SRC_IN
        // paints the color over the icon's opaque pixels and keeps its shape.
        fun applyColor(@ColorRes colorRes: Int) {
            val color = ContextCompat.getColor(rootView.context, colorRes)
            val filter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
            rootView.findViewById<ImageView>(R.id.importanceIcon0).setColorFilter(filter)
            rootView.findViewById<ImageView>(R.id.importanceIcon1).setColorFilter(filter)
            rootView.findViewById<ImageView>(R.id.importanceIcon2).setColorFilter(filter)
        }
        // HIGH shows three icons in price_down color, MEDIUM shows two in orange, and LOW shows
        // one in price_up.
        when (importance) {
            CalendarImportance.HIGH -> {
                rootView.findViewById<ImageView>(R.id.importanceIcon0).visibility = View.VISIBLE
                rootView.findViewById<ImageView>(R.id.importanceIcon1).visibility = View.VISIBLE
                rootView.findViewById<ImageView>(R.id.importanceIcon2).visibility = View.VISIBLE
                applyColor(R.color.price_down)
            }
            CalendarImportance.MEDIUM -> {
                rootView.findViewById<ImageView>(R.id.importanceIcon0).visibility = View.VISIBLE
                rootView.findViewById<ImageView>(R.id.importanceIcon1).visibility = View.VISIBLE
                rootView.findViewById<ImageView>(R.id.importanceIcon2).visibility = View.GONE
                applyColor(R.color.orange)
            }
            else -> {
                rootView.findViewById<ImageView>(R.id.importanceIcon0).visibility = View.VISIBLE
                rootView.findViewById<ImageView>(R.id.importanceIcon1).visibility = View.GONE
                rootView.findViewById<ImageView>(R.id.importanceIcon2).visibility = View.GONE
                applyColor(R.color.price_up)
            }
        }
    }
}
