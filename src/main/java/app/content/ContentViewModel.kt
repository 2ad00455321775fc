/*
 * Holds the content screen's repositories and live data, moving categories, configs and CDNs
 * between remote fetches, local stores and observers. Suspend saves fetch on the IO dispatcher and
 * write to a store; the plain load methods read local data and publish it with setValue, so they
 * must run on the main thread. The update path saves first and then loads, so observers see what
 * was just stored. Selecting a config reads it back, clears both error events and re-publishes the
 * filtered list.
 */
package app.content

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.category.LocalCategoryRepository
import app.category.RemoteCategoryRepository
import app.cdn.CdnProfile
import app.cdn.LocalCdnRepository
import app.cdn.RemoteCdnRepository
import app.cdn.toProfile
import app.config.RemoteConfigRepository
import com.google.gson.Gson
import config.ConfigRepository
import model.VpnConfig
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ContentViewModel(
    localCategoryRepository: LocalCategoryRepository,
    remoteCategoryRepository: RemoteCategoryRepository,
    localConfigRepository: ConfigRepository,
    remoteConfigRepository: RemoteConfigRepository,
    localCDNRepository: LocalCdnRepository,
    remoteCDNRepository: RemoteCdnRepository,
    configFilter: ConfigFilter,
) : ViewModel() {
    @JvmField
    val localCategories: LocalCategoryRepository = localCategoryRepository
    @JvmField
    val remoteCategories: RemoteCategoryRepository = remoteCategoryRepository
    @JvmField
    val localConfig: ConfigRepository = localConfigRepository
    @JvmField
    val remoteConfig: RemoteConfigRepository = remoteConfigRepository
    @JvmField
    val localCdns: LocalCdnRepository = localCDNRepository
    @JvmField
    val remoteCdns: RemoteCdnRepository = remoteCDNRepository
    val configFilter: ConfigFilter = configFilter
    @JvmField
    val cdnsLive: MutableLiveData<List<CdnProfile>> = MutableLiveData<List<CdnProfile>>()
    @JvmField
    val configLive: MutableLiveData<VpnConfig?> = MutableLiveData<VpnConfig?>()
    @JvmField
    val categoriesLive: MutableLiveData<List<ProfileItem>> = MutableLiveData<List<ProfileItem>>()
    @JvmField
    val filteredConfigsLive: MutableLiveData<List<VpnConfig>> = MutableLiveData<List<VpnConfig>>()
    @JvmField
    val configErrorLive: MutableLiveData<UiEvent?> = MutableLiveData<UiEvent?>()
    val cdnErrorLive: MutableLiveData<UiEvent?> = MutableLiveData<UiEvent?>()
    @JvmField
    val loadingLive: MutableLiveData<UiEvent?> = MutableLiveData<UiEvent?>()
    val messageLive: MutableLiveData<UiEvent?> = MutableLiveData<UiEvent?>()
    val errorLive: MutableLiveData<UiEvent?> = MutableLiveData<UiEvent?>()

    /**
     * Fetches categories on the IO dispatcher and stores them as JSON under "categories", the key
     * loadCategories reads first.
     */
    suspend fun saveCategories(query: String,) {
        val categories =
            withContext(Dispatchers.IO) {
                CategoriesLoad(this@ContentViewModel, query,)
            }
        localCategories.store.put("categories", Gson().toJson(categories,),)
    }

    /**
     * Stores the fetched content unchanged under "config_v2"; unlike the categories, it is not
     * re-serialised with Gson.
     */
    suspend fun saveConfig(query: String,) {
        val content =
            withContext(Dispatchers.IO) {
                ConfigFetch(this@ContentViewModel, query,)
            }
        localConfig.store.put("config_v2", content,)
    }

    /**
     * Falls back to the source's "content" entry when the stored list is missing, unparsable or
     * empty; for example, a stored "[]" parses to no items and still triggers the fallback, and if
     * that also fails an empty list is published.
     */
    fun loadCategories() {
        var categories: List<ProfileItem> =
            try {
                val json = localCategories.store.get("categories",)
                if (json != null) {
                    Gson().fromJson(json, Array<ProfileItem>::class.java).toList()
                } else {
                    emptyList<ProfileItem>()
                }
            } catch (e: Exception) {
                emptyList<ProfileItem>()
            }
        // Nothing stored yet: read the categories from the category source
        if (categories.isEmpty()) {
            categories =
                try {
                    Gson()
                        .fromJson(
                            localCategories.source.get().get("content"),
                            Array<ProfileItem>::class.java,
                        ).toList()
                } catch (e: Exception) {
                    emptyList<ProfileItem>()
                }
        }
        categoriesLive.setValue(categories,)
    }

    /**
     * Has no error handling, so a failing repository read throws to the caller; configUpdate
     * catches this in its reload block.
     */
    fun loadCdns() {
        val profiles =
            localCdns.getAll().map {
                it.toProfile()
            }
        cdnsLive.setValue(profiles,)
    }

    /** The update check of the main screen: configs and categories again when the API's version is newer. */
    fun fetchConfigs(userId: String) {
        viewModelScope.launch { configUpdate(this@ContentViewModel, userId) }
    }

    /** The CDNs again from the API. */
    fun loadCdns(userId: String) {
        viewModelScope.launch { cdnLoad(this@ContentViewModel, userId) }
    }

    /**
     * Publishes only the configs that pass configFilter; selectConfig later re-posts this same
     * filtered list.
     */
    fun loadConfigs() {
        val configs = localConfig.getConfigs()
        val filteredConfigs = configFilter.filter(configs,)
        filteredConfigsLive.setValue(filteredConfigs,)
    }

    fun selectConfig(id: Int,) {
        try {
            localConfig.selectConfig(id,)
            val config = localConfig.getConfig()
            configLive.setValue(config,)
            configErrorLive.setValue(UiEvent(null,),)
            cdnErrorLive.setValue(UiEvent(null,),)
            // Setting the current value again notifies observers, so the list redraws with the new
            // selection.
            filteredConfigsLive.setValue(filteredConfigsLive.value,)
        } catch (e: Exception) {
            e.message?.let { message ->
                errorLive.setValue(UiEvent(message,),)
            }
        }
    }
}
