// Stand-in for datatransport's Priority.
package priorities;

public enum Priority {
    DEFAULT, VERY_LOW, HIGHEST
}
