@file:JvmName("ContentJobs")
@file:Suppress("UNCHECKED_CAST", "FunctionName")

package app.content

import app.config.AppConfig
import app.config.ThemeHolder
import app.config2.Cdn
import app.messages.TextEntry

// The compiled coroutine bodies, called the way the Kotlin code calls them: none of them
// suspends, so each runs at once in the caller's coroutine and hands back its result.

internal fun CategoriesLoad(viewModel: ContentViewModel, key: String): List<ThemeHolder> =
    CategoriesLoad(viewModel, key, null).invokeSuspend(Unit) as List<ThemeHolder>

internal fun ConfigFetch(viewModel: ContentViewModel, key: String): String =
    ConfigFetch(viewModel, key, null).invokeSuspend(Unit) as String

internal fun CdnFetch(viewModel: ContentViewModel, key: String): List<Cdn> =
    CdnFetch(viewModel, key, null).invokeSuspend(Unit) as List<Cdn>

internal fun ConfigCheck(viewModel: ContentViewModel, key: String): Boolean =
    ConfigCheck(viewModel, key, null).invokeSuspend(Unit) as Boolean

internal fun CheckAppConfigVersionJob(viewModel: AppConfigViewModel, key: String): Boolean? =
    CheckAppConfigVersionJob(viewModel, key, null).invokeSuspend(Unit) as Boolean?

internal fun FetchAppConfigJob(viewModel: AppConfigViewModel, key: String): String =
    FetchAppConfigJob(viewModel, key, null).invokeSuspend(Unit) as String

internal fun ReadLocalAppConfigJob(viewModel: AppConfigViewModel): AppConfig =
    ReadLocalAppConfigJob(viewModel, null).invokeSuspend(Unit) as AppConfig

internal fun CheckTextsVersionJob(viewModel: TextViewModel, key: String): Boolean? =
    CheckTextsVersionJob(viewModel, key, null).invokeSuspend(Unit) as Boolean?

internal fun FetchTextsJob(viewModel: TextViewModel, key: String): List<TextEntry> =
    FetchTextsJob(viewModel, key, null).invokeSuspend(Unit) as List<TextEntry>

internal fun SaveTextsJob(viewModel: TextViewModel, texts: List<TextEntry>) {
    SaveTextsJob(viewModel, texts, null).invokeSuspend(Unit)
}
