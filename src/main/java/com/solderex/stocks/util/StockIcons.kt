/*
 * Picks and loads the icon for a stock in list rows, image views, bitmaps and home-screen widgets.
 * Each entry point asks buildIconUrls for remote URLs, taken from the symbol mapping in
 * resourcesRepository or from the stock type, and loads them through Glide only when the stock has
 * no icon of its own and a URL exists. Otherwise, and as the placeholder during a remote load, it
 * uses a bundled drawable found by name: the stock's icon or mapped name, then a per-character
 * drawable, then a generic placeholder.
 */
package com.solderex.stocks.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RemoteViews
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.AppWidgetTarget
import com.bumptech.glide.request.transition.Transition
import com.solderex.stocks.App
import com.solderex.stocks.R
import com.solderex.stocks.model.Quote
import com.solderex.stocks.model.Stock

object StockIcons {

    /**
     * Base for the flag and company URLs; only the cryptocurrency fallback in getCryptoIconUrl
     * uses another host.
     */
    private val rootUrl = "http://www.icon-host.example/app-data"

    // Mapped icons starting with "url" are remote; otherwise the URLs follow from the stock type
    private fun buildIconUrls(stock: Stock): List<String>? {
        // Returns null, one URL or two; callers show two as a pair. A mapping containing "url"
        // overrides the stock type.
        val icon = App.instance.component.resourcesRepository.symbolNames[stock.symbol]
        if (icon != null && icon.contains("url")) {
            // The code is the text after the last underscore, lowercased, so a mapping ending in
            // _DE gives de.png; any other url mapping returns null, leaving callers on local
            // drawables.
            if (icon.contains("url_country")) {
                val countryCode = icon.split("_").last().toLowerCase()
                val url = "$rootUrl/country/flag/%s.png".format(countryCode)
                return listOf(url)
            }
            return null
        }
        return when (stock.type) {
            Quote.Type.INDEX -> {
                // Takes the market before the first underscore, lowercases it, strips "24" and
                // rewrites "gb" to "uk": GB24_X gives uk. A missing market gives an empty code.
                val countryCode = stock.quote?.market
                        ?.split("_")
                        ?.get(0)
                        ?.toLowerCase()
                        ?.replace("24", "")
                        ?.replace("gb", "uk")
                        ?: ""
                val url = "$rootUrl/country/flag/%s.png".format(countryCode)
                listOf(url)
            }
            Quote.Type.EQUITY -> {
                val symbol = stock.symbol
                // Uses the symbol before the first dot, case kept and no extension: ABC.L becomes
                // company/icon/ABC.
                val companySymbol = symbol.split(".")[0]
                val url = "$rootUrl/company/icon/%s".format(companySymbol)
                listOf(url)
            }
            Quote.Type.CURRENCY -> {
                // EUR/USD yields two flag URLs, one per currency, each mapped to a country through
                // the currency lookup; the list always has two entries.
                val symbols = stock.quote?.shortName?.split("/")
                val firstSymbol = symbols?.getOrNull(0)
                val firstUrl = "$rootUrl/country/flag/%s.png".format(getCountryCode(firstSymbol))
                val secondSymbol = symbols?.getOrNull(1)
                val secondUrl = "$rootUrl/country/flag/%s.png".format(getCountryCode(secondSymbol))
                listOf(firstUrl, secondUrl)
            }
            Quote.Type.CRYPTOCURRENCY -> {
                // BTC-USD yields one icon URL for each side of the pair.
                val symbols = stock.symbol.split("-")
                val firstUrl = getCryptoIconUrl(symbols.getOrNull(0))
                val secondUrl = getCryptoIconUrl(symbols.getOrNull(1))
                listOf(firstUrl, secondUrl)
            }
            else -> null
        }
    }

    /**
     * Uses a flag when the currency lookup gives a non-empty country code for the symbol;
     * otherwise builds a URL from the lowercased symbol.
     */
    private fun getCryptoIconUrl(symbol: String?): String {
        val countryCode = getCountryCode(symbol)
        return if (!countryCode.isNullOrEmpty()) {
            "$rootUrl/country/flag/%s.png".format(getCountryCode(symbol))
        } else {
            val symbolLower = symbol?.toLowerCase()
            "https://raw.githubusercontent.com/spothq/cryptocurrency-icons/master/128/color/%s.png".format(symbolLower)
        }
    }

    /**
     * Resource ids are needed for RemoteViews. getIdentifier returns 0 for an unknown name, which
     * falls back to char_ plus the lowercased first letter or digit, returned without checking it
     * exists; a symbol with neither, such as "^$", gets the generic placeholder.
     */
    private fun getIconResId(context: Context, stock: Stock): Int {
        val icon = stock.icon ?: App.instance.component.resourcesRepository.symbolNames[stock.symbol]
        val iconResId = if (icon != null) getDrawableId(context, icon) else 0
        return if (iconResId != 0) {
            iconResId
        } else {
            val firstAlphaNumericChar = stock.symbol
                    .toCharArray()
                    .firstOrNull { it.isLetterOrDigit() }
            if (firstAlphaNumericChar != null) {
                getCharDrawableId(context, firstAlphaNumericChar)
            } else {
                R.drawable.ic_placeholder_currency
            }
        }
    }

    /**
     * Returns null only for a null symbol; otherwise the lowercased country code of the currency
     * the lookup returns.
     */
    private fun getCountryCode(symbol: String?): String? {
        return if (symbol != null) {
            val currencyManager = App.instance.component.resourcesRepository
            val currency = currencyManager.getCurrency(symbol)
            currency.countryCode.toLowerCase()
        } else null
    }

    /**
     * Same chain as getIconResId, but each step loads the Drawable and moves on when it is null,
     * ending at the generic placeholder.
     */
    private fun getIconDrawable(context: Context, stock: Stock): Drawable? {
        val icon = stock.icon ?: App.instance.component.resourcesRepository.symbolNames[stock.symbol]
        val iconDrawableId = if (icon != null) getDrawableId(context, icon) else 0
        val iconDrawable: Drawable? = if (iconDrawableId != 0) {
            ContextCompat.getDrawable(context, iconDrawableId)
        } else {
            null
        }
        return if (iconDrawable != null) {
            iconDrawable
        } else {
            val firstAlphaNumericChar = stock.symbol
                    .toCharArray()
                    .firstOrNull { it.isLetterOrDigit() }
            val placeholderIconDrawable: Drawable?
            if (firstAlphaNumericChar != null) {
                val placeholderIconDrawableId = getCharDrawableId(context, firstAlphaNumericChar)
                placeholderIconDrawable = ContextCompat.getDrawable(context, placeholderIconDrawableId)
                if (placeholderIconDrawable != null) {
                    return placeholderIconDrawable
                }
            }
            ContextCompat.getDrawable(context, R.drawable.ic_placeholder_currency)
        }
    }

    private fun getDrawableId(context: Context, iconName: String): Int {
        val drawableId = context.resources.getIdentifier(iconName, "drawable", context.packageName)
        return drawableId
    }

    /**
     * A symbol starting with A or 7 maps to char_a or char_7.
     */
    private fun getCharDrawableId(context: Context, char: Char): Int {
        return context.resources.getIdentifier("char_" + char.toLowerCase(), "drawable", context.packageName)
    }

    /**
     * Loads only the first URL, so a pair shows just its first icon here.
     */
    fun loadIcon(view: ImageView, stock: Stock) {
        val context = view.context
        val iconUrls = buildIconUrls(stock)
        if (stock.icon.isNullOrEmpty() && !iconUrls.isNullOrEmpty()) {
            loadIconUrl(view, iconUrls[0], stock)
        } else {
            val iconDrawable = getIconDrawable(context, stock)
            view.setImageDrawable(iconDrawable)
        }
    }

    /**
     * Expects a container holding the iconPair frame with firstIcon and secondIcon, plus a single
     * icon view; with icons turned off in preferences the whole container is hidden and nothing
     * loads.
     */
    fun bindIcon(view: View, stock: Stock) {
        val context = view.context

        val isIconsEnabled = App.instance.component.preferencesRepository.isDisplayIcons
        if (!isIconsEnabled) {
            view.visibility = View.GONE
            return
        }

        val iconUrls = buildIconUrls(stock)
        if (stock.icon.isNullOrEmpty() && !iconUrls.isNullOrEmpty()) {
            // Each half of a pair loads separately with the same local placeholder.
            if (iconUrls.size == 2) {
                view.findViewById<FrameLayout>(R.id.iconPair).visibility = View.VISIBLE
                view.findViewById<ImageView>(R.id.icon).visibility = View.GONE
                val firstIconView = view.findViewById<ImageView>(R.id.firstIcon)
                loadIconUrl(firstIconView, iconUrls[0], stock)
                val secondIconView = view.findViewById<ImageView>(R.id.secondIcon)
                loadIconUrl(secondIconView, iconUrls[1], stock)
            } else {
                view.findViewById<FrameLayout>(R.id.iconPair).visibility = View.GONE
                view.findViewById<ImageView>(R.id.icon).visibility = View.VISIBLE
                val iconView = view.findViewById<ImageView>(R.id.icon)
                loadIconUrl(iconView, iconUrls[0], stock)
            }
        } else {
            // Every branch sets both visibilities, so a view bound earlier to a pair stops showing
            // it.
            view.findViewById<FrameLayout>(R.id.iconPair).visibility = View.GONE
            view.findViewById<ImageView>(R.id.icon).visibility = View.VISIBLE
            val iconDrawable = getIconDrawable(context, stock)
            val iconView = view.findViewById<ImageView>(R.id.icon)
            iconView.setImageDrawable(iconDrawable)
        }
    }

    private fun loadIconUrl(view: ImageView, iconUrl: String, stock: Stock) {
        val context = view.context
        // CenterCrop runs before CircleCrop, cropping a non-square image to a square, then a
        // circle; ALL caches both source and result on disk.
        val options = RequestOptions()
                .transform(com.bumptech.glide.load.resource.bitmap.CenterCrop(), com.bumptech.glide.load.resource.bitmap.CircleCrop())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
        val glideRequest = Glide.with(context)
                .load(iconUrl)
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade())
        val placeholder = getIconDrawable(context, stock)
        glideRequest.placeholder(placeholder).into(view)
    }

    /**
     * The local icon must be a BitmapDrawable for the cast; with a size it is scaled to size by
     * size without filtering.
     */
    fun getIconBitmap(stock: Stock, size: Int? = null): Bitmap {
        val app = App.instance
        val iconUrls = buildIconUrls(stock)
        var placeholderDrawable = getIconDrawable(app, stock) as BitmapDrawable
        var placeholderBitmap = placeholderDrawable.bitmap
        if (size != null) {
            placeholderBitmap = Bitmap.createScaledBitmap(placeholderBitmap, size, size, false)
        }
        return if (stock.icon.isNullOrEmpty() && !iconUrls.isNullOrEmpty()) {
            val options = RequestOptions()
                .transform(com.bumptech.glide.load.resource.bitmap.CenterCrop(), com.bumptech.glide.load.resource.bitmap.CircleCrop())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
            // submit().get() blocks the calling thread until Glide finishes; any failure is logged
            // and returns the scaled local bitmap.
            try {
                val glideRequest = Glide.with(app.applicationContext)
                    .asBitmap()
                    .apply(options)
                    .placeholder(BitmapDrawable(app.resources, placeholderBitmap))
                if (size != null) glideRequest.override(size)
                glideRequest.load(iconUrls[0]).submit().get()
            } catch (e: Exception) {
                timber.log.Timber.e(e)
                placeholderBitmap
            }
        } else {
            placeholderBitmap
        }
    }

    /**
     * id is the single widget the target updates once the bitmap loads; the remote path returns
     * before the image arrives, while the local path sets the resource at once.
     */
    fun loadWidgetIcon(rv: RemoteViews, id: Int, viewId: Int, stock: Stock) {
        val app = App.instance
        val appWidgetIds = intArrayOf(id)
        rv.setViewVisibility(viewId, View.VISIBLE)
        val iconUrls = buildIconUrls(stock)
        val placeholderResId = getIconResId(app, stock)
        if (stock.icon.isNullOrEmpty() && !iconUrls.isNullOrEmpty()) {
            // rv and viewId go to the base AppWidgetTarget, which pushes the bitmap, and again for
            // the placeholder fallback.
            val target = StockIconTarget(rv, viewId, placeholderResId, app, id, app, viewId, rv, appWidgetIds)
            val options = RequestOptions()
                .transform(com.bumptech.glide.load.resource.bitmap.CenterCrop(), com.bumptech.glide.load.resource.bitmap.CircleCrop())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
            Glide.with(app)
                .asBitmap()
                .apply(options)
                .placeholder(placeholderResId)
                .load(iconUrls[0])
                .into(target)
        } else {
            rv.setImageViewResource(viewId, placeholderResId)
        }
    }

    // Shows the placeholder resource when updating the widget with the loaded bitmap fails
    class StockIconTarget(private val rv: RemoteViews, private val target: Int, private val placeholderResId: Int, app: App, id: Int, context: Context, viewId: Int, target1: RemoteViews,
                          appWidgetIds: IntArray) : AppWidgetTarget(context, viewId, target1, *appWidgetIds) {

        /**
         * The base call puts the bitmap into the RemoteViews and updates the listed widget ids; if
         * it throws, the same view gets the placeholder resource.
         */
        override fun onResourceReady(resource: Bitmap, glideAnimation: Transition<in Bitmap>?) {
            try {
                super.onResourceReady(resource, glideAnimation)
            } catch (e: Exception) {
                timber.log.Timber.e(e)
                rv.setImageViewResource(target, placeholderResId)
            }
        }
    }
}
