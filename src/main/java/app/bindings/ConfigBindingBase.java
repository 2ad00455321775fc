/*
 * Abstract base for the config-picker bindings: it holds the icon, card, scroll, list and title
 * views plus four view-model slots. Subclasses fill the slots through the four setters and render
 * them in their own binding pass.
 */
package app.bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.BindingBase;
import app.content.AppConfigViewModel;
import app.content.ContentViewModel;
import app.content.MainViewModel;
import app.content.TextViewModel;

public abstract class ConfigBindingBase extends BindingBase {
   public static final int DEFAULT_ID = 0;
   public AppConfigViewModel configItem;
   public ContentViewModel listState;
   public MainViewModel itemState;
   public TextViewModel detailState;
   public final ImageView iconView;
   public final CardView cardView;
   public final NestedScrollView scrollView;
   public final RecyclerView recyclerView;
   public final TextView titleView;

   public ConfigBindingBase(View root,  ImageView iconView,  
         CardView cardView,  
         NestedScrollView scrollView,  
         RecyclerView recyclerView,  
         TextView titleView) {
      // The 4 equals the number of LiveData registration ids (0 to 3) that the subclasses'
      // executeBindings use.
      super(
    root, 4);
      this.iconView = iconView;
      this.cardView = cardView;
      this.scrollView = scrollView;
      this.recyclerView = recyclerView;
      this.titleView = titleView;
   }

   public abstract void setListState(ContentViewModel vm);
   public abstract void setDetailState(TextViewModel vm);
   public abstract void setConfigItem(AppConfigViewModel vm);
   public abstract void setItemState(MainViewModel vm);
}
