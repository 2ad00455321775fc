/*
 * Provides one function value whose behaviour is fixed by the index given at construction. Indices
 * 0 to 4 register Koin definitions on the Module passed in and return Unit. Nothing is built at
 * that point, because each single or factory block runs only when Koin first resolves that type.
 * Definitions depend on each other across indices; for example, ApiClient from index 2 feeds
 * ChannelBuilder in index 0. Those lookups therefore succeed only when the needed modules are
 * loaded into the same Koin application. Index 5 and index 6 turn a map entry or a regex match
 * into a string, and any other index forwards an error string.
 */
package app.interop

import appconfig.AppConfigService
import appconfig.AppConfigStore
import appconfig.LocalAppConfigRepository
import appconfig.RemoteAppConfigRepository
import com.velrifen.service.VpnServiceManager
import com.tencent.mmkv.MMKV
import config.ConfigDefaults
import config.ConfigManager
import config.ConfigRepository
import config.ConfigUpdater
import connection.ConnectionManager
import content.ContentCache
import content.ContentLoader
import content.ContentRepository
import history.HistoryCache
import history.HistoryRepository
import history.HistoryStore
import logging.Logger
import network.ApiClient
import org.koin.core.module.Module
import settings.SettingsStore
import app.vpn.AppContainer
import app.vpn.StatusMonitor
import app.api.ApiService
import app.device2.ChannelBuilder
import io.grpc.Metadata
import io.grpc.stub.MetadataUtils
import texts.LocalTextRepository
import texts.RemoteTextRepository
import text.TextService
import app.category.LocalCategoryRepository
import app.category.RemoteCategoryRepository
import app.cdn.LocalCdnRepository
import app.cdn.RemoteCdnRepository
import app.config.RemoteConfigRepository
import app.content.AccountViewModel
import app.content.AppConfigViewModel
import app.content.ConfigFilter
import app.content.ContentViewModel
import app.content.MainViewModel
import app.content.TextViewModel
import user.UserRepository

// Dispatches by index: Koin module setups, an entry formatter, a random alternative picker and an error forwarder.
class ModuleDefinitions(private val moduleIndex: Int) : (Any?) -> Any? {

    /**
     * p1 is cast to the type each index expects, so a mismatched argument throws
     * ClassCastException. Only indices 5 and 6 return something other than Unit.
     */
    override fun invoke(p1: Any?): Any {
        when (moduleIndex) {
            0 -> {
                val module = p1 as Module
                module.single<MMKV> {
                    // MMKV must already be initialized when this singleton is first resolved.
                    MMKV.defaultMMKV()
                }
                module.single<StatusMonitor> {
                    StatusMonitor(get())
                }
                module.single<AppContainer> {
                    AppContainer()
                }
                // The device service's client, on the API's channel (no extra headers known); it also serves the last-seen loop.
                module.single<ChannelBuilder> {
                    ChannelBuilder(get<ApiClient>().channel, MetadataUtils.newAttachHeadersInterceptor(Metadata()))
                }
                module.single<ApiService> {
                    // Binds ApiService to the same ChannelBuilder singleton, so both types share
                    // one instance; this only type-checks because ChannelBuilder is an ApiService.
                    get<ChannelBuilder>()
                }
                module.single<SettingsStore> {
                    SettingsStore()
                }
            }
            1 -> {
                val module = p1 as Module
                module.single<AppConfigService> {
                    AppConfigService(get())
                }
                module.single<AppConfigStore> {
                    AppConfigStore()
                }
                module.single<LocalAppConfigRepository> {
                    LocalAppConfigRepository(get())
                }
                module.single<RemoteAppConfigRepository> {
                    // getOrNull yields null instead of throwing when UserRepository or
                    // LocalAppConfigRepository has no definition. UserRepository is declared under
                    // index 2.
                    RemoteAppConfigRepository(
                        service = get(),
                        userRepository = getOrNull(),
                        localRepository = getOrNull()
                    )
                }
                // factory gives each request a fresh view model; both arguments are resolved by
                // their parameter types.
                module.factory<AppConfigViewModel> {
                    AppConfigViewModel(get(), get())
                }
            }
            2 -> {
                val module = p1 as Module
                module.single<ConfigManager> {
                    // Each get() is resolved by the matching constructor parameter type.
                    // Resolution throws if any of those types is missing from the loaded modules.
                    ConfigManager(get(), get(), get(), get(), get(), get())
                }
                module.single<ConfigUpdater> {
                    ConfigUpdater(get())
                }
                module.single<ContentRepository> {
                    ContentRepository(get())
                }
                module.single<ApiClient> {
                    // ApiClient is also the source of the channel for ChannelBuilder under index
                    // 0.
                    ApiClient(get())
                }
                module.single<ContentCache> {
                    ContentCache()
                }
                module.single<ContentLoader> {
                    ContentLoader(get())
                }
                module.single<ConfigRepository> {
                    ConfigRepository()
                }
                module.single<ConfigDefaults> {
                    ConfigDefaults()
                }
                module.single<HistoryRepository> {
                    HistoryRepository(get())
                }
                module.single<HistoryCache> {
                    HistoryCache(get())
                }
                module.single<HistoryStore> {
                    HistoryStore(get())
                }
                module.single<UserRepository> {
                    UserRepository()
                }
                module.single<LocalCategoryRepository> {
                    LocalCategoryRepository(get(), get())
                }
                module.single<RemoteCategoryRepository> {
                    RemoteCategoryRepository(get())
                }
                module.single<RemoteConfigRepository> {
                    RemoteConfigRepository(get())
                }
                module.single<LocalCdnRepository> {
                    LocalCdnRepository(get())
                }
                module.single<RemoteCdnRepository> {
                    RemoteCdnRepository(get())
                }
                module.single<ConfigFilter> {
                    ConfigFilter()
                }
                module.factory<ContentViewModel> {
                    // A new ContentViewModel is made per request, with seven dependencies resolved
                    // by type.
                    ContentViewModel(get(), get(), get(), get(), get(), get(), get())
                }
                module.factory<AccountViewModel> {
                    AccountViewModel(get())
                }
            }
            3 -> {
                val module = p1 as Module
                // Text-related definitions: singletons for the services and repositories, plus a
                // per-request TextViewModel.
                module.single<ConnectionManager> {
                    ConnectionManager(get())
                }
                module.single<TextService> {
                    TextService(get())
                }
                module.single<RemoteTextRepository> {
                    RemoteTextRepository(get())
                }
                module.single<LocalTextRepository> {
                    LocalTextRepository(get())
                }
                module.factory<TextViewModel> {
                    TextViewModel(get(), get())
                }
            }
            4 -> {
                val module = p1 as Module
                module.single<Logger> {
                    Logger()
                }
                module.factory<MainViewModel> {
                    // Nine dependencies, each resolved by parameter type when the view model is
                    // requested.
                    MainViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get())
                }
            }
            5 -> {
                // Both key and value must be non-null Strings or the casts throw; an entry
                // mode→auto gives "mode: auto".
                val entry = p1 as Map.Entry<*, *>
                val key = entry.key as String
                val value = entry.value as String
                return "$key: $value"
            }
            6 -> {
                val matchResult = p1 as MatchResult
                // Requires the match to have at least one capture group, otherwise groupValues[1]
                // throws IndexOutOfBoundsException.
                val value = matchResult.groupValues[1]
                val pattern = Regex("[,;|@#]")
                // Limit 0 means no limit, and adjacent separators leave empty pieces that can be
                // chosen.
                val array = pattern.split(value, 0)
                // Math.random() is below 1, so the index stays in range: for "a,b;c", three pieces
                // give index 0, 1 or 2 with equal chance.
                return array[(Math.random() * array.size).toInt()]
            }
            else -> {
                // Any index above 6 expects a String and passes it to VpnServiceManager's
                // errorListener.
                val error = p1 as String
                VpnServiceManager.errorListener.onError(error)
            }
        }
        return Unit
    }
}
