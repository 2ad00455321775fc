// Stand-in for Firestore's Mutation (a is the document key).
package libs.firestore;

public class Mutation {
    public final Object a;

    public Mutation(Object a) {
        this.a = a;
    }
}
