// Stand-in for Firestore's Mutation (the document key it writes).
package mutations;

public class Mutation {
    public final Object key;

    public Mutation(Object key) {
        this.key = key;
    }
}
