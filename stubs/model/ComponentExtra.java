// Stand-in for the extra of that bundle (its library is not shown by the callers).
package model;

public class ComponentExtra {
}
