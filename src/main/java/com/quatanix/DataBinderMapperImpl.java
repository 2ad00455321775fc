package com.quatanix;

import action.ActionDispatcher;

import app.bindings.ButtonCardBinding;
import app.bindings.CardSectionAltBinding;
import app.bindings.CardSectionBinding;
import app.bindings.ConfigCardBinding;
import app.bindings.ConfigCompactBinding;
import app.bindings.ConfigDialogBinding;
import databinding.FragmentConfigBinding;
import app.bindings.HtmlTextBinding;
import databinding.LayoutLoggerBinding;
import databinding.LayoutLoggerLandBinding;
import app.bindings.MenuItemBinding;
import app.bindings.ServerItemBinding;
import app.bindings.StatusCardBinding;
import app.bindings.VpnStatusHolder;
import app.bindings.VpnWebViewBinding;

import app.databinding.BindingBase;
import app.databinding.DataBinderMapper;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps layout resource ids to binding classes, choosing the portrait or landscape binding from the
 * root view's tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_DIALOG = 2;

  private static final int LAYOUT_DIALOGCONFIG = 3;

  private static final int LAYOUT_DIALOGMENU = 4;

  private static final int LAYOUT_FRAGMENTCONFIG = 5;

  private static final int LAYOUT_ITEMCATEGORY = 6;

  private static final int LAYOUT_ITEMCONFIG = 7;

  private static final int LAYOUT_ITEMLOGGER = 8;

  private static final int LAYOUT_LAYOUTLOGGER = 9;

  private static final int LAYOUT_LAYOUTWEBVIEW = 10;

  /**
   * Maps each layout resource id to a local constant; unknown ids read as 0, which getDataBinder
   * treats as "not ours".
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(10);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog, LAYOUT_DIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_config, LAYOUT_DIALOGCONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_menu, LAYOUT_DIALOGMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_config, LAYOUT_FRAGMENTCONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_category, LAYOUT_ITEMCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_config, LAYOUT_ITEMCONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_logger, LAYOUT_ITEMLOGGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_logger, LAYOUT_LAYOUTLOGGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_webview, LAYOUT_LAYOUTWEBVIEW);
  }

  @Override
  public List<DataBinderMapper> getDataBinderMappers() {
    // Only the base adapters mapper is chained, so bindings from other modules are resolved by it.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public BindingBase getDataBinder(View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Lookup result 0 means the layout is not in the table, and the method returns null so other
    // mappers can try.
    if(localizedLayoutId > 0) {
      Object tag = view.getTag();
      // The tag names the layout variant; without it portrait and landscape cannot be told apart.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly the "layout/..._0" and "layout-land/..._0" tags; any other tag
      // throws with the received value.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new VpnStatusHolder(view);
          }
          if ("layout-land/activity_main_0".equals(tag)) {
            return new StatusCardBinding(view);
          }
          throw new IllegalArgumentException(ActionDispatcher.concat(tag, "The tag for activity_main is invalid. Received: "));
        }
        case  LAYOUT_DIALOG: {
          if ("layout-land/dialog_0".equals(tag)) {
            // Resolves 12 views into slots fixed by VIEWS_WITH_IDS; the indices below must match
            // that order.
            Object[] views = BindingBase.mapBindings(view, 12, ConfigDialogBinding.viewIdIndices);
            AppCompatButton primaryButton = (AppCompatButton) views[6];
            AppCompatButton secondaryButton = (AppCompatButton) views[7];
            CardView card = (CardView) views[1];
            LinearLayout contentLayout = (LinearLayout) views[9];
            ImageView iconImage = (ImageView) views[10];
            ProgressBar progressBar = (ProgressBar) views[4];
            TextView messageText = (TextView) views[5];
            LinearLayout footerLayout = (LinearLayout) views[11];
            LinearLayout buttonLayout = (LinearLayout) views[8];
            ImageView iconView = (ImageView) views[3];
            TextView titleText = (TextView) views[2];
            LinearLayout rootLayout = (LinearLayout) views[0];
            ConfigDialogBinding dialogBinding = new ConfigDialogBinding(view, primaryButton, secondaryButton, card,
                iconImage, progressBar, messageText, footerLayout, iconView, titleText, rootLayout);
            // Marks every binding field dirty while the child tags are cleared.
            dialogBinding.dirtyFlags = -1L;
            // Clearing the tags on bound child views stops them being taken for binding roots
            // later.
            dialogBinding.mPrimaryButton.setTag(null);
            dialogBinding.mSecondaryButton.setTag(null);
            dialogBinding.mCard.setTag(null);
            dialogBinding.mProgress.setTag(null);
            dialogBinding.mTitle.setTag(null);
            dialogBinding.mStatusIcon.setTag(null);
            dialogBinding.mSubtitle.setTag(null);
            dialogBinding.mFooter.setTag(null);
            // tag the root view with its binding
            view.setTag(R.id.dataBinding, dialogBinding);
            // The flag is written under the binding's lock, the same monitor the rebind path is
            // expected to use.
            synchronized (dialogBinding) {
              dialogBinding.dirtyFlags = 4L;
            }
            // Schedules the first evaluation of the binding expressions for the flags just set.
            dialogBinding.requestRebind();
            return dialogBinding;
          }
          // The portrait variant follows the same steps as landscape but builds a
          // ButtonCardBinding.
          if ("layout/dialog_0".equals(tag)) {
            Object[] views = BindingBase.mapBindings(view, 12, ButtonCardBinding.sViewsWithIds);
            AppCompatButton primaryButton = (AppCompatButton) views[6];
            AppCompatButton secondaryButton = (AppCompatButton) views[7];
            CardView card = (CardView) views[1];
            LinearLayout contentLayout = (LinearLayout) views[9];
            ImageView iconImage = (ImageView) views[10];
            ProgressBar progressBar = (ProgressBar) views[4];
            TextView messageText = (TextView) views[5];
            LinearLayout footerLayout = (LinearLayout) views[11];
            LinearLayout buttonLayout = (LinearLayout) views[8];
            ImageView iconView = (ImageView) views[3];
            TextView titleText = (TextView) views[2];
            LinearLayout rootLayout = (LinearLayout) views[0];
            ButtonCardBinding cardBinding = new ButtonCardBinding(view, primaryButton, secondaryButton, card,
                iconImage, progressBar, messageText, footerLayout, iconView, titleText, rootLayout);
            cardBinding.mDirtyFlags = -1L;
            cardBinding.mPrimaryButton.setTag(null);
            cardBinding.mSecondaryButton.setTag(null);
            cardBinding.mCard.setTag(null);
            cardBinding.mProgress.setTag(null);
            cardBinding.mTitle.setTag(null);
            cardBinding.mStatusIcon.setTag(null);
            cardBinding.mSubtitle.setTag(null);
            cardBinding.mFooter.setTag(null);
            // tag the root view with its binding
            view.setTag(R.id.dataBinding, cardBinding);
            synchronized (cardBinding) {
              cardBinding.mDirtyFlags = 4L;
            }
            cardBinding.requestRebind();
            return cardBinding;
          }
          throw new IllegalArgumentException(ActionDispatcher.concat(tag, "The tag for dialog is invalid. Received: "));
        }
        case  LAYOUT_DIALOGCONFIG: {
          if ("layout/dialog_config_0".equals(tag)) {
            return new ConfigCardBinding(view);
          }
          if ("layout-land/dialog_config_0".equals(tag)) {
            return new ConfigCompactBinding(view);
          }
          throw new IllegalArgumentException(ActionDispatcher.concat(tag, "The tag for dialog_config is invalid. Received: "));
        }
        case  LAYOUT_DIALOGMENU: {
          if ("layout-land/dialog_menu_0".equals(tag)) {
            // The second argument picks the variant: 1 for landscape, 0 for portrait, as in the
            // cases below.
            return new MenuItemBinding(view, 1);
          }
          if ("layout/dialog_menu_0".equals(tag)) {
            return new MenuItemBinding(view, 0);
          }
          throw new IllegalArgumentException(ActionDispatcher.concat(tag, "The tag for dialog_menu is invalid. Received: "));
        }
        case  LAYOUT_FRAGMENTCONFIG: {
          if ("layout/fragment_config_0".equals(tag)) {
            return new FragmentConfigBinding(view, 0);
          }
          if ("layout-land/fragment_config_0".equals(tag)) {
            return new FragmentConfigBinding(view, 1);
          }
          throw new IllegalArgumentException(ActionDispatcher.concat(tag, "The tag for fragment_config is invalid. Received: "));
        }
        case  LAYOUT_ITEMCATEGORY: {
          if ("layout/item_category_0".equals(tag)) {
            return new CardSectionBinding(view);
          }
          if ("layout-land/item_category_0".equals(tag)) {
            return new CardSectionAltBinding(view);
          }
          throw new IllegalArgumentException(ActionDispatcher.concat(tag, "The tag for item_category is invalid. Received: "));
        }
        case  LAYOUT_ITEMCONFIG: {
          if ("layout-land/item_config_0".equals(tag)) {
            return new ServerItemBinding(view, 1);
          }
          if ("layout/item_config_0".equals(tag)) {
            return new ServerItemBinding(view, 0);
          }
          throw new IllegalArgumentException(ActionDispatcher.concat(tag, "The tag for item_config is invalid. Received: "));
        }
        case  LAYOUT_ITEMLOGGER: {
          if ("layout/item_logger_0".equals(tag)) {
            // Resolves only two views here: index 0 is the root LinearLayout and index 1 is the
            // log text.
            Object[] views = BindingBase.mapBindings(view, 2, null);
            TextView logText = (TextView) views[1];
            HtmlTextBinding loggerBinding = new HtmlTextBinding(view, logText);
            loggerBinding.dirtyFlags = -1L;
            ((LinearLayout) views[0]).setTag(null);
            loggerBinding.textView.setTag(null);
            // Ties the root view to this binding, as the other cases do with setTag.
            loggerBinding.setRootTag(view);
            synchronized (loggerBinding) {
              loggerBinding.dirtyFlags = 8L;
            }
            loggerBinding.requestRebind();
            return loggerBinding;
          }
          // The landscape logger uses a constructor that does its own view lookup.
          if ("layout-land/item_logger_0".equals(tag)) {
            return new HtmlTextBinding(view);
          }
          throw new IllegalArgumentException(ActionDispatcher.concat(tag, "The tag for item_logger is invalid. Received: "));
        }
        case  LAYOUT_LAYOUTLOGGER: {
          if ("layout/layout_logger_0".equals(tag)) {
            return new LayoutLoggerBinding(view);
          }
          if ("layout-land/layout_logger_0".equals(tag)) {
            return new LayoutLoggerLandBinding(view);
          }
          throw new IllegalArgumentException(ActionDispatcher.concat(tag, "The tag for layout_logger is invalid. Received: "));
        }
        case  LAYOUT_LAYOUTWEBVIEW: {
          if ("layout/layout_webview_0".equals(tag)) {
            // Only one view is resolved, and index 0 is the WebView.
            WebView webView = (WebView) BindingBase.mapBindings(view, 1, null)[0];
            VpnWebViewBinding webViewBinding = new VpnWebViewBinding(view, webView);
            webViewBinding.dirtyFlags = -1L;
            webViewBinding.webView.setTag(null);
            // tag the root view with its binding
            view.setTag(R.id.dataBinding, webViewBinding);
            synchronized (webViewBinding) {
              webViewBinding.dirtyFlags = 65536L;
            }
            webViewBinding.requestRebind();
            return webViewBinding;
          }
          throw new IllegalArgumentException(ActionDispatcher.concat(tag, "The tag for layout_webview is invalid. Received: "));
        }
      }
    }
    return null;
  }
}
