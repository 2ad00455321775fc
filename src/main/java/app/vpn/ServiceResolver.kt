/*
 * Resolves one of four repository types from the Koin scope tied to a LimiterAndroidService,
 * chosen by a fixed index; as a () -> Any?, it can be passed wherever a provider function is
 * expected. Each invoke looks up the scope again.
 */
package app.vpn

import appconfig.LocalAppConfigRepository
import config.ConfigRepository
import app.di.KoinLookup
import texts.LocalTextRepository
import user.UserRepository
import com.quatanix.framework.service.LimiterAndroidService

class ServiceResolver(
    private val service: LimiterAndroidService,
    private val index: Int
) : () -> Any? {

    override fun invoke():
            Any? =

        when(index){

            // Index 0 gives texts, 1 gives config and 2 gives app config; any other index,
            // negative ones included, gives UserRepository.
            0 -> KoinLookup.scopeOf(
                service
            ).get(
                null,
                null,
                LocalTextRepository::class
            )

            1 -> KoinLookup.scopeOf(
                service
            ).get(
                null,
                null,
                ConfigRepository::class
            )

            2 -> KoinLookup.scopeOf(
                service
            ).get(
                null,
                null,
                LocalAppConfigRepository::class
            )

            else -> KoinLookup.scopeOf(
                service
            ).get(
                null,
                null,
                UserRepository::class
            )
        }
}
