/*
 * Shows an AdMob native ad as one row of a RecyclerView list, or hides the row when the item holds
 * no ad. The adapter creates AdMobNativeViewHolder through its Factory. bind reads the nativeAd of
 * the AdMobNativeItem at the given position. With an ad, it wires the layout's children to the
 * UnifiedNativeAdView as asset views, fills them, loads the first image through Glide and hands
 * the ad to the view. Without one, it collapses the row to zero height.
 */
package com.solderex.stocks.ui.common.item

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.solderex.stocks.R
import com.solderex.stocks.ViewIds
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import com.solderex.stocks.util.DisplayUtils
import com.solderex.stocks.view.recycler.ItemAdapter
import com.solderex.stocks.view.recycler.item.BaseViewHolder
import com.solderex.stocks.view.recycler.item.RecyclerItem
import com.solderex.stocks.view.recycler.item.ViewType

class AdMobNativeItem : RecyclerItem {

    override val type: ViewType = ViewType.ADMOB_NATIVE

    /**
     * Read-only from outside the class; while it is null, the bound row is collapsed to zero
     * height rather than removed from the adapter.
     */
    var nativeAd: UnifiedNativeAd? = null
        private set

    class AdMobNativeViewHolder(adapter: ItemAdapter, itemView: View) :
        BaseViewHolder(adapter, itemView) {

        companion object Factory {

            /**
             * Inflates with attachToRoot false so that the RecyclerView, not the inflater, adds
             * the row to the parent.
             */
            fun create(adapter: ItemAdapter, parent: ViewGroup): AdMobNativeViewHolder {
                val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_admob_native, parent, false)
                return AdMobNativeViewHolder(adapter, itemView)
            }
        }

        override fun bind(position: Int) {
            // Throws ClassCastException if the item at this position is not an AdMobNativeItem.
            val admobNativeItem = adapter.items[position] as AdMobNativeItem
            val nativeAd = admobNativeItem.nativeAd

            if (nativeAd != null) {
                // Each asset view is registered on the UnifiedNativeAdView before setNativeAd is
                // called further down, so the ad view knows which child shows which asset.
                itemView.findViewById<UnifiedNativeAdView>(ViewIds.adView).headlineView =
                    itemView.findViewById<TextView>(ViewIds.titleTextView)
                itemView.findViewById<UnifiedNativeAdView>(ViewIds.adView).bodyView =
                    itemView.findViewById<TextView>(ViewIds.descriptionTextView)
                itemView.findViewById<UnifiedNativeAdView>(ViewIds.adView).advertiserView =
                    itemView.findViewById<TextView>(ViewIds.authorTextView)
                itemView.findViewById<UnifiedNativeAdView>(ViewIds.adView).imageView =
                    itemView.findViewById<ImageView>(ViewIds.previewSmallImageView)
                itemView.findViewById<UnifiedNativeAdView>(ViewIds.adView).starRatingView =
                    itemView.findViewById<RatingBar>(ViewIds.ratingBar)

                itemView.findViewById<TextView>(ViewIds.titleTextView).text = nativeAd.headline
                itemView.findViewById<TextView>(ViewIds.descriptionTextView).text = nativeAd.body
                // Falls back to the store name when the ad has no advertiser; if both are null,
                // the text is left empty.
                itemView.findViewById<TextView>(ViewIds.authorTextView).text =
                    nativeAd.advertiser ?: nativeAd.store
                itemView.findViewById<RatingBar>(ViewIds.ratingBar).rating =
                    nativeAd.starRating?.toFloat() ?: 0f
                // INVISIBLE rather than GONE keeps the rating bar's space, so rows with and
                // without a rating share the same layout.
                itemView.findViewById<RatingBar>(ViewIds.ratingBar).visibility =
                    if (nativeAd.starRating != null) View.VISIBLE else View.INVISIBLE

                // getOrNull yields null instead of throwing when the ad carries no images, and
                // that null drawable is passed on to loadImage.
                val image = nativeAd.images.getOrNull(0)

                loadImage(itemView.findViewById(ViewIds.previewSmallImageView), image?.drawable)
                itemView.findViewById<UnifiedNativeAdView>(ViewIds.adView).setNativeAd(nativeAd)

                // Restores the height because a holder reused from a collapsed, empty row would
                // otherwise keep height 0; assigning layoutParams back makes the view apply the
                // change.
                val layoutParams = itemView.layoutParams
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                itemView.layoutParams = layoutParams
            } else {
                // Collapse the row while no ad is available
                val layoutParams = itemView.layoutParams
                layoutParams.height = 0
                itemView.layoutParams = layoutParams
            }
        }

        /**
         * Center-crops the drawable, then rounds all four corners with an 8dp radius converted to
         * pixels for this display, and cross-fades the result into the view.
         */
        private fun loadImage(imageView: ImageView, drawable: Drawable?) {
            Glide
                .with(context)
                .load(drawable)
                .apply(
                    RequestOptions()
                        .transform(
                            CenterCrop(),
                            RoundedCornersTransformation(
                                DisplayUtils.dpToPx(context, 8f),
                                0,
                                RoundedCornersTransformation.CornerType.ALL
                            )
                        )
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                )
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView)
        }
    }
}
