/*
 * Fetches CDN entries for a query on the IO dispatcher, caches them as JSON under "cdns", and
 * publishes their profiles to cdnsLive; failures are printed and leave cdnsLive unchanged.
 */
package app.content

import app.cdn.toProfile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun cdnLoad(viewModel: ContentViewModel, query: String,) {
    try {
        val cdns =
            withContext(Dispatchers.IO) {
                CdnFetch(viewModel, query,)
            }
        viewModel.localCdns.store.put("cdns", viewModel.localCdns.gson.toJson(cdns,),)
        val profiles =
            cdns.map {
                it.toProfile()
            }
        viewModel.cdnsLive.setValue(profiles,)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
