package logging

/** The tunnel's log is the connection log of the main screen. */
typealias AlnolixLogger = Logger

typealias DnsttLogger = Logger
