// Stand-in for DataStore's factory: a store with its corruption handler and file producer.
package store;

import sessions.ContextProducer;

public final class StoreFactory {
    private StoreFactory() {
    }

    public static Object create(Object corruptionHandler, ContextProducer producer) {
        return new Object[]{corruptionHandler, producer};
    }
}
