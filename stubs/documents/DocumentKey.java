// Stand-in for Firestore's DocumentKey and its immutable key set.
package documents;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Keys stay unordered here; Firestore's key set sorts them.
 */
public final class DocumentKey {
    public static final KeySet EMPTY_SET = new KeySet(Collections.emptySet());

    private DocumentKey() {
    }

    public static final class KeySet {
        public final Set<Object> keys;

        KeySet(Set<Object> keys) {
            this.keys = keys;
        }

        public KeySet insert(Object key) {
            Set<Object> copy = new HashSet<>(keys);
            copy.add(key);
            return new KeySet(Collections.unmodifiableSet(copy));
        }
    }
}
