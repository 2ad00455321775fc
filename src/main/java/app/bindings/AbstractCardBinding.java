/*
 * Declares an abstract data binding for a card layout. It keeps five view references handed in by
 * its constructor and four public view-model fields, and concrete subclasses must supply the four
 * setters that receive those models. The constructor forwards the root view and the count 3 to
 * BindingBase.
 */
package app.bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.BindingBase;
import app.content.AppConfigViewModel;
import app.content.ContentViewModel;
import app.content.MainViewModel;
import app.content.TextViewModel;

public abstract class AbstractCardBinding extends BindingBase {
    
    public static final int DEFAULT_VARIANT = 0;

    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final RecyclerView list;
    public final CardView card;
    public final TextView titleView;

    public AppConfigViewModel appConfigModel;
    public TextViewModel labels;
    public MainViewModel connectionInfo;
    public ContentViewModel content;

    public AbstractCardBinding(View view, ImageView leftIcon, ImageView rightIcon, RecyclerView list, CardView card, TextView titleView) {
        super(view, 3);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.list = list;
        this.card = card;
        this.titleView = titleView;
    }

    /**
     * Each setter takes one view model. How it is stored and when the views refresh is left to the
     * subclass.
     */
    public abstract void setAppConfigModel(AppConfigViewModel viewModel);

    public abstract void setConnectionInfo(MainViewModel viewModel);

    public abstract void setLabels(TextViewModel viewModel);

    public abstract void setContent(ContentViewModel viewModel);


}
