// Stand-in for the work item type of the library behind app.events.ItemMapper (no members are called).
package work;

public class WorkItem {
}
