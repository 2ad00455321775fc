/*
 * Wraps a value so it is delivered once. The first take returns it and sets taken, and every later
 * take returns null. A null value is indistinguishable from an already-taken one.
 */
package app.content;

public final class UiEvent {
    public boolean taken;
    public final Object value;

    public UiEvent(Object obj) {
        this.value = obj;
    }

    // Hands out the value once; later calls return null
    public final Object take() {
        if (this.taken) {
            return null;
        }
        this.taken = true;
        return this.value;
    }

    /**
     * getHandled, isHandled and getHasBeenHandled all read the same flag. consume,
     * contentIfNotHandled and getContentIfNotHandled all delegate to take.
     */
    public final boolean getHandled() {
        return this.taken;
    }

    public final boolean isHandled() {
        return this.taken;
    }

    public final Object consume() {
        return take();
    }

    public final Object contentIfNotHandled() {
        return take();
    }

    public final boolean getHasBeenHandled() {
        return this.taken;
    }

    public final Object getContentIfNotHandled() {
        return take();
    }
}
