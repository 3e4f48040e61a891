package com.solderex.stocks.view.recycler.item

import android.view.ViewGroup
import com.solderex.stocks.ui.common.dialog.search_currency.item.CurrencyListItem
import com.solderex.stocks.ui.common.dialog.search_stock.item.SearchStockItem
import com.solderex.stocks.ui.common.item.AdItem
import com.solderex.stocks.ui.common.item.AdMobNativeItem
import com.solderex.stocks.ui.common.item.AlertItem
import com.solderex.stocks.ui.common.item.CountryItem
import com.solderex.stocks.ui.common.item.DividendHeaderItem
import com.solderex.stocks.ui.common.item.DividendListItem
import com.solderex.stocks.ui.common.item.DividendTotalHeaderListItem
import com.solderex.stocks.ui.common.item.DividerItem
import com.solderex.stocks.ui.common.item.DraggableStockItem
import com.solderex.stocks.ui.common.item.EventListItem
import com.solderex.stocks.ui.common.item.HeaderListItem
import com.solderex.stocks.ui.common.item.HelpListItem
import com.solderex.stocks.ui.common.item.HoldingsListItem
import com.solderex.stocks.ui.common.item.IconListItem
import com.solderex.stocks.ui.common.item.MoreListItem
import com.solderex.stocks.ui.common.item.NewsListItem
import com.solderex.stocks.ui.common.item.PortfolioHeaderItem
import com.solderex.stocks.ui.common.item.PortfolioItem
import com.solderex.stocks.ui.common.item.ProfileExecutiveItem
import com.solderex.stocks.ui.common.item.RateItem
import com.solderex.stocks.ui.common.item.RateTotalItem
import com.solderex.stocks.ui.common.item.RegionsListItem
import com.solderex.stocks.ui.common.item.SearchStockListItem
import com.solderex.stocks.ui.common.item.ShareHeaderListItem
import com.solderex.stocks.ui.common.item.ShareItem
import com.solderex.stocks.ui.common.item.SharesChartHeaderItem
import com.solderex.stocks.ui.common.item.SharesChartItem
import com.solderex.stocks.ui.common.item.StockDividendItem
import com.solderex.stocks.ui.common.item.StockHeaderItem
import com.solderex.stocks.ui.common.item.StockListItem
import com.solderex.stocks.ui.common.item.TableRowListItem
import com.solderex.stocks.ui.common.item.TopStocksItem
import com.solderex.stocks.ui.widget.config.stocks.fragment.config_settings.stockitem.WidgetStockListItem
import com.solderex.stocks.view.recycler.ItemAdapter

object ViewHolderFactory {

    /**
     * The when is exhaustive over ViewType, so adding an enum constant will not compile until a
     * branch is added here. Every holder receives the same adapter, which BaseViewHolder uses for
     * item count and neighbouring types. The type arrives from getItemViewType as an ordinal and
     * is mapped back before this call, so a new item must return its ViewType from
     * RecyclerItem.type and get a matching branch. Branch order has no effect; each type maps to
     * exactly one holder.
     */
    fun createViewHolder(type: ViewType, adapter: ItemAdapter, parent: ViewGroup): BaseViewHolder {
        return when (type) {
            ViewType.STOCK -> StockListItem.ViewHolder.create(adapter, parent)
            ViewType.DRAGGABLE_QUOTE -> DraggableStockItem.ViewHolder.create(adapter, parent)
            ViewType.SEARCH_QUOTE -> SearchStockListItem.ViewHolder.create(adapter, parent)
            ViewType.QUOTE_HEADER -> StockHeaderItem.ViewHolder.create(adapter, parent)
            ViewType.HEADER -> HeaderListItem.ViewHolder.create(adapter, parent)
            ViewType.DIVIDER -> DividerItem.ViewHolder.create(adapter, parent)
            ViewType.TOP_STOCKS -> TopStocksItem.ViewHolder.create(adapter, parent)
            ViewType.NEWS -> NewsListItem.ViewHolder.create(adapter, parent)
            ViewType.ICON -> IconListItem.ViewHolder.create(adapter, parent)
            ViewType.PORTFOLIO -> PortfolioItem.ViewHolder.create(adapter, parent)
            ViewType.RATE -> RateItem.ViewHolder.create(adapter, parent)
            ViewType.RATE_TOTAL -> RateTotalItem.ViewHolder.create(adapter, parent)
            ViewType.DIVIDEND -> DividendListItem.ViewHolder.create(adapter, parent)
            ViewType.DIVIDEND_HEADER -> DividendHeaderItem.ViewHolder.create(adapter, parent)
            ViewType.DIVIDEND_TOTAL_HEADER -> DividendTotalHeaderListItem.ViewHolder.create(adapter, parent)
            ViewType.STOCK_DIVIDEND -> StockDividendItem.ViewHolder.create(adapter, parent)
            ViewType.MORE -> MoreListItem.ViewHolder.create(adapter, parent)
            ViewType.DIALOG_SEARCH_STOCK -> SearchStockItem.ViewHolder.create(adapter, parent)
            ViewType.DIALOG_SEARCH_CURRENCY -> CurrencyListItem.ViewHolder.create(adapter, parent)
            ViewType.WIDGET_STOCK -> WidgetStockListItem.ViewHolder.create(adapter, parent)
            ViewType.HELP -> HelpListItem.ViewHolder.create(adapter, parent)
            ViewType.EVENT -> EventListItem.ViewHolder.create(adapter, parent)
            ViewType.COUNTRY -> CountryItem.ViewHolder.create(adapter, parent)
            ViewType.REGION -> RegionsListItem.ViewHolder.create(adapter, parent)
            ViewType.ALERT -> AlertItem.ViewHolder.create(adapter, parent)
            ViewType.SHARE -> ShareItem.ViewHolder.create(adapter, parent)
            ViewType.SHARE_HEADER -> ShareHeaderListItem.ViewHolder.create(adapter, parent)
            ViewType.SHARES_CHART -> SharesChartItem.ViewHolder.create(adapter, parent)
            ViewType.SHARES_CHART_HEADER -> SharesChartHeaderItem.ViewHolder.create(adapter, parent)
            ViewType.PORTFOLIO_HEADER -> PortfolioHeaderItem.ViewHolder.create(adapter, parent)
            ViewType.HOLDINGS -> HoldingsListItem.ViewHolder.create(adapter, parent)
            ViewType.PROFILE_EXECUTIVE -> ProfileExecutiveItem.ViewHolder.create(adapter, parent)
            ViewType.TABLE_ROW -> TableRowListItem.ViewHolder.create(adapter, parent)
            ViewType.ADMOB_NATIVE -> AdMobNativeItem.ViewHolder.create(adapter, parent)
            ViewType.ADMOB_BANNER -> AdItem.ViewHolder.create(adapter, parent)
        }
    }
}
