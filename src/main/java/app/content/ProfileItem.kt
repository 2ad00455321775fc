package app.content

import app.config.ThemeHolder

/** The items of the category list are the categories themselves. */
typealias ProfileItem = ThemeHolder
