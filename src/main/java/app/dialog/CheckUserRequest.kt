package app.dialog

import app.tunnel.CheckUserResult
import network.NetworkUtils

/**
 * The account of [username] at the check-user endpoint [url], asked through the fragment's call
 * (MultiTypeWrapper kind 4, with its retries), so that closing the fragment cancels it. The device
 * is named by its hardware address.
 */
fun CheckUserRequest(fragment: CheckUserFragment, url: String, username: String): CheckUserResult =
    fragment.executor.checkUser(url, username, NetworkUtils.getMacAddress(fragment.requireActivity().application))
