package app.network

/** What a [NetworkChangeReceiver] reports network changes to. */
interface NetworkSource
