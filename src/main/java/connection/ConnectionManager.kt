package connection

import network.ApiClient

/** Holds the API client; nothing but its definition uses it. */
class ConnectionManager(val api: ApiClient)
