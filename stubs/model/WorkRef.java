// Stand-in for WorkManager's WorkGenerationalId (spec id and generation).
package model;

public final class WorkRef {
    public final String specId;
    public final int generation;

    public WorkRef(String specId, int generation) {
        this.specId = specId;
        this.generation = generation;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof WorkRef && ((WorkRef) o).specId.equals(specId) && ((WorkRef) o).generation == generation;
    }

    @Override
    public int hashCode() {
        return specId.hashCode() * 31 + generation;
    }
}
