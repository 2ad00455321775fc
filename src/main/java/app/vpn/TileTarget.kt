package app.vpn

/** What StateReceiver drives on the quick settings tile: its state label and its redraw. */
interface TileTarget {
    var connectionState: String
    fun updateTile(tileState: Int)
}
