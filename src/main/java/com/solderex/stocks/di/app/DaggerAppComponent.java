/*
 * Builds the app's dependency graph and hands out its parts. The outer class turns an AppModule
 * and a NetworkModule into memoized providers for network clients, remote APIs, repositories,
 * settings, the event bus and analytics, and exposes them through getters, member-injection
 * methods and builders for per-screen subcomponents. Builder.build() checks the modules, and the
 * constructor then runs initialize() once, wiring each provider after the providers it takes. Each
 * subcomponent reads the outer providers directly, chains its module's arguments into a view model
 * factory, keys that factory under the view model's class, and injects the resulting
 * ViewModelProvider.Factory into one activity, fragment or dialog.
 */
package com.solderex.stocks.di.app;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import com.solderex.stocks.startup.AdInitializer;
import com.solderex.stocks.startup.AdInitializer_Factory;
import com.solderex.stocks.bloomberg.BloombergService;
import com.solderex.stocks.api.trading_view.CalendarApi;
import com.solderex.stocks.config2.ConfigService;
import com.solderex.stocks.cryptocompare.CryptoCompareService;
import com.solderex.stocks.api.investing.InvestingNewsApi;
import com.solderex.stocks.di.providers.NetworkModule;
import com.solderex.stocks.di.providers.NetworkModule_ProvideArticleApiFactory;
import com.solderex.stocks.di.providers.NetworkModule_ProvideBloombergClientFactory;
import com.solderex.stocks.di.providers.NetworkModule_ProvideBloombergServiceFactory;
import com.solderex.stocks.di.providers.NetworkModule_ProvideCalendarApiFactory;
import com.solderex.stocks.di.providers.NetworkModule_ProvideCalendarClientFactory;
import com.solderex.stocks.di.providers.NetworkModule_ProvideConfigClientFactory;
import com.solderex.stocks.di.providers.NetworkModule_ProvideConfigServiceFactory;
import com.solderex.stocks.di.providers.NetworkModule_ProvideConverterFactoryFactory;
import com.solderex.stocks.di.providers.NetworkModule_ProvideCryptoCompareClientFactory;
import com.solderex.stocks.di.providers.NetworkModule_ProvideCryptoCompareServiceFactory;
import com.solderex.stocks.di.providers.RepositoryFactory;
import com.solderex.stocks.di.providers.NetworkModule_ProvideInterceptorFactory;
import com.solderex.stocks.di.providers.NetworkModule_ProvideInvestingClientFactory;
import com.solderex.stocks.di.providers.NetworkModule_ProvideInvestingNewsApiFactory;
import com.solderex.stocks.di.providers.NetworkModule_ProvideMsnClientFactory;
import com.solderex.stocks.di.providers.NetworkModule_ProvideMsnFinanceClientFactory;
import com.solderex.stocks.di.providers.NetworkModule_ProvideMsnNewsApiFactory;
import com.solderex.stocks.di.providers.NetworkModule_ProvideTinkoffClientFactory;
import com.solderex.stocks.di.providers.NetworkModule_ProvideTinkoffQuotesApiFactory;
import com.solderex.stocks.di.providers.NetworkModule_ProvideYahooFinanceApiFactory;
import com.solderex.stocks.di.providers.NetworkModule_ProvideYahooFinanceClientFactory;
import com.solderex.stocks.di.providers.DataSourceFactory;
import com.solderex.stocks.di.providers.NetworkModule_ProvideYahooFinancialsClientFactory;
import com.solderex.stocks.di.providers.NetworkModule_ProvideYahooNewsClientFactory;
import com.solderex.stocks.api.msn.ArticleApi;
import com.solderex.stocks.api.msn.MsnNewsApi;
import com.solderex.stocks.api.tinkoff.TinkoffQuotesApi;
import com.solderex.stocks.api.yahoo.YahooFinanceApi;
import com.solderex.stocks.api.yahoo.YahooFinancialsApi;
import com.solderex.stocks.api.yahoo.YahooNewsApi;
import com.solderex.stocks.backup.BackupManager;
import com.solderex.stocks.calendar.CalendarEventSource;
import com.solderex.stocks.article.ArticleService;
import com.solderex.stocks.di.network.NewsProvider;
import com.solderex.stocks.chart.di.ChartRepository;
import com.solderex.stocks.viewmodel.ViewModelProviderFactory;
import com.solderex.stocks.config.UpdateConfigService;
import com.solderex.stocks.article.MsnArticleService;
import com.solderex.stocks.article.QuoteRepositoryFactory;
import com.solderex.stocks.chart.di.BloombergChartRepository;
import com.solderex.stocks.chart.di.ChartPresenterFactory;
import com.solderex.stocks.calendar.CalendarRepository;
import com.solderex.stocks.calendar.ChartMapperFactory;
import com.solderex.stocks.di.network.NewsRepository;
import com.solderex.stocks.di.network.SharesRepositoryFactory;
import com.solderex.stocks.di.storage.Settings;
import com.solderex.stocks.di.storage.SharedPrefsSettings;
import com.solderex.stocks.catalog.DataProvider;
import com.solderex.stocks.catalog.StockCatalog;
import com.solderex.stocks.di.chart.StockRepository;
import com.solderex.stocks.di.chart.StockDataProvider;
import com.solderex.stocks.di.chart.ChartRepositoryFactory;
import com.solderex.stocks.notification.alert.channel.AlertScheduler;
import com.solderex.stocks.notification.alert.channel.AlertNotifierFactory;
import com.solderex.stocks.repository.room.DaoProvider;
import com.solderex.stocks.repository.room.RoomDaoProvider;
import com.solderex.stocks.ui.add_alert.AddAlertActivity;
import com.solderex.stocks.ui.add_alert.AddAlertViewModel;
import com.solderex.stocks.ui.add_share.AddShareActivity;
import com.solderex.stocks.ui.add_share.AddShareViewModel;
import com.solderex.stocks.ui.alerts.AlertsActivity;
import com.solderex.stocks.ui.alerts.AlertsViewModel;
import com.solderex.stocks.ui.calendar_details.CalendarDetailsActivity;
import com.solderex.stocks.ui.calendar_details.CalendarDetailsViewModel;
import com.solderex.stocks.ui.clendar_settings.CalendarSettingsActivity;
import com.solderex.stocks.ui.clendar_settings.CalendarSettingsViewModel;
import com.solderex.stocks.ui.common.dialog.add_stock.AddStockDialog;
import com.solderex.stocks.ui.common.dialog.delete_portfolio.DeletePortfolioDialog;
import com.solderex.stocks.ui.common.dialog.item_chooser.ItemChooserDialog;
import com.solderex.stocks.ui.common.dialog.portfolio_name.AddPortfolioDialog;
import com.solderex.stocks.ui.common.dialog.portfolio_name.PortfolioNameDialog;
import com.solderex.stocks.ui.common.dialog.search_currency.SearchCurrencyDialog;
import com.solderex.stocks.ui.common.dialog.search_stock.SearchStockDialog;
import com.solderex.stocks.ui.common.dialog.stock_icon.StockIconDialog;
import com.solderex.stocks.ui.common.dialog.stock_menu.StockMenuDialog;
import com.solderex.stocks.ui.common.dialog.stock_name.StockNameDialog;
import com.solderex.stocks.ui.common.fragment.cryptos.CryptosModel;
import com.solderex.stocks.ui.common.fragment.news.NewsViewModel;
import com.solderex.stocks.ui.common.fragment.stocks.StocksViewModel;
import com.solderex.stocks.ui.common.fragment.stocks_overview.StocksOverviewViewModel;
import com.solderex.stocks.ui.details.DetailsActivity;
import com.solderex.stocks.ui.details.DetailsViewModel;
import com.solderex.stocks.ui.details.fragment.analysis.AnalysisViewModel;
import com.solderex.stocks.ui.details.fragment.chart.ChartViewModel;
import com.solderex.stocks.ui.details.fragment.dividends.DividendsViewModel;
import com.solderex.stocks.ui.details.fragment.financials.FinancialsViewModel;
import com.solderex.stocks.ui.details.fragment.profile.ProfileViewModel;
import com.solderex.stocks.ui.details.fragment.rates.RatesViewModel;
import com.solderex.stocks.ui.details_type.fragment.statistics.StatisticsViewModel;
import com.solderex.stocks.ui.details_type.fragment.sustainability.SustainabilityViewModel;
import com.solderex.stocks.ui.dividends_summary.DividendsSummaryActivity;
import com.solderex.stocks.ui.dividends_summary.DividendsSummaryViewModel;
import com.solderex.stocks.ui.edit_portfolio.EditPortfolioActivity;
import com.solderex.stocks.ui.edit_portfolio.EditPortfolioViewModel;
import com.solderex.stocks.ui.large_chart.LargeChartActivity;
import com.solderex.stocks.ui.large_chart.LargeChartViewModel;
import com.solderex.stocks.ui.main.MainActivity;
import com.solderex.stocks.ui.main.fragment.calendar.CalendarViewModel;
import com.solderex.stocks.ui.main.fragment.calendar.fragments.calendar_tab.CalendarTabViewModel;
import com.solderex.stocks.ui.main.fragment.markets.MarketsViewModel;
import com.solderex.stocks.ui.main.fragment.news_categories.NewsCategoriesViewModel;
import com.solderex.stocks.ui.main.fragment.portfolios.PortfoliosViewModel;
import com.solderex.stocks.ui.manage_portfolios.ManagePortfoliosActivity;
import com.solderex.stocks.ui.manage_portfolios.ManagePortfoliosViewModel;
import com.solderex.stocks.ui.news_reader.NewsReaderActivity;
import com.solderex.stocks.ui.news_reader.NewsReaderViewModel;
import com.solderex.stocks.ui.search.SearchActivity;
import com.solderex.stocks.ui.search.SearchViewModel;
import com.solderex.stocks.ui.shares.SharesActivity;
import com.solderex.stocks.ui.shares.SharesViewModel;
import com.solderex.stocks.ui.shares_chart.SharesChartActivity;
import com.solderex.stocks.ui.shares_chart.SharesChartViewModel;
import com.solderex.stocks.ui.widget.config.common.dialog.background_color.BackgroundColorDialog;
import com.solderex.stocks.ui.widget.config.common.dialog.corners.CornersDialog;
import com.solderex.stocks.ui.widget.config.common.dialog.text_color.TextColorDialog;
import com.solderex.stocks.ui.widget.config.common.dialog.text_size.TextSizeDialog;
import com.solderex.stocks.ui.widget.config.stock_pair.StockPairWidgetConfigActivity;
import com.solderex.stocks.ui.widget.config.stock_pair.StockPairWidgetConfigViewModel;
import com.solderex.stocks.ui.widget.config.stocks.StocksWidgetConfigActivity;
import com.solderex.stocks.ui.widget.config.stocks.StocksWidgetConfigViewModel;
import com.solderex.stocks.ui.widget.config.stocks.fragment.config_settings.ConfigSettingsViewModel;
import com.solderex.stocks.di.analytics.Logger;
import com.solderex.stocks.di.analytics.NoOpLogger;
import com.solderex.stocks.di.analytics.AnalyticsTrackerFactory;
import com.solderex.stocks.connectivity.monitor.NetworkStatus;
import com.solderex.stocks.connectivity.monitor.ConnectivityChecker;
import com.solderex.stocks.connectivity.monitor.AdsManagerFactory;
import com.solderex.stocks.widget.service.UpdateStocksWidgetWorker;
import com.solderex.stocks.widget.stock_pair.StockPairWidgetProvider;
import com.solderex.stocks.widget.stocks.StocksWidgetProvider;
import com.solderex.stocks.widget.stocks.StocksWidgetViewsFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.converter.gson.GsonConverterFactory;

import app.analytics.AnalyticsDelegate;
import app.analytics.AnalyticsDelegate_Factory;
import app.analytics.firebase.FirebaseTracker;
import app.analytics.firebase.FirebaseTracker_Factory;

import org.greenrobot.eventbus.EventBus;

/**
 * Every field is assigned once in initialize(), which the private constructor runs before the
 * instance can escape, so getters and subcomponent builders always see a complete graph. The
 * subcomponent classes below are inner rather than static, which lets them read these provider
 * fields directly. A subcomponent therefore shares every cached instance of the DaggerAppComponent
 * that created it, while two separate DaggerAppComponent instances share none of their DoubleCheck
 * caches.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Raw factory for the alert scheduler, kept only to be wrapped on the next assignment in
   * initialize(). Every scheduler this class hands out comes from alertSchedulerProvider, the
   * DoubleCheck wrapper, so callers never go through this factory directly.
   */
  private AlertNotifierFactory alertSchedulerFactory;

  /**
   * Read by getAlertScheduler(), getBackupManager() and the alerts and add-alert view model
   * factories, so all four paths reach the same scheduler object once its first get() has run.
   */
  private Provider<AlertScheduler> alertSchedulerProvider;

  /**
   * Each Provider<OkHttpClient> field is a separate memoized instance from its own factory. They share a
   * type, so passing the wrong one to an API factory still compiles. Keep each client paired with
   * the API built from it.
   */
  private Provider<OkHttpClient> tinkoffClientProvider;

  /**
   * Built from tinkoffClientProvider near the end of initialize(). Nothing in this class reads it
   * except getTinkoffQuotesApi(), so no subcomponent depends on it.
   */
  private Provider<TinkoffQuotesApi> tinkoffQuotesApiProvider;

  private Provider<OkHttpClient> calendarClientProvider;

  /**
   * Its only reader is calendarRepositoryProvider, which wraps it; no screen receives the API
   * itself.
   */
  private Provider<CalendarApi> calendarApiProvider;

  /**
   * Declared as CalendarEventSource but filled from ChartMapperFactory through a raw cast.
   * CalendarComponentImpl is the one subcomponent that passes it to a view model factory.
   */
  private Provider<CalendarEventSource> calendarRepositoryProvider;

  private Provider<OkHttpClient> investingClientProvider;

  /**
   * Feeds only newsRepositoryFactory; no getter exposes it.
   */
  private Provider<InvestingNewsApi> investingNewsApiProvider;

  private Provider<OkHttpClient> msnClientProvider;

  /**
   * Has two consumers, the news repository factory and the article repository factory, so both
   * work against one memoized API object.
   */
  private Provider<MsnNewsApi> msnNewsApiProvider;

  private Provider<OkHttpClient> yahooNewsClientProvider;

  /**
   * Built by the di.providers LocalDataSourceFactory from yahooNewsClientProvider, and used only
   * as the fourth input of newsRepositoryFactory.
   */
  private Provider<YahooNewsApi> yahooNewsApiProvider;

  /**
   * Unwrapped SharesRepositoryFactory kept next to newsRepositoryProvider, its DoubleCheck
   * wrapper. The news view model factory receives the wrapper, so one news repository serves every
   * NewsComponentImpl built from this graph.
   */
  private SharesRepositoryFactory newsRepositoryFactory;

  private Provider<NewsProvider> newsRepositoryProvider;

  private Provider<OkHttpClient> msnFinanceClientProvider;

  /**
   * Built from msnFinanceClientProvider, a client separate from msnClientProvider even though both
   * come from the same NetworkModule.
   */
  private Provider<ArticleApi> articleApiProvider;

  /**
   * Declared as ArticleService and filled from QuoteRepositoryFactory through a raw cast; only the
   * news reader view model factory takes it.
   */
  private Provider<ArticleService> articleRepositoryProvider;

  /**
   * Read only by getBackupManager(), which resolves a context from it on each call instead of
   * using contextProvider. It is copied from the builder inside initialize().
   */
  private AppModule appModule;

  /**
   * One EventBus per component instance, created first in initialize(). It goes to many view model
   * factories and member injectors, and because every get() returns the same object, a post made
   * through one screen's reference reaches subscribers registered through another's.
   */
  private Provider<EventBus> eventBusProvider;

  /**
   * Passed as it is to the two database factories, the settings, connectivity and tracker
   * factories and the alert factory. It has no DoubleCheck around it, so this class adds no
   * caching to the context it yields.
   */
  private ContextFactory contextProvider;

  /**
   * The field types name the interfaces; a factory builds the Impl class, so the assignments in
   * initialize() pass it through a raw cast.
   */
  private Provider<DataProvider> resourcesRepositoryProvider;

  /**
   * Its factory takes resourcesRepositoryProvider as well as the context, so initialize() may
   * assign it only after that provider. Besides feeding many view model factories, it is injected
   * straight into several activities, fragments and widget classes.
   */
  private Provider<Settings> preferencesRepositoryProvider;

  /**
   * The same memoized interceptor provider goes into every OkHttpClient factory in initialize(),
   * including the general httpClientProvider, so all of those factories are handed one interceptor
   * instance.
   */
  private Provider<HttpLoggingInterceptor> interceptorProvider;

  /**
   * The general client; the stocks and news repositories and the four details-type view model
   * factories receive it, while each remote API below is built on its own client field.
   */
  private Provider<OkHttpClient> httpClientProvider;

  /**
   * Only the factory for yahooFinanceClientProvider receives it; no other client or API factory
   * here takes a converter.
   */
  private Provider<GsonConverterFactory> converterFactoryProvider;

  private Provider<OkHttpClient> yahooFinanceClientProvider;

  /**
   * Read by the stocks repository and, directly, by the dividends, analysis and profile view model
   * factories. The dividends factory takes it alongside the stocks repository, the other two take
   * it in place of the repository.
   */
  private Provider<YahooFinanceApi> yahooFinanceApiProvider;

  private Provider<OkHttpClient> yahooFinancialsClientProvider;

  /**
   * Built by DataSourceFactory rather than by a NetworkModule_ factory; its only consumer is the
   * stocks repository.
   */
  private Provider<YahooFinancialsApi> yahooFinancialsApiProvider;

  private Provider<OkHttpClient> bloombergClientProvider;

  private Provider<BloombergService> bloombergServiceProvider;

  /**
   * Declared as ChartRepository and filled via ChartPresenterFactory through a raw cast. The
   * stocks repository and the two chart view model factories, the details chart and the large
   * chart, take it.
   */
  private Provider<ChartRepository> bloombergRepositoryProvider;

  private Provider<OkHttpClient> cryptoCompareClientProvider;

  /**
   * The stocks repository is the only input it feeds.
   */
  private Provider<CryptoCompareService> cryptoCompareServiceProvider;

  /**
   * Read by the stocks repository, backup, the widget injectors and many portfolio, stock and
   * alert view model factories. Its factory needs contextProvider and resourcesRepositoryProvider,
   * both assigned earlier.
   */
  private Provider<DaoProvider> roomRepositoryProvider;

  /**
   * Aggregates seven providers, all assigned earlier in initialize(): the general client, the two
   * finance APIs, the chart repository, the crypto service, the data provider and the room store.
   * The first get() anywhere runs its factory once; every later caller, from the widget worker to
   * the chart screens, shares that instance.
   */
  private Provider<StockRepository> stocksRepositoryProvider;

  /**
   * Filled from AdsManagerFactory through a raw cast, though declared as NetworkStatus. It is read
   * by getConnectivityChecker(), rateUsCondition(), both widget providers, the widget settings
   * fragment and the stock-pair widget configuration activity.
   */
  private Provider<NetworkStatus> connectivityCheckerProvider;

  private Provider<OkHttpClient> configClientProvider;

  /**
   * Only injectUpdateConfigService() reads it; its client is configClientProvider.
   */
  private Provider<ConfigService> configServiceProvider;

  /**
   * Wraps the factory object returned by AnalyticsTrackerFactory.getInstance(), which takes no
   * inputs; the field is declared as Logger, so a raw cast is used.
   */
  private Provider<Logger> loggerProvider;

  private Provider<FirebaseTracker> firebaseTrackerProvider;

  /**
   * Depends only on firebaseTrackerProvider, which must therefore be assigned before it.
   */
  private Provider<AnalyticsDelegate> analyticsProvider;

  /**
   * Its factory takes no inputs, so its position in initialize() carries no ordering constraint.
   */
  private Provider<AdInitializer> adInitializerProvider;

  /**
   * The Builder constructor is private, so this is the only way to start building; build() fails
   * unless appModule(...) was called first.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Like the other plain getters, this returns the DoubleCheck-cached object, running the
   * underlying factory on the first call only.
   */
  @Override
  public AdInitializer getAdInitializer() {
    return adInitializerProvider.get();
  }

  /**
   * Each builder method returns a new builder object whose only state is its module, so builders
   * handed to different screens never share a module unless a caller reuses one builder.
   */
  @Override
  public com.solderex.stocks.ui.shares.module.SharesComponent.Builder sharesComponentBuilder() {
    return new SharesComponentBuilder();
  }

  @Override
  public com.solderex.stocks.ui.news_reader.di.NewsReaderComponent.Builder newsReaderComponentBuilder() {
    return new NewsReaderComponentBuilder();
  }

  @Override
  public DaoProvider getRoomRepository() {
    return roomRepositoryProvider.get();
  }

  @Override
  public StockRepository getStocksRepository() {
    return stocksRepositoryProvider.get();
  }

  @Override
  public com.solderex.stocks.ui.common.dialog.portfolio_name.viewmodel.AddPortfolioComponent.Builder addPortfolioComponentBuilder() {
    return new AddPortfolioComponentBuilder();
  }

  @Override
  public com.solderex.stocks.ui.details.fragment.rates.factory.RatesComponent.Builder ratesComponentBuilder() {
    return new RatesComponentBuilder();
  }

  /**
   * Unlike the plain getters, each call constructs a new BackupManager; only its three inputs are
   * shared. The context comes from a static ContextFactory.provideContext(appModule) call on the
   * stored module, not from contextProvider, and this is the only place the appModule field is
   * read.
   */
  @Override
  public BackupManager getBackupManager() {
    return new BackupManager(ContextFactory.provideContext(appModule), roomRepositoryProvider.get(), alertSchedulerProvider.get());
  }

  @Override
  public com.solderex.stocks.ui.common.dialog.portfolio_name.viewmodel.PortfolioNameComponent.Builder portfolioNameComponentBuilder() {
    return new PortfolioNameComponentBuilder();
  }

  @Override
  public com.solderex.stocks.ui.common.dialog.delete_portfolio.inject.DeletePortfolioComponent.Builder deletePortfolioComponentBuilder() {
    return new DeletePortfolioComponentBuilder();
  }

  /**
   * Returns the factory-style builder: its create() takes no module, and a MainModule is supplied
   * inside it.
   */
  @Override
  public com.solderex.stocks.ui.main.factory.MainComponent.Factory mainComponentBuilder() {
    return new MainComponentBuilder();
  }

  @Override
  public com.solderex.stocks.ui.main.fragment.news_categories.di.NewsCategoriesSubcomponent.Builder newsCategoriesComponentBuilder() {
    return new NewsCategoriesComponentBuilder();
  }

  @Override
  public TinkoffQuotesApi getTinkoffQuotesApi() {
    return tinkoffQuotesApiProvider.get();
  }

  @Override
  public com.solderex.stocks.ui.details.fragment.chart.di.ChartComponent.Builder chartComponentBuilder() {
    return new ChartComponentBuilder();
  }

  /**
   * Returns the same scheduler object that the alerts and add-alert view model factories and
   * getBackupManager() receive.
   */
  @Override
  public AlertScheduler getAlertScheduler() {
    return alertSchedulerProvider.get();
  }

  @Override
  public DataProvider getResourcesRepository() {
    return resourcesRepositoryProvider.get();
  }

  @Override
  public com.solderex.stocks.ui.common.fragment.cryptos.di.CryptosFragmentComponent.Builder cryptosComponentBuilder() {
    return new CryptosComponentBuilder();
  }

  @Override
  public com.solderex.stocks.ui.details.fragment.financials.di.FinancialsComponent.Builder financialsComponentBuilder() {
    return new FinancialsComponentBuilder();
  }

  @Override
  public com.solderex.stocks.ui.large_chart.di.LargeChartComponent.Builder largeChartComponentBuilder() {
    return new LargeChartComponentBuilder();
  }

  @Override
  public com.solderex.stocks.ui.details.fragment.dividends.module.DividendsComponent.Builder dividendsComponentBuilder() {
    return new DividendsComponentBuilder();
  }

  @Override
  public com.solderex.stocks.ui.main.fragment.calendar.fragments.calendar_tab.factory.CalendarTabComponent.Builder calendarTabComponentBuilder() {
    return new CalendarTabComponentBuilder();
  }

  @Override
  public com.solderex.stocks.ui.common.fragment.stocks.di.StocksComponent.Builder stocksComponentBuilder() {
    return new StocksComponentBuilder();
  }

  @Override
  public com.solderex.stocks.ui.widget.config.stocks.fragment.config_settings.di.ConfigSettingsComponent.ConfigSettingsComponentFactory configSettingsComponentBuilder() {
    return new ConfigSettingsComponentBuilder();
  }

  @Override
  public com.solderex.stocks.ui.widget.config.stocks.di.StocksWidgetConfigComponent.StocksWidgetConfigComponentFactory stocksWidgetConfigComponentBuilder() {
    return new StocksWidgetConfigComponentBuilder();
  }

  @Override
  public com.solderex.stocks.ui.details.fragment.analysis.injection.AnalysisComponent.AnalysisComponentBuilder analysisComponentBuilder() {
    return new AnalysisComponentBuilder();
  }

  @Override
  public com.solderex.stocks.ui.common.fragment.news.di.NewsComponent.Builder newsComponentBuilder() {
    return new NewsComponentBuilder();
  }

  @Override
  public com.solderex.stocks.ui.main.fragment.calendar.di.CalendarComponent.Builder calendarComponentBuilder() {
    return new CalendarComponentBuilder();
  }

  @Override
  public EventBus getEventBus() {
    return eventBusProvider.get();
  }

  @Override
  public com.solderex.stocks.ui.common.fragment.stocks_overview.di.StocksOverviewComponent.Builder stocksOverviewComponentBuilder() {
    return new StocksOverviewComponentBuilder();
  }

  @Override
  public com.solderex.stocks.ui.details.injection.DetailsComponent.DetailsComponentBuilder detailsComponentBuilder() {
    return new DetailsComponentBuilder();
  }

  @Override
  public com.solderex.stocks.ui.main.fragment.markets.di.MarketsComponent.Builder marketsComponentBuilder() {
    return new MarketsComponentBuilder();
  }

  @Override
  public com.solderex.stocks.ui.widget.config.stock_pair.di.StockPairWidgetConfigInjector.Factory stockPairWidgetConfigComponentBuilder() {
    return new StockPairWidgetConfigComponentBuilder();
  }

  @Override
  public com.solderex.stocks.ui.shares_chart.di.SharesChartComponent.Builder sharesChartComponentBuilder() {
    return new SharesChartComponentBuilder();
  }

  @Override
  public com.solderex.stocks.ui.dividends_summary.component.DividendsSummaryComponent.Builder dividendsSummaryComponentBuilder() {
    return new DividendsSummaryComponentBuilder();
  }

  @Override
  public com.solderex.stocks.ui.clendar_settings.di.CalendarSettingsComponent.Builder calendarSettingsComponentBuilder() {
    return new CalendarSettingsComponentBuilder();
  }

  @Override
  public com.solderex.stocks.ui.alerts.di.AlertsComponent.Builder alertsComponentBuilder() {
    return new AlertsComponentBuilder();
  }

  @Override
  public com.solderex.stocks.ui.common.dialog.search_stock.viewmodel.SearchStockInjector.Builder searchStockComponentBuilder() {
    return new SearchStockComponentBuilder();
  }

  @Override
  public AnalyticsDelegate getAnalytics() {
    return analyticsProvider.get();
  }

  @Override
  public NetworkStatus getConnectivityChecker() {
    return connectivityCheckerProvider.get();
  }

  /**
   * Builds a new RateUsCondition on every call around the shared connectivity checker, so any
   * state the condition keeps is not carried from one call to the next.
   */
  @Override
  public com.solderex.stocks.ui.common.dialog.rate_us.RateUsCondition rateUsCondition() {
    return new com.solderex.stocks.ui.common.dialog.rate_us.RateUsCondition(connectivityCheckerProvider.get());
  }

  @Override
  public Settings getPreferencesRepository() {
    return preferencesRepositoryProvider.get();
  }

  @Override
  public com.solderex.stocks.ui.calendar_details.di.CalendarDetailsComponent.Builder calendarDetailsComponentBuilder() {
    return new CalendarDetailsComponentBuilder();
  }

  @Override
  public com.solderex.stocks.ui.common.dialog.add_stock.di.AddStockComponent.Builder addStockComponentBuilder() {
    return new AddStockComponentBuilder();
  }

  /**
   * Private, so only Builder.build() calls it, after it has rejected a missing AppModule and
   * defaulted the NetworkModule. initialize() copies appModule into a field and passes
   * networkModule to factories; the builder itself is not kept.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  @SuppressWarnings("unchecked")
  private void initialize(Builder builder) {
    // EventBusFactory and ContextFactory take the AppModule itself; they are used without import
    // or package prefix, so they belong to this package, as AppModule does.
    eventBusProvider = DoubleCheck.provider(EventBusFactory.create(builder.appModule));
    // Left unwrapped; the factories below receive this provider object as it is.
    contextProvider = ContextFactory.create(builder.appModule);
    // Two classes share the simple name AppDatabaseFactory, one in catalog and one in
    // repository.room, so both are written in full. This line must precede the settings and room
    // lines, which take resourcesRepositoryProvider as an input.
    resourcesRepositoryProvider = DoubleCheck.provider((Provider) com.solderex.stocks.catalog.AppDatabaseFactory.create(contextProvider));
    // Raw casts: the field holds the interface type, while the factory builds the Impl type. The
    // value passes through unchanged.
    preferencesRepositoryProvider = DoubleCheck.provider((Provider) com.solderex.stocks.di.storage.LocalDataSourceFactory.create(contextProvider, resourcesRepositoryProvider));
    // Created before any client, because every OkHttpClient factory that follows takes it.
    interceptorProvider = DoubleCheck.provider(NetworkModule_ProvideInterceptorFactory.create(builder.networkModule));
    // RepositoryFactory yields the general OkHttpClient here, as the field type shows; it needs
    // only the NetworkModule and the interceptor.
    httpClientProvider = DoubleCheck.provider(RepositoryFactory.create(builder.networkModule, interceptorProvider));
    converterFactoryProvider = DoubleCheck.provider(NetworkModule_ProvideConverterFactoryFactory.create(builder.networkModule));
    // The only client factory that also takes converterFactoryProvider, so the converter line must
    // stay above it.
    yahooFinanceClientProvider = DoubleCheck.provider(NetworkModule_ProvideYahooFinanceClientFactory.create(builder.networkModule, converterFactoryProvider, interceptorProvider));
    yahooFinanceApiProvider = DoubleCheck.provider(NetworkModule_ProvideYahooFinanceApiFactory.create(builder.networkModule, yahooFinanceClientProvider));
    yahooFinancialsClientProvider = DoubleCheck.provider(NetworkModule_ProvideYahooFinancialsClientFactory.create(builder.networkModule, interceptorProvider));
    // DataSourceFactory, not a NetworkModule_ factory, builds this API from the client on the
    // previous line.
    yahooFinancialsApiProvider = DoubleCheck.provider(DataSourceFactory.create(builder.networkModule, yahooFinancialsClientProvider));
    bloombergClientProvider = DoubleCheck.provider(NetworkModule_ProvideBloombergClientFactory.create(builder.networkModule, interceptorProvider));
    bloombergServiceProvider = DoubleCheck.provider(NetworkModule_ProvideBloombergServiceFactory.create(builder.networkModule, bloombergClientProvider));
    // Wraps bloombergServiceProvider; it must come before stocksRepositoryProvider, which takes it
    // as an input.
    bloombergRepositoryProvider = DoubleCheck.provider((Provider) ChartPresenterFactory.create(bloombergServiceProvider));
    cryptoCompareClientProvider = DoubleCheck.provider(NetworkModule_ProvideCryptoCompareClientFactory.create(builder.networkModule, interceptorProvider));
    cryptoCompareServiceProvider = DoubleCheck.provider(NetworkModule_ProvideCryptoCompareServiceFactory.create(builder.networkModule, cryptoCompareClientProvider));
    // The repository.room AppDatabaseFactory; like the settings line it needs contextProvider and
    // resourcesRepositoryProvider, both assigned above.
    roomRepositoryProvider = DoubleCheck.provider((Provider) com.solderex.stocks.repository.room.AppDatabaseFactory.create(contextProvider, resourcesRepositoryProvider));
    // Placed after all seven of its inputs; roomRepositoryProvider, assigned on the line above, is
    // the last of them.
    stocksRepositoryProvider = DoubleCheck.provider((Provider) ChartRepositoryFactory.create(httpClientProvider, yahooFinanceApiProvider, yahooFinancialsApiProvider, bloombergRepositoryProvider, cryptoCompareServiceProvider, resourcesRepositoryProvider, roomRepositoryProvider));
    // AdsManagerFactory yields the NetworkStatus implementation from the context alone.
    connectivityCheckerProvider = DoubleCheck.provider((Provider) AdsManagerFactory.create(contextProvider));
    configClientProvider = DoubleCheck.provider(NetworkModule_ProvideConfigClientFactory.create(builder.networkModule, interceptorProvider));
    configServiceProvider = DoubleCheck.provider(NetworkModule_ProvideConfigServiceFactory.create(builder.networkModule, configClientProvider));
    // getInstance() returns a factory object with no inputs, so nothing above has to precede this
    // line.
    loggerProvider = DoubleCheck.provider((Provider) AnalyticsTrackerFactory.getInstance());
    firebaseTrackerProvider = DoubleCheck.provider(FirebaseTracker_Factory.create(contextProvider));
    // AnalyticsDelegate_Factory takes the tracker provider, so firebaseTrackerProvider has to be
    // assigned on the line before.
    analyticsProvider = DoubleCheck.provider(AnalyticsDelegate_Factory.create(firebaseTrackerProvider));
    adInitializerProvider = DoubleCheck.provider(AdInitializer_Factory.create());
    alertSchedulerFactory = AlertNotifierFactory.create(contextProvider);
    alertSchedulerProvider = DoubleCheck.provider((Provider) alertSchedulerFactory);
    // Nothing in initialize() reads this field and no other method can run before the constructor
    // returns, so its position here has no effect on ordering.
    appModule = builder.appModule;
    // The remaining providers feed only getters, subcomponents or each other. Their inputs from
    // the earlier lines are networkModule, interceptorProvider and httpClientProvider, all already
    // set, and no earlier line reads any of them.
    tinkoffClientProvider = DoubleCheck.provider(NetworkModule_ProvideTinkoffClientFactory.create(builder.networkModule, interceptorProvider));
    tinkoffQuotesApiProvider = DoubleCheck.provider(NetworkModule_ProvideTinkoffQuotesApiFactory.create(builder.networkModule, tinkoffClientProvider));
    calendarClientProvider = DoubleCheck.provider(NetworkModule_ProvideCalendarClientFactory.create(builder.networkModule, interceptorProvider));
    calendarApiProvider = DoubleCheck.provider(NetworkModule_ProvideCalendarApiFactory.create(builder.networkModule, calendarClientProvider));
    // ChartMapperFactory yields the calendar event source from the calendar API on the line above;
    // the field is declared as CalendarEventSource, hence the raw cast.
    calendarRepositoryProvider = DoubleCheck.provider((Provider) ChartMapperFactory.create(calendarApiProvider));
    investingClientProvider = DoubleCheck.provider(NetworkModule_ProvideInvestingClientFactory.create(builder.networkModule, interceptorProvider));
    investingNewsApiProvider = DoubleCheck.provider(NetworkModule_ProvideInvestingNewsApiFactory.create(builder.networkModule, investingClientProvider));
    msnClientProvider = DoubleCheck.provider(NetworkModule_ProvideMsnClientFactory.create(builder.networkModule, interceptorProvider));
    msnNewsApiProvider = DoubleCheck.provider(NetworkModule_ProvideMsnNewsApiFactory.create(builder.networkModule, msnClientProvider));
    yahooNewsClientProvider = DoubleCheck.provider(NetworkModule_ProvideYahooNewsClientFactory.create(builder.networkModule, interceptorProvider));
    // The di.providers LocalDataSourceFactory, not the di.storage one used for settings; its
    // result type already matches the field, so no cast is needed.
    yahooNewsApiProvider = DoubleCheck.provider(com.solderex.stocks.di.providers.LocalDataSourceFactory.create(builder.networkModule, yahooNewsClientProvider));
    // Needs httpClientProvider plus three news APIs, each assigned above:
    // investingNewsApiProvider, msnNewsApiProvider and yahooNewsApiProvider.
    newsRepositoryFactory = SharesRepositoryFactory.create(httpClientProvider, investingNewsApiProvider, msnNewsApiProvider, yahooNewsApiProvider);
    newsRepositoryProvider = DoubleCheck.provider((Provider) newsRepositoryFactory);
    msnFinanceClientProvider = DoubleCheck.provider(NetworkModule_ProvideMsnFinanceClientFactory.create(builder.networkModule, interceptorProvider));
    articleApiProvider = DoubleCheck.provider(NetworkModule_ProvideArticleApiFactory.create(builder.networkModule, msnFinanceClientProvider));
    // Receives msnNewsApiProvider, the same provider given to newsRepositoryFactory, so the news
    // repository and the article repository share one API instance.
    articleRepositoryProvider = DoubleCheck.provider((Provider) QuoteRepositoryFactory.create(msnNewsApiProvider, articleApiProvider));
  }

  @Override
  public com.solderex.stocks.ui.add_alert.di.AddAlertSubcomponent.Builder addAlertComponentBuilder() {
    return new AddAlertComponentBuilder();
  }

  @Override
  public com.solderex.stocks.ui.details.fragment.profile.module.ProfileComponent.Builder profileComponentBuilder() {
    return new ProfileComponentBuilder();
  }

  @Override
  public com.solderex.stocks.ui.details_type.fragment.details_type.factory.DetailsTypeComponent.Builder detailsTypeComponentBuilder() {
    return new DetailsTypeComponentBuilder();
  }

  @Override
  public com.solderex.stocks.ui.common.dialog.stock_menu.di.StockMenuComponent.Builder stockMenuComponentBuilder() {
    return new StockMenuComponentBuilder();
  }

  @Override
  public com.solderex.stocks.ui.search.di.SearchComponent.Builder searchComponentBuilder() {
    return new SearchComponentBuilder();
  }

  @Override
  public com.solderex.stocks.ui.main.fragment.portfolios.di.PortfoliosSubcomponent.Builder portfoliosComponentBuilder() {
    return new PortfoliosComponentBuilder();
  }

  @Override
  public com.solderex.stocks.ui.common.dialog.stock_name.di.StockNameComponent.Builder stockNameComponentBuilder() {
    return new StockNameComponentBuilder();
  }

  @Override
  public com.solderex.stocks.ui.common.dialog.search_currency.viewmodel.SearchCurrencyComponent.Builder searchCurrencyComponentBuilder() {
    return new SearchCurrencyComponentBuilder();
  }

  @Override
  public com.solderex.stocks.ui.add_share.di.AddShareComponent.Builder addShareComponentBuilder() {
    return new AddShareComponentBuilder();
  }

  @Override
  public com.solderex.stocks.ui.common.dialog.stock_icon.providers.StockIconInjector.Builder stockIconComponentBuilder() {
    return new StockIconComponentBuilder();
  }

  @Override
  public Logger getLogger() {
    return loggerProvider.get();
  }

  @Override
  public com.solderex.stocks.ui.manage_portfolios.di.ManagePortfoliosComponent.Factory managePortfoliosComponentBuilder() {
    return new ManagePortfoliosComponentBuilder();
  }

  /**
   * Member-injection helpers write dependencies into an object created elsewhere and return it;
   * the inject(...) overrides below call them and ignore the result. The event bus written here is
   * the same object as every other eventBusProvider.get() in this graph.
   */
  private ItemChooserDialog injectItemChooserDialog(ItemChooserDialog dialog) {
    com.solderex.stocks.ui.common.dialog.item_chooser.ItemChooserDialogMembersInjector.injectEventBus(dialog, eventBusProvider.get());
    return dialog;
  }

  /**
   * The four widget-settings dialogs below follow the same single-field pattern as
   * ItemChooserDialog: only the event bus is written.
   */
  private BackgroundColorDialog injectBackgroundColorDialog(BackgroundColorDialog dialog) {
    com.solderex.stocks.ui.widget.config.common.dialog.background_color.BackgroundColorDialogMembersInjector.injectEventBus(dialog, eventBusProvider.get());
    return dialog;
  }

  private CornersDialog injectCornersDialog(CornersDialog dialog) {
    com.solderex.stocks.ui.widget.config.common.dialog.corners.CornersDialogMembersInjector.injectEventBus(dialog, eventBusProvider.get());
    return dialog;
  }

  private TextColorDialog injectTextColorDialog(TextColorDialog dialog) {
    com.solderex.stocks.ui.widget.config.common.dialog.text_color.TextColorDialogMembersInjector.injectEventBus(dialog, eventBusProvider.get());
    return dialog;
  }

  private TextSizeDialog injectTextSizeDialog(TextSizeDialog dialog) {
    com.solderex.stocks.ui.widget.config.common.dialog.text_size.TextSizeDialogMembersInjector.injectEventBus(dialog, eventBusProvider.get());
    return dialog;
  }

  /**
   * The worker receives four shared stores. If no earlier caller has asked for the stocks
   * repository, this injection is where its factory first runs; later callers then get the cached
   * instance.
   */
  private UpdateStocksWidgetWorker injectUpdateStocksWidgetWorker(UpdateStocksWidgetWorker worker) {
    com.solderex.stocks.widget.service.UpdateStocksWidgetWorker_MembersInjector.injectPreferencesRepository(worker, preferencesRepositoryProvider.get());
    com.solderex.stocks.widget.service.UpdateStocksWidgetWorker_MembersInjector.injectStocksRepository(worker, stocksRepositoryProvider.get());
    com.solderex.stocks.widget.service.UpdateStocksWidgetWorker_MembersInjector.injectRoomRepository(worker, roomRepositoryProvider.get());
    com.solderex.stocks.widget.service.UpdateStocksWidgetWorker_MembersInjector.injectResourcesRepository(worker, resourcesRepositoryProvider.get());
    return worker;
  }

  /**
   * The pair widget provider gets settings, the room store and the connectivity checker, but
   * unlike StocksWidgetProvider it does not receive the data provider.
   */
  private StockPairWidgetProvider injectStockPairWidgetProvider(StockPairWidgetProvider provider) {
    com.solderex.stocks.widget.stock_pair.StockPairWidgetProvider_MembersInjector.injectPreferencesRepository(provider, preferencesRepositoryProvider.get());
    com.solderex.stocks.widget.stock_pair.StockPairWidgetProvider_MembersInjector.injectRoomRepository(provider, roomRepositoryProvider.get());
    com.solderex.stocks.widget.stock_pair.StockPairWidgetProvider_MembersInjector.injectConnectivityChecker(provider, connectivityCheckerProvider.get());
    return provider;
  }

  private StocksWidgetProvider injectStocksWidgetProvider(StocksWidgetProvider provider) {
    com.solderex.stocks.widget.stocks.StocksWidgetProvider_MembersInjector.injectPreferencesRepository(provider, preferencesRepositoryProvider.get());
    com.solderex.stocks.widget.stocks.StocksWidgetProvider_MembersInjector.injectRoomRepository(provider, roomRepositoryProvider.get());
    com.solderex.stocks.widget.stocks.StocksWidgetProvider_MembersInjector.injectResourcesRepository(provider, resourcesRepositoryProvider.get());
    com.solderex.stocks.widget.stocks.StocksWidgetProvider_MembersInjector.injectConnectivityChecker(provider, connectivityCheckerProvider.get());
    return provider;
  }

  /**
   * Only the room store and the data provider are written; no network-related object reaches the
   * views factory.
   */
  private StocksWidgetViewsFactory injectStocksWidgetViewsFactory(StocksWidgetViewsFactory viewsFactory) {
    com.solderex.stocks.widget.stocks.StocksWidgetViewsFactory_MembersInjector.injectRoomRepository(viewsFactory, roomRepositoryProvider.get());
    com.solderex.stocks.widget.stocks.StocksWidgetViewsFactory_MembersInjector.injectResourcesRepository(viewsFactory, resourcesRepositoryProvider.get());
    return viewsFactory;
  }

  /**
   * The service gets settings and the config service; this is the only place configServiceProvider
   * is read.
   */
  private UpdateConfigService injectUpdateConfigService(UpdateConfigService service) {
    com.solderex.stocks.config.UpdateConfigService_MembersInjector.injectPreferencesRepository(service, preferencesRepositoryProvider.get());
    com.solderex.stocks.config.UpdateConfigService_MembersInjector.injectConfigService(service, configServiceProvider.get());
    return service;
  }

  /**
   * Each override delegates to its helper and drops the returned reference, since the caller
   * already holds the object being filled.
   */
  @Override
  public void inject(ItemChooserDialog dialog) {
    injectItemChooserDialog(dialog);
  }

  @Override
  public void inject(BackgroundColorDialog dialog) {
    injectBackgroundColorDialog(dialog);
  }

  @Override
  public void inject(CornersDialog dialog) {
    injectCornersDialog(dialog);
  }

  @Override
  public void inject(TextColorDialog dialog) {
    injectTextColorDialog(dialog);
  }

  @Override
  public void inject(TextSizeDialog dialog) {
    injectTextSizeDialog(dialog);
  }

  @Override
  public void inject(UpdateStocksWidgetWorker worker) {
    injectUpdateStocksWidgetWorker(worker);
  }

  @Override
  public void inject(StockPairWidgetProvider provider) {
    injectStockPairWidgetProvider(provider);
  }

  @Override
  public void inject(StocksWidgetProvider provider) {
    injectStocksWidgetProvider(provider);
  }

  @Override
  public void inject(StocksWidgetViewsFactory viewsFactory) {
    injectStocksWidgetViewsFactory(viewsFactory);
  }

  @Override
  public void inject(UpdateConfigService service) {
    injectUpdateConfigService(service);
  }

  @Override
  public com.solderex.stocks.ui.edit_portfolio.di.EditPortfolioComponent.Builder editPortfolioComponentBuilder() {
    return new EditPortfolioComponentBuilder();
  }

  /**
   * Subcomponent for SearchCurrencyDialog. initialize() builds its providers from the builder's
   * module and the outer providers; on each injection, factory() wraps a one-entry map in a new
   * ViewModelProviderFactory and passes it through the module to obtain the
   * ViewModelProvider.Factory the dialog stores. Its view model factory takes only the data
   * provider and the event bus, and this component has no arguments provider.
   */
  private final class SearchCurrencyComponentImpl implements com.solderex.stocks.ui.common.dialog.search_currency.viewmodel.SearchCurrencyComponent {
    /**
     * Copied from the builder and non-null, because build() refuses to run without a module.
     */
    private com.solderex.stocks.ui.common.dialog.search_currency.viewmodel.SearchCurrencyModule module;

    /**
     * Not wrapped in DoubleCheck, so this class adds no caching to the view models it yields.
     */
    private com.solderex.stocks.ui.common.dialog.search_currency.SearchCurrencyViewModelFactory viewModelProvider;

    /**
     * The module's binding around viewModelProvider; this is the value stored in the map under
     * SearchCurrencyViewModel.class.
     */
    private com.solderex.stocks.ui.common.dialog.search_currency.viewmodel.SearchCurrencyViewModelProvider boundViewModelProvider;

    /**
     * Recomputed on every call: a new map and a new ViewModelProviderFactory each time, which the
     * module's provideViewModelFactory turns into the factory the dialog receives. Nothing is
     * cached between injections in this class.
     */
    private ViewModelProvider.Factory factory() {
      return com.solderex.stocks.ui.common.dialog.search_currency.viewmodel.SearchCurrencyFactoryProvider.provideViewModelFactory(module, viewModelProviderFactory());
    }

    /**
     * An immutable one-entry map. The raw (Provider) cast lets a provider typed to the concrete
     * view model sit under Provider<ViewModel>; a lookup for any other class finds no entry.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(com.solderex.stocks.ui.common.dialog.search_currency.SearchCurrencyViewModel.class, (Provider) boundViewModelProvider);
    }

    /**
     * Wraps the map built on each call; factory() is its only caller.
     */
    private ViewModelProviderFactory viewModelProviderFactory() {
      return new ViewModelProviderFactory(viewModelMap());
    }

    /**
     * Private; only the builder's build() creates instances, and only after its null check on the
     * module.
     */
    private SearchCurrencyComponentImpl(SearchCurrencyComponentBuilder builder) {
      initialize(builder);
    }

    /**
     * The dialog receives only the ViewModelProvider.Factory, not the view model or any outer
     * provider.
     */
    private SearchCurrencyDialog injectSearchCurrencyDialog(SearchCurrencyDialog dialog) {
      com.solderex.stocks.ui.common.dialog.search_currency.SearchCurrencyDialogMembersInjector.injectViewModelFactory(dialog, factory());
      return dialog;
    }

    /**
     * boundViewModelProvider takes viewModelProvider, so its line must follow that assignment, for
     * the same reason as in the outer initialize().
     */
    private void initialize(SearchCurrencyComponentBuilder builder) {
      module = builder.module;
      viewModelProvider = com.solderex.stocks.ui.common.dialog.search_currency.SearchCurrencyViewModelFactory.create(resourcesRepositoryProvider, eventBusProvider);
      boundViewModelProvider = com.solderex.stocks.ui.common.dialog.search_currency.viewmodel.SearchCurrencyViewModelProvider.create(builder.module, viewModelProvider);
    }

    @Override
    public void inject(SearchCurrencyDialog dialog) {
      injectSearchCurrencyDialog(dialog);
    }
  }

  /**
   * Holds the module between module(...) and build(); module(...) is the interface method and only
   * forwards to setModule(...).
   */
  private final class SearchCurrencyComponentBuilder implements com.solderex.stocks.ui.common.dialog.search_currency.viewmodel.SearchCurrencyComponent.Builder {
    private com.solderex.stocks.ui.common.dialog.search_currency.viewmodel.SearchCurrencyModule module;

    @Override
    public com.solderex.stocks.ui.common.dialog.search_currency.viewmodel.SearchCurrencyComponent.Builder module(com.solderex.stocks.ui.common.dialog.search_currency.viewmodel.SearchCurrencyModule module) {
      setModule(module);
      return this;
    }

    @Override
    public com.solderex.stocks.ui.common.dialog.search_currency.viewmodel.SearchCurrencyComponent build() {
      // Catches a builder whose module was never set. For example, build() on a fresh builder
      // throws IllegalStateException with the message
      // com.solderex.stocks.ui.common.dialog.search_currency.viewmodel.SearchCurrencyModule must
      // be set.
      if (module == null) {
        throw new IllegalStateException(com.solderex.stocks.ui.common.dialog.search_currency.viewmodel.SearchCurrencyModule.class.getCanonicalName() + " must be set");
      }
      // Each call makes a new component; two build() calls on one builder give two components
      // holding the same module instance.
      return new SearchCurrencyComponentImpl(this);
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException at once on null, so null is never
     * stored and build() sees either a real module or none.
     */
    public SearchCurrencyComponentBuilder setModule(com.solderex.stocks.ui.common.dialog.search_currency.viewmodel.SearchCurrencyModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }

  /**
   * Same shape as the currency search component with one extra step: SearchStockArgumentsProvider
   * derives the dialog's arguments from the module, and the view model factory receives them
   * together with the event bus, with no data provider.
   */
  private final class SearchStockComponentImpl implements com.solderex.stocks.ui.common.dialog.search_stock.viewmodel.SearchStockInjector {
    private com.solderex.stocks.ui.common.dialog.search_stock.viewmodel.SearchStockModule module;

    private com.solderex.stocks.ui.common.dialog.search_stock.viewmodel.SearchStockArgumentsProvider argumentsProvider;

    private com.solderex.stocks.ui.common.dialog.search_stock.SearchStockViewModelFactory viewModelProvider;

    private com.solderex.stocks.ui.common.dialog.search_stock.viewmodel.SearchStockViewModelProvider boundViewModelProvider;

    /**
     * SearchStockFactoryProvider receives the module as well as the fresh
     * ViewModelProviderFactory, so the module takes part in producing the final factory on each
     * injection.
     */
    private ViewModelProvider.Factory factory() {
      return com.solderex.stocks.ui.common.dialog.search_stock.viewmodel.SearchStockFactoryProvider.provideViewModelFactory(module, viewModelProviderFactory());
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(com.solderex.stocks.ui.common.dialog.search_stock.SearchStockViewModel.class, (Provider) boundViewModelProvider);
    }

    private ViewModelProviderFactory viewModelProviderFactory() {
      return new ViewModelProviderFactory(viewModelMap());
    }

    private SearchStockComponentImpl(SearchStockComponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Like the currency dialog, the search dialog is given only the factory; its arguments reach
     * the view model through argumentsProvider, not through the dialog.
     */
    private SearchStockDialog injectSearchStockDialog(SearchStockDialog dialog) {
      com.solderex.stocks.ui.common.dialog.search_stock.SearchStockDialogMembersInjector.injectViewModelFactory(dialog, factory());
      return dialog;
    }

    /**
     * argumentsProvider is built first because viewModelProvider takes it, and viewModelProvider
     * precedes boundViewModelProvider for the same reason.
     */
    private void initialize(SearchStockComponentBuilder builder) {
      module = builder.module;
      argumentsProvider = com.solderex.stocks.ui.common.dialog.search_stock.viewmodel.SearchStockArgumentsProvider.create(builder.module);
      viewModelProvider = com.solderex.stocks.ui.common.dialog.search_stock.SearchStockViewModelFactory.create(eventBusProvider, argumentsProvider);
      boundViewModelProvider = com.solderex.stocks.ui.common.dialog.search_stock.viewmodel.SearchStockViewModelProvider.create(builder.module, viewModelProvider);
    }

    @Override
    public void inject(SearchStockDialog dialog) {
      injectSearchStockDialog(dialog);
    }
  }

  private final class SearchStockComponentBuilder implements com.solderex.stocks.ui.common.dialog.search_stock.viewmodel.SearchStockInjector.Builder {
    private com.solderex.stocks.ui.common.dialog.search_stock.viewmodel.SearchStockModule module;

    /**
     * The interface names this method withModule rather than module; it still only forwards to
     * setModule.
     */
    @Override
    public com.solderex.stocks.ui.common.dialog.search_stock.viewmodel.SearchStockInjector.Builder withModule(com.solderex.stocks.ui.common.dialog.search_stock.viewmodel.SearchStockModule module) {
      setModule(module);
      return this;
    }

    @Override
    public com.solderex.stocks.ui.common.dialog.search_stock.viewmodel.SearchStockInjector build() {
      // Example: build() without withModule(...) throws IllegalStateException reading
      // com.solderex.stocks.ui.common.dialog.search_stock.viewmodel.SearchStockModule must be set.
      if (module == null) {
        throw new IllegalStateException(com.solderex.stocks.ui.common.dialog.search_stock.viewmodel.SearchStockModule.class.getCanonicalName() + " must be set");
      }
      return new SearchStockComponentImpl(this);
    }

    public SearchStockComponentBuilder setModule(com.solderex.stocks.ui.common.dialog.search_stock.viewmodel.SearchStockModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }

  /**
   * Dialog subcomponent whose view model factory takes the room store and the module's bundle
   * provider; the module's provider method is reached through proxyProvideViewModelProvider rather
   * than a provideViewModelFactory method.
   */
  private final class DeletePortfolioComponentImpl implements com.solderex.stocks.ui.common.dialog.delete_portfolio.inject.DeletePortfolioComponent {
    private com.solderex.stocks.ui.common.dialog.delete_portfolio.inject.DeletePortfolioModule module;

    private com.solderex.stocks.ui.common.dialog.delete_portfolio.inject.ProvideBundleFactory argumentsProvider;

    private com.solderex.stocks.ui.common.dialog.delete_portfolio.DeletePortfolioViewModel_Factory viewModelProvider;

    private com.solderex.stocks.ui.common.dialog.delete_portfolio.inject.ProvideViewModelFactory boundViewModelProvider;

    private ViewModelProvider.Factory factory() {
      return com.solderex.stocks.ui.common.dialog.delete_portfolio.inject.ProvideViewModelProviderFactory.proxyProvideViewModelProvider(module, viewModelProviderFactory());
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(com.solderex.stocks.ui.common.dialog.delete_portfolio.DeletePortfolioViewModel.class, (Provider) boundViewModelProvider);
    }

    private ViewModelProviderFactory viewModelProviderFactory() {
      return new ViewModelProviderFactory(viewModelMap());
    }

    private DeletePortfolioComponentImpl(DeletePortfolioComponentBuilder builder) {
      initialize(builder);
    }

    /**
     * The dialog's setter is injectViewModelProviderFactory, the name its members injector
     * exposes; it receives the same kind of factory as the other dialogs.
     */
    private DeletePortfolioDialog injectDeletePortfolioDialog(DeletePortfolioDialog dialog) {
      com.solderex.stocks.ui.common.dialog.delete_portfolio.DeletePortfolioDialog_MembersInjector.injectViewModelProviderFactory(dialog, factory());
      return dialog;
    }

    /**
     * The bundle provider is created from the module before the view model factory that consumes
     * it, so the factory combines the shared room store with per-dialog input.
     */
    private void initialize(DeletePortfolioComponentBuilder builder) {
      module = builder.module;
      argumentsProvider = com.solderex.stocks.ui.common.dialog.delete_portfolio.inject.ProvideBundleFactory.create(builder.module);
      viewModelProvider = com.solderex.stocks.ui.common.dialog.delete_portfolio.DeletePortfolioViewModel_Factory.create(roomRepositoryProvider, argumentsProvider);
      boundViewModelProvider = com.solderex.stocks.ui.common.dialog.delete_portfolio.inject.ProvideViewModelFactory.create(builder.module, viewModelProvider);
    }

    @Override
    public void inject(DeletePortfolioDialog dialog) {
      injectDeletePortfolioDialog(dialog);
    }
  }

  private final class DeletePortfolioComponentBuilder implements com.solderex.stocks.ui.common.dialog.delete_portfolio.inject.DeletePortfolioComponent.Builder {
    private com.solderex.stocks.ui.common.dialog.delete_portfolio.inject.DeletePortfolioModule module;

    @Override
    public com.solderex.stocks.ui.common.dialog.delete_portfolio.inject.DeletePortfolioComponent.Builder module(com.solderex.stocks.ui.common.dialog.delete_portfolio.inject.DeletePortfolioModule module) {
      setModule(module);
      return this;
    }

    @Override
    public com.solderex.stocks.ui.common.dialog.delete_portfolio.inject.DeletePortfolioComponent build() {
      // Example: calling build() before module(...) throws IllegalStateException reading
      // com.solderex.stocks.ui.common.dialog.delete_portfolio.inject.DeletePortfolioModule must be
      // set.
      if (module == null) {
        throw new IllegalStateException(com.solderex.stocks.ui.common.dialog.delete_portfolio.inject.DeletePortfolioModule.class.getCanonicalName() + " must be set");
      }
      return new DeletePortfolioComponentImpl(this);
    }

    public DeletePortfolioComponentBuilder setModule(com.solderex.stocks.ui.common.dialog.delete_portfolio.inject.DeletePortfolioModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }

  /**
   * The simplest dialog wiring in this class: no arguments provider, and the view model factory
   * takes only the room store.
   */
  private final class AddPortfolioComponentImpl implements com.solderex.stocks.ui.common.dialog.portfolio_name.viewmodel.AddPortfolioComponent {
    private com.solderex.stocks.ui.common.dialog.portfolio_name.viewmodel.AddPortfolioModule module;

    private com.solderex.stocks.ui.common.dialog.portfolio_name.AddPortfolioViewModelFactory viewModelProvider;

    private com.solderex.stocks.ui.common.dialog.portfolio_name.viewmodel.AddPortfolioViewModelProvider boundViewModelProvider;

    private ViewModelProvider.Factory factory() {
      return com.solderex.stocks.ui.common.dialog.portfolio_name.viewmodel.AddPortfolioFactoryProvider.provideViewModelFactory(module, viewModelProviderFactory());
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(com.solderex.stocks.ui.common.dialog.portfolio_name.AddPortfolioViewModel.class, (Provider) boundViewModelProvider);
    }

    private ViewModelProviderFactory viewModelProviderFactory() {
      return new ViewModelProviderFactory(viewModelMap());
    }

    private AddPortfolioComponentImpl(AddPortfolioComponentBuilder builder) {
      initialize(builder);
    }

    private AddPortfolioDialog injectAddPortfolioDialog(AddPortfolioDialog dialog) {
      com.solderex.stocks.ui.common.dialog.portfolio_name.AddPortfolioDialogMembersInjector.injectViewModelFactory(dialog, factory());
      return dialog;
    }

    /**
     * With no arguments step, only two lines follow the module copy; the bound provider still
     * needs viewModelProvider assigned first.
     */
    private void initialize(AddPortfolioComponentBuilder builder) {
      module = builder.module;
      viewModelProvider = com.solderex.stocks.ui.common.dialog.portfolio_name.AddPortfolioViewModelFactory.create(roomRepositoryProvider);
      boundViewModelProvider = com.solderex.stocks.ui.common.dialog.portfolio_name.viewmodel.AddPortfolioViewModelProvider.create(builder.module, viewModelProvider);
    }

    @Override
    public void inject(AddPortfolioDialog dialog) {
      injectAddPortfolioDialog(dialog);
    }
  }

  private final class AddPortfolioComponentBuilder implements com.solderex.stocks.ui.common.dialog.portfolio_name.viewmodel.AddPortfolioComponent.Builder {
    private com.solderex.stocks.ui.common.dialog.portfolio_name.viewmodel.AddPortfolioModule module;

    public com.solderex.stocks.ui.common.dialog.portfolio_name.viewmodel.AddPortfolioComponent.Builder module(com.solderex.stocks.ui.common.dialog.portfolio_name.viewmodel.AddPortfolioModule module) {
      setModule(module);
      return this;
    }

    @Override
    public com.solderex.stocks.ui.common.dialog.portfolio_name.viewmodel.AddPortfolioComponent build() {
      // Example: build() with no module throws IllegalStateException reading
      // com.solderex.stocks.ui.common.dialog.portfolio_name.viewmodel.AddPortfolioModule must be
      // set.
      if (module == null) {
        throw new IllegalStateException(com.solderex.stocks.ui.common.dialog.portfolio_name.viewmodel.AddPortfolioModule.class.getCanonicalName() + " must be set");
      }
      return new AddPortfolioComponentImpl(this);
    }

    public AddPortfolioComponentBuilder setModule(com.solderex.stocks.ui.common.dialog.portfolio_name.viewmodel.AddPortfolioModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }

  /**
   * Same package and room store as AddPortfolioComponentImpl, but with a bundle step:
   * PortfolioNameBundleProvider reads from the module, and its result goes to the view model
   * factory alongside the room store.
   */
  private final class PortfolioNameComponentImpl implements com.solderex.stocks.ui.common.dialog.portfolio_name.viewmodel.PortfolioNameComponent {
    private com.solderex.stocks.ui.common.dialog.portfolio_name.viewmodel.PortfolioNameModule module;

    private com.solderex.stocks.ui.common.dialog.portfolio_name.viewmodel.PortfolioNameBundleProvider argumentsProvider;

    private com.solderex.stocks.ui.common.dialog.portfolio_name.PortfolioNameViewModelFactory viewModelProvider;

    private com.solderex.stocks.ui.common.dialog.portfolio_name.viewmodel.PortfolioNameViewModelProvider boundViewModelProvider;

    private ViewModelProvider.Factory factory() {
      return com.solderex.stocks.ui.common.dialog.portfolio_name.viewmodel.PortfolioNameFactoryProvider.provideViewModelFactory(module, viewModelProviderFactory());
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(com.solderex.stocks.ui.common.dialog.portfolio_name.PortfolioNameViewModel.class, (Provider) boundViewModelProvider);
    }

    private ViewModelProviderFactory viewModelProviderFactory() {
      return new ViewModelProviderFactory(viewModelMap());
    }

    private PortfolioNameComponentImpl(PortfolioNameComponentBuilder builder) {
      initialize(builder);
    }

    private PortfolioNameDialog injectPortfolioNameDialog(PortfolioNameDialog dialog) {
      com.solderex.stocks.ui.common.dialog.portfolio_name.PortfolioNameDialogMembersInjector.injectViewModelFactory(dialog, factory());
      return dialog;
    }

    /**
     * Three dependent lines in order: bundle from module, view model factory from room store and
     * bundle, then the module binding over that factory.
     */
    private void initialize(PortfolioNameComponentBuilder builder) {
      module = builder.module;
      argumentsProvider = com.solderex.stocks.ui.common.dialog.portfolio_name.viewmodel.PortfolioNameBundleProvider.create(builder.module);
      viewModelProvider = com.solderex.stocks.ui.common.dialog.portfolio_name.PortfolioNameViewModelFactory.create(roomRepositoryProvider, argumentsProvider);
      boundViewModelProvider = com.solderex.stocks.ui.common.dialog.portfolio_name.viewmodel.PortfolioNameViewModelProvider.create(builder.module, viewModelProvider);
    }

    @Override
    public void inject(PortfolioNameDialog dialog) {
      injectPortfolioNameDialog(dialog);
    }
  }

  private final class PortfolioNameComponentBuilder implements com.solderex.stocks.ui.common.dialog.portfolio_name.viewmodel.PortfolioNameComponent.Builder {
    private com.solderex.stocks.ui.common.dialog.portfolio_name.viewmodel.PortfolioNameModule module;

    public com.solderex.stocks.ui.common.dialog.portfolio_name.viewmodel.PortfolioNameComponent.Builder module(com.solderex.stocks.ui.common.dialog.portfolio_name.viewmodel.PortfolioNameModule module) {
      setModule(module);
      return this;
    }

    @Override
    public com.solderex.stocks.ui.common.dialog.portfolio_name.viewmodel.PortfolioNameComponent build() {
      // A missing module yields IllegalStateException reading
      // com.solderex.stocks.ui.common.dialog.portfolio_name.viewmodel.PortfolioNameModule must be
      // set.
      if (module == null) {
        throw new IllegalStateException(com.solderex.stocks.ui.common.dialog.portfolio_name.viewmodel.PortfolioNameModule.class.getCanonicalName() + " must be set");
      }
      return new PortfolioNameComponentImpl(this);
    }

    public PortfolioNameComponentBuilder setModule(com.solderex.stocks.ui.common.dialog.portfolio_name.viewmodel.PortfolioNameModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }

  /**
   * Its view model factory takes three inputs in this order: the room store, the data provider and
   * the module's args provider.
   */
  private final class StockIconComponentImpl implements com.solderex.stocks.ui.common.dialog.stock_icon.providers.StockIconInjector {
    private com.solderex.stocks.ui.common.dialog.stock_icon.providers.StockIconModule module;

    private com.solderex.stocks.ui.common.dialog.stock_icon.providers.StockIconModule_ProvideArgsFactory argumentsProvider;

    private com.solderex.stocks.ui.common.dialog.stock_icon.StockIconViewModel_Factory viewModelProvider;

    private com.solderex.stocks.ui.common.dialog.stock_icon.providers.StockIconModule_ProvideViewModelFactory boundViewModelProvider;

    /**
     * StockIconModule_ProvideViewModelFactoryFactory, used here, is a different class from
     * StockIconModule_ProvideViewModelFactory, the binding stored in boundViewModelProvider,
     * despite the similar names.
     */
    private ViewModelProvider.Factory factory() {
      return com.solderex.stocks.ui.common.dialog.stock_icon.providers.StockIconModule_ProvideViewModelFactoryFactory.provideViewModelFactory(module, viewModelProviderFactory());
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(com.solderex.stocks.ui.common.dialog.stock_icon.StockIconViewModel.class, (Provider) boundViewModelProvider);
    }

    private ViewModelProviderFactory viewModelProviderFactory() {
      return new ViewModelProviderFactory(viewModelMap());
    }

    private StockIconComponentImpl(StockIconComponentBuilder builder) {
      initialize(builder);
    }

    private StockIconDialog injectStockIconDialog(StockIconDialog dialog) {
      com.solderex.stocks.ui.common.dialog.stock_icon.StockIconDialog_MembersInjector.injectViewModelFactory(dialog, factory());
      return dialog;
    }

    /**
     * The args provider must exist before the view model factory that receives it, and the binding
     * last.
     */
    private void initialize(StockIconComponentBuilder builder) {
      module = builder.module;
      argumentsProvider = com.solderex.stocks.ui.common.dialog.stock_icon.providers.StockIconModule_ProvideArgsFactory.create(builder.module);
      viewModelProvider = com.solderex.stocks.ui.common.dialog.stock_icon.StockIconViewModel_Factory.create(roomRepositoryProvider, resourcesRepositoryProvider, argumentsProvider);
      boundViewModelProvider = com.solderex.stocks.ui.common.dialog.stock_icon.providers.StockIconModule_ProvideViewModelFactory.create(builder.module, viewModelProvider);
    }

    @Override
    public void inject(StockIconDialog dialog) {
      injectStockIconDialog(dialog);
    }
  }

  private final class StockIconComponentBuilder implements com.solderex.stocks.ui.common.dialog.stock_icon.providers.StockIconInjector.Builder {
    private com.solderex.stocks.ui.common.dialog.stock_icon.providers.StockIconModule module;

    @Override
    public com.solderex.stocks.ui.common.dialog.stock_icon.providers.StockIconInjector.Builder module(com.solderex.stocks.ui.common.dialog.stock_icon.providers.StockIconModule module) {
      setModule(module);
      return this;
    }

    @Override
    public com.solderex.stocks.ui.common.dialog.stock_icon.providers.StockIconInjector build() {
      // Example: build() without module(...) throws IllegalStateException reading
      // com.solderex.stocks.ui.common.dialog.stock_icon.providers.StockIconModule must be set.
      if (module == null) {
        throw new IllegalStateException(com.solderex.stocks.ui.common.dialog.stock_icon.providers.StockIconModule.class.getCanonicalName() + " must be set");
      }
      return new StockIconComponentImpl(this);
    }

    public StockIconComponentBuilder setModule(com.solderex.stocks.ui.common.dialog.stock_icon.providers.StockIconModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }

  /**
   * Wiring matches the PortfolioName dialog: the room store plus the module's args feed the view
   * model factory.
   */
  private final class StockNameComponentImpl implements com.solderex.stocks.ui.common.dialog.stock_name.di.StockNameComponent {
    private com.solderex.stocks.ui.common.dialog.stock_name.di.StockNameModule module;

    private com.solderex.stocks.ui.common.dialog.stock_name.di.StockNameModule_ProvideArgsFactory argumentsProvider;

    private com.solderex.stocks.ui.common.dialog.stock_name.StockNameViewModel_Factory viewModelProvider;

    private com.solderex.stocks.ui.common.dialog.stock_name.di.StockNameModule_ProvideViewModelFactory boundViewModelProvider;

    private ViewModelProvider.Factory factory() {
      return com.solderex.stocks.ui.common.dialog.stock_name.di.StockNameModule_ProvideViewModelFactoryFactory.provideViewModelFactory(module, viewModelProviderFactory());
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(com.solderex.stocks.ui.common.dialog.stock_name.StockNameViewModel.class, (Provider) boundViewModelProvider);
    }

    private ViewModelProviderFactory viewModelProviderFactory() {
      return new ViewModelProviderFactory(viewModelMap());
    }

    private StockNameComponentImpl(StockNameComponentBuilder builder) {
      initialize(builder);
    }

    private StockNameDialog injectStockNameDialog(StockNameDialog dialog) {
      com.solderex.stocks.ui.common.dialog.stock_name.StockNameDialog_MembersInjector.injectViewModelFactory(dialog, factory());
      return dialog;
    }

    /**
     * Args, view model factory, binding: each line uses only values assigned on earlier lines or
     * outer fields.
     */
    private void initialize(StockNameComponentBuilder builder) {
      module = builder.module;
      argumentsProvider = com.solderex.stocks.ui.common.dialog.stock_name.di.StockNameModule_ProvideArgsFactory.create(builder.module);
      viewModelProvider = com.solderex.stocks.ui.common.dialog.stock_name.StockNameViewModel_Factory.create(roomRepositoryProvider, argumentsProvider);
      boundViewModelProvider = com.solderex.stocks.ui.common.dialog.stock_name.di.StockNameModule_ProvideViewModelFactory.create(builder.module, viewModelProvider);
    }

    @Override
    public void inject(StockNameDialog dialog) {
      injectStockNameDialog(dialog);
    }
  }

  private final class StockNameComponentBuilder implements com.solderex.stocks.ui.common.dialog.stock_name.di.StockNameComponent.Builder {
    private com.solderex.stocks.ui.common.dialog.stock_name.di.StockNameModule module;

    @Override
    public com.solderex.stocks.ui.common.dialog.stock_name.di.StockNameComponent.Builder module(com.solderex.stocks.ui.common.dialog.stock_name.di.StockNameModule module) {
      setModule(module);
      return this;
    }

    @Override
    public com.solderex.stocks.ui.common.dialog.stock_name.di.StockNameComponent build() {
      // A missing module yields IllegalStateException reading
      // com.solderex.stocks.ui.common.dialog.stock_name.di.StockNameModule must be set.
      if (module == null) {
        throw new IllegalStateException(com.solderex.stocks.ui.common.dialog.stock_name.di.StockNameModule.class.getCanonicalName() + " must be set");
      }
      return new StockNameComponentImpl(this);
    }

    public StockNameComponentBuilder setModule(com.solderex.stocks.ui.common.dialog.stock_name.di.StockNameModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }

  /**
   * Adds the event bus to the room store and args, so the menu's view model receives the same
   * component-wide bus that other screens get.
   */
  private final class StockMenuComponentImpl implements com.solderex.stocks.ui.common.dialog.stock_menu.di.StockMenuComponent {
    private com.solderex.stocks.ui.common.dialog.stock_menu.di.StockMenuModule module;

    private com.solderex.stocks.ui.common.dialog.stock_menu.di.StockMenuModule_ProvideArgsFactory argumentsProvider;

    private com.solderex.stocks.ui.common.dialog.stock_menu.StockMenuViewModel_Factory viewModelProvider;

    private com.solderex.stocks.ui.common.dialog.stock_menu.di.StockMenuModule_ProvideViewModelFactory boundViewModelProvider;

    private ViewModelProvider.Factory factory() {
      return com.solderex.stocks.ui.common.dialog.stock_menu.di.StockMenuModule_ProvideViewModelFactoryFactory.provideViewModelFactory(module, viewModelProviderFactory());
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(com.solderex.stocks.ui.common.dialog.stock_menu.StockMenuViewModel.class, (Provider) boundViewModelProvider);
    }

    private ViewModelProviderFactory viewModelProviderFactory() {
      return new ViewModelProviderFactory(viewModelMap());
    }

    private StockMenuComponentImpl(StockMenuComponentBuilder builder) {
      initialize(builder);
    }

    private StockMenuDialog injectStockMenuDialog(StockMenuDialog dialog) {
      com.solderex.stocks.ui.common.dialog.stock_menu.StockMenuDialog_MembersInjector.injectViewModelFactory(dialog, factory());
      return dialog;
    }

    /**
     * The bus is the outer eventBusProvider passed as a provider, so the view model factory shares
     * the cached bus rather than a copy.
     */
    private void initialize(StockMenuComponentBuilder builder) {
      module = builder.module;
      argumentsProvider = com.solderex.stocks.ui.common.dialog.stock_menu.di.StockMenuModule_ProvideArgsFactory.create(builder.module);
      viewModelProvider = com.solderex.stocks.ui.common.dialog.stock_menu.StockMenuViewModel_Factory.create(roomRepositoryProvider, eventBusProvider, argumentsProvider);
      boundViewModelProvider = com.solderex.stocks.ui.common.dialog.stock_menu.di.StockMenuModule_ProvideViewModelFactory.create(builder.module, viewModelProvider);
    }

    @Override
    public void inject(StockMenuDialog dialog) {
      injectStockMenuDialog(dialog);
    }
  }

  private final class StockMenuComponentBuilder implements com.solderex.stocks.ui.common.dialog.stock_menu.di.StockMenuComponent.Builder {
    private com.solderex.stocks.ui.common.dialog.stock_menu.di.StockMenuModule module;

    @Override
    public com.solderex.stocks.ui.common.dialog.stock_menu.di.StockMenuComponent.Builder module(com.solderex.stocks.ui.common.dialog.stock_menu.di.StockMenuModule module) {
      setModule(module);
      return this;
    }

    @Override
    public com.solderex.stocks.ui.common.dialog.stock_menu.di.StockMenuComponent build() {
      // Example: build() with no module throws IllegalStateException reading
      // com.solderex.stocks.ui.common.dialog.stock_menu.di.StockMenuModule must be set.
      if (module == null) {
        throw new IllegalStateException(com.solderex.stocks.ui.common.dialog.stock_menu.di.StockMenuModule.class.getCanonicalName() + " must be set");
      }
      return new StockMenuComponentImpl(this);
    }

    public StockMenuComponentBuilder setModule(com.solderex.stocks.ui.common.dialog.stock_menu.di.StockMenuModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }

  /**
   * Room store plus the module's bundle feed the view model; like DeletePortfolioComponentImpl it
   * goes through proxyProvideViewModelProvider and injects via injectViewModelProviderFactory.
   */
  private final class AddStockComponentImpl implements com.solderex.stocks.ui.common.dialog.add_stock.di.AddStockComponent {
    private com.solderex.stocks.ui.common.dialog.add_stock.di.AddStockModule module;

    private com.solderex.stocks.ui.common.dialog.add_stock.di.ProvideBundleFactory argumentsProvider;

    private com.solderex.stocks.ui.common.dialog.add_stock.AddStockViewModel_Factory viewModelProvider;

    private com.solderex.stocks.ui.common.dialog.add_stock.di.ProvideViewModelFactory boundViewModelProvider;

    private ViewModelProvider.Factory factory() {
      return com.solderex.stocks.ui.common.dialog.add_stock.di.ProvideViewModelProviderFactory.proxyProvideViewModelProvider(module, viewModelProviderFactory());
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(com.solderex.stocks.ui.common.dialog.add_stock.AddStockViewModel.class, (Provider) boundViewModelProvider);
    }

    private ViewModelProviderFactory viewModelProviderFactory() {
      return new ViewModelProviderFactory(viewModelMap());
    }

    private AddStockComponentImpl(AddStockComponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Only the factory is written into the dialog.
     */
    private AddStockDialog injectAddStockDialog(AddStockDialog dialog) {
      com.solderex.stocks.ui.common.dialog.add_stock.AddStockDialog_MembersInjector.injectViewModelProviderFactory(dialog, factory());
      return dialog;
    }

    /**
     * The di package has its own ProvideBundleFactory and ProvideViewModelFactory, distinct from
     * same-named classes in delete_portfolio, chart and calendar packages, so every reference is
     * written in full.
     */
    private void initialize(AddStockComponentBuilder builder) {
      module = builder.module;
      argumentsProvider = com.solderex.stocks.ui.common.dialog.add_stock.di.ProvideBundleFactory.create(builder.module);
      viewModelProvider = com.solderex.stocks.ui.common.dialog.add_stock.AddStockViewModel_Factory.create(roomRepositoryProvider, argumentsProvider);
      boundViewModelProvider = com.solderex.stocks.ui.common.dialog.add_stock.di.ProvideViewModelFactory.create(builder.module, viewModelProvider);
    }

    @Override
    public void inject(AddStockDialog dialog) {
      injectAddStockDialog(dialog);
    }
  }

  private final class AddStockComponentBuilder implements com.solderex.stocks.ui.common.dialog.add_stock.di.AddStockComponent.Builder {
    private com.solderex.stocks.ui.common.dialog.add_stock.di.AddStockModule module;

    @Override
    public com.solderex.stocks.ui.common.dialog.add_stock.di.AddStockComponent.Builder module(com.solderex.stocks.ui.common.dialog.add_stock.di.AddStockModule module) {
      setModule(module);
      return this;
    }

    @Override
    public com.solderex.stocks.ui.common.dialog.add_stock.di.AddStockComponent build() {
      if (module == null) {
        throw new IllegalStateException(com.solderex.stocks.ui.common.dialog.add_stock.di.AddStockModule.class.getCanonicalName() + " must be set");
      }
      return new AddStockComponentImpl(this);
    }

    public AddStockComponentBuilder setModule(com.solderex.stocks.ui.common.dialog.add_stock.di.AddStockModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }

  /**
   * Activity subcomponent. Besides the view model factory, the activity gets settings directly.
   * The view model factory takes four inputs, settings, the article repository, the module's
   * bundle and the event bus, and this is the one place articleRepositoryProvider is consumed.
   */
  private final class NewsReaderComponentImpl implements com.solderex.stocks.ui.news_reader.di.NewsReaderComponent {
    private com.solderex.stocks.ui.news_reader.di.NewsReaderModule module;

    private com.solderex.stocks.ui.news_reader.di.NewsReaderBundleProvider argumentsProvider;

    private com.solderex.stocks.ui.news_reader.NewsReaderViewModelFactory viewModelProvider;

    private com.solderex.stocks.ui.news_reader.di.NewsReaderViewModelProvider boundViewModelProvider;

    private ViewModelProvider.Factory factory() {
      return com.solderex.stocks.ui.news_reader.di.NewsReaderViewModelFactoryProvider.proxyProvideViewModelFactory(module, viewModelProviderFactory());
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(NewsReaderViewModel.class, (Provider) boundViewModelProvider);
    }

    private ViewModelProviderFactory viewModelProviderFactory() {
      return new ViewModelProviderFactory(viewModelMap());
    }

    private NewsReaderComponentImpl(NewsReaderComponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Settings are written first and the factory second; both come from this graph.
     */
    private NewsReaderActivity injectNewsReaderActivity(NewsReaderActivity activity) {
      com.solderex.stocks.ui.news_reader.NewsReaderActivityMembersInjector.injectPreferences(activity, preferencesRepositoryProvider.get());
      com.solderex.stocks.ui.news_reader.NewsReaderActivityMembersInjector.injectViewModelFactory(activity, factory());
      return activity;
    }

    /**
     * The bundle provider is built before the view model factory that takes it; settings, articles
     * and the bus come from outer fields already set by the outer initialize().
     */
    private void initialize(NewsReaderComponentBuilder builder) {
      module = builder.module;
      argumentsProvider = com.solderex.stocks.ui.news_reader.di.NewsReaderBundleProvider.create(builder.module);
      viewModelProvider = com.solderex.stocks.ui.news_reader.NewsReaderViewModelFactory.create(preferencesRepositoryProvider, articleRepositoryProvider, argumentsProvider, eventBusProvider);
      boundViewModelProvider = com.solderex.stocks.ui.news_reader.di.NewsReaderViewModelProvider.create(builder.module, viewModelProvider);
    }

    @Override
    public void inject(NewsReaderActivity activity) {
      injectNewsReaderActivity(activity);
    }
  }

  private final class NewsReaderComponentBuilder implements com.solderex.stocks.ui.news_reader.di.NewsReaderComponent.Builder {
    private com.solderex.stocks.ui.news_reader.di.NewsReaderModule module;

    public com.solderex.stocks.ui.news_reader.di.NewsReaderComponent.Builder module(com.solderex.stocks.ui.news_reader.di.NewsReaderModule module) {
      setModule(module);
      return this;
    }

    @Override
    public com.solderex.stocks.ui.news_reader.di.NewsReaderComponent build() {
      // A missing module yields IllegalStateException reading
      // com.solderex.stocks.ui.news_reader.di.NewsReaderModule must be set.
      if (module == null) {
        throw new IllegalStateException(com.solderex.stocks.ui.news_reader.di.NewsReaderModule.class.getCanonicalName() + " must be set");
      }
      return new NewsReaderComponentImpl(this);
    }

    public NewsReaderComponentBuilder setModule(com.solderex.stocks.ui.news_reader.di.NewsReaderModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }

  /**
   * Fragment subcomponent with a defaulted module. The fragment receives four members, the view
   * model factory, the event bus, the connectivity checker and the data provider, while the view
   * model factory itself takes the room store, the data provider and the bus.
   */
  private final class ConfigSettingsComponentImpl implements com.solderex.stocks.ui.widget.config.stocks.fragment.config_settings.di.ConfigSettingsComponent {
    private com.solderex.stocks.ui.widget.config.stocks.fragment.config_settings.di.ConfigSettingsModule module;

    private com.solderex.stocks.ui.widget.config.stocks.fragment.config_settings.ConfigSettingsViewModelFactory viewModelProvider;

    private com.solderex.stocks.ui.widget.config.stocks.fragment.config_settings.di.ConfigSettingsViewModelProvider boundViewModelProvider;

    private ViewModelProvider.Factory factory() {
      return com.solderex.stocks.ui.widget.config.stocks.fragment.config_settings.di.ConfigSettingsViewModelFactoryProvider.provideViewModelFactory(module, viewModelProviderFactory());
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(ConfigSettingsViewModel.class, (Provider) boundViewModelProvider);
    }

    private ViewModelProviderFactory viewModelProviderFactory() {
      return new ViewModelProviderFactory(viewModelMap());
    }

    private ConfigSettingsComponentImpl(ConfigSettingsComponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Four writes: the factory first, then the shared bus, connectivity checker and data provider,
     * each from a cached outer provider.
     */
    private com.solderex.stocks.ui.widget.config.stocks.fragment.config_settings.ConfigSettingsFragment injectConfigSettingsFragment(com.solderex.stocks.ui.widget.config.stocks.fragment.config_settings.ConfigSettingsFragment fragment) {
      com.solderex.stocks.ui.widget.config.stocks.fragment.config_settings.ConfigSettingsFragmentMembersInjector.injectViewModelFactory(fragment, factory());
      com.solderex.stocks.ui.widget.config.stocks.fragment.config_settings.ConfigSettingsFragmentMembersInjector.injectEventBus(fragment, eventBusProvider.get());
      com.solderex.stocks.ui.widget.config.stocks.fragment.config_settings.ConfigSettingsFragmentMembersInjector.injectNetwork(fragment, connectivityCheckerProvider.get());
      com.solderex.stocks.ui.widget.config.stocks.fragment.config_settings.ConfigSettingsFragmentMembersInjector.injectResourceRepository(fragment, resourcesRepositoryProvider.get());
      return fragment;
    }

    /**
     * No arguments provider; the view model factory is built from outer fields only, then bound
     * through the module.
     */
    private void initialize(ConfigSettingsComponentBuilder builder) {
      module = builder.module;
      viewModelProvider = com.solderex.stocks.ui.widget.config.stocks.fragment.config_settings.ConfigSettingsViewModelFactory.create(roomRepositoryProvider, resourcesRepositoryProvider, eventBusProvider);
      boundViewModelProvider = com.solderex.stocks.ui.widget.config.stocks.fragment.config_settings.di.ConfigSettingsViewModelProvider.create(builder.module, viewModelProvider);
    }

    @Override
    public void inject(com.solderex.stocks.ui.widget.config.stocks.fragment.config_settings.ConfigSettingsFragment fragment) {
      injectConfigSettingsFragment(fragment);
    }
  }

  /**
   * Factory-style builder: create() takes no arguments and nothing in this class sets module
   * beforehand.
   */
  private final class ConfigSettingsComponentBuilder implements com.solderex.stocks.ui.widget.config.stocks.fragment.config_settings.di.ConfigSettingsComponent.ConfigSettingsComponentFactory {
    private com.solderex.stocks.ui.widget.config.stocks.fragment.config_settings.di.ConfigSettingsModule module;

    @Override
    public com.solderex.stocks.ui.widget.config.stocks.fragment.config_settings.di.ConfigSettingsComponent create() {
      // The first create() makes a new ConfigSettingsModule; a second create() on the same builder
      // finds that module already set and reuses it for the second component.
      if (module == null) {
        module = new com.solderex.stocks.ui.widget.config.stocks.fragment.config_settings.di.ConfigSettingsModule();
      }
      return new ConfigSettingsComponentImpl(this);
    }
  }

  /**
   * Activity subcomponent whose view model factory takes five inputs: data provider, room store,
   * stocks repository, event bus and bundle. The activity additionally receives settings through
   * injectPrefs.
   */
  private final class DividendsSummaryComponentImpl implements com.solderex.stocks.ui.dividends_summary.component.DividendsSummaryComponent {
    private com.solderex.stocks.ui.dividends_summary.component.DividendsSummaryModule module;

    private com.solderex.stocks.ui.dividends_summary.component.DividendsSummaryBundleFactory argumentsProvider;

    private com.solderex.stocks.ui.dividends_summary.DividendsSummaryViewModel_Factory viewModelProvider;

    private com.solderex.stocks.ui.dividends_summary.component.DividendsSummaryViewModelProvider boundViewModelProvider;

    private ViewModelProvider.Factory factory() {
      return com.solderex.stocks.ui.dividends_summary.component.DividendsSummaryFactoryProvider.provideFactory(module, viewModelProviderFactory());
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(DividendsSummaryViewModel.class, (Provider) boundViewModelProvider);
    }

    private ViewModelProviderFactory viewModelProviderFactory() {
      return new ViewModelProviderFactory(viewModelMap());
    }

    private DividendsSummaryComponentImpl(DividendsSummaryComponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Settings first, then the factory built from the five-input view model factory above.
     */
    private DividendsSummaryActivity injectDividendsSummaryActivity(DividendsSummaryActivity activity) {
      com.solderex.stocks.ui.dividends_summary.DividendsSummaryMembersInjector.injectPrefs(activity, preferencesRepositoryProvider.get());
      com.solderex.stocks.ui.dividends_summary.DividendsSummaryMembersInjector.injectViewModelFactory(activity, factory());
      return activity;
    }

    /**
     * The bundle factory must be created before the five-input view model factory that consumes it
     * as its last argument.
     */
    private void initialize(DividendsSummaryComponentBuilder builder) {
      module = builder.module;
      argumentsProvider = com.solderex.stocks.ui.dividends_summary.component.DividendsSummaryBundleFactory.create(builder.module);
      viewModelProvider = com.solderex.stocks.ui.dividends_summary.DividendsSummaryViewModel_Factory.create(resourcesRepositoryProvider, roomRepositoryProvider, stocksRepositoryProvider, eventBusProvider, argumentsProvider);
      boundViewModelProvider = com.solderex.stocks.ui.dividends_summary.component.DividendsSummaryViewModelProvider.create(builder.module, viewModelProvider);
    }

    @Override
    public void inject(DividendsSummaryActivity activity) {
      injectDividendsSummaryActivity(activity);
    }
  }

  private final class DividendsSummaryComponentBuilder implements com.solderex.stocks.ui.dividends_summary.component.DividendsSummaryComponent.Builder {
    private com.solderex.stocks.ui.dividends_summary.component.DividendsSummaryModule module;

    @Override
    public com.solderex.stocks.ui.dividends_summary.component.DividendsSummaryComponent.Builder module(com.solderex.stocks.ui.dividends_summary.component.DividendsSummaryModule module) {
      setModule(module);
      return this;
    }

    @Override
    public com.solderex.stocks.ui.dividends_summary.component.DividendsSummaryComponent build() {
      if (module == null) {
        throw new IllegalStateException(com.solderex.stocks.ui.dividends_summary.component.DividendsSummaryModule.class.getCanonicalName() + " must be set");
      }
      return new DividendsSummaryComponentImpl(this);
    }

    public DividendsSummaryComponentBuilder setModule(com.solderex.stocks.ui.dividends_summary.component.DividendsSummaryModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }

  /**
   * Room store, event bus and bundle feed the view model; the activity also gets settings
   * directly.
   */
  private final class SharesChartComponentImpl implements com.solderex.stocks.ui.shares_chart.di.SharesChartComponent {
    private com.solderex.stocks.ui.shares_chart.di.SharesChartModule module;

    private com.solderex.stocks.ui.shares_chart.di.SharesChartBundleFactory argumentsProvider;

    private com.solderex.stocks.ui.shares_chart.SharesChartViewModelFactory viewModelProvider;

    private com.solderex.stocks.ui.shares_chart.di.SharesChartViewModelProvider boundViewModelProvider;

    private ViewModelProvider.Factory factory() {
      return com.solderex.stocks.ui.shares_chart.di.SharesChartViewModelFactoryProvider.provideViewModelFactory(module, viewModelProviderFactory());
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(SharesChartViewModel.class, (Provider) boundViewModelProvider);
    }

    private ViewModelProviderFactory viewModelProviderFactory() {
      return new ViewModelProviderFactory(viewModelMap());
    }

    private SharesChartComponentImpl(SharesChartComponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Settings are written before the factory; the activity receives no room store or bus of its
     * own.
     */
    private SharesChartActivity injectSharesChartActivity(SharesChartActivity activity) {
      com.solderex.stocks.ui.shares_chart.SharesChartActivityMembersInjector.injectPreferences(activity, preferencesRepositoryProvider.get());
      com.solderex.stocks.ui.shares_chart.SharesChartActivityMembersInjector.injectViewModelFactory(activity, factory());
      return activity;
    }

    /**
     * Bundle first, then the view model factory that takes it, then the module binding.
     */
    private void initialize(SharesChartComponentBuilder builder) {
      module = builder.module;
      argumentsProvider = com.solderex.stocks.ui.shares_chart.di.SharesChartBundleFactory.create(builder.module);
      viewModelProvider = com.solderex.stocks.ui.shares_chart.SharesChartViewModelFactory.create(roomRepositoryProvider, eventBusProvider, argumentsProvider);
      boundViewModelProvider = com.solderex.stocks.ui.shares_chart.di.SharesChartViewModelProvider.create(builder.module, viewModelProvider);
    }

    @Override
    public void inject(SharesChartActivity activity) {
      injectSharesChartActivity(activity);
    }
  }

  private final class SharesChartComponentBuilder implements com.solderex.stocks.ui.shares_chart.di.SharesChartComponent.Builder {
    private com.solderex.stocks.ui.shares_chart.di.SharesChartModule module;

    @Override
    public com.solderex.stocks.ui.shares_chart.di.SharesChartComponent.Builder module(com.solderex.stocks.ui.shares_chart.di.SharesChartModule module) {
      setModule(module);
      return this;
    }

    @Override
    public com.solderex.stocks.ui.shares_chart.di.SharesChartComponent build() {
      if (module == null) {
        throw new IllegalStateException(com.solderex.stocks.ui.shares_chart.di.SharesChartModule.class.getCanonicalName() + " must be set");
      }
      return new SharesChartComponentImpl(this);
    }

    public SharesChartComponentBuilder setModule(com.solderex.stocks.ui.shares_chart.di.SharesChartModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }

  /**
   * Room store, data provider and bundle feed the view model; the activity receives only the
   * factory.
   */
  private final class SharesComponentImpl implements com.solderex.stocks.ui.shares.module.SharesComponent {
    private com.solderex.stocks.ui.shares.module.SharesModule module;

    private com.solderex.stocks.ui.shares.module.SharesBundleFactory argumentsProvider;

    private com.solderex.stocks.ui.shares.SharesViewModelFactory viewModelProvider;

    private com.solderex.stocks.ui.shares.module.SharesViewModelProvider boundViewModelProvider;

    private ViewModelProvider.Factory factory() {
      return com.solderex.stocks.ui.shares.module.SharesViewModelFactoryProvider.provideViewModelFactory(module, viewModelProviderFactory());
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(SharesViewModel.class, (Provider) boundViewModelProvider);
    }

    private ViewModelProviderFactory viewModelProviderFactory() {
      return new ViewModelProviderFactory(viewModelMap());
    }

    private SharesComponentImpl(SharesComponentBuilder builder) {
      initialize(builder);
    }

    /**
     * The factory is the only member written into the activity.
     */
    private SharesActivity injectSharesActivity(SharesActivity activity) {
      com.solderex.stocks.ui.shares.SharesActivityMembersInjector.injectViewModelFactory(activity, factory());
      return activity;
    }

    /**
     * Bundle from module, then view model factory, then binding; each step needs the one before.
     */
    private void initialize(SharesComponentBuilder builder) {
      module = builder.module;
      argumentsProvider = com.solderex.stocks.ui.shares.module.SharesBundleFactory.create(builder.module);
      viewModelProvider = com.solderex.stocks.ui.shares.SharesViewModelFactory.create(roomRepositoryProvider, resourcesRepositoryProvider, argumentsProvider);
      boundViewModelProvider = com.solderex.stocks.ui.shares.module.SharesViewModelProvider.create(builder.module, viewModelProvider);
    }

    @Override
    public void inject(SharesActivity activity) {
      injectSharesActivity(activity);
    }
  }

  private final class SharesComponentBuilder implements com.solderex.stocks.ui.shares.module.SharesComponent.Builder {
    private com.solderex.stocks.ui.shares.module.SharesModule module;

    @Override
    public com.solderex.stocks.ui.shares.module.SharesComponent.Builder module(com.solderex.stocks.ui.shares.module.SharesModule module) {
      setModule(module);
      return this;
    }

    @Override
    public com.solderex.stocks.ui.shares.module.SharesComponent build() {
      if (module == null) {
        throw new IllegalStateException(com.solderex.stocks.ui.shares.module.SharesModule.class.getCanonicalName() + " must be set");
      }
      return new SharesComponentImpl(this);
    }

    public SharesComponentBuilder setModule(com.solderex.stocks.ui.shares.module.SharesModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }

  /**
   * Room store plus the module's bundle feed the view model, and the factory is the only injected
   * member.
   */
  private final class AddShareComponentImpl implements com.solderex.stocks.ui.add_share.di.AddShareComponent {
    private com.solderex.stocks.ui.add_share.di.AddShareModule module;

    private com.solderex.stocks.ui.add_share.di.AddShareModule_ProvideBundleFactory argumentsProvider;

    private com.solderex.stocks.ui.add_share.AddShareViewModel_Factory viewModelProvider;

    private com.solderex.stocks.ui.add_share.di.AddShareModule_ProvideViewModelFactory boundViewModelProvider;

    /**
     * The module's factory method here is provideViewModelProviderFactory on
     * AddShareModule_ProvideViewModelProviderFactoryFactory, a separate class from the binding in
     * boundViewModelProvider.
     */
    private ViewModelProvider.Factory factory() {
      return com.solderex.stocks.ui.add_share.di.AddShareModule_ProvideViewModelProviderFactoryFactory.provideViewModelProviderFactory(module, viewModelProviderFactory());
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(AddShareViewModel.class, (Provider) boundViewModelProvider);
    }

    private ViewModelProviderFactory viewModelProviderFactory() {
      return new ViewModelProviderFactory(viewModelMap());
    }

    private AddShareComponentImpl(AddShareComponentBuilder builder) {
      initialize(builder);
    }

    private AddShareActivity injectAddShareActivity(AddShareActivity activity) {
      com.solderex.stocks.ui.add_share.AddShareActivity_MembersInjector.injectViewModelFactory(activity, factory());
      return activity;
    }

    /**
     * Bundle, view model factory, binding: the same three-step chain as the other screens with
     * arguments.
     */
    private void initialize(AddShareComponentBuilder builder) {
      module = builder.module;
      argumentsProvider = com.solderex.stocks.ui.add_share.di.AddShareModule_ProvideBundleFactory.create(builder.module);
      viewModelProvider = com.solderex.stocks.ui.add_share.AddShareViewModel_Factory.create(roomRepositoryProvider, argumentsProvider);
      boundViewModelProvider = com.solderex.stocks.ui.add_share.di.AddShareModule_ProvideViewModelFactory.create(builder.module, viewModelProvider);
    }

    @Override
    public void inject(AddShareActivity activity) {
      injectAddShareActivity(activity);
    }
  }

  private final class AddShareComponentBuilder implements com.solderex.stocks.ui.add_share.di.AddShareComponent.Builder {
    private com.solderex.stocks.ui.add_share.di.AddShareModule module;

    @Override
    public com.solderex.stocks.ui.add_share.di.AddShareComponent.Builder module(com.solderex.stocks.ui.add_share.di.AddShareModule module) {
      setModule(module);
      return this;
    }

    @Override
    public com.solderex.stocks.ui.add_share.di.AddShareComponent build() {
      if (module == null) {
        throw new IllegalStateException(com.solderex.stocks.ui.add_share.di.AddShareModule.class.getCanonicalName() + " must be set");
      }
      return new AddShareComponentImpl(this);
    }

    public AddShareComponentBuilder setModule(com.solderex.stocks.ui.add_share.di.AddShareModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }

  /**
   * No arguments provider: the view model factory takes the stocks repository, the room store, the
   * shared alert scheduler and the event bus.
   */
  private final class AlertsComponentImpl implements com.solderex.stocks.ui.alerts.di.AlertsComponent {
    private com.solderex.stocks.ui.alerts.di.AlertsModule module;

    private com.solderex.stocks.ui.alerts.AlertsViewModel_Factory viewModelProvider;

    private com.solderex.stocks.ui.alerts.di.AlertsModule_ProvideViewModelFactory boundViewModelProvider;

    private ViewModelProvider.Factory factory() {
      return com.solderex.stocks.ui.alerts.di.AlertsModule_ProvideViewModelProviderFactoryFactory.provideViewModelProviderFactory(module, viewModelProviderFactory());
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(AlertsViewModel.class, (Provider) boundViewModelProvider);
    }

    private ViewModelProviderFactory viewModelProviderFactory() {
      return new ViewModelProviderFactory(viewModelMap());
    }

    private AlertsComponentImpl(AlertsComponentBuilder builder) {
      initialize(builder);
    }

    private AlertsActivity injectAlertsActivity(AlertsActivity activity) {
      com.solderex.stocks.ui.alerts.AlertsActivity_MembersInjector.injectViewModelFactory(activity, factory());
      return activity;
    }

    /**
     * The scheduler comes from alertSchedulerProvider, the cached wrapper, so this view model and
     * AddAlertComponentImpl's share one scheduler object.
     */
    private void initialize(AlertsComponentBuilder builder) {
      module = builder.module;
      viewModelProvider = com.solderex.stocks.ui.alerts.AlertsViewModel_Factory.create(stocksRepositoryProvider, roomRepositoryProvider, alertSchedulerProvider, eventBusProvider);
      boundViewModelProvider = com.solderex.stocks.ui.alerts.di.AlertsModule_ProvideViewModelFactory.create(builder.module, viewModelProvider);
    }

    @Override
    public void inject(AlertsActivity activity) {
      injectAlertsActivity(activity);
    }
  }

  private final class AlertsComponentBuilder implements com.solderex.stocks.ui.alerts.di.AlertsComponent.Builder {
    private com.solderex.stocks.ui.alerts.di.AlertsModule module;

    /**
     * The builder has no module setter, so the first build() always takes the default branch;
     * later build() calls on the same builder reuse that module.
     */
    @Override
    public com.solderex.stocks.ui.alerts.di.AlertsComponent build() {
      if (module == null) {
        module = new com.solderex.stocks.ui.alerts.di.AlertsModule();
      }
      return new AlertsComponentImpl(this);
    }
  }

  /**
   * Same four-input shape as AlertsComponentImpl except that the bundle takes the place of the
   * event bus; both use alertSchedulerProvider, so both screens' view models get the same
   * scheduler object.
   */
  private final class AddAlertComponentImpl implements com.solderex.stocks.ui.add_alert.di.AddAlertSubcomponent {
    private com.solderex.stocks.ui.add_alert.di.AddAlertModule module;

    private com.solderex.stocks.ui.add_alert.di.AddAlertModule_ProvideBundleFactory argumentsProvider;

    private com.solderex.stocks.ui.add_alert.AddAlertViewModel_Factory viewModelProvider;

    private com.solderex.stocks.ui.add_alert.di.AddAlertModule_ProvideViewModelFactory boundViewModelProvider;

    private ViewModelProvider.Factory factory() {
      return com.solderex.stocks.ui.add_alert.di.AddAlertModule_ProvideViewModelProviderFactoryFactory.provideViewModelProviderFactory(module, viewModelProviderFactory());
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(AddAlertViewModel.class, (Provider) boundViewModelProvider);
    }

    private ViewModelProviderFactory viewModelProviderFactory() {
      return new ViewModelProviderFactory(viewModelMap());
    }

    private AddAlertComponentImpl(AddAlertComponentBuilder builder) {
      initialize(builder);
    }

    private AddAlertActivity injectAddAlertActivity(AddAlertActivity activity) {
      com.solderex.stocks.ui.add_alert.AddAlertActivity_MembersInjector.injectViewModelFactory(activity, factory());
      return activity;
    }

    /**
     * The bundle provider must exist before the view model factory that takes it as its fourth
     * input.
     */
    private void initialize(AddAlertComponentBuilder builder) {
      module = builder.module;
      argumentsProvider = com.solderex.stocks.ui.add_alert.di.AddAlertModule_ProvideBundleFactory.create(builder.module);
      viewModelProvider = com.solderex.stocks.ui.add_alert.AddAlertViewModel_Factory.create(stocksRepositoryProvider, roomRepositoryProvider, alertSchedulerProvider, argumentsProvider);
      boundViewModelProvider = com.solderex.stocks.ui.add_alert.di.AddAlertModule_ProvideViewModelFactory.create(builder.module, viewModelProvider);
    }

    @Override
    public void inject(AddAlertActivity activity) {
      injectAddAlertActivity(activity);
    }
  }

  private final class AddAlertComponentBuilder implements com.solderex.stocks.ui.add_alert.di.AddAlertSubcomponent.Builder {
    private com.solderex.stocks.ui.add_alert.di.AddAlertModule module;

    public com.solderex.stocks.ui.add_alert.di.AddAlertSubcomponent.Builder module(com.solderex.stocks.ui.add_alert.di.AddAlertModule module) {
      setModule(module);
      return this;
    }

    @Override
    public com.solderex.stocks.ui.add_alert.di.AddAlertSubcomponent build() {
      if (module == null) {
        throw new IllegalStateException(com.solderex.stocks.ui.add_alert.di.AddAlertModule.class.getCanonicalName() + " must be set");
      }
      return new AddAlertComponentImpl(this);
    }

    public AddAlertComponentBuilder setModule(com.solderex.stocks.ui.add_alert.di.AddAlertModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }

  /**
   * Fragment subcomponent whose view model factory takes the stocks repository, the chart
   * repository, the event bus and the bundle, the same four inputs as LargeChartComponentImpl. The
   * fragment also receives settings.
   */
  private final class ChartComponentImpl implements com.solderex.stocks.ui.details.fragment.chart.di.ChartComponent {
    private com.solderex.stocks.ui.details.fragment.chart.di.ChartModule module;

    private com.solderex.stocks.ui.details.fragment.chart.di.ProvideBundleFactory argumentsProvider;

    private com.solderex.stocks.ui.details.fragment.chart.ChartViewModelFactory viewModelProvider;

    private com.solderex.stocks.ui.details.fragment.chart.di.ProvideChartViewModelFactory boundViewModelProvider;

    /**
     * The module method used here is provideFactory on chart.di.ProvideViewModelFactory, a
     * different class from ProvideChartViewModelFactory, which supplies boundViewModelProvider.
     */
    private ViewModelProvider.Factory factory() {
      return com.solderex.stocks.ui.details.fragment.chart.di.ProvideViewModelFactory.provideFactory(module, viewModelProviderFactory());
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(ChartViewModel.class, (Provider) boundViewModelProvider);
    }

    private ViewModelProviderFactory viewModelProviderFactory() {
      return new ViewModelProviderFactory(viewModelMap());
    }

    private ChartComponentImpl(ChartComponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Settings are written before the factory; both writes use cached or fresh objects from this
     * graph.
     */
    private com.solderex.stocks.ui.details.fragment.chart.ChartFragment injectChartFragment(com.solderex.stocks.ui.details.fragment.chart.ChartFragment fragment) {
      com.solderex.stocks.ui.details.fragment.chart.ChartFragmentMembersInjector.injectPreferences(fragment, preferencesRepositoryProvider.get());
      com.solderex.stocks.ui.details.fragment.chart.ChartFragmentMembersInjector.injectViewModelFactory(fragment, factory());
      return fragment;
    }

    /**
     * bloombergRepositoryProvider is the outer cached chart repository, the same object the stocks
     * repository was given.
     */
    private void initialize(ChartComponentBuilder builder) {
      module = builder.module;
      argumentsProvider = com.solderex.stocks.ui.details.fragment.chart.di.ProvideBundleFactory.create(builder.module);
      viewModelProvider = com.solderex.stocks.ui.details.fragment.chart.ChartViewModelFactory.create(stocksRepositoryProvider, bloombergRepositoryProvider, eventBusProvider, argumentsProvider);
      boundViewModelProvider = com.solderex.stocks.ui.details.fragment.chart.di.ProvideChartViewModelFactory.create(builder.module, viewModelProvider);
    }

    @Override
    public void inject(com.solderex.stocks.ui.details.fragment.chart.ChartFragment fragment) {
      injectChartFragment(fragment);
    }
  }

  private final class ChartComponentBuilder implements com.solderex.stocks.ui.details.fragment.chart.di.ChartComponent.Builder {
    private com.solderex.stocks.ui.details.fragment.chart.di.ChartModule module;

    @Override
    public com.solderex.stocks.ui.details.fragment.chart.di.ChartComponent.Builder module(com.solderex.stocks.ui.details.fragment.chart.di.ChartModule module) {
      setModule(module);
      return this;
    }

    @Override
    public com.solderex.stocks.ui.details.fragment.chart.di.ChartComponent build() {
      if (module == null) {
        throw new IllegalStateException(com.solderex.stocks.ui.details.fragment.chart.di.ChartModule.class.getCanonicalName() + " must be set");
      }
      return new ChartComponentImpl(this);
    }

    public ChartComponentBuilder setModule(com.solderex.stocks.ui.details.fragment.chart.di.ChartModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }

  /**
   * Takes the stocks repository and the finance API side by side, plus the bus and bundle; the
   * fragment also gets settings through injectPrefs.
   */
  private final class DividendsComponentImpl implements com.solderex.stocks.ui.details.fragment.dividends.module.DividendsComponent {
    private com.solderex.stocks.ui.details.fragment.dividends.module.DividendsModule module;

    private com.solderex.stocks.ui.details.fragment.dividends.module.DividendsModuleBundleFactory argumentsProvider;

    private com.solderex.stocks.ui.details.fragment.dividends.DividendsViewModelFactory viewModelProvider;

    private com.solderex.stocks.ui.details.fragment.dividends.module.DividendsModuleViewModelFactory boundViewModelProvider;

    private ViewModelProvider.Factory factory() {
      return com.solderex.stocks.ui.details.fragment.dividends.module.DividendsModuleViewModelProviderFactory.provideViewModelFactory(module, viewModelProviderFactory());
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(DividendsViewModel.class, (Provider) boundViewModelProvider);
    }

    private ViewModelProviderFactory viewModelProviderFactory() {
      return new ViewModelProviderFactory(viewModelMap());
    }

    private DividendsComponentImpl(DividendsComponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Settings first, then the factory; the fragment receives neither repository directly.
     */
    private com.solderex.stocks.ui.details.fragment.dividends.DividendsFragment injectDividendsFragment(com.solderex.stocks.ui.details.fragment.dividends.DividendsFragment fragment) {
      com.solderex.stocks.ui.details.fragment.dividends.DividendsFragmentMembersInjector.injectPrefs(fragment, preferencesRepositoryProvider.get());
      com.solderex.stocks.ui.details.fragment.dividends.DividendsFragmentMembersInjector.injectViewModelFactory(fragment, factory());
      return fragment;
    }

    /**
     * The bundle factory precedes the view model factory that takes it as its last argument.
     */
    private void initialize(DividendsComponentBuilder builder) {
      module = builder.module;
      argumentsProvider = com.solderex.stocks.ui.details.fragment.dividends.module.DividendsModuleBundleFactory.create(builder.module);
      viewModelProvider = com.solderex.stocks.ui.details.fragment.dividends.DividendsViewModelFactory.create(stocksRepositoryProvider, yahooFinanceApiProvider, eventBusProvider, argumentsProvider);
      boundViewModelProvider = com.solderex.stocks.ui.details.fragment.dividends.module.DividendsModuleViewModelFactory.create(builder.module, viewModelProvider);
    }

    @Override
    public void inject(com.solderex.stocks.ui.details.fragment.dividends.DividendsFragment fragment) {
      injectDividendsFragment(fragment);
    }
  }

  private final class DividendsComponentBuilder implements com.solderex.stocks.ui.details.fragment.dividends.module.DividendsComponent.Builder {
    private com.solderex.stocks.ui.details.fragment.dividends.module.DividendsModule module;

    @Override
    public com.solderex.stocks.ui.details.fragment.dividends.module.DividendsComponent.Builder module(com.solderex.stocks.ui.details.fragment.dividends.module.DividendsModule module) {
      setModule(module);
      return this;
    }

    @Override
    public com.solderex.stocks.ui.details.fragment.dividends.module.DividendsComponent build() {
      if (module == null) {
        throw new IllegalStateException(com.solderex.stocks.ui.details.fragment.dividends.module.DividendsModule.class.getCanonicalName() + " must be set");
      }
      return new DividendsComponentImpl(this);
    }

    public DividendsComponentBuilder setModule(com.solderex.stocks.ui.details.fragment.dividends.module.DividendsModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }

  /**
   * Three view model inputs: stocks repository, event bus and bundle. It wires the
   * details.fragment financials view model, not the details_type one that DetailsTypeComponentImpl
   * wires with other inputs.
   */
  private final class FinancialsComponentImpl implements com.solderex.stocks.ui.details.fragment.financials.di.FinancialsComponent {
    private com.solderex.stocks.ui.details.fragment.financials.di.FinancialsModule module;

    private com.solderex.stocks.ui.details.fragment.financials.di.FinancialsModuleBundleFactory argumentsProvider;

    private com.solderex.stocks.ui.details.fragment.financials.FinancialsViewModelFactory viewModelProvider;

    private com.solderex.stocks.ui.details.fragment.financials.di.FinancialsModuleViewModelFactory boundViewModelProvider;

    private ViewModelProvider.Factory factory() {
      return com.solderex.stocks.ui.details.fragment.financials.di.FinancialsModuleViewModelProviderFactory.provideViewModelFactory(module, viewModelProviderFactory());
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(FinancialsViewModel.class, (Provider) boundViewModelProvider);
    }

    private ViewModelProviderFactory viewModelProviderFactory() {
      return new ViewModelProviderFactory(viewModelMap());
    }

    private FinancialsComponentImpl(FinancialsComponentBuilder builder) {
      initialize(builder);
    }

    private com.solderex.stocks.ui.details.fragment.financials.FinancialsFragment injectFinancialsFragment(com.solderex.stocks.ui.details.fragment.financials.FinancialsFragment fragment) {
      com.solderex.stocks.ui.details.fragment.financials.FinancialsFragmentMembersInjector.injectPrefs(fragment, preferencesRepositoryProvider.get());
      com.solderex.stocks.ui.details.fragment.financials.FinancialsFragmentMembersInjector.injectViewModelFactory(fragment, factory());
      return fragment;
    }

    /**
     * Bundle, view model factory, binding, each built from the line before.
     */
    private void initialize(FinancialsComponentBuilder builder) {
      module = builder.module;
      argumentsProvider = com.solderex.stocks.ui.details.fragment.financials.di.FinancialsModuleBundleFactory.create(builder.module);
      viewModelProvider = com.solderex.stocks.ui.details.fragment.financials.FinancialsViewModelFactory.create(stocksRepositoryProvider, eventBusProvider, argumentsProvider);
      boundViewModelProvider = com.solderex.stocks.ui.details.fragment.financials.di.FinancialsModuleViewModelFactory.create(builder.module, viewModelProvider);
    }

    @Override
    public void inject(com.solderex.stocks.ui.details.fragment.financials.FinancialsFragment fragment) {
      injectFinancialsFragment(fragment);
    }
  }

  private final class FinancialsComponentBuilder implements com.solderex.stocks.ui.details.fragment.financials.di.FinancialsComponent.Builder {
    private com.solderex.stocks.ui.details.fragment.financials.di.FinancialsModule module;

    @Override
    public com.solderex.stocks.ui.details.fragment.financials.di.FinancialsComponent.Builder module(com.solderex.stocks.ui.details.fragment.financials.di.FinancialsModule module) {
      setModule(module);
      return this;
    }

    @Override
    public com.solderex.stocks.ui.details.fragment.financials.di.FinancialsComponent build() {
      if (module == null) {
        throw new IllegalStateException(com.solderex.stocks.ui.details.fragment.financials.di.FinancialsModule.class.getCanonicalName() + " must be set");
      }
      return new FinancialsComponentImpl(this);
    }

    public FinancialsComponentBuilder setModule(com.solderex.stocks.ui.details.fragment.financials.di.FinancialsModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }

  /**
   * Takes the finance API directly, not the stocks repository, plus the bus and bundle; the
   * fragment also gets settings.
   */
  private final class AnalysisComponentImpl implements com.solderex.stocks.ui.details.fragment.analysis.injection.AnalysisComponent {
    private com.solderex.stocks.ui.details.fragment.analysis.injection.AnalysisModule module;

    private com.solderex.stocks.ui.details.fragment.analysis.injection.ProvideBundleFactory argumentsProvider;

    private com.solderex.stocks.ui.details.fragment.analysis.AnalysisViewModelFactory viewModelProvider;

    private com.solderex.stocks.ui.details.fragment.analysis.injection.ProvideAnalysisViewModelFactory boundViewModelProvider;

    private ViewModelProvider.Factory factory() {
      return com.solderex.stocks.ui.details.fragment.analysis.injection.ProvideViewModelFactory.provideFactory(module, viewModelProviderFactory());
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(AnalysisViewModel.class, (Provider) boundViewModelProvider);
    }

    private ViewModelProviderFactory viewModelProviderFactory() {
      return new ViewModelProviderFactory(viewModelMap());
    }

    /**
     * The builder type is written as DaggerAppComponent.AnalysisComponentBuilder because this
     * class implements AnalysisComponent, whose nested AnalysisComponentBuilder interface is what
     * the simple name would mean inside this body.
     */
    private AnalysisComponentImpl(DaggerAppComponent.AnalysisComponentBuilder builder) {
      initialize(builder);
    }

    private com.solderex.stocks.ui.details.fragment.analysis.AnalysisFragment injectAnalysisFragment(com.solderex.stocks.ui.details.fragment.analysis.AnalysisFragment fragment) {
      com.solderex.stocks.ui.details.fragment.analysis.AnalysisFragmentMembersInjector.injectPrefs(fragment, preferencesRepositoryProvider.get());
      com.solderex.stocks.ui.details.fragment.analysis.AnalysisFragmentMembersInjector.injectViewModelFactory(fragment, factory());
      return fragment;
    }

    /**
     * Same qualification as the constructor; the bundle step must precede the view model factory
     * that takes it.
     */
    private void initialize(DaggerAppComponent.AnalysisComponentBuilder builder) {
      module = builder.module;
      argumentsProvider = com.solderex.stocks.ui.details.fragment.analysis.injection.ProvideBundleFactory.create(builder.module);
      viewModelProvider = com.solderex.stocks.ui.details.fragment.analysis.AnalysisViewModelFactory.create(yahooFinanceApiProvider, eventBusProvider, argumentsProvider);
      boundViewModelProvider = com.solderex.stocks.ui.details.fragment.analysis.injection.ProvideAnalysisViewModelFactory.create(builder.module, viewModelProvider);
    }

    @Override
    public void inject(com.solderex.stocks.ui.details.fragment.analysis.AnalysisFragment fragment) {
      injectAnalysisFragment(fragment);
    }
  }

  private final class AnalysisComponentBuilder implements com.solderex.stocks.ui.details.fragment.analysis.injection.AnalysisComponent.AnalysisComponentBuilder {
    private com.solderex.stocks.ui.details.fragment.analysis.injection.AnalysisModule module;

    @Override
    public com.solderex.stocks.ui.details.fragment.analysis.injection.AnalysisComponent.AnalysisComponentBuilder module(com.solderex.stocks.ui.details.fragment.analysis.injection.AnalysisModule module) {
      setModule(module);
      return this;
    }

    @Override
    public com.solderex.stocks.ui.details.fragment.analysis.injection.AnalysisComponent build() {
      if (module == null) {
        throw new IllegalStateException(com.solderex.stocks.ui.details.fragment.analysis.injection.AnalysisModule.class.getCanonicalName() + " must be set");
      }
      return new AnalysisComponentImpl(this);
    }

    public AnalysisComponentBuilder setModule(com.solderex.stocks.ui.details.fragment.analysis.injection.AnalysisModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }

  /**
   * Same inputs as AnalysisComponentImpl, the finance API, event bus and bundle; the fragment gets
   * settings through injectPreferences.
   */
  private final class ProfileComponentImpl implements com.solderex.stocks.ui.details.fragment.profile.module.ProfileComponent {
    private com.solderex.stocks.ui.details.fragment.profile.module.ProfileModule module;

    private com.solderex.stocks.ui.details.fragment.profile.module.ProfileModuleBundleFactory argumentsProvider;

    private com.solderex.stocks.ui.details.fragment.profile.ProfileViewModelFactory viewModelProvider;

    private com.solderex.stocks.ui.details.fragment.profile.module.ProfileModuleViewModelFactory boundViewModelProvider;

    private ViewModelProvider.Factory factory() {
      return com.solderex.stocks.ui.details.fragment.profile.module.ProfileModuleViewModelProviderFactory.provideViewModelFactory(module, viewModelProviderFactory());
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(ProfileViewModel.class, (Provider) boundViewModelProvider);
    }

    private ViewModelProviderFactory viewModelProviderFactory() {
      return new ViewModelProviderFactory(viewModelMap());
    }

    private ProfileComponentImpl(ProfileComponentBuilder builder) {
      initialize(builder);
    }

    private com.solderex.stocks.ui.details.fragment.profile.ProfileFragment injectProfileFragment(com.solderex.stocks.ui.details.fragment.profile.ProfileFragment fragment) {
      com.solderex.stocks.ui.details.fragment.profile.ProfileFragmentMembersInjector.injectPreferences(fragment, preferencesRepositoryProvider.get());
      com.solderex.stocks.ui.details.fragment.profile.ProfileFragmentMembersInjector.injectViewModelFactory(fragment, factory());
      return fragment;
    }

    /**
     * The bundle factory is built before the view model factory that consumes it.
     */
    private void initialize(ProfileComponentBuilder builder) {
      module = builder.module;
      argumentsProvider = com.solderex.stocks.ui.details.fragment.profile.module.ProfileModuleBundleFactory.create(builder.module);
      viewModelProvider = com.solderex.stocks.ui.details.fragment.profile.ProfileViewModelFactory.create(yahooFinanceApiProvider, eventBusProvider, argumentsProvider);
      boundViewModelProvider = com.solderex.stocks.ui.details.fragment.profile.module.ProfileModuleViewModelFactory.create(builder.module, viewModelProvider);
    }

    @Override
    public void inject(com.solderex.stocks.ui.details.fragment.profile.ProfileFragment fragment) {
      injectProfileFragment(fragment);
    }
  }

  private final class ProfileComponentBuilder implements com.solderex.stocks.ui.details.fragment.profile.module.ProfileComponent.Builder {
    private com.solderex.stocks.ui.details.fragment.profile.module.ProfileModule module;

    @Override
    public com.solderex.stocks.ui.details.fragment.profile.module.ProfileComponent.Builder module(com.solderex.stocks.ui.details.fragment.profile.module.ProfileModule module) {
      setModule(module);
      return this;
    }

    @Override
    public com.solderex.stocks.ui.details.fragment.profile.module.ProfileComponent build() {
      if (module == null) {
        throw new IllegalStateException(com.solderex.stocks.ui.details.fragment.profile.module.ProfileModule.class.getCanonicalName() + " must be set");
      }
      return new ProfileComponentImpl(this);
    }

    public ProfileComponentBuilder setModule(com.solderex.stocks.ui.details.fragment.profile.module.ProfileModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }

  /**
   * The leanest view model wiring here: the view model factory takes only the event bus, and there
   * is no arguments provider.
   */
  private final class RatesComponentImpl implements com.solderex.stocks.ui.details.fragment.rates.factory.RatesComponent {
    private com.solderex.stocks.ui.details.fragment.rates.factory.RatesModule module;

    private com.solderex.stocks.ui.details.fragment.rates.RatesViewModelFactory viewModelProvider;

    /**
     * Two classes named RatesViewModelFactory exist, one in rates and one in rates.factory; the
     * field types are spelled out in full to tell them apart, and this field holds the
     * rates.factory one, the module binding.
     */
    private com.solderex.stocks.ui.details.fragment.rates.factory.RatesViewModelFactory boundViewModelProvider;

    private ViewModelProvider.Factory factory() {
      return com.solderex.stocks.ui.details.fragment.rates.factory.RatesFactoryProvider.provideFactory(module, viewModelProviderFactory());
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(RatesViewModel.class, (Provider) boundViewModelProvider);
    }

    private ViewModelProviderFactory viewModelProviderFactory() {
      return new ViewModelProviderFactory(viewModelMap());
    }

    private RatesComponentImpl(RatesComponentBuilder builder) {
      initialize(builder);
    }

    private com.solderex.stocks.ui.details.fragment.rates.RatesFragment injectRatesFragment(com.solderex.stocks.ui.details.fragment.rates.RatesFragment fragment) {
      com.solderex.stocks.ui.details.fragment.rates.RatesFragmentMembersInjector.injectViewModelFactory(fragment, factory());
      return fragment;
    }

    /**
     * Only the event bus flows in from the outer graph; the binding then wraps the view model
     * factory with the module.
     */
    private void initialize(RatesComponentBuilder builder) {
      module = builder.module;
      viewModelProvider = com.solderex.stocks.ui.details.fragment.rates.RatesViewModelFactory.create(eventBusProvider);
      boundViewModelProvider = com.solderex.stocks.ui.details.fragment.rates.factory.RatesViewModelFactory.create(builder.module, viewModelProvider);
    }

    @Override
    public void inject(com.solderex.stocks.ui.details.fragment.rates.RatesFragment fragment) {
      injectRatesFragment(fragment);
    }
  }

  private final class RatesComponentBuilder implements com.solderex.stocks.ui.details.fragment.rates.factory.RatesComponent.Builder {
    private com.solderex.stocks.ui.details.fragment.rates.factory.RatesModule module;

    @Override
    public com.solderex.stocks.ui.details.fragment.rates.factory.RatesComponent.Builder module(com.solderex.stocks.ui.details.fragment.rates.factory.RatesModule module) {
      setModule(module);
      return this;
    }

    @Override
    public com.solderex.stocks.ui.details.fragment.rates.factory.RatesComponent build() {
      if (module == null) {
        throw new IllegalStateException(com.solderex.stocks.ui.details.fragment.rates.factory.RatesModule.class.getCanonicalName() + " must be set");
      }
      return new RatesComponentImpl(this);
    }

    public RatesComponentBuilder setModule(com.solderex.stocks.ui.details.fragment.rates.factory.RatesModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }

  /**
   * Fragment subcomponent that consumes newsRepositoryProvider, the cached news repository,
   * together with the module's args and the event bus; no other subcomponent takes that provider.
   */
  private final class NewsComponentImpl implements com.solderex.stocks.ui.common.fragment.news.di.NewsComponent {
    private com.solderex.stocks.ui.common.fragment.news.di.NewsModule module;

    private com.solderex.stocks.ui.common.fragment.news.di.NewsModuleArgsFactory argumentsProvider;

    private com.solderex.stocks.ui.common.fragment.news.NewsViewModelFactory viewModelProvider;

    private com.solderex.stocks.ui.common.fragment.news.di.NewsModuleViewModelFactory boundViewModelProvider;

    private ViewModelProvider.Factory factory() {
      return com.solderex.stocks.ui.common.fragment.news.di.NewsModuleViewModelProviderFactory.provideViewModelFactory(module, viewModelProviderFactory());
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(NewsViewModel.class, (Provider) boundViewModelProvider);
    }

    private ViewModelProviderFactory viewModelProviderFactory() {
      return new ViewModelProviderFactory(viewModelMap());
    }

    private NewsComponentImpl(NewsComponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Only the factory is written into the fragment.
     */
    private com.solderex.stocks.ui.common.fragment.news.NewsFragment injectNewsFragment(com.solderex.stocks.ui.common.fragment.news.NewsFragment fragment) {
      com.solderex.stocks.ui.common.fragment.news.NewsFragmentMembersInjector.injectViewModelFactory(fragment, factory());
      return fragment;
    }

    private void initialize(NewsComponentBuilder builder) {
      module = builder.module;
      argumentsProvider = com.solderex.stocks.ui.common.fragment.news.di.NewsModuleArgsFactory.create(builder.module);
      // Args come first in this factory's parameter list, ahead of the repository and the bus, so
      // the argument order differs from the neighbouring subcomponents.
      viewModelProvider = com.solderex.stocks.ui.common.fragment.news.NewsViewModelFactory.create(argumentsProvider, newsRepositoryProvider, eventBusProvider);
      boundViewModelProvider = com.solderex.stocks.ui.common.fragment.news.di.NewsModuleViewModelFactory.create(builder.module, viewModelProvider);
    }

    @Override
    public void inject(com.solderex.stocks.ui.common.fragment.news.NewsFragment fragment) {
      injectNewsFragment(fragment);
    }
  }

  private final class NewsComponentBuilder implements com.solderex.stocks.ui.common.fragment.news.di.NewsComponent.Builder {
    private com.solderex.stocks.ui.common.fragment.news.di.NewsModule module;

    /**
     * This builder's interface names the setter newsModule; it forwards to setModule like the
     * others.
     */
    @Override
    public com.solderex.stocks.ui.common.fragment.news.di.NewsComponent.Builder newsModule(com.solderex.stocks.ui.common.fragment.news.di.NewsModule module) {
      setModule(module);
      return this;
    }

    @Override
    public com.solderex.stocks.ui.common.fragment.news.di.NewsComponent build() {
      if (module == null) {
        throw new IllegalStateException(com.solderex.stocks.ui.common.fragment.news.di.NewsModule.class.getCanonicalName() + " must be set");
      }
      return new NewsComponentImpl(this);
    }

    public NewsComponentBuilder setModule(com.solderex.stocks.ui.common.fragment.news.di.NewsModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }

  /**
   * The one subcomponent here whose map holds several view models: analysis, statistics,
   * sustainability and financials, each with its own factory and module binding. All four
   * factories take the same five inputs, including a single argumentsProvider, so every view model
   * built for one fragment reads the same bundle.
   */
  private final class DetailsTypeComponentImpl implements com.solderex.stocks.ui.details_type.fragment.details_type.factory.DetailsTypeComponent {
    private com.solderex.stocks.ui.details_type.fragment.details_type.factory.DetailsTypeModule module;

    private com.solderex.stocks.ui.details_type.fragment.details_type.factory.BundleProvider argumentsProvider;

    private com.solderex.stocks.ui.details_type.fragment.analysis.AnalysisViewModelFactory analysisViewModelProvider;

    private com.solderex.stocks.ui.details_type.fragment.details_type.factory.AnalysisViewModelProvider boundAnalysisViewModelProvider;

    private com.solderex.stocks.ui.details_type.fragment.statistics.StatisticsViewModelFactory statisticsViewModelProvider;

    private com.solderex.stocks.ui.details_type.fragment.details_type.factory.StatisticsViewModelProvider boundStatisticsViewModelProvider;

    private com.solderex.stocks.ui.details_type.fragment.sustainability.SustainabilityViewModelFactory sustainabilityViewModelProvider;

    private com.solderex.stocks.ui.details_type.fragment.details_type.factory.SustainabilityViewModelProvider boundSustainabilityViewModelProvider;

    private com.solderex.stocks.ui.details_type.fragment.financials.FinancialsViewModelFactory financialsViewModelProvider;

    private com.solderex.stocks.ui.details_type.fragment.details_type.factory.FinancialsViewModelProvider boundFinancialsViewModelProvider;

    /**
     * The module's provideViewModelFactory receives a ViewModelProviderFactory over all four
     * entries, so one injected factory can serve any of the four view model classes.
     */
    private ViewModelProvider.Factory factory() {
      return com.solderex.stocks.ui.details_type.fragment.details_type.factory.DetailsTypeViewModelFactoryProvider.provideViewModelFactory(module, viewModelProviderFactory());
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
      // Capacity 4 matches the four puts below. Example: a lookup for StatisticsViewModel.class
      // finds boundStatisticsViewModelProvider, while CalendarViewModel.class finds no entry.
      MapBuilder<Class<? extends ViewModel>, Provider<ViewModel>> mapBuilder = MapBuilder.newMapBuilder(4);
      // The analysis and financials keys are fully qualified because the imports already bind
      // those simple names to the details.fragment view models, which belong to other
      // subcomponents.
      mapBuilder.put(com.solderex.stocks.ui.details_type.fragment.analysis.AnalysisViewModel.class, (Provider) boundAnalysisViewModelProvider);
      mapBuilder.put(StatisticsViewModel.class, (Provider) boundStatisticsViewModelProvider);
      mapBuilder.put(SustainabilityViewModel.class, (Provider) boundSustainabilityViewModelProvider);
      mapBuilder.put(com.solderex.stocks.ui.details_type.fragment.financials.FinancialsViewModel.class, (Provider) boundFinancialsViewModelProvider);
      return mapBuilder.build();
    }

    private ViewModelProviderFactory viewModelProviderFactory() {
      return new ViewModelProviderFactory(viewModelMap());
    }

    private DetailsTypeComponentImpl(DetailsTypeComponentBuilder builder) {
      initialize(builder);
    }

    private void initialize(DetailsTypeComponentBuilder builder) {
      module = builder.module;
      // One argumentsProvider serves all four view model factories, so it must be built before any
      // of them.
      argumentsProvider = com.solderex.stocks.ui.details_type.fragment.details_type.factory.BundleProvider.create(builder.module);
      // Unlike every other subcomponent's view model factory, these four receive
      // httpClientProvider, the general client, together with the data provider, settings and bus.
      analysisViewModelProvider = com.solderex.stocks.ui.details_type.fragment.analysis.AnalysisViewModelFactory.create(httpClientProvider, resourcesRepositoryProvider, preferencesRepositoryProvider, eventBusProvider, argumentsProvider);
      boundAnalysisViewModelProvider = com.solderex.stocks.ui.details_type.fragment.details_type.factory.AnalysisViewModelProvider.create(builder.module, analysisViewModelProvider);
      statisticsViewModelProvider = com.solderex.stocks.ui.details_type.fragment.statistics.StatisticsViewModelFactory.create(httpClientProvider, resourcesRepositoryProvider, preferencesRepositoryProvider, eventBusProvider, argumentsProvider);
      boundStatisticsViewModelProvider = com.solderex.stocks.ui.details_type.fragment.details_type.factory.StatisticsViewModelProvider.create(builder.module, statisticsViewModelProvider);
      sustainabilityViewModelProvider = com.solderex.stocks.ui.details_type.fragment.sustainability.SustainabilityViewModelFactory.create(httpClientProvider, resourcesRepositoryProvider, preferencesRepositoryProvider, eventBusProvider, argumentsProvider);
      boundSustainabilityViewModelProvider = com.solderex.stocks.ui.details_type.fragment.details_type.factory.SustainabilityViewModelProvider.create(builder.module, sustainabilityViewModelProvider);
      financialsViewModelProvider = com.solderex.stocks.ui.details_type.fragment.financials.FinancialsViewModelFactory.create(httpClientProvider, resourcesRepositoryProvider, preferencesRepositoryProvider, eventBusProvider, argumentsProvider);
      boundFinancialsViewModelProvider = com.solderex.stocks.ui.details_type.fragment.details_type.factory.FinancialsViewModelProvider.create(builder.module, financialsViewModelProvider);
    }

    /**
     * Settings are written directly as well as reaching the four view models through their
     * factories.
     */
    private com.solderex.stocks.ui.details_type.fragment.details_type.DetailsTypeFragment injectDetailsTypeFragment(com.solderex.stocks.ui.details_type.fragment.details_type.DetailsTypeFragment fragment) {
      com.solderex.stocks.ui.details_type.fragment.details_type.DetailsTypeFragmentMembersInjector.injectPrefs(fragment, preferencesRepositoryProvider.get());
      com.solderex.stocks.ui.details_type.fragment.details_type.DetailsTypeFragmentMembersInjector.injectViewModelFactory(fragment, factory());
      return fragment;
    }

    @Override
    public void inject(com.solderex.stocks.ui.details_type.fragment.details_type.DetailsTypeFragment fragment) {
      injectDetailsTypeFragment(fragment);
    }
  }

  private final class DetailsTypeComponentBuilder implements com.solderex.stocks.ui.details_type.fragment.details_type.factory.DetailsTypeComponent.Builder {
    private com.solderex.stocks.ui.details_type.fragment.details_type.factory.DetailsTypeModule module;

    @Override
    public com.solderex.stocks.ui.details_type.fragment.details_type.factory.DetailsTypeComponent.Builder module(com.solderex.stocks.ui.details_type.fragment.details_type.factory.DetailsTypeModule module) {
      setModule(module);
      return this;
    }

    @Override
    public com.solderex.stocks.ui.details_type.fragment.details_type.factory.DetailsTypeComponent build() {
      if (module == null) {
        throw new IllegalStateException(com.solderex.stocks.ui.details_type.fragment.details_type.factory.DetailsTypeModule.class.getCanonicalName() + " must be set");
      }
      return new DetailsTypeComponentImpl(this);
    }

    public DetailsTypeComponentBuilder setModule(com.solderex.stocks.ui.details_type.fragment.details_type.factory.DetailsTypeModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }

  /**
   * Fragment subcomponent with a defaulted module; its view model factory needs only the room
   * store, and the fragment receives only the factory.
   */
  private final class PortfoliosComponentImpl implements com.solderex.stocks.ui.main.fragment.portfolios.di.PortfoliosSubcomponent {
    private com.solderex.stocks.ui.main.fragment.portfolios.di.PortfoliosModule module;

    private com.solderex.stocks.ui.main.fragment.portfolios.PortfoliosViewModelFactory viewModelProvider;

    private com.solderex.stocks.ui.main.fragment.portfolios.di.PortfoliosViewModelProvider boundViewModelProvider;

    private ViewModelProvider.Factory factory() {
      return com.solderex.stocks.ui.main.fragment.portfolios.di.PortfoliosViewModelFactoryProvider.proxyProvideViewModelFactory(module, viewModelProviderFactory());
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(PortfoliosViewModel.class, (Provider) boundViewModelProvider);
    }

    private ViewModelProviderFactory viewModelProviderFactory() {
      return new ViewModelProviderFactory(viewModelMap());
    }

    private PortfoliosComponentImpl(PortfoliosComponentBuilder builder) {
      initialize(builder);
    }

    private com.solderex.stocks.ui.main.fragment.portfolios.PortfoliosFragment injectPortfoliosFragment(com.solderex.stocks.ui.main.fragment.portfolios.PortfoliosFragment fragment) {
      com.solderex.stocks.ui.main.fragment.portfolios.PortfoliosFragmentMembersInjector.injectViewModelFactory(fragment, factory());
      return fragment;
    }

    /**
     * The room store is the only outer input; the binding then wraps the view model factory with
     * the module.
     */
    private void initialize(PortfoliosComponentBuilder builder) {
      module = builder.module;
      viewModelProvider = com.solderex.stocks.ui.main.fragment.portfolios.PortfoliosViewModelFactory.create(roomRepositoryProvider);
      boundViewModelProvider = com.solderex.stocks.ui.main.fragment.portfolios.di.PortfoliosViewModelProvider.create(builder.module, viewModelProvider);
    }

    @Override
    public void inject(com.solderex.stocks.ui.main.fragment.portfolios.PortfoliosFragment fragment) {
      injectPortfoliosFragment(fragment);
    }
  }

  private final class PortfoliosComponentBuilder implements com.solderex.stocks.ui.main.fragment.portfolios.di.PortfoliosSubcomponent.Builder {
    private com.solderex.stocks.ui.main.fragment.portfolios.di.PortfoliosModule module;

    /**
     * No setter exists, so the first build() creates a new PortfoliosModule and later build()
     * calls on the same builder reuse it.
     */
    @Override
    public com.solderex.stocks.ui.main.fragment.portfolios.di.PortfoliosSubcomponent build() {
      if (module == null) {
        module = new com.solderex.stocks.ui.main.fragment.portfolios.di.PortfoliosModule();
      }
      return new PortfoliosComponentImpl(this);
    }
  }

  /**
   * Settings-only wiring: the view model factory takes preferencesRepositoryProvider, and the
   * activity also gets settings directly through injectPreferenceStore.
   */
  private final class CalendarSettingsComponentImpl implements com.solderex.stocks.ui.clendar_settings.di.CalendarSettingsComponent {
    private com.solderex.stocks.ui.clendar_settings.di.CalendarSettingsModule module;

    private com.solderex.stocks.ui.clendar_settings.CalendarSettingsViewModel_Factory viewModelProvider;

    private com.solderex.stocks.ui.clendar_settings.di.ProvideViewModelFactory boundViewModelProvider;

    private ViewModelProvider.Factory factory() {
      return com.solderex.stocks.ui.clendar_settings.di.ProvideViewModelProviderFactory.proxyProvideViewModelProvider(module, viewModelProviderFactory());
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(CalendarSettingsViewModel.class, (Provider) boundViewModelProvider);
    }

    private ViewModelProviderFactory viewModelProviderFactory() {
      return new ViewModelProviderFactory(viewModelMap());
    }

    private CalendarSettingsComponentImpl(CalendarSettingsComponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Settings are written before the factory; the view model and the activity therefore hold the
     * same cached settings object.
     */
    private CalendarSettingsActivity injectCalendarSettingsActivity(CalendarSettingsActivity activity) {
      com.solderex.stocks.ui.clendar_settings.CalendarSettingsActivity_MembersInjector.injectPreferenceStore(activity, preferencesRepositoryProvider.get());
      com.solderex.stocks.ui.clendar_settings.CalendarSettingsActivity_MembersInjector.injectViewModelProviderFactory(activity, factory());
      return activity;
    }

    private void initialize(CalendarSettingsComponentBuilder builder) {
      module = builder.module;
      viewModelProvider = com.solderex.stocks.ui.clendar_settings.CalendarSettingsViewModel_Factory.create(preferencesRepositoryProvider);
      boundViewModelProvider = com.solderex.stocks.ui.clendar_settings.di.ProvideViewModelFactory.create(builder.module, viewModelProvider);
    }

    @Override
    public void inject(CalendarSettingsActivity activity) {
      injectCalendarSettingsActivity(activity);
    }
  }

  private final class CalendarSettingsComponentBuilder implements com.solderex.stocks.ui.clendar_settings.di.CalendarSettingsComponent.Builder {
    private com.solderex.stocks.ui.clendar_settings.di.CalendarSettingsModule module;

    /**
     * No module setter, so build() supplies a new CalendarSettingsModule the first time and reuses
     * it on later calls to this builder.
     */
    @Override
    public com.solderex.stocks.ui.clendar_settings.di.CalendarSettingsComponent build() {
      if (module == null) {
        module = new com.solderex.stocks.ui.clendar_settings.di.CalendarSettingsModule();
      }
      return new CalendarSettingsComponentImpl(this);
    }
  }

  /**
   * The view model factory takes only the module's bundle; shared services reach the activity
   * directly instead, which receives settings and the data provider besides the factory.
   */
  private final class CalendarDetailsComponentImpl implements com.solderex.stocks.ui.calendar_details.di.CalendarDetailsComponent {
    private com.solderex.stocks.ui.calendar_details.di.CalendarDetailsModule module;

    private com.solderex.stocks.ui.calendar_details.di.ProvideBundleFactory argumentsProvider;

    private com.solderex.stocks.ui.calendar_details.CalendarDetailsViewModel_Factory viewModelProvider;

    private com.solderex.stocks.ui.calendar_details.di.ProvideViewModelFactory boundViewModelProvider;

    private ViewModelProvider.Factory factory() {
      return com.solderex.stocks.ui.calendar_details.di.ProvideViewModelProviderFactory.proxyProvideViewModelProvider(module, viewModelProviderFactory());
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(CalendarDetailsViewModel.class, (Provider) boundViewModelProvider);
    }

    private ViewModelProviderFactory viewModelProviderFactory() {
      return new ViewModelProviderFactory(viewModelMap());
    }

    private CalendarDetailsComponentImpl(CalendarDetailsComponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Three writes: settings, the data provider and the factory, all from this graph.
     */
    private CalendarDetailsActivity injectCalendarDetailsActivity(CalendarDetailsActivity activity) {
      com.solderex.stocks.ui.calendar_details.CalendarDetailsActivity_MembersInjector.injectPreferenceStore(activity, preferencesRepositoryProvider.get());
      com.solderex.stocks.ui.calendar_details.CalendarDetailsActivity_MembersInjector.injectDataProvider(activity, resourcesRepositoryProvider.get());
      com.solderex.stocks.ui.calendar_details.CalendarDetailsActivity_MembersInjector.injectViewModelFactory(activity, factory());
      return activity;
    }

    /**
     * The view model factory depends on nothing from the outer graph, only on the bundle built on
     * the line before.
     */
    private void initialize(CalendarDetailsComponentBuilder builder) {
      module = builder.module;
      argumentsProvider = com.solderex.stocks.ui.calendar_details.di.ProvideBundleFactory.create(builder.module);
      viewModelProvider = com.solderex.stocks.ui.calendar_details.CalendarDetailsViewModel_Factory.create(argumentsProvider);
      boundViewModelProvider = com.solderex.stocks.ui.calendar_details.di.ProvideViewModelFactory.create(builder.module, viewModelProvider);
    }

    @Override
    public void inject(CalendarDetailsActivity activity) {
      injectCalendarDetailsActivity(activity);
    }
  }

  private final class CalendarDetailsComponentBuilder implements com.solderex.stocks.ui.calendar_details.di.CalendarDetailsComponent.Builder {
    private com.solderex.stocks.ui.calendar_details.di.CalendarDetailsModule module;

    @Override
    public com.solderex.stocks.ui.calendar_details.di.CalendarDetailsComponent.Builder module(com.solderex.stocks.ui.calendar_details.di.CalendarDetailsModule module) {
      setModule(module);
      return this;
    }

    @Override
    public com.solderex.stocks.ui.calendar_details.di.CalendarDetailsComponent build() {
      if (module == null) {
        throw new IllegalStateException(com.solderex.stocks.ui.calendar_details.di.CalendarDetailsModule.class.getCanonicalName() + " must be set");
      }
      return new CalendarDetailsComponentImpl(this);
    }

    public CalendarDetailsComponentBuilder setModule(com.solderex.stocks.ui.calendar_details.di.CalendarDetailsModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }

  /**
   * Stocks repository, bus and bundle feed the tab's view model; its builder requires a module,
   * unlike CalendarComponentBuilder, whose module is defaulted.
   */
  private final class CalendarTabComponentImpl implements com.solderex.stocks.ui.main.fragment.calendar.fragments.calendar_tab.factory.CalendarTabComponent {
    private com.solderex.stocks.ui.main.fragment.calendar.fragments.calendar_tab.factory.CalendarTabModule module;

    private com.solderex.stocks.ui.main.fragment.calendar.fragments.calendar_tab.factory.CalendarTabModule_ProvideBundleFactory argumentsProvider;

    private com.solderex.stocks.ui.main.fragment.calendar.fragments.calendar_tab.CalendarTabViewModel_Factory viewModelProvider;

    private com.solderex.stocks.ui.main.fragment.calendar.fragments.calendar_tab.factory.CalendarTabModule_ProvideCalendarTabViewModelFactory boundViewModelProvider;

    private ViewModelProvider.Factory factory() {
      return com.solderex.stocks.ui.main.fragment.calendar.fragments.calendar_tab.factory.CalendarTabModule_ProvideViewModelFactoryFactory.provideViewModelFactory(module, viewModelProviderFactory());
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(CalendarTabViewModel.class, (Provider) boundViewModelProvider);
    }

    private ViewModelProviderFactory viewModelProviderFactory() {
      return new ViewModelProviderFactory(viewModelMap());
    }

    private CalendarTabComponentImpl(CalendarTabComponentBuilder builder) {
      initialize(builder);
    }

    private com.solderex.stocks.ui.main.fragment.calendar.fragments.calendar_tab.CalendarTabFragment injectCalendarTabFragment(com.solderex.stocks.ui.main.fragment.calendar.fragments.calendar_tab.CalendarTabFragment fragment) {
      com.solderex.stocks.ui.main.fragment.calendar.fragments.calendar_tab.CalendarTabFragment_MembersInjector.injectViewModelFactory(fragment, factory());
      return fragment;
    }

    /**
     * Bundle first, then the view model factory that takes it, then the module binding.
     */
    private void initialize(CalendarTabComponentBuilder builder) {
      module = builder.module;
      argumentsProvider = com.solderex.stocks.ui.main.fragment.calendar.fragments.calendar_tab.factory.CalendarTabModule_ProvideBundleFactory.create(builder.module);
      viewModelProvider = com.solderex.stocks.ui.main.fragment.calendar.fragments.calendar_tab.CalendarTabViewModel_Factory.create(stocksRepositoryProvider, eventBusProvider, argumentsProvider);
      boundViewModelProvider = com.solderex.stocks.ui.main.fragment.calendar.fragments.calendar_tab.factory.CalendarTabModule_ProvideCalendarTabViewModelFactory.create(builder.module, viewModelProvider);
    }

    @Override
    public void inject(com.solderex.stocks.ui.main.fragment.calendar.fragments.calendar_tab.CalendarTabFragment fragment) {
      injectCalendarTabFragment(fragment);
    }
  }

  private final class CalendarTabComponentBuilder implements com.solderex.stocks.ui.main.fragment.calendar.fragments.calendar_tab.factory.CalendarTabComponent.Builder {
    private com.solderex.stocks.ui.main.fragment.calendar.fragments.calendar_tab.factory.CalendarTabModule module;

    public com.solderex.stocks.ui.main.fragment.calendar.fragments.calendar_tab.factory.CalendarTabComponent.Builder module(com.solderex.stocks.ui.main.fragment.calendar.fragments.calendar_tab.factory.CalendarTabModule module) {
      setModule(module);
      return this;
    }

    @Override
    public com.solderex.stocks.ui.main.fragment.calendar.fragments.calendar_tab.factory.CalendarTabComponent build() {
      if (module == null) {
        throw new IllegalStateException(com.solderex.stocks.ui.main.fragment.calendar.fragments.calendar_tab.factory.CalendarTabModule.class.getCanonicalName() + " must be set");
      }
      return new CalendarTabComponentImpl(this);
    }

    public CalendarTabComponentBuilder setModule(com.solderex.stocks.ui.main.fragment.calendar.fragments.calendar_tab.factory.CalendarTabModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }

  /**
   * The only subcomponent that takes calendarRepositoryProvider; settings and the event bus
   * complete its view model factory's inputs.
   */
  private final class CalendarComponentImpl implements com.solderex.stocks.ui.main.fragment.calendar.di.CalendarComponent {
    private com.solderex.stocks.ui.main.fragment.calendar.di.CalendarModule module;

    private com.solderex.stocks.ui.main.fragment.calendar.CalendarViewModel_Factory viewModelProvider;

    private com.solderex.stocks.ui.main.fragment.calendar.di.CalendarModule_ProvideCalendarViewModelFactory boundViewModelProvider;

    private ViewModelProvider.Factory factory() {
      return com.solderex.stocks.ui.main.fragment.calendar.di.CalendarModule_ProvideViewModelFactoryFactory.provideViewModelFactory(module, viewModelProviderFactory());
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(CalendarViewModel.class, (Provider) boundViewModelProvider);
    }

    private ViewModelProviderFactory viewModelProviderFactory() {
      return new ViewModelProviderFactory(viewModelMap());
    }

    private CalendarComponentImpl(CalendarComponentBuilder builder) {
      initialize(builder);
    }

    private com.solderex.stocks.ui.main.fragment.calendar.CalendarFragment injectCalendarFragment(com.solderex.stocks.ui.main.fragment.calendar.CalendarFragment fragment) {
      com.solderex.stocks.ui.main.fragment.calendar.CalendarFragment_MembersInjector.injectViewModelFactory(fragment, factory());
      return fragment;
    }

    /**
     * No arguments provider; the three inputs are all cached outer providers.
     */
    private void initialize(CalendarComponentBuilder builder) {
      module = builder.module;
      viewModelProvider = com.solderex.stocks.ui.main.fragment.calendar.CalendarViewModel_Factory.create(preferencesRepositoryProvider, calendarRepositoryProvider, eventBusProvider);
      boundViewModelProvider = com.solderex.stocks.ui.main.fragment.calendar.di.CalendarModule_ProvideCalendarViewModelFactory.create(builder.module, viewModelProvider);
    }

    @Override
    public void inject(com.solderex.stocks.ui.main.fragment.calendar.CalendarFragment fragment) {
      injectCalendarFragment(fragment);
    }
  }

  private final class CalendarComponentBuilder implements com.solderex.stocks.ui.main.fragment.calendar.di.CalendarComponent.Builder {
    private com.solderex.stocks.ui.main.fragment.calendar.di.CalendarModule module;

    /**
     * Without a setter, build() defaults CalendarModule on the first call and reuses it on later
     * calls to the same builder.
     */
    @Override
    public com.solderex.stocks.ui.main.fragment.calendar.di.CalendarComponent build() {
      if (module == null) {
        module = new com.solderex.stocks.ui.main.fragment.calendar.di.CalendarModule();
      }
      return new CalendarComponentImpl(this);
    }
  }

  /**
   * Defaulted module, with the data provider as the single view model input and the factory as the
   * single injected member.
   */
  private final class NewsCategoriesComponentImpl implements com.solderex.stocks.ui.main.fragment.news_categories.di.NewsCategoriesSubcomponent {
    private com.solderex.stocks.ui.main.fragment.news_categories.di.NewsCategoriesModule module;

    private com.solderex.stocks.ui.main.fragment.news_categories.NewsCategoriesViewModelFactory viewModelProvider;

    private com.solderex.stocks.ui.main.fragment.news_categories.di.NewsCategoriesViewModelProvider boundViewModelProvider;

    private ViewModelProvider.Factory factory() {
      return com.solderex.stocks.ui.main.fragment.news_categories.di.NewsCategoriesViewModelFactoryProvider.proxyProvideViewModelFactory(module, viewModelProviderFactory());
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(NewsCategoriesViewModel.class, (Provider) boundViewModelProvider);
    }

    private ViewModelProviderFactory viewModelProviderFactory() {
      return new ViewModelProviderFactory(viewModelMap());
    }

    private NewsCategoriesComponentImpl(NewsCategoriesComponentBuilder builder) {
      initialize(builder);
    }

    private com.solderex.stocks.ui.main.fragment.news_categories.NewsCategoriesFragment injectNewsCategoriesFragment(com.solderex.stocks.ui.main.fragment.news_categories.NewsCategoriesFragment fragment) {
      com.solderex.stocks.ui.main.fragment.news_categories.NewsCategoriesFragmentMembersInjector.injectViewModelFactory(fragment, factory());
      return fragment;
    }

    /**
     * The data provider is the only outer input to this view model factory.
     */
    private void initialize(NewsCategoriesComponentBuilder builder) {
      module = builder.module;
      viewModelProvider = com.solderex.stocks.ui.main.fragment.news_categories.NewsCategoriesViewModelFactory.create(resourcesRepositoryProvider);
      boundViewModelProvider = com.solderex.stocks.ui.main.fragment.news_categories.di.NewsCategoriesViewModelProvider.create(builder.module, viewModelProvider);
    }

    @Override
    public void inject(com.solderex.stocks.ui.main.fragment.news_categories.NewsCategoriesFragment fragment) {
      injectNewsCategoriesFragment(fragment);
    }
  }

  private final class NewsCategoriesComponentBuilder implements com.solderex.stocks.ui.main.fragment.news_categories.di.NewsCategoriesSubcomponent.Builder {
    private com.solderex.stocks.ui.main.fragment.news_categories.di.NewsCategoriesModule module;

    /**
     * build() creates a NewsCategoriesModule the first time and reuses it afterwards, since no
     * setter exists.
     */
    @Override
    public com.solderex.stocks.ui.main.fragment.news_categories.di.NewsCategoriesSubcomponent build() {
      if (module == null) {
        module = new com.solderex.stocks.ui.main.fragment.news_categories.di.NewsCategoriesModule();
      }
      return new NewsCategoriesComponentImpl(this);
    }
  }

  /**
   * Like NewsCategoriesComponentImpl, only the data provider feeds the view model, but the
   * fragment also receives the data provider directly through injectDataProvider.
   */
  private final class MarketsComponentImpl implements com.solderex.stocks.ui.main.fragment.markets.di.MarketsComponent {
    private com.solderex.stocks.ui.main.fragment.markets.di.MarketsModule module;

    private com.solderex.stocks.ui.main.fragment.markets.MarketsViewModel_Factory viewModelProvider;

    private com.solderex.stocks.ui.main.fragment.markets.di.MarketsViewModelProvider boundViewModelProvider;

    private ViewModelProvider.Factory factory() {
      return com.solderex.stocks.ui.main.fragment.markets.di.MarketsViewModelFactoryProvider.proxyProvideViewModelFactory(module, viewModelProviderFactory());
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(MarketsViewModel.class, (Provider) boundViewModelProvider);
    }

    private ViewModelProviderFactory viewModelProviderFactory() {
      return new ViewModelProviderFactory(viewModelMap());
    }

    private MarketsComponentImpl(MarketsComponentBuilder builder) {
      initialize(builder);
    }

    /**
     * The data provider is written before the factory; both refer to the same cached object the
     * view model gets.
     */
    private com.solderex.stocks.ui.main.fragment.markets.MarketsFragment injectMarketsFragment(com.solderex.stocks.ui.main.fragment.markets.MarketsFragment fragment) {
      com.solderex.stocks.ui.main.fragment.markets.MarketsFragment_MembersInjector.injectDataProvider(fragment, resourcesRepositoryProvider.get());
      com.solderex.stocks.ui.main.fragment.markets.MarketsFragment_MembersInjector.injectViewModelFactory(fragment, factory());
      return fragment;
    }

    private void initialize(MarketsComponentBuilder builder) {
      module = builder.module;
      viewModelProvider = com.solderex.stocks.ui.main.fragment.markets.MarketsViewModel_Factory.create(resourcesRepositoryProvider);
      boundViewModelProvider = com.solderex.stocks.ui.main.fragment.markets.di.MarketsViewModelProvider.create(builder.module, viewModelProvider);
    }

    @Override
    public void inject(com.solderex.stocks.ui.main.fragment.markets.MarketsFragment fragment) {
      injectMarketsFragment(fragment);
    }
  }

  private final class MarketsComponentBuilder implements com.solderex.stocks.ui.main.fragment.markets.di.MarketsComponent.Builder {
    private com.solderex.stocks.ui.main.fragment.markets.di.MarketsModule module;

    /**
     * Defaults MarketsModule on the first build() and reuses it on later calls to this builder.
     */
    @Override
    public com.solderex.stocks.ui.main.fragment.markets.di.MarketsComponent build() {
      if (module == null) {
        module = new com.solderex.stocks.ui.main.fragment.markets.di.MarketsModule();
      }
      return new MarketsComponentImpl(this);
    }
  }

  /**
   * Requires a module but has no arguments provider; the module serves only the binding and the
   * factory method. The view model takes the stocks repository, settings and bus, and the fragment
   * receives settings and the bus too.
   */
  private final class CryptosComponentImpl implements com.solderex.stocks.ui.common.fragment.cryptos.di.CryptosFragmentComponent {
    private com.solderex.stocks.ui.common.fragment.cryptos.di.CryptosFragmentModule module;

    private com.solderex.stocks.ui.common.fragment.cryptos.CryptosModel_Factory viewModelProvider;

    private com.solderex.stocks.ui.common.fragment.cryptos.di.CryptosModuleViewModelFactory boundViewModelProvider;

    private ViewModelProvider.Factory factory() {
      return com.solderex.stocks.ui.common.fragment.cryptos.di.CryptosModuleViewModelProviderFactory.provideViewModelFactory(module, viewModelProviderFactory());
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(CryptosModel.class, (Provider) boundViewModelProvider);
    }

    private ViewModelProviderFactory viewModelProviderFactory() {
      return new ViewModelProviderFactory(viewModelMap());
    }

    private CryptosComponentImpl(CryptosComponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Settings, bus and factory are written in that order, all from this graph.
     */
    private com.solderex.stocks.ui.common.fragment.cryptos.CryptosFragment injectCryptosFragment(com.solderex.stocks.ui.common.fragment.cryptos.CryptosFragment fragment) {
      com.solderex.stocks.ui.common.fragment.cryptos.CryptosFragment_MembersInjector.injectPreferences(fragment, preferencesRepositoryProvider.get());
      com.solderex.stocks.ui.common.fragment.cryptos.CryptosFragment_MembersInjector.injectEventBus(fragment, eventBusProvider.get());
      com.solderex.stocks.ui.common.fragment.cryptos.CryptosFragment_MembersInjector.injectViewModelFactory(fragment, factory());
      return fragment;
    }

    /**
     * Three outer inputs only; the module enters at the binding step.
     */
    private void initialize(CryptosComponentBuilder builder) {
      module = builder.module;
      viewModelProvider = com.solderex.stocks.ui.common.fragment.cryptos.CryptosModel_Factory.create(stocksRepositoryProvider, preferencesRepositoryProvider, eventBusProvider);
      boundViewModelProvider = com.solderex.stocks.ui.common.fragment.cryptos.di.CryptosModuleViewModelFactory.create(builder.module, viewModelProvider);
    }

    @Override
    public void inject(com.solderex.stocks.ui.common.fragment.cryptos.CryptosFragment fragment) {
      injectCryptosFragment(fragment);
    }
  }

  private final class CryptosComponentBuilder implements com.solderex.stocks.ui.common.fragment.cryptos.di.CryptosFragmentComponent.Builder {
    private com.solderex.stocks.ui.common.fragment.cryptos.di.CryptosFragmentModule module;

    @Override
    public com.solderex.stocks.ui.common.fragment.cryptos.di.CryptosFragmentComponent.Builder module(com.solderex.stocks.ui.common.fragment.cryptos.di.CryptosFragmentModule module) {
      setModule(module);
      return this;
    }

    @Override
    public com.solderex.stocks.ui.common.fragment.cryptos.di.CryptosFragmentComponent build() {
      if (module == null) {
        throw new IllegalStateException(com.solderex.stocks.ui.common.fragment.cryptos.di.CryptosFragmentModule.class.getCanonicalName() + " must be set");
      }
      return new CryptosComponentImpl(this);
    }

    public CryptosComponentBuilder setModule(com.solderex.stocks.ui.common.fragment.cryptos.di.CryptosFragmentModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }

  /**
   * Same view model inputs as CryptosComponentImpl, the stocks repository, settings and bus; the
   * fragment gets the bus and the factory but not settings.
   */
  private final class StocksOverviewComponentImpl implements com.solderex.stocks.ui.common.fragment.stocks_overview.di.StocksOverviewComponent {
    private com.solderex.stocks.ui.common.fragment.stocks_overview.di.StocksOverviewModule module;

    private com.solderex.stocks.ui.common.fragment.stocks_overview.StocksOverviewViewModelFactory viewModelProvider;

    private com.solderex.stocks.ui.common.fragment.stocks_overview.di.StocksOverviewModuleViewModelFactory boundViewModelProvider;

    private ViewModelProvider.Factory factory() {
      return com.solderex.stocks.ui.common.fragment.stocks_overview.di.StocksOverviewModuleViewModelProviderFactory.provideViewModelFactory(module, viewModelProviderFactory());
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(StocksOverviewViewModel.class, (Provider) boundViewModelProvider);
    }

    private ViewModelProviderFactory viewModelProviderFactory() {
      return new ViewModelProviderFactory(viewModelMap());
    }

    private StocksOverviewComponentImpl(StocksOverviewComponentBuilder builder) {
      initialize(builder);
    }

    /**
     * The bus is written before the factory.
     */
    private com.solderex.stocks.ui.common.fragment.stocks_overview.StocksOverviewFragment injectStocksOverviewFragment(com.solderex.stocks.ui.common.fragment.stocks_overview.StocksOverviewFragment fragment) {
      com.solderex.stocks.ui.common.fragment.stocks_overview.StocksOverviewFragmentMembersInjector.injectEventBus(fragment, eventBusProvider.get());
      com.solderex.stocks.ui.common.fragment.stocks_overview.StocksOverviewFragmentMembersInjector.injectViewModelFactory(fragment, factory());
      return fragment;
    }

    /**
     * No bundle; the module is used only when building the binding.
     */
    private void initialize(StocksOverviewComponentBuilder builder) {
      module = builder.module;
      viewModelProvider = com.solderex.stocks.ui.common.fragment.stocks_overview.StocksOverviewViewModelFactory.create(stocksRepositoryProvider, preferencesRepositoryProvider, eventBusProvider);
      boundViewModelProvider = com.solderex.stocks.ui.common.fragment.stocks_overview.di.StocksOverviewModuleViewModelFactory.create(builder.module, viewModelProvider);
    }

    @Override
    public void inject(com.solderex.stocks.ui.common.fragment.stocks_overview.StocksOverviewFragment fragment) {
      injectStocksOverviewFragment(fragment);
    }
  }

  private final class StocksOverviewComponentBuilder implements com.solderex.stocks.ui.common.fragment.stocks_overview.di.StocksOverviewComponent.Builder {
    private com.solderex.stocks.ui.common.fragment.stocks_overview.di.StocksOverviewModule module;

    @Override
    public com.solderex.stocks.ui.common.fragment.stocks_overview.di.StocksOverviewComponent.Builder module(com.solderex.stocks.ui.common.fragment.stocks_overview.di.StocksOverviewModule module) {
      setModule(module);
      return this;
    }

    @Override
    public com.solderex.stocks.ui.common.fragment.stocks_overview.di.StocksOverviewComponent build() {
      if (module == null) {
        throw new IllegalStateException(com.solderex.stocks.ui.common.fragment.stocks_overview.di.StocksOverviewModule.class.getCanonicalName() + " must be set");
      }
      return new StocksOverviewComponentImpl(this);
    }

    public StocksOverviewComponentBuilder setModule(com.solderex.stocks.ui.common.fragment.stocks_overview.di.StocksOverviewModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }

  /**
   * Five view model inputs: stocks repository, settings, room store, event bus and bundle; the
   * fragment additionally gets settings and the bus.
   */
  private final class StocksComponentImpl implements com.solderex.stocks.ui.common.fragment.stocks.di.StocksComponent {
    private com.solderex.stocks.ui.common.fragment.stocks.di.StocksModule module;

    private com.solderex.stocks.ui.common.fragment.stocks.di.StocksModuleBundleFactory argumentsProvider;

    private com.solderex.stocks.ui.common.fragment.stocks.StocksViewModelFactory viewModelProvider;

    private com.solderex.stocks.ui.common.fragment.stocks.di.StocksModuleViewModelFactory boundViewModelProvider;

    private ViewModelProvider.Factory factory() {
      return com.solderex.stocks.ui.common.fragment.stocks.di.StocksModuleViewModelProviderFactory.provideViewModelFactory(module, viewModelProviderFactory());
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(StocksViewModel.class, (Provider) boundViewModelProvider);
    }

    private ViewModelProviderFactory viewModelProviderFactory() {
      return new ViewModelProviderFactory(viewModelMap());
    }

    private StocksComponentImpl(StocksComponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Settings, bus and factory are written in that order.
     */
    private com.solderex.stocks.ui.common.fragment.stocks.StocksFragment injectStocksFragment(com.solderex.stocks.ui.common.fragment.stocks.StocksFragment fragment) {
      com.solderex.stocks.ui.common.fragment.stocks.StocksFragmentMembersInjector.injectPrefs(fragment, preferencesRepositoryProvider.get());
      com.solderex.stocks.ui.common.fragment.stocks.StocksFragmentMembersInjector.injectEventBus(fragment, eventBusProvider.get());
      com.solderex.stocks.ui.common.fragment.stocks.StocksFragmentMembersInjector.injectViewModelFactory(fragment, factory());
      return fragment;
    }

    /**
     * The bundle factory is built before the five-input view model factory that takes it last.
     */
    private void initialize(StocksComponentBuilder builder) {
      module = builder.module;
      argumentsProvider = com.solderex.stocks.ui.common.fragment.stocks.di.StocksModuleBundleFactory.create(builder.module);
      viewModelProvider = com.solderex.stocks.ui.common.fragment.stocks.StocksViewModelFactory.create(stocksRepositoryProvider, preferencesRepositoryProvider, roomRepositoryProvider, eventBusProvider, argumentsProvider);
      boundViewModelProvider = com.solderex.stocks.ui.common.fragment.stocks.di.StocksModuleViewModelFactory.create(builder.module, viewModelProvider);
    }

    @Override
    public void inject(com.solderex.stocks.ui.common.fragment.stocks.StocksFragment fragment) {
      injectStocksFragment(fragment);
    }
  }

  private final class StocksComponentBuilder implements com.solderex.stocks.ui.common.fragment.stocks.di.StocksComponent.Builder {
    private com.solderex.stocks.ui.common.fragment.stocks.di.StocksModule module;

    @Override
    public com.solderex.stocks.ui.common.fragment.stocks.di.StocksComponent.Builder module(com.solderex.stocks.ui.common.fragment.stocks.di.StocksModule module) {
      setModule(module);
      return this;
    }

    @Override
    public com.solderex.stocks.ui.common.fragment.stocks.di.StocksComponent build() {
      if (module == null) {
        throw new IllegalStateException(com.solderex.stocks.ui.common.fragment.stocks.di.StocksModule.class.getCanonicalName() + " must be set");
      }
      return new StocksComponentImpl(this);
    }

    public StocksComponentBuilder setModule(com.solderex.stocks.ui.common.fragment.stocks.di.StocksModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }

  /**
   * Activity subcomponent with a defaulted module; its view model factory takes five shared
   * providers, the stocks repository, settings, room store, data provider and bus, and no bundle.
   */
  private final class StocksWidgetConfigComponentImpl implements com.solderex.stocks.ui.widget.config.stocks.di.StocksWidgetConfigComponent {
    private com.solderex.stocks.ui.widget.config.stocks.di.StocksWidgetConfigModule module;

    private com.solderex.stocks.ui.widget.config.stocks.StocksWidgetConfigViewModelFactory viewModelProvider;

    private com.solderex.stocks.ui.widget.config.stocks.di.StocksWidgetConfigViewModelProvider boundViewModelProvider;

    private ViewModelProvider.Factory factory() {
      return com.solderex.stocks.ui.widget.config.stocks.di.StocksViewModelFactoryProvider.provideViewModelFactory(module, viewModelProviderFactory());
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(StocksWidgetConfigViewModel.class, (Provider) boundViewModelProvider);
    }

    private ViewModelProviderFactory viewModelProviderFactory() {
      return new ViewModelProviderFactory(viewModelMap());
    }

    private StocksWidgetConfigComponentImpl(StocksWidgetConfigComponentBuilder builder) {
      initialize(builder);
    }

    private StocksWidgetConfigActivity injectStocksWidgetConfigActivity(StocksWidgetConfigActivity activity) {
      com.solderex.stocks.ui.widget.config.stocks.StocksWidgetConfigActivityMembersInjector.injectViewModelFactory(activity, factory());
      return activity;
    }

    /**
     * All five inputs are outer cached providers; nothing comes from the module until the binding.
     */
    private void initialize(StocksWidgetConfigComponentBuilder builder) {
      module = builder.module;
      viewModelProvider = com.solderex.stocks.ui.widget.config.stocks.StocksWidgetConfigViewModelFactory.create(stocksRepositoryProvider, preferencesRepositoryProvider, roomRepositoryProvider, resourcesRepositoryProvider, eventBusProvider);
      boundViewModelProvider = com.solderex.stocks.ui.widget.config.stocks.di.StocksWidgetConfigViewModelProvider.create(builder.module, viewModelProvider);
    }

    @Override
    public void inject(StocksWidgetConfigActivity activity) {
      injectStocksWidgetConfigActivity(activity);
    }
  }

  private final class StocksWidgetConfigComponentBuilder implements com.solderex.stocks.ui.widget.config.stocks.di.StocksWidgetConfigComponent.StocksWidgetConfigComponentFactory {
    private com.solderex.stocks.ui.widget.config.stocks.di.StocksWidgetConfigModule module;

    /**
     * Same defaulting as ConfigSettingsComponentBuilder: a new module on the first create(),
     * reused on later calls to this builder.
     */
    @Override
    public com.solderex.stocks.ui.widget.config.stocks.di.StocksWidgetConfigComponent create() {
      if (module == null) {
        module = new com.solderex.stocks.ui.widget.config.stocks.di.StocksWidgetConfigModule();
      }
      return new StocksWidgetConfigComponentImpl(this);
    }
  }

  /**
   * Same five view model inputs as the stocks widget configuration; the activity also receives the
   * bus and the connectivity checker directly.
   */
  private final class StockPairWidgetConfigComponentImpl implements com.solderex.stocks.ui.widget.config.stock_pair.di.StockPairWidgetConfigInjector {
    private com.solderex.stocks.ui.widget.config.stock_pair.di.StockPairWidgetConfigModule module;

    private com.solderex.stocks.ui.widget.config.stock_pair.StockPairWidgetConfigViewModelFactory viewModelProvider;

    private com.solderex.stocks.ui.widget.config.stock_pair.di.StockPairWidgetConfigViewModelProvider boundViewModelProvider;

    private ViewModelProvider.Factory factory() {
      return com.solderex.stocks.ui.widget.config.stock_pair.di.StockPairViewModelFactoryProvider.provideViewModelFactory(module, viewModelProviderFactory());
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(StockPairWidgetConfigViewModel.class, (Provider) boundViewModelProvider);
    }

    private ViewModelProviderFactory viewModelProviderFactory() {
      return new ViewModelProviderFactory(viewModelMap());
    }

    private StockPairWidgetConfigComponentImpl(StockPairWidgetConfigComponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Factory, bus and connectivity checker are written in that order.
     */
    private StockPairWidgetConfigActivity injectStockPairWidgetConfigActivity(StockPairWidgetConfigActivity activity) {
      com.solderex.stocks.ui.widget.config.stock_pair.StockPairWidgetConfigActivityMembersInjector.injectViewModelFactory(activity, factory());
      com.solderex.stocks.ui.widget.config.stock_pair.StockPairWidgetConfigActivityMembersInjector.injectEventBus(activity, eventBusProvider.get());
      com.solderex.stocks.ui.widget.config.stock_pair.StockPairWidgetConfigActivityMembersInjector.injectNetwork(activity, connectivityCheckerProvider.get());
      return activity;
    }

    /**
     * No bundle; the five outer providers go straight into the view model factory.
     */
    private void initialize(StockPairWidgetConfigComponentBuilder builder) {
      module = builder.module;
      viewModelProvider = com.solderex.stocks.ui.widget.config.stock_pair.StockPairWidgetConfigViewModelFactory.create(stocksRepositoryProvider, preferencesRepositoryProvider, roomRepositoryProvider, resourcesRepositoryProvider, eventBusProvider);
      boundViewModelProvider = com.solderex.stocks.ui.widget.config.stock_pair.di.StockPairWidgetConfigViewModelProvider.create(builder.module, viewModelProvider);
    }

    @Override
    public void inject(StockPairWidgetConfigActivity activity) {
      injectStockPairWidgetConfigActivity(activity);
    }
  }

  private final class StockPairWidgetConfigComponentBuilder implements com.solderex.stocks.ui.widget.config.stock_pair.di.StockPairWidgetConfigInjector.Factory {
    private com.solderex.stocks.ui.widget.config.stock_pair.di.StockPairWidgetConfigModule module;

    /**
     * Defaults StockPairWidgetConfigModule on the first create() and reuses it afterwards on this
     * builder.
     */
    @Override
    public com.solderex.stocks.ui.widget.config.stock_pair.di.StockPairWidgetConfigInjector create() {
      if (module == null) {
        module = new com.solderex.stocks.ui.widget.config.stock_pair.di.StockPairWidgetConfigModule();
      }
      return new StockPairWidgetConfigComponentImpl(this);
    }
  }

  /**
   * Mirrors ChartComponentImpl's view model inputs, the stocks repository, chart repository, bus
   * and bundle; the activity receives settings through injectPreferences.
   */
  private final class LargeChartComponentImpl implements com.solderex.stocks.ui.large_chart.di.LargeChartComponent {
    private com.solderex.stocks.ui.large_chart.di.LargeChartModule module;

    private com.solderex.stocks.ui.large_chart.di.LargeChartBundleFactory argumentsProvider;

    private com.solderex.stocks.ui.large_chart.LargeChartViewModel_Factory viewModelProvider;

    private com.solderex.stocks.ui.large_chart.di.LargeChartViewModelProvider boundViewModelProvider;

    private ViewModelProvider.Factory factory() {
      return com.solderex.stocks.ui.large_chart.di.LargeChartFactoryProvider.provideFactory(module, viewModelProviderFactory());
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(LargeChartViewModel.class, (Provider) boundViewModelProvider);
    }

    private ViewModelProviderFactory viewModelProviderFactory() {
      return new ViewModelProviderFactory(viewModelMap());
    }

    private LargeChartComponentImpl(LargeChartComponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Settings are written before the factory.
     */
    private LargeChartActivity injectLargeChartActivity(LargeChartActivity activity) {
      com.solderex.stocks.ui.large_chart.LargeChartMembersInjector.injectPreferences(activity, preferencesRepositoryProvider.get());
      com.solderex.stocks.ui.large_chart.LargeChartMembersInjector.injectViewModelFactory(activity, factory());
      return activity;
    }

    /**
     * The bundle factory precedes the view model factory, which takes it last.
     */
    private void initialize(LargeChartComponentBuilder builder) {
      module = builder.module;
      argumentsProvider = com.solderex.stocks.ui.large_chart.di.LargeChartBundleFactory.create(builder.module);
      viewModelProvider = com.solderex.stocks.ui.large_chart.LargeChartViewModel_Factory.create(stocksRepositoryProvider, bloombergRepositoryProvider, eventBusProvider, argumentsProvider);
      boundViewModelProvider = com.solderex.stocks.ui.large_chart.di.LargeChartViewModelProvider.create(builder.module, viewModelProvider);
    }

    @Override
    public void inject(LargeChartActivity activity) {
      injectLargeChartActivity(activity);
    }
  }

  private final class LargeChartComponentBuilder implements com.solderex.stocks.ui.large_chart.di.LargeChartComponent.Builder {
    private com.solderex.stocks.ui.large_chart.di.LargeChartModule module;

    @Override
    public com.solderex.stocks.ui.large_chart.di.LargeChartComponent.Builder module(com.solderex.stocks.ui.large_chart.di.LargeChartModule module) {
      setModule(module);
      return this;
    }

    @Override
    public com.solderex.stocks.ui.large_chart.di.LargeChartComponent build() {
      if (module == null) {
        throw new IllegalStateException(com.solderex.stocks.ui.large_chart.di.LargeChartModule.class.getCanonicalName() + " must be set");
      }
      return new LargeChartComponentImpl(this);
    }

    public LargeChartComponentBuilder setModule(com.solderex.stocks.ui.large_chart.di.LargeChartModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }

  /**
   * Room store, bus and bundle feed the view model; only the factory is injected.
   */
  private final class EditPortfolioComponentImpl implements com.solderex.stocks.ui.edit_portfolio.di.EditPortfolioComponent {
    private com.solderex.stocks.ui.edit_portfolio.di.EditPortfolioModule module;

    private com.solderex.stocks.ui.edit_portfolio.di.EditPortfolioBundleFactory argumentsProvider;

    private com.solderex.stocks.ui.edit_portfolio.EditPortfolioViewModel_Factory viewModelProvider;

    private com.solderex.stocks.ui.edit_portfolio.di.EditPortfolioViewModelProvider boundViewModelProvider;

    private ViewModelProvider.Factory factory() {
      return com.solderex.stocks.ui.edit_portfolio.di.EditPortfolioFactoryProvider.provideFactory(module, viewModelProviderFactory());
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(EditPortfolioViewModel.class, (Provider) boundViewModelProvider);
    }

    private ViewModelProviderFactory viewModelProviderFactory() {
      return new ViewModelProviderFactory(viewModelMap());
    }

    private EditPortfolioComponentImpl(EditPortfolioComponentBuilder builder) {
      initialize(builder);
    }

    private EditPortfolioActivity injectEditPortfolioActivity(EditPortfolioActivity activity) {
      com.solderex.stocks.ui.edit_portfolio.EditPortfolioMembersInjector.injectViewModelFactory(activity, factory());
      return activity;
    }

    /**
     * Bundle, view model factory, binding, each depending on the line above.
     */
    private void initialize(EditPortfolioComponentBuilder builder) {
      module = builder.module;
      argumentsProvider = com.solderex.stocks.ui.edit_portfolio.di.EditPortfolioBundleFactory.create(builder.module);
      viewModelProvider = com.solderex.stocks.ui.edit_portfolio.EditPortfolioViewModel_Factory.create(roomRepositoryProvider, eventBusProvider, argumentsProvider);
      boundViewModelProvider = com.solderex.stocks.ui.edit_portfolio.di.EditPortfolioViewModelProvider.create(builder.module, viewModelProvider);
    }

    @Override
    public void inject(EditPortfolioActivity activity) {
      injectEditPortfolioActivity(activity);
    }
  }

  private final class EditPortfolioComponentBuilder implements com.solderex.stocks.ui.edit_portfolio.di.EditPortfolioComponent.Builder {
    private com.solderex.stocks.ui.edit_portfolio.di.EditPortfolioModule module;

    @Override
    public com.solderex.stocks.ui.edit_portfolio.di.EditPortfolioComponent.Builder module(com.solderex.stocks.ui.edit_portfolio.di.EditPortfolioModule module) {
      setModule(module);
      return this;
    }

    @Override
    public com.solderex.stocks.ui.edit_portfolio.di.EditPortfolioComponent build() {
      if (module == null) {
        throw new IllegalStateException(com.solderex.stocks.ui.edit_portfolio.di.EditPortfolioModule.class.getCanonicalName() + " must be set");
      }
      return new EditPortfolioComponentImpl(this);
    }

    public EditPortfolioComponentBuilder setModule(com.solderex.stocks.ui.edit_portfolio.di.EditPortfolioModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }

  /**
   * Defaulted module through a factory-style builder; the view model needs only the room store.
   */
  private final class ManagePortfoliosComponentImpl implements com.solderex.stocks.ui.manage_portfolios.di.ManagePortfoliosComponent {
    private com.solderex.stocks.ui.manage_portfolios.di.ManagePortfoliosModule module;

    private com.solderex.stocks.ui.manage_portfolios.ManagePortfoliosViewModelFactory viewModelProvider;

    private com.solderex.stocks.ui.manage_portfolios.di.ManagePortfoliosViewModelProvider boundViewModelProvider;

    private ViewModelProvider.Factory factory() {
      return com.solderex.stocks.ui.manage_portfolios.di.ManagePortfoliosViewModelFactoryProvider.proxyProvideViewModelFactory(module, viewModelProviderFactory());
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(ManagePortfoliosViewModel.class, (Provider) boundViewModelProvider);
    }

    private ViewModelProviderFactory viewModelProviderFactory() {
      return new ViewModelProviderFactory(viewModelMap());
    }

    private ManagePortfoliosComponentImpl(ManagePortfoliosComponentBuilder builder) {
      initialize(builder);
    }

    private ManagePortfoliosActivity injectManagePortfoliosActivity(ManagePortfoliosActivity activity) {
      com.solderex.stocks.ui.manage_portfolios.ManagePortfoliosActivityMembersInjector.injectViewModelFactory(activity, factory());
      return activity;
    }

    /**
     * The room store is the only outer input.
     */
    private void initialize(ManagePortfoliosComponentBuilder builder) {
      module = builder.module;
      viewModelProvider = com.solderex.stocks.ui.manage_portfolios.ManagePortfoliosViewModelFactory.create(roomRepositoryProvider);
      boundViewModelProvider = com.solderex.stocks.ui.manage_portfolios.di.ManagePortfoliosViewModelProvider.create(builder.module, viewModelProvider);
    }

    @Override
    public void inject(ManagePortfoliosActivity activity) {
      injectManagePortfoliosActivity(activity);
    }
  }

  private final class ManagePortfoliosComponentBuilder implements com.solderex.stocks.ui.manage_portfolios.di.ManagePortfoliosComponent.Factory {
    private com.solderex.stocks.ui.manage_portfolios.di.ManagePortfoliosModule module;

    /**
     * create() makes a ManagePortfoliosModule the first time and reuses it on later calls to the
     * same builder.
     */
    @Override
    public com.solderex.stocks.ui.manage_portfolios.di.ManagePortfoliosComponent create() {
      if (module == null) {
        module = new com.solderex.stocks.ui.manage_portfolios.di.ManagePortfoliosModule();
      }
      return new ManagePortfoliosComponentImpl(this);
    }
  }

  /**
   * Stocks repository, room store and bundle feed the search view model; the activity gets only
   * the factory.
   */
  private final class SearchComponentImpl implements com.solderex.stocks.ui.search.di.SearchComponent {
    private com.solderex.stocks.ui.search.di.SearchModule module;

    private com.solderex.stocks.ui.search.di.SearchBundleFactory argumentsProvider;

    private com.solderex.stocks.ui.search.SearchViewModelFactory viewModelProvider;

    private com.solderex.stocks.ui.search.di.SearchViewModelProvider boundViewModelProvider;

    private ViewModelProvider.Factory factory() {
      return com.solderex.stocks.ui.search.di.SearchViewModelFactoryProvider.provideViewModelFactory(module, viewModelProviderFactory());
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(SearchViewModel.class, (Provider) boundViewModelProvider);
    }

    private ViewModelProviderFactory viewModelProviderFactory() {
      return new ViewModelProviderFactory(viewModelMap());
    }

    private SearchComponentImpl(SearchComponentBuilder builder) {
      initialize(builder);
    }

    private SearchActivity injectSearchActivity(SearchActivity activity) {
      com.solderex.stocks.ui.search.SearchActivityMembersInjector.injectViewModelFactory(activity, factory());
      return activity;
    }

    /**
     * The bundle factory must exist before the view model factory that takes it.
     */
    private void initialize(SearchComponentBuilder builder) {
      module = builder.module;
      argumentsProvider = com.solderex.stocks.ui.search.di.SearchBundleFactory.create(builder.module);
      viewModelProvider = com.solderex.stocks.ui.search.SearchViewModelFactory.create(stocksRepositoryProvider, roomRepositoryProvider, argumentsProvider);
      boundViewModelProvider = com.solderex.stocks.ui.search.di.SearchViewModelProvider.create(builder.module, viewModelProvider);
    }

    @Override
    public void inject(SearchActivity activity) {
      injectSearchActivity(activity);
    }
  }

  private final class SearchComponentBuilder implements com.solderex.stocks.ui.search.di.SearchComponent.Builder {
    private com.solderex.stocks.ui.search.di.SearchModule module;

    @Override
    public com.solderex.stocks.ui.search.di.SearchComponent.Builder module(com.solderex.stocks.ui.search.di.SearchModule module) {
      setModule(module);
      return this;
    }

    @Override
    public com.solderex.stocks.ui.search.di.SearchComponent build() {
      // A missing module yields IllegalStateException reading
      // com.solderex.stocks.ui.search.di.SearchModule must be set.
      if (module == null) {
        throw new IllegalStateException(com.solderex.stocks.ui.search.di.SearchModule.class.getCanonicalName() + " must be set");
      }
      return new SearchComponentImpl(this);
    }

    public SearchComponentBuilder setModule(com.solderex.stocks.ui.search.di.SearchModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }

  /**
   * Stocks repository, bus and bundle feed the view model; the activity also gets settings.
   */
  private final class DetailsComponentImpl implements com.solderex.stocks.ui.details.injection.DetailsComponent {
    private com.solderex.stocks.ui.details.injection.DetailsModule module;

    private com.solderex.stocks.ui.details.injection.ProvideBundleFactory argumentsProvider;

    private com.solderex.stocks.ui.details.DetailsViewModelFactory viewModelProvider;

    private com.solderex.stocks.ui.details.injection.ProvideDetailsViewModelFactory boundViewModelProvider;

    private ViewModelProvider.Factory factory() {
      return com.solderex.stocks.ui.details.injection.ProvideViewModelFactory.provideFactory(module, viewModelProviderFactory());
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(DetailsViewModel.class, (Provider) boundViewModelProvider);
    }

    private ViewModelProviderFactory viewModelProviderFactory() {
      return new ViewModelProviderFactory(viewModelMap());
    }

    /**
     * Qualified for the same reason as in AnalysisComponentImpl: DetailsComponent declares its own
     * nested DetailsComponentBuilder, which the simple name would mean inside this class.
     */
    private DetailsComponentImpl(DaggerAppComponent.DetailsComponentBuilder builder) {
      initialize(builder);
    }

    private DetailsActivity injectDetailsActivity(DetailsActivity activity) {
      com.solderex.stocks.ui.details.DetailsActivityMembersInjector.injectPreferences(activity, preferencesRepositoryProvider.get());
      com.solderex.stocks.ui.details.DetailsActivityMembersInjector.injectViewModelFactory(activity, factory());
      return activity;
    }

    /**
     * Bundle first, then the view model factory that consumes it, then the binding.
     */
    private void initialize(DaggerAppComponent.DetailsComponentBuilder builder) {
      module = builder.module;
      argumentsProvider = com.solderex.stocks.ui.details.injection.ProvideBundleFactory.create(builder.module);
      viewModelProvider = com.solderex.stocks.ui.details.DetailsViewModelFactory.create(stocksRepositoryProvider, eventBusProvider, argumentsProvider);
      boundViewModelProvider = com.solderex.stocks.ui.details.injection.ProvideDetailsViewModelFactory.create(builder.module, viewModelProvider);
    }

    @Override
    public void inject(DetailsActivity activity) {
      injectDetailsActivity(activity);
    }
  }

  private final class DetailsComponentBuilder implements com.solderex.stocks.ui.details.injection.DetailsComponent.DetailsComponentBuilder {
    private com.solderex.stocks.ui.details.injection.DetailsModule module;

    @Override
    public com.solderex.stocks.ui.details.injection.DetailsComponent.DetailsComponentBuilder module(com.solderex.stocks.ui.details.injection.DetailsModule module) {
      setModule(module);
      return this;
    }

    @Override
    public com.solderex.stocks.ui.details.injection.DetailsComponent build() {
      if (module == null) {
        throw new IllegalStateException(com.solderex.stocks.ui.details.injection.DetailsModule.class.getCanonicalName() + " must be set");
      }
      return new DetailsComponentImpl(this);
    }

    public DetailsComponentBuilder setModule(com.solderex.stocks.ui.details.injection.DetailsModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }

  /**
   * The view model factory takes only the event bus; the activity also receives settings, written
   * after the factory.
   */
  private final class MainComponentImpl implements com.solderex.stocks.ui.main.factory.MainComponent {
    private com.solderex.stocks.ui.main.factory.MainModule module;

    private com.solderex.stocks.ui.main.MainViewModel_Factory viewModelProvider;

    private com.solderex.stocks.ui.main.factory.MainModule_ProvideMainViewModelFactory boundViewModelProvider;

    private ViewModelProvider.Factory factory() {
      return com.solderex.stocks.ui.main.factory.MainModule_ProvideViewModelFactoryFactory.provideViewModelFactory(module, viewModelProviderFactory());
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
      return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(com.solderex.stocks.ui.main.MainViewModel.class, (Provider) boundViewModelProvider);
    }

    private ViewModelProviderFactory viewModelProviderFactory() {
      return new ViewModelProviderFactory(viewModelMap());
    }

    private MainComponentImpl(MainComponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Unlike most activity injectors above, the factory is written before settings here.
     */
    private MainActivity injectMainActivity(MainActivity activity) {
      com.solderex.stocks.ui.main.MainActivity_MembersInjector.injectViewModelFactory(activity, factory());
      com.solderex.stocks.ui.main.MainActivity_MembersInjector.injectAppPreferences(activity, preferencesRepositoryProvider.get());
      return activity;
    }

    /**
     * The event bus is the only outer input to the main view model factory.
     */
    private void initialize(MainComponentBuilder builder) {
      module = builder.module;
      viewModelProvider = com.solderex.stocks.ui.main.MainViewModel_Factory.create(eventBusProvider);
      boundViewModelProvider = com.solderex.stocks.ui.main.factory.MainModule_ProvideMainViewModelFactory.create(builder.module, viewModelProvider);
    }

    @Override
    public void inject(MainActivity activity) {
      injectMainActivity(activity);
    }
  }

  private final class MainComponentBuilder implements com.solderex.stocks.ui.main.factory.MainComponent.Factory {
    private com.solderex.stocks.ui.main.factory.MainModule module;

    /**
     * Supplies a MainModule on the first create() and reuses it on later calls to the same factory
     * object.
     */
    @Override
    public com.solderex.stocks.ui.main.factory.MainComponent create() {
      if (module == null) {
        module = new com.solderex.stocks.ui.main.factory.MainModule();
      }
      return new MainComponentImpl(this);
    }
  }

  /**
   * Collects the two modules before the component exists. AppModule has no default and must be
   * supplied; NetworkModule falls back to a new instance.
   */
  public static final class Builder {
    private AppModule appModule;

    private NetworkModule networkModule;

    /**
     * Private, so instances come only from DaggerAppComponent.builder().
     */
    private Builder() {
    }

    /**
     * Example: builder().build() with no appModule(...) call throws IllegalStateException whose
     * message is com.solderex.stocks.di.app.AppModule must be set.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      // The default module is stored in the builder, so a second build() on the same builder
      // reuses it. Each build() still makes a new DaggerAppComponent with its own DoubleCheck
      // caches, so cached instances are not shared between the two.
      if (networkModule == null) {
        networkModule = new NetworkModule();
      }
      return new DaggerAppComponent(this);
    }

    /**
     * checkNotNull makes appModule(null) throw NullPointerException at once, rather than leaving
     * build() to report a missing module.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Optional; a module supplied here replaces the default that build() would otherwise create.
     */
    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }
  }
}
