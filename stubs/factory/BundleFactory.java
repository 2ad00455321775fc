// Stand-in for the factory interface of that bundle (its library is not shown by the callers).
package factory;

import assembly.ComponentBundle;

public interface BundleFactory {
    ComponentBundle create();
}
