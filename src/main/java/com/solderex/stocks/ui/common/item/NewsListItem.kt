/*
 * Shows a news entry as a card row with title, publisher, relative publish time, an optional
 * description, an optional preview image and the publisher logo. NewsListItem holds the News, a
 * flag asking for the large preview, and a click listener. NewsViewHolder keeps one PrettyTime
 * formatter and one placeholder array per adapter in adapter.extras under class-scoped keys. Each
 * bind fills the texts, then the description, then the preview, then the logo. Because holders are
 * reused, every optional view is reset to GONE or refilled on each bind.
 */
package com.solderex.stocks.ui.common.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.solderex.stocks.R
import com.solderex.stocks.ViewIds
import com.solderex.stocks.model.News
import com.solderex.stocks.util.DisplayUtils
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import com.solderex.stocks.view.recycler.ItemAdapter
import com.solderex.stocks.view.recycler.item.BaseViewHolder
import com.solderex.stocks.view.recycler.item.RecyclerItem
import com.solderex.stocks.view.recycler.item.ViewType
import org.ocpsoft.prettytime.PrettyTime
import java.util.Date
import java.util.Locale

class NewsListItem(
    val news: News,
    val preview: Boolean = false
) : RecyclerItem {

    override val type = ViewType.NEWS

    interface OnNewsClickListener {
        fun onClick(item: NewsListItem)
    }

    var listener: OnNewsClickListener? = null

    class NewsViewHolder(
        adapter: ItemAdapter,
        view: View
    ) : BaseViewHolder(adapter, view) {

        /**
         * Built from the locale string resource split on "-", for example "en-US" gives ["en",
         * "US"]. The string needs at least two parts, or localeParts[1] throws.
         */
        private val localeParts: List<String>
        private val prettyTimeFormat: PrettyTime
        private val placeholderPattern: ShortArray

        init {
            localeParts = context.getString(R.string.locale).split("-")

            // Shared between all view holders of the same adapter
            prettyTimeFormat = adapter.extras.getOrPut(PRETTY_TIME_KEY) {
                PrettyTime(Locale(localeParts[0], localeParts[1]))
            } as PrettyTime
            // Like the formatter, the first holder stores this array in adapter.extras and later
            // holders reuse and cast the same instance.
            placeholderPattern = adapter.extras.getOrPut(PLACEHOLDER_KEY) {
                shortArrayOf(
                    1, 2, 3, 4, 5,
                    1, 2, 3, 4, 5
                )
            } as ShortArray

            // Clicks go to the selector view, not the whole row, and the item is read from the
            // adapter at tap time.
            itemView.findViewById<View>(ViewIds.selector).setOnClickListener {
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener

                val item = adapter.items[adapterPosition] as NewsListItem
                item.listener?.onClick(item)
            }
        }

        override fun bind(position: Int) {
            val item = adapter.items[position] as NewsListItem
            val news = item.news

            itemView.findViewById<TextView>(ViewIds.titleTextView).text = news.title
            itemView.findViewById<TextView>(ViewIds.authorTextView).text = news.publisher
            // news.time is passed to Date as milliseconds since the epoch, and PrettyTime renders
            // it relative to now.
            itemView.findViewById<TextView>(ViewIds.dateTextView).text = " · ${formatDate(news.time)}"

            bindDescription(news)
            bindPreview(position, item)

            loadFavicon(news)
        }

        private fun formatDate(date: Long): String {
            return prettyTimeFormat.format(Date(date))
        }

        private fun bindDescription(entity: News) {
            val description = entity.description
            // The text is cleared as well as hidden, so a reused holder never keeps a previous
            // item's description.
            if (description != null) {
                itemView.findViewById<TextView>(ViewIds.descriptionTextView).apply {
                    this.text = description
                    this.visibility = View.VISIBLE
                }
            } else {
                itemView.findViewById<TextView>(ViewIds.descriptionTextView).apply {
                    this.text = ""
                    this.visibility = View.GONE
                }
            }
        }

        private fun loadFavicon(news: News) {
            Glide.with(context)
                .load(news.logo)
                .apply(RequestOptions().placeholder(R.drawable.ic_placeholder_exchange))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(itemView.findViewById<ImageView>(ViewIds.favicon))
        }

        private fun bindPreview(position: Int, item: NewsListItem) {
            val news = item.news

            // This is true both when imageUrl is null (null != false) and when it is empty. Both
            // previews are then hidden, even if bigImageUrl is set.
            if (news.imageUrl?.isEmpty() != false) {
                itemView.findViewById<ImageView>(ViewIds.previewSmallImageView).visibility = View.GONE
                itemView.findViewById<ImageView>(ViewIds.previewLargeImageView).visibility = View.GONE
                return
            }

            // The large image is used only when requested and available
            val targetView: ImageView
            val targetUrl: String?
            if (item.preview && news.bigImageUrl != null) {
                // Each branch hides the other image view so that only one preview is visible at a
                // time.
                targetView = itemView.findViewById<ImageView>(ViewIds.previewLargeImageView).also {
                    itemView.findViewById<View>(ViewIds.previewSmallImageView).visibility = View.GONE
                    it.visibility = View.VISIBLE
                }
                targetUrl = news.bigImageUrl
            } else {
                targetView = itemView.findViewById<ImageView>(ViewIds.previewSmallImageView).also {
                    itemView.findViewById<View>(ViewIds.previewLargeImageView).visibility = View.GONE
                    it.visibility = View.VISIBLE
                }
                targetUrl = news.imageUrl
            }

            // The corner type reads the large view's visibility, which was just set above. The
            // large image gets only its top corners rounded, and the small one gets all four
            // rounded, with an 8 dp radius and no margin.
            Glide.with(context)
                .load(targetUrl)
                .apply(RequestOptions()
                    .transforms(
                        CenterCrop(), RoundedCornersTransformation(
                            DisplayUtils.dpToPx(context, 8f),
                            0,
                            if (itemView.findViewById<View>(ViewIds.previewLargeImageView).visibility == View.VISIBLE)
                                RoundedCornersTransformation.CornerType.TOP
                            else
                                RoundedCornersTransformation.CornerType.ALL
                        )
                    )
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .placeholder(getPlaceholderResId(position)))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(targetView)
        }

        // Cycles through the placeholder drawables by item position
        private fun getPlaceholderResId(position: Int): Int {
            // Position 13 gives 13 % 10 = 3, placeholderPattern[3] = 4, and the name
            // "ic_placeholder_news_4".
            return context.resources.getIdentifier(
                "ic_placeholder_news_${placeholderPattern[position % 10]}", "drawable", context.packageName
            )
        }

        companion object {
            /**
             * The keys carry the holder's class name so they do not clash with other entries
             * stored in the shared adapter.extras map.
             */
            private val CANONICAL_NAME = NewsViewHolder::class.java.canonicalName
            private val PRETTY_TIME_KEY = "$CANONICAL_NAME::PRETTY_TIME"
            private val PLACEHOLDER_KEY = "$CANONICAL_NAME::PLACEHOLDER_PATTERN"

            fun create(adapter: ItemAdapter, parent: ViewGroup): NewsViewHolder {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_news, parent, false)
                return NewsViewHolder(adapter, view)
            }
        }
    }
}
