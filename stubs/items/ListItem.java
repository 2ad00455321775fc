// Stand-in for the list item type of the library behind app.events.ItemMapper (no members are called).
package items;

public class ListItem {
}
