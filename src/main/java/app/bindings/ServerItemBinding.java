package app.bindings;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import app.databinding.BindingBase;
import click.ClickHandler;
import click.PositionClickListener;
import app.config.AppConfig;
import config.ColorEntry;
import model.AppConfig2;
import app.config.ThemeHolder;
import app.content.AppConfigViewModel;
import app.content.ContentViewModel;
import app.text.HtmlTextUtils;
import app.tunnel.launch.ColorUtils;
import app.ui.ViewUtils;

/**
 * Binds one server row. There are two variants that behave identically, chosen once by variant.
 * Dirty bits 0x1 and 0x2 mark data changes in the selected-config and app-config LiveData, and
 * 0x40 marks the initial bind.
 */
public final class ServerItemBinding extends BindingBase implements ClickHandler.Listener {
    
    /**
     * Variant 0 runs executeFirstVariant. Any other value runs executeOtherVariant.
     */
    public static final int DEFAULT_VARIANT = 0;

    public final LinearLayout container;
    public final ImageView iconView;
    public final TextView descriptionView;
    public final ImageView modeIconView;
    public final TextView modeView;
    public final TextView nameView;

    public AppConfig2 server;
    public AppConfigViewModel appConfigModel;
    public ThemeHolder theme;
    public ContentViewModel contentModel;
    public int variant;
    public long dirtyFlags;
    public PositionClickListener clickListener;

    @Override
    public void onClick(int position) {
        // Both fields are copied to locals so that each is read once even if the field is
        // reassigned meanwhile.
        AppConfig2 config = this.server;
        ContentViewModel contentModel = this.contentModel;

        // A click before both the server and the view model are set does nothing.
        if(contentModel != null && config != null) {
            contentModel.selectConfig(config.getId());
        }
    }

    public ServerItemBinding(View view, LinearLayout container, ImageView iconView, TextView descriptionView, ImageView modeIconView, TextView modeView, TextView nameView) {
        // 2 is the number of LiveData slots registered below: 0 is the selected config and 1 is
        // the app config.
        super(view, 2);
        this.container = container;
        this.iconView = iconView;
        this.descriptionView = descriptionView;
        this.modeIconView = modeIconView;
        this.modeView = modeView;
        this.nameView = nameView;
    }

    public ServerItemBinding(View root, int variant) {
        // 7 slots are used: 0 is the root layout and 1 to 6 are the row views passed on below.
        this(root, BindingBase.mapBindings(root, 7, null), variant);
    }

    // Takes the views looked up once by mapBindings
    private ServerItemBinding(View root, Object[] views, int variant) {
        this(root, (LinearLayout) views[1],
                (ImageView) views[6],
                (TextView) views[4],
                (ImageView) views[2],
                (TextView) views[5],
                (TextView) views[3]);

        this.variant = variant;

        // All bits are set until the flags are narrowed to the initial-bind bit 0x40 further down.
        dirtyFlags = -1L;
        container.setTag(null);

        iconView.setTag(null);
        descriptionView.setTag(null);
        modeIconView.setTag(null);
        modeView.setTag(null);
        nameView.setTag(null);

        ((LinearLayout) views[0]).setTag(null);

        setRootTag(root);
        // The listener is built after the views are assigned, since it reports clicks back to this
        // binding.
        clickListener = new PositionClickListener(this, 1);

        synchronized(this) {
            // 0x40 is part of every mask in the execute methods, so the first pass sets every view
            // and attaches the click listener.
            dirtyFlags = 0x40L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        switch (this.variant) {
            case 0: {
                synchronized(this) {
                    if(dirtyFlags != 0) {
                        return true;
                    }
                }

                return false;
            }
            default: {
                synchronized(this) {
                    if(dirtyFlags != 0) {
                        return true;
                    }
                }

                return false;
            }
        }
    }

    @Override
    public boolean onFieldChange(Object observable, int fieldId, int condition) {
        switch (this.variant) {
            case 0: {
                // fieldId is the updateLiveDataRegistration slot: 0 is the selected config and 1
                // is the app config.
                switch(fieldId) {
                    case 0 :
                        return onChangeConfigLive((LiveData) observable, condition);
                    case 1 :
                        return onChangeAppConfig((LiveData) observable, condition);
                }

                return false;
            }
            default: {
                switch(fieldId) {
                    case 0 :
                        return onChangeConfigLive((LiveData) observable, condition);
                    case 1 :
                        return onChangeAppConfig((LiveData) observable, condition);
                }

                return false;
            }
        }
    }


    private boolean onChangeConfigLive(LiveData liveData, int condition) {

        // Only condition 0 sets a dirty bit. Other conditions return false and cause no rebind.
        switch(condition) {
            case 0:
                synchronized(this) {
                    // Bit 0x1 is the selected config changing. It is part of mask 0x65 only, so
                    // only the selection icon is refreshed.
                    dirtyFlags |= 1L;
                }
                return true;
        }

        return false;
    }


    private boolean onChangeAppConfig(LiveData liveData, int condition) {

        switch(condition) {
            case 0:
                synchronized(this) {
                    // Bit 0x2 is the app config changing. It is part of mask 0x4a only, so only
                    // the tints, the colors and the mode visibility are refreshed.
                    dirtyFlags |= 2L;
                }
                return true;
        }

        return false;
    }

    @Override
    public void executeBindings() {
        switch (this.variant) {
            case 0:
                executeFirstVariant();
                break;
            default:
                executeOtherVariant();
                break;
        }
    }

    private void executeFirstVariant() {
        // Local variables
        AppConfig2 config = this.server;
        AppConfigViewModel appConfigModel = this.appConfigModel;
        ThemeHolder theme = this.theme;
        ContentViewModel contentModel = this.contentModel;
        LiveData appConfig = null;
        LiveData configItem = null;
        int backgroundTint = 0;
        int iconVisibility = 0;
        int iconTint = 0;
        int textColor = 0;
        int modeVisibility = 0;
        long dirtyFlags;
        String iconUrl = null;
        String modeName = null;
        String description = null;
        String name = null;

        // Get the dirty flags and clear them
        synchronized(this) {
            // The flags are copied and cleared under the same lock that marks them, so a change
            // during this pass leads to another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Read the server's texts and icon
        if ((dirtyFlags & 0x44L) != 0) {
            if(config != null) {
                modeName = config.getModeName();
                description = config.getDescription();
                name = config.getName();
                iconUrl = config.getIcon();
            }
        }

        // Show the selection icon when this server is the selected one
        if ((dirtyFlags & 0x65L) != 0) {
            // A missing server and a missing selection both yield id 0, so they compare as equal.
            // For example, a null server with nothing selected gives 0 == 0, and the icon is
            // shown.
            int id;
            if (config != null) {
                id = config.getId();
            } else {
                id = 0;
            }

            if (contentModel != null) {
                configItem = contentModel.configLive;
            }

            // Registering null detaches the observer from an earlier view model's LiveData.
            updateLiveDataRegistration(0, configItem);

            AppConfig2 selectedConfig;
            if (configItem != null) {
                selectedConfig = (AppConfig2) configItem.getValue();
            } else {
                selectedConfig = null;
            }

            int selectedId;

            if (selectedConfig != null) {
                selectedId = selectedConfig.getId();
            } else {
                selectedId = 0;
            }

            boolean isSelected = id == selectedId;

            // Bits 0x100 and 0x80 are only set on this local copy after the clear, so they do not
            // carry over to later passes.
            if ((dirtyFlags & 0x65L) != 0) {
                if(isSelected) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }

            if (isSelected) {
                iconVisibility = View.VISIBLE;
            } else {
                iconVisibility = View.GONE;
            }
        }

        if ((dirtyFlags & 0x4aL) != 0) {
            if (appConfigModel != null) {
                appConfig = appConfigModel.appConfig;
            }

            // Slot 1 follows the app config of the current appConfigModel. Registering null stops
            // following an earlier one.
            updateLiveDataRegistration(1, appConfig);

            AppConfig vmConfig;
            if (appConfig != null) {
                vmConfig = (AppConfig) appConfig.getValue();
            } else {
                vmConfig = null;
            }

            ColorEntry iconColorEntry;
            ColorEntry textColorEntry;
            ColorEntry showConnectionModeEntry;

            if (vmConfig != null) {
                iconColorEntry = vmConfig.getStringEntry("APP_ICON_COLOR");
                textColorEntry = vmConfig.getStringEntry("APP_TEXT_COLOR");
                // If the config has no entry, the mode defaults to hidden (false).
                showConnectionModeEntry = vmConfig.getBooleanEntry("APP_SHOW_CONNECTION_MODE", false);
            } else {
                showConnectionModeEntry = null;
                textColorEntry = null;
                iconColorEntry = null;
            }

            // Get the icon color
            String iconColorName;
            if(iconColorEntry != null) {
                iconColorName = (String) iconColorEntry.getValue();
            } else {
                iconColorName = null;
            }

            // Get the text color
            String textColorName;
            if(textColorEntry != null) {
                textColorName = (String) textColorEntry.getValue();
            } else {
                textColorName = null;
            }

            // Get whether the connection mode is shown
            Boolean showConnectionMode;
            if(showConnectionModeEntry != null) {
                showConnectionMode = (Boolean) showConnectionModeEntry.getValue();
            } else {
                showConnectionMode = null;
            }

            // Parse the color to an Android color int
            iconTint = ColorUtils.parseColor(iconColorName, "#FFFFFF");

            // Parse the color to an Android color int
            textColor = ColorUtils.parseColor(textColorName, "#FFFFFF");

            // Display the mode name only if this is true
            boolean shouldShowConnectionMode = BindingBase.safeUnbox(showConnectionMode);

            if ((dirtyFlags & 0x4aL) != 0) {
                if(shouldShowConnectionMode) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }

            if (shouldShowConnectionMode) {
                modeVisibility = View.VISIBLE;
            } else {
                modeVisibility = View.GONE;
            }
        }

        // Parse the theme color
        if ((dirtyFlags & 0x50L) != 0) {
            // Mask 0x50 includes the initial bind, so the tint is always computed on the first
            // pass.
            backgroundTint = ColorUtils.parseColor(theme != null ? theme.getColor() : null, "#1d242e73");
        }

        // Background tint for the container
        if((dirtyFlags & 0x50L) != 0) {
            // setBackgroundTintList needs API 21. Older devices keep the original background.
            if (BindingBase.SDK_INT >= 21) {
                container.setBackgroundTintList(ColorStateList.valueOf(backgroundTint));
            }
        }

        // Add listener to the container
        if ((dirtyFlags & 0x40L) != 0) {
            // The listener is only attached on the initial bind (0x40). Later passes leave it in
            // place.
            ViewUtils.setClickListenerSafely(container, clickListener);
        }

        // Display the selection icon
        if ((dirtyFlags & 0x65L) != 0) {
            iconView.setVisibility(iconVisibility);
        }

        // Set the icon tint, the text colors and the mode visibility
        if ((dirtyFlags & 0x4aL) != 0) {
            ViewUtils.setImageTint(iconView, iconTint);

            descriptionView.setTextColor(textColor);
            modeView.setTextColor(textColor);

            modeView.setVisibility(modeVisibility);

            nameView.setTextColor(textColor);
        }

        // Mask 0x44 is the initial bind plus bit 0x4. The texts and the icon are set from values
        // read under the same mask above, so null texts are only applied when the server is
        // absent.
        if((dirtyFlags & 0x44L) != 0) {
            HtmlTextUtils.setText(descriptionView, description);
            ViewUtils.loadImage(modeIconView, iconUrl);
            HtmlTextUtils.setText(modeView, modeName);
            HtmlTextUtils.setText(nameView, name);
        }
    }

    /**
     * This does the same work as executeFirstVariant, with the same masks and defaults. Changes to
     * one need to be mirrored in the other.
     */
    private void executeOtherVariant() {    // Local variables
        AppConfig2 config = this.server;
        AppConfigViewModel appConfigModel = this.appConfigModel;
        ThemeHolder theme = this.theme;
        ContentViewModel contentModel = this.contentModel;
        LiveData appConfig = null;
        LiveData configItem = null;
        int backgroundTint = 0;
        int iconVisibility = 0;
        int iconTint = 0;
        int textColor = 0;
        int modeVisibility = 0;
        long dirtyFlags;
        String iconUrl = null;
        String modeName = null;
        String description = null;
        String name = null;

        // Get the dirty flags and clear them
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Read the server's texts and icon
        if ((dirtyFlags & 0x44L) != 0) {
            if(config != null) {
                modeName = config.getModeName();
                description = config.getDescription();
                name = config.getName();
                iconUrl = config.getIcon();
            }
        }

        // Show the selection icon when this server is the selected one
        if ((dirtyFlags & 0x65L) != 0) {
            int id;
            if (config != null) {
                id = config.getId();
            } else {
                id = 0;
            }

            if (contentModel != null) {
                configItem = contentModel.configLive;
            }

            updateLiveDataRegistration(0, configItem);

            AppConfig2 selectedConfig;
            if (configItem != null) {
                selectedConfig = (AppConfig2) configItem.getValue();
            } else {
                selectedConfig = null;
            }

            int selectedId;

            if (selectedConfig != null) {
                selectedId = selectedConfig.getId();
            } else {
                selectedId = 0;
            }

            boolean isSelected = id == selectedId;

            // These bits only change the local copy of the flags and are not stored back.
            if ((dirtyFlags & 0x65L) != 0) {
                if(isSelected) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }

            if (isSelected) {
                iconVisibility = View.VISIBLE;
            } else {
                iconVisibility = View.GONE;
            }
        }

        if ((dirtyFlags & 0x4aL) != 0) {
            if (appConfigModel != null) {
                appConfig = appConfigModel.appConfig;
            }

            updateLiveDataRegistration(1, appConfig);

            AppConfig vmConfig;
            if (appConfig != null) {
                vmConfig = (AppConfig) appConfig.getValue();
            } else {
                vmConfig = null;
            }

            ColorEntry iconColorEntry;
            ColorEntry textColorEntry;
            ColorEntry showConnectionModeEntry;

            if (vmConfig != null) {
                iconColorEntry = vmConfig.getStringEntry("APP_ICON_COLOR");
                textColorEntry = vmConfig.getStringEntry("APP_TEXT_COLOR");
                showConnectionModeEntry = vmConfig.getBooleanEntry("APP_SHOW_CONNECTION_MODE", false);
            } else {
                showConnectionModeEntry = null;
                textColorEntry = null;
                iconColorEntry = null;
            }

            // Get the icon color
            String iconColorName;
            if(iconColorEntry != null) {
                iconColorName = (String) iconColorEntry.getValue();
            } else {
                iconColorName = null;
            }

            // Get the text color
            String textColorName;
            if(textColorEntry != null) {
                textColorName = (String) textColorEntry.getValue();
            } else {
                textColorName = null;
            }

            // Get whether the connection mode is shown
            Boolean showConnectionMode;
            if(showConnectionModeEntry != null) {
                showConnectionMode = (Boolean) showConnectionModeEntry.getValue();
            } else {
                showConnectionMode = null;
            }

            // Parse the color to an Android color int
            iconTint = ColorUtils.parseColor(iconColorName, "#FFFFFF");

            // Parse the color to an Android color int
            textColor = ColorUtils.parseColor(textColorName, "#FFFFFF");

            // Display the mode name only if this is true
            boolean shouldShowConnectionMode = BindingBase.safeUnbox(showConnectionMode);

            if ((dirtyFlags & 0x4aL) != 0) {
                if(shouldShowConnectionMode) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }

            if (shouldShowConnectionMode) {
                modeVisibility = View.VISIBLE;
            } else {
                modeVisibility = View.GONE;
            }
        }

        // Parse the theme color
        if ((dirtyFlags & 0x50L) != 0) {
            backgroundTint = ColorUtils.parseColor(theme != null ? theme.getColor() : null, "#1d242e73");
        }

        // Background tint for the container
        if((dirtyFlags & 0x50L) != 0) {
            // Tint lists need API 21. Below that the background is left unchanged.
            if (BindingBase.SDK_INT >= 21) {
                container.setBackgroundTintList(ColorStateList.valueOf(backgroundTint));
            }
        }

        // Add listener to the container
        if ((dirtyFlags & 0x40L) != 0) {
            ViewUtils.setClickListenerSafely(container, clickListener);
        }

        // Display the selection icon
        if ((dirtyFlags & 0x65L) != 0) {
            iconView.setVisibility(iconVisibility);
        }

        // Set the icon tint, the text colors and the mode visibility
        if ((dirtyFlags & 0x4aL) != 0) {
            ViewUtils.setImageTint(iconView, iconTint);

            descriptionView.setTextColor(textColor);
            modeView.setTextColor(textColor);

            modeView.setVisibility(modeVisibility);

            nameView.setTextColor(textColor);
        }

        if((dirtyFlags & 0x44L) != 0) {
            HtmlTextUtils.setText(descriptionView, description);
            ViewUtils.loadImage(modeIconView, iconUrl);
            HtmlTextUtils.setText(modeView, modeName);
            HtmlTextUtils.setText(nameView, name);
        }
    }
}
