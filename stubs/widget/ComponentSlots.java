// Stand-in for the slots MultiTypeWrapper.create() builds a component bundle from (its library is not shown by the callers).
package widget;

public class ComponentSlots {
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
    public Object fifth;
    public Object sixth;
    public Object tenth;
}
