// Stand-in for the bundle MultiTypeWrapper.create() builds (its library is not shown by the callers).
package assembly;

import java.util.Arrays;
import java.util.List;
import model.ComponentExtra;
import parts.Component;

public class ComponentBundle {
    public final List<Component> components;
    public final ComponentOption first;
    public final ComponentOption second;
    public final ComponentExtra extra;

    public ComponentBundle(Component a, Component b, Component c, Component d, ComponentOption first, ComponentOption second, ComponentExtra extra) {
        this.components = Arrays.asList(a, b, c, d);
        this.first = first;
        this.second = second;
        this.extra = extra;
    }
}
