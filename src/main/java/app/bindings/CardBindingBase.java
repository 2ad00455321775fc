/*
 * Holds the views of the dialog card layout and the AppConfigViewModel used by its binding
 * subclasses. It inflates that layout through DataBindingUtil and exposes the views under the
 * names the dialogs use.
 */
package app.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;

import app.content.AppConfigViewModel;

import app.databinding.BindingBase;
import androidx.databinding.DataBindingUtil;
import com.quatanix.R;

public abstract class CardBindingBase extends BindingBase {

    public static final int INITIAL_VALUE;
    /**
     * Set by the subclass setViewModel and read by executeBindings to reach the appConfig
     * LiveData.
     */
    public AppConfigViewModel mViewModel;
    public final AppCompatButton mPrimaryButton;
    public final AppCompatButton mSecondaryButton;
    public final CardView mCard;
    public final ImageView mIcon;
    public final ProgressBar mProgress;
    public final TextView mTitle;
    public final LinearLayout mActionLayout;
    public final ImageView mStatusIcon;
    public final TextView mSubtitle;
    public final LinearLayout mFooter;

    static {
        INITIAL_VALUE = 0;
    }

    public CardBindingBase(View target, AppCompatButton primaryButton, AppCompatButton secondaryButton, CardView card, ImageView icon, ProgressBar progress, TextView title, LinearLayout actionLayout, ImageView statusIcon, TextView subtitle, LinearLayout footer) {
        super(target, 1);
        this.mPrimaryButton = primaryButton;
        this.mSecondaryButton = secondaryButton;
        this.mCard = card;
        this.mIcon = icon;
        this.mProgress = progress;
        this.mTitle = title;
        this.mActionLayout = actionLayout;
        this.mStatusIcon = statusIcon;
        this.mSubtitle = subtitle;
        this.mFooter = footer;
    }

    /**
     * ButtonCardBinding's implementation stores the model, marks dirty bit 2, notifies property 1
     * and requests a rebind.
     */
    public abstract void setViewModel(AppConfigViewModel viewModel);

    /** The dialog card (layout/dialog), as the dialogs inflate it. */
    public static CardBindingBase inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // DataBindingUtil picks the binding class for R.layout.dialog. The result is returned as
        // this base type, so callers reach the concrete class only through the abstract methods.
        return DataBindingUtil.inflate(inflater, R.layout.dialog, parent, attachToParent);
    }

    public static CardBindingBase inflate(LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller has to add the returned
        // root view itself.
        return inflate(inflater, null, false);
    }

    public AppConfigViewModel getViewModel() {
        return mViewModel;
    }

    // The card's views under the names the dialogs use (the mapper's slots: the close icon, the
    // confirm and cancel buttons, the message text and the button row).
    public final ImageView getHeaderBtnClose() {
        return mStatusIcon;
    }

    /**
     * The success button is mSecondaryButton, not the primary one.
     */
    public final AppCompatButton getBtnSuccess() {
        return mSecondaryButton;
    }

    /**
     * Cancel maps to mPrimaryButton, the opposite of what its field name suggests.
     */
    public final AppCompatButton getBtnCancel() {
        return mPrimaryButton;
    }

    public final TextView getContentText() {
        return mTitle;
    }

    /**
     * Returns mActionLayout; the mFooter field is not what this getter hands out.
     */
    public final LinearLayout getFooter() {
        return mActionLayout;
    }
}
