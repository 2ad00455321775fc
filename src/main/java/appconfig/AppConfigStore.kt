package appconfig

import content.ContentCache

/** Where the app config is cached: the content cache. */
class AppConfigStore : ContentCache()
