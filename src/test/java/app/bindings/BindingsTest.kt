/*
 * Inflates real layouts under Robolectric and binds them to view models, some built by hand in
 * setup over an MMKV store seeded with one text and three configs, some taken from Koin. Each test
 * sets its values, calls executePendingBindings and checks the views. It then changes a view model
 * value and checks that the view follows. The lifecycle owner is resumed in setup so that LiveData
 * bound through setLifecycleOwner delivers those changes.
 */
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
import app.cdn.CdnProfile
import app.cdn.LocalCdnRepository
import app.cdn.RemoteCdnRepository
import app.config.AppConfig
import app.config.ConfigEntry
import app.config.RemoteConfigRepository
import app.config.ConfigCategory
import app.content.AccountViewModel
import app.content.AppConfigViewModel
import app.content.ConfigFilter
import app.content.ContentViewModel
import app.content.MainViewModel
import app.content.TextViewModel
import app.content.UiEvent
import app.tunnel.launch.CategoryAdapter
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
import logging.Logger
import network.ApiClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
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
    /**
     * A lifecycle owner the test drives itself. LiveData bound through setLifecycleOwner only
     * passes on updates while its registry is at least STARTED, which setup reaches.
     */
    private val owner = object : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override val lifecycle: Lifecycle get() = registry
    }
    private lateinit var appConfig: AppConfigViewModel
    private lateinit var content: ContentViewModel
    private lateinit var texts: TextViewModel

    @Before
    fun viewModels() {
        // MMKV must be initialized before defaultMMKV or any repository reads from it.
        MMKV.initialize(context)
        val mmkv = MMKV.defaultMMKV()
        // The one cached text: LBL_MENU reads Tools, which the menu test expects before the texts
        // change.
        mmkv.encode("app_text", """{"LBL_MENU":"Tools"}""")
        // Three cached configs: 101 and 102 in category 1, and 201 in category 2. The assertions
        // expect loadConfigs below to turn them into filteredConfigsLive.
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
        // The local repository reads the seeded store, so texts starts with LBL_MENU as Tools.
        texts = TextViewModel(RemoteTextRepository(TextService(ApiClient(SettingsStore()))), LocalTextRepository(mmkv))
        // Red text colour, which each test's first colour check expects.
        appConfig.appConfig.value = config("#FF0000")
        owner.registry.currentState = Lifecycle.State.RESUMED
    }

    /**
     * An AppConfig with the given APP_TEXT_COLOR and APP_SHOW_CONNECTION_MODE on. Assigning a new
     * one to appConfig.appConfig is how the tests recolour bound views.
     */
    private fun config(textColor: String) =
        AppConfig(listOf(ConfigEntry("APP_TEXT_COLOR", textColor), ConfigEntry("APP_SHOW_CONNECTION_MODE", true)))

    /**
     * The FrameLayout parent only supplies layout parameters; false keeps the inflated view
     * unattached.
     */
    private fun <T : app.databinding.BindingBase> inflate(layout: Int): T =
        DataBindingUtil.inflate(LayoutInflater.from(context), layout, FrameLayout(context), false)

    @Test
    fun configRowShowsItsConfigAndAClickSelectsIt() {
        // Category 1 holds 101 and 102. The assertions expect SSH Direct at position 1, and a row
        // that is not yet selected keeps its icon hidden.
        val binding = inflate<ServerItemBinding>(R.layout.item_config)
        val adapter = ItemAdapter(appConfig, content)
        adapter.filterByCategory(content.filteredConfigsLive.value!!, ConfigCategory(1, "Direct", 1, "#2E7D32"))
        adapter.onBindViewHolder(ItemViewHolder(binding), 1)
        binding.setLifecycleOwner(owner)
        assertEquals("SSH Direct", binding.nameView.text.toString())
        assertEquals("SSH_DIRECT", binding.modeView.text.toString())
        assertEquals(Color.RED, binding.nameView.currentTextColor)
        assertEquals(View.GONE, binding.iconView.visibility)

        // A click on the row selects config 101 in the content view model, and the next rebind
        // shows the selection icon.
        binding.container.performClick()
        assertEquals(101, content.configLive.value!!.id)
        binding.executePendingBindings()
        assertEquals(View.VISIBLE, binding.iconView.visibility)

        // The bound row follows a new config colour without the adapter binding it again.
        appConfig.appConfig.value = config("#00FF00")
        binding.executePendingBindings()
        assertEquals(Color.GREEN, binding.nameView.currentTextColor)
    }

    @Test
    fun categoryShowsItsNameAndItsConfigs() {
        // The card builds its nested ItemAdapter from the content view model and keeps only
        // category 2's configs, here 201.
        val binding = inflate<CardSectionBinding>(R.layout.item_category)
        binding.setCategory(ConfigCategory(2, "Games", 2, "#1565C0"))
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
    fun aCategoryWithoutAColourAndItsConfigsTakeTheCardColour() {
        // A category made with the three-argument constructor, so it has no colour.
        val noColour = ConfigCategory(1, "Direct", 1)
        val card = inflate<CardSectionBinding>(R.layout.item_category)
        card.setCategory(noColour)
        card.setConfigItem(appConfig)
        card.setListState(content)
        card.executePendingBindings()
        assertEquals("Direct", card.titleView.text.toString())

        val row = inflate<ServerItemBinding>(R.layout.item_config)
        val adapter = ItemAdapter(appConfig, content)
        adapter.filterByCategory(content.filteredConfigsLive.value!!, noColour)
        adapter.onBindViewHolder(ItemViewHolder(row), 0)
        assertEquals("SSH Proxy", row.nameView.text.toString())
        // With no category colour, the row is tinted with the fixed card colour #731d242e.
        assertEquals(Color.parseColor("#731d242e"), row.container.backgroundTintList!!.defaultColor)
    }

    @Test
    fun logLineShowsItsHtmlInTheConfigColour() {
        val binding = inflate<HtmlTextBinding>(R.layout.item_logger)
        binding.value = "<b>Connected</b>"
        binding.viewModel = appConfig
        // value and viewModel are assigned as fields, so the test marks their dirty bits itself, 2
        // and 4 (6 in all), for executePendingBindings to bind them.
        binding.dirtyFlags = binding.dirtyFlags or 6L
        binding.executePendingBindings()
        binding.setLifecycleOwner(owner)
        // The HTML is rendered, so only the text inside the tags shows.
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
        // menuState and screenState are assigned as fields, so bits 4 and 8 (0xc) are marked dirty
        // by hand.
        binding.dirtyFlags = binding.dirtyFlags or 0xcL
        binding.executePendingBindings()
        binding.setLifecycleOwner(owner)
        assertEquals("Tools", binding.menuTitle.text.toString())
        // No text is cached for this label, so the assertion expects its default, LIMPAR DADOS.
        assertEquals("LIMPAR DADOS", binding.cleanAppTitle.text.toString())
        assertEquals(Color.RED, binding.menuTitle.currentTextColor)

        // Replacing the whole LocalizedStrings is enough for the bound title to follow.
        texts.texts.value = LocalizedStrings(mapOf("LBL_MENU" to "Menu"))
        binding.executePendingBindings()
        assertEquals("Menu", binding.menuTitle.text.toString())
    }

    @Test
    fun dialogCardsTakeTheConfigColours() {
        // CardBindingBase.inflate is expected to give the ButtonCardBinding variant.
        val dialog = CardBindingBase.inflate(LayoutInflater.from(context)) as ButtonCardBinding
        dialog.setViewModel(appConfig)
        dialog.executePendingBindings()
        dialog.setLifecycleOwner(owner)
        assertEquals(Color.RED, dialog.mTitle.currentTextColor)
        appConfig.appConfig.value = config("#00FF00")
        dialog.executePendingBindings()
        assertEquals(Color.GREEN, dialog.mPrimaryButton.currentTextColor)

        // The alert is first bound after the colour has turned green, so it starts green rather
        // than red.
        val alert = inflate<FragmentConfigBinding>(R.layout.fragment_config)
        alert.setAppConfigModel(appConfig)
        alert.executePendingBindings()
        alert.setLifecycleOwner(owner)
        assertEquals(Color.GREEN, alert.titleView.currentTextColor)
        appConfig.appConfig.value = config("#0000FF")
        alert.executePendingBindings()
        assertEquals(Color.BLUE, alert.titleView.currentTextColor)
    }

    /**
     * Portrait is expected to inflate VpnStatusHolder.
     */
    @Test
    fun mainScreenShowsStatusPingIpAndCdnAndFollowsThem() = mainScreenFollowsTheViewModels(VpnStatusHolder::class.java)

    /**
     * The land qualifier makes AbstractItemHolder.inflate give StatusCardBinding instead, and the
     * same checks must hold.
     */
    @Test
    @Config(qualifiers = "land")
    fun mainScreenInLandscapeShowsTheSame() = mainScreenFollowsTheViewModels(StatusCardBinding::class.java)

    private fun mainScreenFollowsTheViewModels(expected: Class<out AbstractItemHolder>) {
        // MainViewModel comes from Koin, while content, appConfig and texts are the ones built in
        // setup.
        val main = get<MainViewModel>(MainViewModel::class.java)
        val screen = AbstractItemHolder.inflate(LayoutInflater.from(context), null, false)
        assertEquals(expected, screen.javaClass)
        // Labels for the two states. The first check expects Offline, the disconnected text.
        texts.texts.value = LocalizedStrings(mapOf("LBL_STATE_DISCONNECTED" to "Offline", "LBL_VPN_ESTABLISHED" to "Online"))
        main.ping.value = "42 ms"
        main.localIp.value = "10.0.0.2"
        main.networkName.value = "WIFI"
        screen.setConnectionInfo(main)
        screen.setLabels(texts)
        screen.setCdnInfo(content)
        screen.setAppConfigModel(appConfig)
        screen.setAccount(get<AccountViewModel>(AccountViewModel::class.java))
        screen.executePendingBindings()
        screen.setLifecycleOwner(owner)
        assertEquals("Offline", screen.statusText.text.toString())
        assertEquals("PING: 42 ms", screen.pingText.text.toString())
        assertEquals("WIFI: 10.0.0.2", screen.subtitleText.text.toString())
        // The CDN count is padded to two digits: no profiles give 00, and the two set below give
        // 02.
        assertEquals("CDNs: 00", screen.titleText.text.toString())

        // CONNECTED is expected to show the LBL_VPN_ESTABLISHED text, Online.
        main.setConnectionState("CONNECTED")
        main.ping.value = "7 ms"
        content.cdnsLive.value = listOf(CdnProfile("1", "A", "a.example"), CdnProfile("2", "B", "b.example"))
        screen.executePendingBindings()
        assertEquals("Online", screen.statusText.text.toString())
        assertEquals("PING: 7 ms", screen.pingText.text.toString())
        assertEquals("CDNs: 02", screen.titleText.text.toString())
    }

    @Test
    fun configDialogListsTheCategoriesWithConfigsAndShowsNotFoundWithout() {
        val dialog = inflate<ConfigCardBinding>(R.layout.dialog_config)
        // Three categories, of which 3 has no configs among the seeded ones.
        content.categoriesLive.value = listOf(ConfigCategory(1, "Direct", 1, "#2E7D32"), ConfigCategory(2, "Games", 2, "#1565C0"), ConfigCategory(3, "Empty", 3, "#000000"))
        dialog.setListState(content)
        dialog.setItemState(get<MainViewModel>(MainViewModel::class.java))
        dialog.setConfigItem(appConfig)
        dialog.setDetailState(texts)
        dialog.executePendingBindings()
        dialog.setLifecycleOwner(owner)
        // Only categories that hold configs are listed, so 3 is left out, and the order expected
        // is 2 then 1.
        assertEquals(listOf(2, 1), (dialog.recyclerView.adapter as CategoryAdapter).items.map { it.id })
        assertEquals(View.GONE, dialog.notFoundView.visibility)
        assertEquals(Color.RED, dialog.titleView.currentTextColor)

        // With no configs left, the list empties and the not-found view shows. A click on its icon
        // then raises a config error event.
        content.filteredConfigsLive.value = emptyList()
        dialog.executePendingBindings()
        assertEquals(0, dialog.recyclerView.adapter!!.itemCount)
        assertEquals(View.VISIBLE, dialog.notFoundView.visibility)
        dialog.iconView.performClick()
        assertTrue(content.configErrorLive.value is UiEvent)
    }

    @Test
    fun webPageHearsTheVpnStateAndEachNewLogLine() {
        val main = get<MainViewModel>(MainViewModel::class.java)
        val page = VpnWebViewBinding.inflate(LayoutInflater.from(context), null, false)
        page.connectionInfo = main
        page.contentModel = content
        page.appConfigModel = appConfig
        page.executePendingBindings()
        page.setLifecycleOwner(owner)
        // Robolectric's shadow records the last script the WebView was asked to evaluate.
        val web = shadowOf(page.webView)
        main.setConnectionState("CONNECTED")
        page.executePendingBindings()
        // The message argument prints the actual script when the check fails.
        assertTrue(web.lastEvaluatedJavascript, web.lastEvaluatedJavascript.contains("DtVpnStateEvent('CONNECTED')"))

        // A line logged through the Koin Logger reaches the page only after the main looper runs
        // what was posted to it.
        get<Logger>(Logger::class.java).log("LBL_STATE_CONNECTING")
        shadowOf(android.os.Looper.getMainLooper()).idle()
        page.executePendingBindings()
        assertTrue(web.lastEvaluatedJavascript, web.lastEvaluatedJavascript.contains("DtNewLogEvent()"))
    }
}
