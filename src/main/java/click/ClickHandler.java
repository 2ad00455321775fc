package click;

/** Told of a click on a bound view, with the id that its PositionClickListener was given. */
public interface ClickHandler {
    void onClick(int sourceId);

    interface Listener {
        void onClick(int sourceId);
    }
}
