package binding

/** Koin's container (org.koin.core.Koin) under the name the workers use for it. */
typealias WebViewBinding = org.koin.core.Koin
