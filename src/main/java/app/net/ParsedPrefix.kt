package app.net

typealias ParsedPrefix = addressing.IpNetwork
