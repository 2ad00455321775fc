/*
 * Renders a config-picker card. The filtered configs and categories come from a ContentViewModel,
 * theme colours from an AppConfigViewModel and labels from a TextViewModel. Setters and
 * onFieldChange only set dirty bits in dirtyFlags. executeBindings takes and clears those bits,
 * then reruns only the groups whose mask they hit. Bit 256 is set by the constructor and belongs
 * to every mask, so the first pass fills every view.
 */
package app.bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import action.ActionDispatcher;
import app.cli.ConfigListAdapters;
import app.config.AppConfig;
import config.ColorEntry;
import config.LocalizedString;
import config.LocalizedStrings;
import app.content.AppConfigViewModel;
import app.content.ContentViewModel;
import app.content.MainViewModel;
import app.content.TextViewModel;
import app.tunnel.launch.ColorUtils;
import app.ui.ViewUtils;
import com.quatanix.R;
import click.ClickHandler;
import click.PositionClickListener;
import app.text.HtmlTextUtils;

import java.util.List;

public final class ConfigCardBinding extends ConfigBindingBase implements ClickHandler {
   public static final SparseIntArray viewIdIndices = new SparseIntArray();
   /**
    * Bits 1, 2, 4 and 8 are LiveData changes (texts, filtered configs, appConfig, categories).
    * Bits 16, 32, 64 and 128 come from the four setters. Bit 256 requests the first full pass. The
    * constructor replaces the starting value with 256.
    */
   public long dirtyFlags = -1L;
   public final TextView notFoundView;
   /**
    * Attached to iconView. onClick does not read the position 1 it carries.
    */
   public final PositionClickListener clickHandler;

   static {
      viewIdIndices.put(R.id.configHeader, 6);
      viewIdIndices.put(R.id.configScroll, 7);
   }

   public ConfigCardBinding(View root) {
      // Eight slots are requested so that index 7 (configScroll) fits in the array.
      this(root, mapBindings(root, 8, viewIdIndices));
   }

   // bindings holds the views found under root, indexed as in viewIdIndices
   private ConfigCardBinding(View root, Object[] bindings) {
      super(root, 
              (ImageView) bindings[3],
              (CardView) bindings[1],
              (NestedScrollView) bindings[7],
              (RecyclerView) bindings[5],
              (TextView) bindings[2]);
      this.iconView.setTag(null);
      this.cardView.setTag(null);
      ((LinearLayout) bindings[0]).setTag(null);
      this.notFoundView = (TextView) bindings[4];
      this.notFoundView.setTag(null);
      this.recyclerView.setTag(null);
      this.titleView.setTag(null);
      this.setRootTag(root);
      // listeners
      this.clickHandler = new PositionClickListener(this, 1);
      // Only bit 256 is set here, and 256 is part of masks 378, 324, 385 and 274. The write uses
      // the same lock executeBindings reads under.
      synchronized (this) {
         this.dirtyFlags = 256L;
      }
      this.invalidateAll();
   }

   @Override
   public final void onClick(int index) {
      // Read once into a local, so the null check and the dispatch use the same reference. Without
      // a listState the click does nothing.
      ContentViewModel listState = this.listState;
      boolean hasListState = false;
      if (listState != null) {
         hasListState = true;
      }
      if (hasListState) {
         ActionDispatcher.dispatch(null, listState.configErrorLive);
      }
   }

   @Override
   public final void setListState(ContentViewModel listState) {
      this.listState = listState;
      synchronized (this) {
         // Bit 16 reruns the list group (mask 378) and the not-found visibility (mask 274).
         this.dirtyFlags |= 16L;
      }
      notifyPropertyChanged(3);
      this.invalidateAll();
   }

   @Override
   public final void setItemState(MainViewModel itemState) {
      this.itemState = itemState;
      synchronized (this) {
         // Bit 32 is only in mask 378, so a new itemState only re-runs the adapter bind.
         this.dirtyFlags |= 32L;
      }
      notifyPropertyChanged(7);
      this.invalidateAll();
   }

   @Override
   public final void setConfigItem(AppConfigViewModel configItem) {
      this.configItem = configItem;
      synchronized (this) {
         // Bit 64 hits the colour group (324) and the adapter bind (378), because
         // ConfigListAdapters.bind also receives configItem.
         this.dirtyFlags |= 64L;
      }
      notifyPropertyChanged(1);
      this.invalidateAll();
   }

   @Override
   public final void setDetailState(TextViewModel detailState) {
      this.detailState = detailState;
      synchronized (this) {
         // Bit 128 is only in mask 385, so only the two label texts are reread.
         this.dirtyFlags |= 128L;
      }
      notifyPropertyChanged(10);
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      // Reading and zeroing in one locked step means a change that arrives mid-pass sets bits for
      // the next pass instead of being wiped.
      synchronized (this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }
      ContentViewModel listState = this.listState;
      MainViewModel itemState = this.itemState;
      AppConfigViewModel configItem = this.configItem;
      TextViewModel detailState = this.detailState;
      List filteredConfigList;
      List categoriesList;
      int notFoundVisibility;
      // 378 = 256|64|32|16|8|2: any of these inputs feeds the adapter bind at the end, so the
      // lists are reread.
      if ((dirtyFlags & 378L) != 0) {
         LiveData filteredConfigsData;
         LiveData categoriesData;
         if (listState != null) {
            // read vm.filteredConfigsLive
            filteredConfigsData = listState.filteredConfigsLive;
            // read vm.categoriesLive
            categoriesData = listState.categoriesLive;
         } else {
            categoriesData = null;
            filteredConfigsData = null;
         }
         // Ids 1 and 3 are the localFieldId values that onFieldChange turns into bits 2 and 8.
         updateLiveDataRegistration(1, filteredConfigsData);
         updateLiveDataRegistration(3, categoriesData);
         if (filteredConfigsData != null) {
            filteredConfigList = (List) filteredConfigsData.getValue();
         } else {
            filteredConfigList = null;
         }
         categoriesList = categoriesData != null ? (List) categoriesData.getValue() : null;
         // 274 = 256|16|2: visibility depends only on the filtered list, so only listState or that
         // list's value can change it.
         long visibilityFlags = dirtyFlags & 274L;
         if (visibilityFlags != 0) {
            int hasConfigs;
            // A null list counts as size 0. A missing or empty list leaves the label VISIBLE,
            // while a list of three configs sets it GONE.
            if ((filteredConfigList != null ? filteredConfigList.size() : 0) > 0) {
               hasConfigs = 1;
            } else {
               hasConfigs = 0;
            }
            if (visibilityFlags != 0) {
               dirtyFlags |= hasConfigs != 0 ? 1024L : 512L;
            }
            // the "not found" text is hidden (GONE) while there are configs
            if (hasConfigs != 0) {
               notFoundVisibility = View.GONE;
            } else {
               notFoundVisibility = View.VISIBLE;
            }
         } else {
            // Placeholder: setVisibility runs only under mask 274, and in that case the branch
            // above assigns the real value.
            notFoundVisibility = 0;
         }
      } else {
         notFoundVisibility = 0;
         categoriesList = null;
         filteredConfigList = null;
      }
      int colorAppIcon;
      int colorAppCardConfig;
      int colorAppText;
      // 324 is a subset of 382, so this group runs exactly when bit 256, 64 (configItem) or 4
      // (appConfig value) is set. Registration id 2 maps back to bit 4.
      if ((dirtyFlags & 382L) != 0 && (dirtyFlags & 324L) != 0) {
         LiveData appConfigData;
         if (configItem != null) {
            // read vm.appConfig
            appConfigData = configItem.appConfig;
         } else {
            appConfigData = null;
         }
         updateLiveDataRegistration(2, appConfigData);
         AppConfig appConfig;
         if (appConfigData != null) {
            appConfig = (AppConfig) appConfigData.getValue();
         } else {
            appConfig = null;
         }
         ColorEntry iconEntry;
         ColorEntry cardConfigEntry;
         ColorEntry textEntry;
         if (appConfig != null) {
            iconEntry = appConfig.getColor("APP_ICON_COLOR");
            cardConfigEntry = appConfig.getColor("APP_CARD_CONFIG_COLOR");
            textEntry = appConfig.getColor("APP_TEXT_COLOR");
         } else {
            textEntry = null;
            iconEntry = null;
            cardConfigEntry = null;
         }
         String stringAppIcon = iconEntry != null ? (String) iconEntry.getValue() : null;
         String stringAppCardConfig = cardConfigEntry != null ? (String) cardConfigEntry.getValue() : null;
         String stringAppText = textEntry != null ? (String) textEntry.getValue() : null;
         // Each value is null when the config, its LiveData value or the entry is missing. The
         // second argument is the hex string passed alongside it as the alternative.
         colorAppIcon = ColorUtils.parseColor(stringAppIcon, "#FFFFFF");
         colorAppCardConfig = ColorUtils.parseColor(stringAppCardConfig, "#080e16c7");
         colorAppText = ColorUtils.parseColor(stringAppText, "#FFFFFF");
      } else {
         colorAppText = 0;
         colorAppIcon = 0;
         colorAppCardConfig = 0;
      }
      // 385 = 256|128|1: labels are reread only when detailState is replaced or its texts value
      // changes (registration id 0 maps to bit 1).
      long textFlags = dirtyFlags & 385L;
      CharSequence chooseConfigText;
      CharSequence notFoundText;
      if (textFlags != 0) {
         LiveData texts;
         if (detailState != null) {
            // read vm.texts
            texts = detailState.texts;
         } else {
            texts = null;
         }
         updateLiveDataRegistration(0, texts);
         LocalizedStrings strings;
         if (texts != null) {
            strings = (LocalizedStrings) texts.getValue();
         } else {
            strings = null;
         }
         LocalizedString notFoundEntry;
         LocalizedString chooseConfigEntry;
         if (strings != null) {
            // Each lookup passes its key together with a string resource as the default. With no
            // LocalizedStrings, both texts stay null.
            notFoundEntry = strings.entry("LBL_CONFIGS_NOT_FOUND", this.notFoundView.getResources().getString(R.string.lbl_configs_not_found));
            chooseConfigEntry = strings.entry("LBL_CHOOSE_CONFIG", this.titleView.getResources().getString(R.string.lbl_choose_config));
         } else {
            chooseConfigEntry = null;
            notFoundEntry = null;
         }
         if (notFoundEntry != null) {
            notFoundText = notFoundEntry.getText();
         } else {
            notFoundText = null;
         }
         if (chooseConfigEntry != null) {
            chooseConfigText = chooseConfigEntry.getText();
         } else {
            chooseConfigText = null;
         }
      } else {
         chooseConfigText = null;
         notFoundText = null;
      }
      // Only the constructor sets bit 256 in this class, so the listener is attached once.
      if ((dirtyFlags & 256L) != 0) {
         this.iconView.setOnClickListener(this.clickHandler);
      }
      // This mask matches the colour group's effective condition, so the zeros from its else
      // branch never reach the views.
      if ((dirtyFlags & 324L) != 0) {
         ViewUtils.setImageTint(this.iconView, colorAppIcon);
         this.cardView.setCardBackgroundColor(colorAppCardConfig);
         this.notFoundView.setTextColor(colorAppText);
         this.titleView.setTextColor(colorAppText);
      }
      if (textFlags != 0) {
         HtmlTextUtils.setText(this.notFoundView, notFoundText);
         HtmlTextUtils.setText(this.titleView, chooseConfigText);
      }
      // Mask 274 lies inside mask 378, so whenever this runs, notFoundVisibility holds GONE or
      // VISIBLE.
      if ((dirtyFlags & 274L) != 0) {
         this.notFoundView.setVisibility(notFoundVisibility);
      }
      if ((dirtyFlags & 378L) != 0) {
         // Either list can be null here when listState or its LiveData value is missing.
         ConfigListAdapters.bind(this.recyclerView, configItem, listState, itemState, categoriesList, filteredConfigList);
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         if ((dirtyFlags) != (0)) {
            return true;
         }
      }
      return false;
   }

   @Override
   public final boolean onFieldChange(Object observable, int localFieldId, int fieldId) {
      // localFieldId is the registration id from executeBindings and sets bit 1 << id. For
      // example, id 3 (categories) gives 0x8. Only fieldId 0 counts, and only then is true
      // returned.
      switch (localFieldId) {
         case 0 :
            if (fieldId == 0) {
               synchronized (this) {
                  this.dirtyFlags |= 0x1L;
               }
               return true;
            }
            break;
         case 1 :
            if (fieldId == 0) {
               synchronized (this) {
                  this.dirtyFlags |= 0x2L;
               }
               return true;
            }
            break;
         case 2 :
            if (fieldId == 0) {
               synchronized (this) {
                  this.dirtyFlags |= 0x4L;
               }
               return true;
            }
            break;
         case 3 :
            if (fieldId == 0) {
               synchronized (this) {
                  this.dirtyFlags |= 0x8L;
               }
               return true;
            }
            break;
      }
      return false;
   }
}
