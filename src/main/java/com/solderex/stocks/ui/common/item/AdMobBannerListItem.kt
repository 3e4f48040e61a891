/*
 * Wraps an AdMobListBanner as a recycler row and places its ad view inside the row's layout.
 * Binding starts the ad load when it is neither loading nor loaded. It then sizes the row to the
 * ad height, or collapses the row to zero height once the banner reports failure. Finally it
 * starts loading the nearest banner items on either side in the adapter's list, so those ads are
 * requested while this one is on screen.
 */
package com.solderex.stocks.ui.common.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solderex.stocks.R
import com.solderex.stocks.ads.admob.AdMobListBanner
import com.solderex.stocks.util.DisplayUtils
import com.solderex.stocks.view.recycler.ItemAdapter
import com.solderex.stocks.view.recycler.item.BaseViewHolder
import com.solderex.stocks.view.recycler.item.RecyclerItem
import com.solderex.stocks.view.recycler.item.ViewType

class AdMobBannerListItem(val banner: AdMobListBanner) : RecyclerItem {

    override val type = ViewType.ADMOB_BANNER

    class AdMobBannerViewHolder(adapter: ItemAdapter, view: View) : BaseViewHolder(adapter, view) {

        // Starts loading the banners directly before and after this one
        private fun updateAdjacentBanners(position: Int) {
            // Neighbours are counted among banner items only, so the next banner may be many rows
            // away; getOrNull yields null past either end, for example index 0 gives -1 and so no
            // previous banner.
            val adMobList = adapter.items.filter { it.type == ViewType.ADMOB_BANNER }
            val adMobBannerIndex = adMobList.indexOf(adapter.items[position])
            listOf(
                adMobList.getOrNull(adMobBannerIndex + 1) as AdMobBannerListItem?,
                adMobList.getOrNull(adMobBannerIndex - 1) as AdMobBannerListItem?
            ).forEach {
                val banner = it?.banner
                // Checking both flags keeps a banner that is already in progress or finished from
                // being asked to load again.
                if (banner != null && !banner.loading && !banner.loaded)
                    banner.loadAd()
            }
        }

        override fun bind(position: Int) {
            val adMobBanner = adapter.items[position] as AdMobBannerListItem
            val banner = adMobBanner.banner
            val layout = itemView as ViewGroup
            val adView = banner.adView
            if (!banner.loading && !banner.loaded)
                banner.loadAd()
            if (!banner.failed) {
                itemView.layoutParams = itemView.layoutParams.apply {
                    // Row height is the ad height plus 32 dp, converted to pixels. For example, 250
                    // becomes 282 dp.
                    height = DisplayUtils.dpToPx(context, banner.getAdHeight() + 32F)
                }
                // A View can have only one parent, and a recycled row or an earlier bind may still
                // hold this ad view, so it is detached before addView, which would otherwise
                // throw.
                if (layout.childCount > 0)
                    layout.removeAllViews()
                if (adView.parent != null)
                    (adView.parent as ViewGroup).removeView(adView)
                layout.addView(adView)
            } else {
                // A failed banner keeps its row in the list but at zero height, so the positions
                // of the other items stay unchanged.
                itemView.layoutParams = itemView.layoutParams.apply {
                    height = 0
                }
            }
            updateAdjacentBanners(position)
        }

        companion object {

            fun create(adapter: ItemAdapter, parent: ViewGroup): AdMobBannerViewHolder {
                // attachToRoot is false because RecyclerView attaches the row itself.
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_admob_banner, parent, false)
                return AdMobBannerViewHolder(adapter, view)
            }
        }
    }
}
