// Stand-in for a library's three-slot holder (also the gRPC resolution result builder).
package builders;

public class ValueHolder {
    public Object first;
    public Object second;
    public Object third;

    public ValueHolder(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
