// Stand-in for WorkManager's WorkGenerationalId (a is the work spec id).
package libs.work;

public final class GenerationalId {
    public final String a;
    public final int generation;

    public GenerationalId(String a, int generation) {
        this.a = a;
        this.generation = generation;
    }
}
