/*
 * Supplies, as a no-argument function, a dependency from the tile service's Koin scope: kind 0
 * returns the ConfigRepository, and any other kind returns the LocalTextRepository.
 */
package app.vpn

import config.ConfigRepository
import texts.LocalTextRepository
import com.quatanix.framework.service.QSTileService
import org.koin.android.ext.android.getKoinScope

@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class DependencyLookup(
    private val service: QSTileService,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> service.getKoinScope().get<ConfigRepository>(null, null)
        else -> service.getKoinScope().get<LocalTextRepository>(
            null,
            null,
        )
    }
}
