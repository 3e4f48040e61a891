/*
 * Maps each ViewType to the create function of the matching holder class, passing the adapter and
 * the parent ViewGroup. ItemAdapter.onCreateViewHolder calls it after converting the integer view
 * type back into a ViewType. Because the when is an expression over an enum with no else branch,
 * adding a ViewType constant without a case here fails to compile. The mapping stays one-to-one:
 * each of the 35 constants has exactly one holder.
 */
package com.solderex.stocks.view.recycler.item

import android.view.ViewGroup
import com.solderex.stocks.ui.common.dialog.search_currency.item.CurrencyListItem
import com.solderex.stocks.ui.common.dialog.search_stock.item.SearchStockItem
import com.solderex.stocks.ui.common.item.AdMobBannerListItem
import com.solderex.stocks.ui.common.item.AdMobNativeItem
import com.solderex.stocks.ui.common.item.AlertItem
import com.solderex.stocks.ui.common.item.CountryItem
import com.solderex.stocks.ui.common.item.DividendHeaderItem
import com.solderex.stocks.ui.common.item.DividendListItem
import com.solderex.stocks.ui.common.item.DividendTotalHeaderListItem
import com.solderex.stocks.ui.common.item.DividerItem
import com.solderex.stocks.ui.common.item.DraggableStockListItem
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
import com.solderex.stocks.ui.common.item.ShareListItem
import com.solderex.stocks.ui.common.item.SharesChartHeaderListItem
import com.solderex.stocks.ui.common.item.SharesChartListItem
import com.solderex.stocks.ui.common.item.StockDividendItem
import com.solderex.stocks.ui.common.item.StockHeaderItem
import com.solderex.stocks.ui.common.item.StockListItem
import com.solderex.stocks.ui.common.item.TableRowListItem
import com.solderex.stocks.ui.common.item.TopStocksListItem
import com.solderex.stocks.ui.widget.config.stocks.fragment.config_settings.stockitem.WidgetStockListItem
import com.solderex.stocks.view.recycler.ItemAdapter

object ViewHolderFactory {

    /**
     * Each call builds a new holder; RecyclerView then caches and recycles holders per view type,
     * so a holder created here may be bound to many positions.
     */
    fun createViewHolder(type: ViewType, adapter: ItemAdapter, parent: ViewGroup): BaseViewHolder {
        // Every holder receives the adapter, which lets it use the BaseViewHolder neighbour and
        // count helpers against the same item list.
        return when (type) {
            ViewType.STOCK -> StockListItem.StockViewHolder.create(adapter, parent)
            ViewType.DRAGGABLE_QUOTE -> DraggableStockListItem.DraggableStockViewHolder.create(adapter, parent)
            ViewType.SEARCH_QUOTE -> SearchStockListItem.SearchStockViewHolder.create(adapter, parent)
            ViewType.QUOTE_HEADER -> StockHeaderItem.StockHeaderViewHolder.create(adapter, parent)
            ViewType.HEADER -> HeaderListItem.HeaderViewHolder.create(adapter, parent)
            ViewType.DIVIDER -> DividerItem.DividerViewHolder.create(adapter, parent)
            ViewType.TOP_STOCKS -> TopStocksListItem.TopStocksViewHolder.create(adapter, parent)
            ViewType.NEWS -> NewsListItem.NewsViewHolder.create(adapter, parent)
            ViewType.ICON -> IconListItem.IconViewHolder.create(adapter, parent)
            ViewType.PORTFOLIO -> PortfolioItem.PortfolioViewHolder.create(adapter, parent)
            ViewType.RATE -> RateItem.RateViewHolder.create(adapter, parent)
            ViewType.RATE_TOTAL -> RateTotalItem.RateTotalViewHolder.create(adapter, parent)
            ViewType.DIVIDEND -> DividendListItem.DividendViewHolder.create(adapter, parent)
            ViewType.DIVIDEND_HEADER -> DividendHeaderItem.DividendHeaderViewHolder.create(adapter, parent)
            ViewType.DIVIDEND_TOTAL_HEADER -> DividendTotalHeaderListItem.DividendTotalHeaderViewHolder.create(adapter, parent)
            ViewType.STOCK_DIVIDEND -> StockDividendItem.StockDividendViewHolder.create(adapter, parent)
            ViewType.MORE -> MoreListItem.MoreViewHolder.create(adapter, parent)
            // The two dialog types resolve to classes that are both named ViewHolder and are told
            // apart only by their enclosing item class.
            ViewType.DIALOG_SEARCH_STOCK -> SearchStockItem.ViewHolder.create(adapter, parent)
            ViewType.DIALOG_SEARCH_CURRENCY -> CurrencyListItem.ViewHolder.create(adapter, parent)
            // This holder comes from the widget configuration package, so the factory also serves
            // lists outside the common item package.
            ViewType.WIDGET_STOCK -> WidgetStockListItem.WidgetStockViewHolder.create(adapter, parent)
            ViewType.HELP -> HelpListItem.HelpViewHolder.create(adapter, parent)
            ViewType.EVENT -> EventListItem.EventViewHolder.create(adapter, parent)
            ViewType.COUNTRY -> CountryItem.CountryViewHolder.create(adapter, parent)
            ViewType.REGION -> RegionsListItem.RegionViewHolder.create(adapter, parent)
            ViewType.ALERT -> AlertItem.AlertViewHolder.create(adapter, parent)
            ViewType.SHARE -> ShareListItem.ShareViewHolder.create(adapter, parent)
            ViewType.SHARE_HEADER -> ShareHeaderListItem.ShareHeaderViewHolder.create(adapter, parent)
            ViewType.SHARES_CHART -> SharesChartListItem.SharesChartViewHolder.create(adapter, parent)
            ViewType.SHARES_CHART_HEADER -> SharesChartHeaderListItem.ChartHeaderViewHolder.create(adapter, parent)
            ViewType.PORTFOLIO_HEADER -> PortfolioHeaderItem.PortfolioHeaderViewHolder.create(adapter, parent)
            ViewType.HOLDINGS -> HoldingsListItem.HoldingsViewHolder.create(adapter, parent)
            ViewType.PROFILE_EXECUTIVE -> ProfileExecutiveItem.ExecutiveViewHolder.create(adapter, parent)
            ViewType.TABLE_ROW -> TableRowListItem.TableRowViewHolder.create(adapter, parent)
            // The ad types are ordinary view types, so the position helpers count ad rows like any
            // other item.
            ViewType.ADMOB_NATIVE -> AdMobNativeItem.AdMobNativeViewHolder.create(adapter, parent)
            ViewType.ADMOB_BANNER -> AdMobBannerListItem.AdMobBannerViewHolder.create(adapter, parent)
        }
    }
}
