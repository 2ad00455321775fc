// Stand-in for Firestore's BloomFilter of unchanged document names in an existence filter.
package filter;

import java.util.Set;

public class NameFilter {
    public final Set<String> names;

    public NameFilter(Set<String> names) {
        this.names = names;
    }

    @Override
    public String toString() {
        return "NameFilter{names=" + names + "}";
    }
}
