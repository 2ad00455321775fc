// Stand-in for Firestore's Mutation (the document key).
package libs.firestore;

public class Mutation {
    public final Object key;

    public Mutation(Object key) {
        this.key = key;
    }
}
