package app.bindings;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.LiveData;

import app.content.AppConfigViewModel;
import app.tunnel.launch.ColorUtils;
import app.ui.ViewUtils;

import app.databinding.BindingBase;
import com.quatanix.R;

import app.config.AppConfig;
import app.config.ConfigEntry;

/**
 * Styles the button card's buttons, texts, icon and progress bar from AppConfig values. The only
 * live input is the appConfig LiveData.
 */
public final class ButtonCardBinding extends CardBindingBase {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Bit 1 is the appConfig LiveData, bit 2 is the view model setter, and bit 4 marks the first
     * pass. The field starts at 0, so no bit is set until a setter or a LiveData change arrives.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.buttonLayout, 8);
        sViewsWithIds.put(R.id.container, 9);
        sViewsWithIds.put(R.id.containerLL, 10);
        sViewsWithIds.put(R.id.buttonBox, 11);
    }

    @Override
    public final void setViewModel(AppConfigViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        AppConfigViewModel viewModel = this.mViewModel;
        // Recompute when the LiveData value, the model or the first-pass bit changed.
        long mask = 7L & dirtyFlags;
        int textColor = 0;
        int cornerRadius;
        int buttonColor;
        int dialogBackgroundColor;
        int progressColor;
        int iconColor;
        if (mask != 0L) {
            LiveData configLive;
            if (viewModel != null) {
                configLive = viewModel.appConfig;
            } else {
                configLive = null;
            }
            updateLiveDataRegistration(0, configLive);
            AppConfig config;
            if (configLive != null) {
                config = (AppConfig) configLive.getValue();
            } else {
                config = null;
            }
            ConfigEntry iconColorEntry;
            ConfigEntry radiusEntry;
            ConfigEntry buttonColorEntry;
            ConfigEntry dialogBackgroundEntry;
            ConfigEntry textColorEntry;
            if (config != null) {
                iconColorEntry = config.getString("APP_ICON_COLOR");
                radiusEntry = config.getInt("APP_BUTTON_RADIUS");
                buttonColorEntry = config.getString("APP_BUTTON_COLOR");
                dialogBackgroundEntry = config.getString("APP_DIALOG_BACKGROUND_COLOR");
                textColorEntry = config.getString("APP_TEXT_COLOR");
            } else {
                textColorEntry = null;
                iconColorEntry = null;
                radiusEntry = null;
                buttonColorEntry = null;
                dialogBackgroundEntry = null;
            }
            String iconColorValue;
            if (iconColorEntry != null) {
                iconColorValue = (String) iconColorEntry.getValue();
            } else {
                iconColorValue = null;
            }
            Integer radiusValue = radiusEntry != null ? (Integer) radiusEntry.getValue() : null;
            String buttonColorValue = buttonColorEntry != null ? (String) buttonColorEntry.getValue() : null;
            String dialogBackgroundValue = dialogBackgroundEntry != null ? (String) dialogBackgroundEntry.getValue() : null;
            String textColorValue = textColorEntry != null ? (String) textColorEntry.getValue() : null;
            // Both the progress colour and the icon colour come from APP_ICON_COLOR, but each has
            // its own default when that value is missing.
            progressColor = ColorUtils.parseColor(iconColorValue, "#080e16c7");
            iconColor = ColorUtils.parseColor(iconColorValue, "#FFFFFF");
            // A missing radius unboxes to 0 through BindingBase.unbox, which gives square corners.
            cornerRadius = BindingBase.safeUnbox(radiusValue);
            buttonColor = ColorUtils.parseColor(buttonColorValue, "#1d242e73");
            dialogBackgroundColor = ColorUtils.parseColor(dialogBackgroundValue, "#080e16c7");
            textColor = ColorUtils.parseColor(textColorValue, "#FFFFFF");
        } else {
            iconColor = 0;
            progressColor = 0;
            cornerRadius = 0;
            buttonColor = 0;
            dialogBackgroundColor = 0;
        }
        if (mask != 0L) {
            this.mPrimaryButton.setTextColor(textColor);
            ViewUtils.setBackgroundTint(this.mPrimaryButton, buttonColor);
            ViewUtils.setCornerRadius(this.mPrimaryButton, cornerRadius);
            this.mSecondaryButton.setTextColor(textColor);
            ViewUtils.setBackgroundTint(this.mSecondaryButton, buttonColor);
            ViewUtils.setCornerRadius(this.mSecondaryButton, cornerRadius);
            this.mCard.setCardBackgroundColor(dialogBackgroundColor);
            this.mTitle.setTextColor(textColor);
            ViewUtils.setImageTint(this.mStatusIcon, iconColor);
            this.mSubtitle.setTextColor(textColor);
            // setIndeterminateTintList exists only from API 21, so older devices keep the default
            // progress tint.
            if (BindingBase.SDK_INT >= 21) {
                this.mProgress.setIndeterminateTintList(ColorStateList.valueOf(progressColor));
            }
        }
        if ((dirtyFlags & 4L) != 0L) {
            // Link movement is installed only on a pass where bit 4 is set.
            ViewUtils.enableLinkMovement(this.mTitle);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(Object target, int localFieldId, int bit) {
        switch (localFieldId) {
            case 0:
                return onChangeAppConfig((LiveData) target, bit);
        }
        return false;
    }

    /**
     * Returns true so that a change to the whole config value, bitId 0, schedules a rebind of all
     * styling.
     */
    private boolean onChangeAppConfig(LiveData appConfig, int bitId) {
        if (bitId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    public ButtonCardBinding(View root, AppCompatButton primaryButton, AppCompatButton secondaryButton, CardView card,
            ImageView icon, ProgressBar progress, TextView title, LinearLayout actionLayout, ImageView statusIcon,
            TextView subtitle, LinearLayout footer) {
        super(root, primaryButton, secondaryButton, card, icon, progress, title, actionLayout, statusIcon, subtitle,
                footer);
    }

}
