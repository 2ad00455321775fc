package app.bindings

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.category.LocalCategoryRepository
import app.category.RemoteCategoryRepository
import app.cdn.LocalCdnRepository
import app.cdn.RemoteCdnRepository
import app.config.AppConfig
import app.config.ConfigEntry
import app.config.RemoteConfigRepository
import app.config.ThemeHolder
import app.content.AppConfigViewModel
import app.content.ConfigFilter
import app.content.ContentViewModel
import app.content.TextViewModel
import app.holder.ItemViewHolder
import app.tunnel.launch.ItemAdapter
import appconfig.AppConfigService
import appconfig.AppConfigStore
import appconfig.LocalAppConfigRepository
import appconfig.RemoteAppConfigRepository
import com.quatanix.R
import com.tencent.mmkv.MMKV
import databinding.FragmentConfigBinding
import config.ConfigDefaults
import config.ConfigRepository
import config.LocalizedStrings
import content.ContentCache
import content.ContentRepository
import network.ApiClient
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import settings.SettingsStore
import text.TextService
import texts.LocalTextRepository
import texts.RemoteTextRepository

/**
 * Each layout family inflated and bound to the real view models: a value set in a view model
 * shows in its view after executePendingBindings, and so does a change.
 */
@RunWith(RobolectricTestRunner::class)
class BindingsTest {
    private val context = RuntimeEnvironment.getApplication()
    private val owner = object : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override val lifecycle: Lifecycle get() = registry
    }
    private lateinit var appConfig: AppConfigViewModel
    private lateinit var content: ContentViewModel
    private lateinit var texts: TextViewModel

    @Before
    fun viewModels() {
        MMKV.initialize(context)
        val mmkv = MMKV.defaultMMKV()
        mmkv.encode("app_text", """{"LBL_MENU":"Tools"}""")
        mmkv.encode(
            "config_v2",
            """{"configs":[{"id":101,"name":"SSH Direct","mode":"SSH_DIRECT","category_id":1},
                {"id":102,"name":"SSH Proxy","mode":"SSH_PROXY","category_id":1},
                {"id":201,"name":"SSL","mode":"SSL_DIRECT","category_id":2}]}""",
        )
        val api = ContentRepository(ApiClient(SettingsStore()))
        appConfig = AppConfigViewModel(LocalAppConfigRepository(AppConfigStore()), RemoteAppConfigRepository(AppConfigService(ApiClient(SettingsStore())), null, null))
        content = ContentViewModel(
            LocalCategoryRepository(ContentCache(), ConfigDefaults()), RemoteCategoryRepository(api),
            ConfigRepository(), RemoteConfigRepository(api), LocalCdnRepository(ContentCache()), RemoteCdnRepository(api), ConfigFilter(),
        )
        content.loadConfigs()
        texts = TextViewModel(RemoteTextRepository(TextService(ApiClient(SettingsStore()))), LocalTextRepository(mmkv))
        appConfig.appConfig.value = config("#FF0000")
        owner.registry.currentState = Lifecycle.State.RESUMED
    }

    private fun config(textColor: String) =
        AppConfig(listOf(ConfigEntry("APP_TEXT_COLOR", textColor), ConfigEntry("APP_SHOW_CONNECTION_MODE", true)))

    private fun <T : app.databinding.BindingBase> inflate(layout: Int): T =
        DataBindingUtil.inflate(LayoutInflater.from(context), layout, FrameLayout(context), false)

    @Test
    fun configRowShowsItsConfigAndAClickSelectsIt() {
        val binding = inflate<ServerItemBinding>(R.layout.item_config)
        val adapter = ItemAdapter(appConfig, content)
        adapter.filterByCategory(content.filteredConfigsLive.value!!, ThemeHolder(1, "Direct", 1, "#2E7D32"))
        adapter.onBindViewHolder(ItemViewHolder(binding), 1)
        binding.setLifecycleOwner(owner)
        assertEquals("SSH Direct", binding.nameView.text.toString())
        assertEquals("SSH_DIRECT", binding.modeView.text.toString())
        assertEquals(Color.RED, binding.nameView.currentTextColor)
        assertEquals(View.GONE, binding.iconView.visibility)

        binding.container.performClick()
        assertEquals(101, content.configLive.value!!.id)
        binding.executePendingBindings()
        assertEquals(View.VISIBLE, binding.iconView.visibility)

        appConfig.appConfig.value = config("#00FF00")
        binding.executePendingBindings()
        assertEquals(Color.GREEN, binding.nameView.currentTextColor)
    }

    @Test
    fun categoryShowsItsNameAndItsConfigs() {
        val binding = inflate<CardSectionBinding>(R.layout.item_category)
        binding.setThemeMap(ThemeHolder(2, "Games", 2, "#1565C0"))
        binding.setConfigItem(appConfig)
        binding.setListState(content)
        binding.executePendingBindings()
        binding.setLifecycleOwner(owner)
        assertEquals("Games", binding.titleView.text.toString())
        assertEquals(Color.RED, binding.titleView.currentTextColor)
        assertEquals(listOf(201), (binding.recyclerView.adapter as ItemAdapter).items.map { it.id })

        appConfig.appConfig.value = config("#0000FF")
        binding.executePendingBindings()
        assertEquals(Color.BLUE, binding.titleView.currentTextColor)
    }

    @Test
    fun logLineShowsItsHtmlInTheConfigColour() {
        val binding = inflate<HtmlTextBinding>(R.layout.item_logger)
        binding.value = "<b>Connected</b>"
        binding.viewModel = appConfig
        binding.dirtyFlags = binding.dirtyFlags or 6L
        binding.executePendingBindings()
        binding.setLifecycleOwner(owner)
        assertEquals("Connected", binding.textView.text.toString())
        assertEquals(Color.RED, binding.textView.currentTextColor)

        appConfig.appConfig.value = config("#00FF00")
        binding.executePendingBindings()
        assertEquals(Color.GREEN, binding.textView.currentTextColor)
    }

    @Test
    fun menuShowsTheTextsAndFollowsThem() {
        val binding = inflate<MenuItemBinding>(R.layout.dialog_menu)
        binding.menuState = texts
        binding.screenState = appConfig
        binding.dirtyFlags = binding.dirtyFlags or 0xcL
        binding.executePendingBindings()
        binding.setLifecycleOwner(owner)
        assertEquals("Tools", binding.menuTitle.text.toString())
        assertEquals("LIMPAR DADOS", binding.cleanAppTitle.text.toString())
        assertEquals(Color.RED, binding.menuTitle.currentTextColor)

        texts.texts.value = LocalizedStrings(mapOf("LBL_MENU" to "Menu"))
        binding.executePendingBindings()
        assertEquals("Menu", binding.menuTitle.text.toString())
    }

    @Test
    fun dialogCardsTakeTheConfigColours() {
        val dialog = CardBindingBase.inflate(LayoutInflater.from(context)) as ButtonCardBinding
        dialog.setViewModel(appConfig)
        dialog.executePendingBindings()
        dialog.setLifecycleOwner(owner)
        assertEquals(Color.RED, dialog.mTitle.currentTextColor)
        appConfig.appConfig.value = config("#00FF00")
        dialog.executePendingBindings()
        assertEquals(Color.GREEN, dialog.mPrimaryButton.currentTextColor)

        val alert = inflate<FragmentConfigBinding>(R.layout.fragment_config)
        alert.setConnection(appConfig)
        alert.executePendingBindings()
        alert.setLifecycleOwner(owner)
        assertEquals(Color.GREEN, alert.titleView.currentTextColor)
        appConfig.appConfig.value = config("#0000FF")
        alert.executePendingBindings()
        assertEquals(Color.BLUE, alert.titleView.currentTextColor)
    }
}
