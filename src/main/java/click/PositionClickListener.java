package click;

import android.view.View;

/** A view's click listener that hands the click on to a binding with a fixed source id. */
public final class PositionClickListener implements View.OnClickListener {
    private final ClickHandler handler;
    private final ClickHandler.Listener listener;
    private final int sourceId;

    public PositionClickListener(ClickHandler handler, int sourceId) {
        this.handler = handler;
        this.listener = null;
        this.sourceId = sourceId;
    }

    public PositionClickListener(ClickHandler.Listener listener, int sourceId) {
        this.handler = null;
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        if (handler != null) {
            handler.onClick(sourceId);
        } else {
            listener.onClick(sourceId);
        }
    }
}
