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

import app.databinding.BindingBase;
import app.config.AppConfig;
import config.ColorEntry;
import app.content.AppConfigViewModel;
import app.tunnel.launch.ColorUtils;
import app.ui.ViewUtils;
import com.quatanix.R;

/**
 * Binds the config dialog card. Each bit of dirtyFlags marks one input: 1 is the appConfig live
 * data, 2 is the view model, and 4 is set only from outside the shown code. executeBindings reads
 * the bits and clears them.
 */
public final class ConfigDialogBinding extends CardBindingBase {
   public static final SparseIntArray viewIdIndices = new SparseIntArray();
   public long dirtyFlags;

   static {
      // Maps view ids to slots in the bindings array. The views in these slots get no data from
      // this class.
      viewIdIndices.put(R.id.buttonLayout, 8);
      viewIdIndices.put(R.id.container, 9);
      viewIdIndices.put(R.id.containerLL, 10);
      viewIdIndices.put(R.id.buttonBox, 11);
   }

   @Override
   public final void setViewModel(AppConfigViewModel itemVm) {
      // The flag is set under the lock so that executeBindings, which reads and clears the flags
      // under the same lock, cannot miss it.
      this.mViewModel = itemVm;
      synchronized (this) {
         this.dirtyFlags |= 2L;
      }
      notifyPropertyChanged(1);
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized (this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }
      AppConfigViewModel itemVm = this.mViewModel;
      // Mask 7 covers bits 1, 2 and 4. Colors are recomputed when the live data changes, when the
      // view model changes, or on a full refresh.
      long configFlags = dirtyFlags & 7L;
      int colorAppText = 0;
      int buttonRadius;
      int colorAppButton;
      int colorDialogBackground;
      int colorProgress;
      int colorAppIcon;
      if (configFlags != 0) {
         LiveData appConfigData;
         if (itemVm != null) {
            // read vm.appConfig
            appConfigData = itemVm.appConfig;
         } else {
            appConfigData = null;
         }
         // Registers in observer slot 0 every time, including with null. This swaps any earlier
         // source, so data from a replaced view model stops marking bit 1.
         updateLiveDataRegistration(0, appConfigData);
         AppConfig appConfig;
         if (appConfigData != null) {
            appConfig = (AppConfig) appConfigData.getValue();
         } else {
            appConfig = null;
         }
         ColorEntry iconEntry;
         ColorEntry radiusEntry;
         ColorEntry buttonEntry;
         ColorEntry dialogBackgroundEntry;
         ColorEntry textEntry;
         if (appConfig != null) {
            iconEntry = appConfig.getColor("APP_ICON_COLOR");
            radiusEntry = appConfig.getInt("APP_BUTTON_RADIUS");
            buttonEntry = appConfig.getColor("APP_BUTTON_COLOR");
            dialogBackgroundEntry = appConfig.getColor("APP_DIALOG_BACKGROUND_COLOR");
            textEntry = appConfig.getColor("APP_TEXT_COLOR");
         } else {
            textEntry = null;
            iconEntry = null;
            radiusEntry = null;
            buttonEntry = null;
            dialogBackgroundEntry = null;
         }
         String stringAppIcon;
         if (iconEntry != null) {
            stringAppIcon = (String) iconEntry.getValue();
         } else {
            stringAppIcon = null;
         }
         // A missing entry leaves the value null. parseColor and resolveRadius then fall back to
         // their defaults.
         Integer appRadius = radiusEntry != null ? (Integer) radiusEntry.getValue() : null;
         String stringAppButton = buttonEntry != null ? (String) buttonEntry.getValue() : null;
         String stringDialogBackground = dialogBackgroundEntry != null ? (String) dialogBackgroundEntry.getValue() : null;
         String stringAppText = textEntry != null ? (String) textEntry.getValue() : null;
         // The progress tint uses the icon color string but has its own translucent default. The
         // icon itself defaults to opaque white.
         colorProgress = ColorUtils.parseColor(stringAppIcon, "#080e16c7");
         colorAppIcon = ColorUtils.parseColor(stringAppIcon, "#FFFFFF");
         buttonRadius = BindingBase.safeUnbox(appRadius);
         colorAppButton = ColorUtils.parseColor(stringAppButton, "#1d242e73");
         colorDialogBackground = ColorUtils.parseColor(stringDialogBackground, "#080e16c7");
         colorAppText = ColorUtils.parseColor(stringAppText, "#FFFFFF");
      } else {
         // colorAppText starts at 0 in its declaration, so it is not set again here. None of these
         // values are used when configFlags is 0.
         colorAppIcon = 0;
         colorProgress = 0;
         buttonRadius = 0;
         colorAppButton = 0;
         colorDialogBackground = 0;
      }
      if (configFlags != 0) {
         mPrimaryButton.setTextColor(colorAppText);
         ViewUtils.setBackgroundTint(mPrimaryButton, colorAppButton);
         ViewUtils.setCornerRadius(mPrimaryButton, buttonRadius);
         mSecondaryButton.setTextColor(colorAppText);
         ViewUtils.setBackgroundTint(mSecondaryButton, colorAppButton);
         ViewUtils.setCornerRadius(mSecondaryButton, buttonRadius);
         mCard.setCardBackgroundColor(colorDialogBackground);
         mTitle.setTextColor(colorAppText);
         ViewUtils.setImageTint(mStatusIcon, colorAppIcon);
         mSubtitle.setTextColor(colorAppText);
         // setIndeterminateTintList needs API 21, so older devices keep the theme's progress
         // color.
         if (BindingBase.SDK_INT >= 21) {
            mProgress.setIndeterminateTintList(ColorStateList.valueOf(colorProgress));
         }
      }
      // Bit 4 is never set by a setter or a field change here. Focus highlights and link movement
      // are applied only on a full refresh.
      if ((dirtyFlags & 4L) != 0) {
         ViewUtils.applyFocusHighlight(mPrimaryButton);
         ViewUtils.applyFocusHighlight(mSecondaryButton);
         ViewUtils.enableLinkMovement(mTitle);
         ViewUtils.applyFocusHighlight(mStatusIcon);
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         if (dirtyFlags != 0) {
            return true;
         }
      }
      return false;
   }

   @Override
   public final boolean onFieldChange(Object observable, int localFieldId,
         int fieldId) {
      switch (localFieldId) {
         case 0 :
            // Only field 0 of slot 0 marks the colors dirty. Other field ids are ignored, and the
            // method returns false for them.
            if (fieldId == 0) {
               synchronized (this) {
                  this.dirtyFlags |= 0x1L;
               }
               return true;
            }
            return false;
      }
      return false;
   }

   public ConfigDialogBinding(View root,
         AppCompatButton primaryButton,
         AppCompatButton secondaryButton,
         CardView card,
         ImageView icon,
         ProgressBar progress,
         TextView title,
         LinearLayout actionLayout,
         ImageView statusIcon,
         TextView subtitle,
         LinearLayout footer) {
      super(root,  primaryButton,  secondaryButton,  card,  icon,  progress,  title,  actionLayout,  statusIcon,  subtitle,  footer);
   }
}
