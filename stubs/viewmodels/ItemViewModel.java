// Stand-in for the view state type of the library behind app.events.ItemMapper (no members are called).
package viewmodels;

public class ItemViewModel {
}
