/*
 * Declares the app-wide dependency contract in three groups: properties that expose shared
 * services, inject methods that fill the dependencies of objects created elsewhere, and functions
 * that hand out builders or factories for per-screen and per-dialog child components. An
 * implementation supplies all of them; the interface itself holds no state. Objects that cannot
 * take constructor arguments, such as widget providers, workers, services and dialogs, are passed
 * to an inject overload, while screens start from a builder function and finish building their own
 * component.
 */
package com.solderex.stocks.di.app

import app.analytics.AnalyticsDelegate
import com.solderex.stocks.api.tinkoff.TinkoffQuotesApi
import com.solderex.stocks.backup.BackupManager
import com.solderex.stocks.catalog.DataProvider
import com.solderex.stocks.config.UpdateConfigService
import com.solderex.stocks.connectivity.monitor.NetworkStatus
import com.solderex.stocks.di.analytics.Logger
import com.solderex.stocks.di.chart.StockRepository
import com.solderex.stocks.di.storage.Settings
import com.solderex.stocks.notification.alert.channel.AlertScheduler
import com.solderex.stocks.repository.room.DaoProvider
import com.solderex.stocks.startup.AdInitializer
import com.solderex.stocks.ui.add_alert.di.AddAlertSubcomponent
import com.solderex.stocks.ui.add_share.di.AddShareComponent
import com.solderex.stocks.ui.alerts.di.AlertsComponent
import com.solderex.stocks.ui.calendar_details.di.CalendarDetailsComponent
import com.solderex.stocks.ui.clendar_settings.di.CalendarSettingsComponent
import com.solderex.stocks.ui.common.dialog.add_stock.di.AddStockComponent
import com.solderex.stocks.ui.common.dialog.delete_portfolio.inject.DeletePortfolioComponent
import com.solderex.stocks.ui.common.dialog.item_chooser.ItemChooserDialog
import com.solderex.stocks.ui.common.dialog.portfolio_name.viewmodel.AddPortfolioComponent
import com.solderex.stocks.ui.common.dialog.portfolio_name.viewmodel.PortfolioNameComponent
import com.solderex.stocks.ui.common.dialog.search_currency.viewmodel.SearchCurrencyComponent
import com.solderex.stocks.ui.common.dialog.search_stock.viewmodel.SearchStockInjector
import com.solderex.stocks.ui.common.dialog.stock_icon.providers.StockIconInjector
import com.solderex.stocks.ui.common.dialog.stock_menu.di.StockMenuComponent
import com.solderex.stocks.ui.common.dialog.stock_name.di.StockNameComponent
import com.solderex.stocks.ui.common.fragment.cryptos.di.CryptosFragmentComponent
import com.solderex.stocks.ui.common.fragment.news.di.NewsComponent
import com.solderex.stocks.ui.common.fragment.stocks.di.StocksComponent
import com.solderex.stocks.ui.common.fragment.stocks_overview.di.StocksOverviewComponent
import com.solderex.stocks.ui.details.fragment.analysis.injection.AnalysisComponent
import com.solderex.stocks.ui.details.fragment.chart.di.ChartComponent
import com.solderex.stocks.ui.details.fragment.dividends.module.DividendsComponent
import com.solderex.stocks.ui.details.fragment.financials.di.FinancialsComponent
import com.solderex.stocks.ui.details.fragment.profile.module.ProfileComponent
import com.solderex.stocks.ui.details.fragment.rates.factory.RatesComponent
import com.solderex.stocks.ui.details.injection.DetailsComponent
import com.solderex.stocks.ui.details_type.fragment.details_type.factory.DetailsTypeComponent
import com.solderex.stocks.ui.dividends_summary.component.DividendsSummaryComponent
import com.solderex.stocks.ui.edit_portfolio.di.EditPortfolioComponent
import com.solderex.stocks.ui.large_chart.di.LargeChartComponent
import com.solderex.stocks.ui.main.factory.MainComponent
import com.solderex.stocks.ui.main.fragment.calendar.di.CalendarComponent
import com.solderex.stocks.ui.main.fragment.calendar.fragments.calendar_tab.factory.CalendarTabComponent
import com.solderex.stocks.ui.main.fragment.markets.di.MarketsComponent
import com.solderex.stocks.ui.main.fragment.news_categories.di.NewsCategoriesSubcomponent
import com.solderex.stocks.ui.main.fragment.portfolios.di.PortfoliosSubcomponent
import com.solderex.stocks.ui.manage_portfolios.di.ManagePortfoliosComponent
import com.solderex.stocks.ui.news_reader.di.NewsReaderComponent
import com.solderex.stocks.ui.search.di.SearchComponent
import com.solderex.stocks.ui.shares.module.SharesComponent
import com.solderex.stocks.ui.shares_chart.di.SharesChartComponent
import com.solderex.stocks.ui.widget.config.common.dialog.background_color.BackgroundColorDialog
import com.solderex.stocks.ui.widget.config.common.dialog.corners.CornersDialog
import com.solderex.stocks.ui.widget.config.common.dialog.text_color.TextColorDialog
import com.solderex.stocks.ui.widget.config.common.dialog.text_size.TextSizeDialog
import com.solderex.stocks.ui.widget.config.stock_pair.di.StockPairWidgetConfigInjector
import com.solderex.stocks.ui.widget.config.stocks.di.StocksWidgetConfigComponent
import com.solderex.stocks.ui.widget.config.stocks.fragment.config_settings.di.ConfigSettingsComponent
import com.solderex.stocks.widget.service.UpdateStocksWidgetWorker
import com.solderex.stocks.widget.stock_pair.StockPairWidgetProvider
import com.solderex.stocks.widget.stocks.StocksWidgetProvider
import com.solderex.stocks.widget.stocks.StocksWidgetViewsFactory
import org.greenrobot.eventbus.EventBus

interface AppComponent {

    /**
     * Properties from here to stocksRepository expose services directly, for callers that read
     * them from the component instead of having them injected.
     */
    val alertScheduler: AlertScheduler

    val adInitializer: AdInitializer

    /**
     * Several property names here differ from their types, for example preferencesRepository
     * returns Settings and connectivityChecker returns NetworkStatus; callers use the names as
     * declared.
     */
    val preferencesRepository: Settings

    val resourcesRepository: DataProvider

    val roomRepository: DaoProvider

    val tinkoffQuotesApi: TinkoffQuotesApi

    val logger: Logger

    val analytics: AnalyticsDelegate

    val backupManager: BackupManager

    val connectivityChecker: NetworkStatus

    /**
     * The only accessor in this group declared as a function rather than a property, and the only
     * type written fully qualified instead of imported, so callers invoke it as rateUsCondition().
     */
    fun rateUsCondition(): com.solderex.stocks.ui.common.dialog.rate_us.RateUsCondition

    /**
     * AppModule.provideEventBus returns EventBus.getDefault(), the process-wide default bus.
     */
    val eventBus: EventBus

    /**
     * The StockRepository type comes from the chart DI package, not from the repository package
     * used by DaoProvider.
     */
    val stocksRepository: StockRepository

    /**
     * Each inject overload takes an instance the caller already created and fills its
     * dependencies; the overload is chosen by the argument's declared type at compile time, so a
     * new class that needs fields filled needs its own overload here.
     */
    fun inject(service: UpdateConfigService)

    /**
     * Workers and widget providers are instantiated by WorkManager and the Android framework,
     * which is why they are passed in here rather than constructed.
     */
    fun inject(worker: UpdateStocksWidgetWorker)

    fun inject(dialog: ItemChooserDialog)

    fun inject(provider: StocksWidgetProvider)

    fun inject(provider: StockPairWidgetProvider)

    fun inject(viewsFactory: StocksWidgetViewsFactory)

    /**
     * The four widget style dialogs each get their own overload, one per concrete dialog class.
     */
    fun inject(dialog: CornersDialog)

    fun inject(dialog: TextColorDialog)

    fun inject(dialog: TextSizeDialog)

    fun inject(dialog: BackgroundColorDialog)

    /**
     * The functions from here on return a new component builder or factory on each call.
     */
    fun cryptosComponentBuilder(): CryptosFragmentComponent.Builder

    fun stocksComponentBuilder(): StocksComponent.Builder

    fun marketsComponentBuilder(): MarketsComponent.Builder

    fun newsReaderComponentBuilder(): NewsReaderComponent.Builder

    /**
     * Returns DetailsComponent.DetailsComponentBuilder, a differently named type from the plain
     * Builder most functions here return.
     */
    fun detailsComponentBuilder(): DetailsComponent.DetailsComponentBuilder

    fun portfoliosComponentBuilder(): PortfoliosSubcomponent.Builder

    fun stocksOverviewComponentBuilder(): StocksOverviewComponent.Builder

    fun profileComponentBuilder(): ProfileComponent.Builder

    fun financialsComponentBuilder(): FinancialsComponent.Builder

    fun ratesComponentBuilder(): RatesComponent.Builder

    /**
     * Returns a Factory rather than a Builder despite the function name; the same holds for the
     * configSettings, managePortfolios, stockPairWidgetConfig and stocksWidgetConfig functions.
     */
    fun mainComponentBuilder(): MainComponent.Factory

    fun configSettingsComponentBuilder(): ConfigSettingsComponent.ConfigSettingsComponentFactory

    fun stockMenuComponentBuilder(): StockMenuComponent.Builder

    fun addShareComponentBuilder(): AddShareComponent.Builder

    /**
     * stockIcon, searchStock and stockPairWidgetConfig return types named Injector rather than
     * Component; the names stand as declared.
     */
    fun stockIconComponentBuilder(): StockIconInjector.Builder

    fun searchStockComponentBuilder(): SearchStockInjector.Builder

    fun addStockComponentBuilder(): AddStockComponent.Builder

    fun detailsTypeComponentBuilder(): DetailsTypeComponent.Builder

    fun newsComponentBuilder(): NewsComponent.Builder

    fun calendarTabComponentBuilder(): CalendarTabComponent.Builder

    fun dividendsComponentBuilder(): DividendsComponent.Builder

    fun chartComponentBuilder(): ChartComponent.Builder

    fun largeChartComponentBuilder(): LargeChartComponent.Builder

    fun portfolioNameComponentBuilder(): PortfolioNameComponent.Builder

    fun editPortfolioComponentBuilder(): EditPortfolioComponent.Builder

    fun stockNameComponentBuilder(): StockNameComponent.Builder

    fun managePortfoliosComponentBuilder(): ManagePortfoliosComponent.Factory

    fun searchComponentBuilder(): SearchComponent.Builder

    fun searchCurrencyComponentBuilder(): SearchCurrencyComponent.Builder

    fun addPortfolioComponentBuilder(): AddPortfolioComponent.Builder

    /**
     * Like detailsComponentBuilder, returns a nested type named after the component instead of
     * Builder.
     */
    fun analysisComponentBuilder(): AnalysisComponent.AnalysisComponentBuilder

    fun sharesChartComponentBuilder(): SharesChartComponent.Builder

    fun stockPairWidgetConfigComponentBuilder(): StockPairWidgetConfigInjector.Factory

    fun calendarSettingsComponentBuilder(): CalendarSettingsComponent.Builder

    fun calendarComponentBuilder(): CalendarComponent.Builder

    fun stocksWidgetConfigComponentBuilder(): StocksWidgetConfigComponent.StocksWidgetConfigComponentFactory

    /**
     * The newsCategories, portfolios and addAlert functions return builders of types named
     * Subcomponent; the others use Component or Injector.
     */
    fun newsCategoriesComponentBuilder(): NewsCategoriesSubcomponent.Builder

    fun deletePortfolioComponentBuilder(): DeletePortfolioComponent.Builder

    fun dividendsSummaryComponentBuilder(): DividendsSummaryComponent.Builder

    fun alertsComponentBuilder(): AlertsComponent.Builder

    fun addAlertComponentBuilder(): AddAlertSubcomponent.Builder

    fun sharesComponentBuilder(): SharesComponent.Builder

    /**
     * Every builder function takes no arguments, so any inputs a child component needs go through
     * the returned builder or factory.
     */
    fun calendarDetailsComponentBuilder(): CalendarDetailsComponent.Builder

}
