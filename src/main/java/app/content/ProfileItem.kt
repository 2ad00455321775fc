package app.content

import app.config.ConfigCategory

/** The items of the category list are the categories themselves. */
typealias ProfileItem = ConfigCategory
