/*
 * Acts as a holder whose int value and Object payload mean different things depending on kind.
 * Kind 7 pairs a JPEG format with quality 100 for transcode, which compresses a Bitmap resource
 * into bytes. Kind 3 keeps DialogParams and a resolved theme for createDialog. Kind 8 keeps ten
 * int slots, with value as a bitmask of written slots that setValueAt fills and isFlagSet reads.
 * nextChunkSize reads payload as a Segment chain and value as the bytes used in the current
 * 2048-byte segment. Kind 5 prints as an ExistenceFilter.
 */
package app.callback;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ListAdapter;
import android.widget.TextView;

import alert.RecycleListView;

import alert.AppDialog;
import alert.ChoiceAdapter;
import alert.DialogController;
import alert.DialogParams;
import alert.ItemClickHandler;

import com.bumptech.glide.load.resource.bytes.BytesResource;

import engine.Handle;
import com.bumptech.glide.load.engine.Resource;

import filter.NameFilter;

import listener.DialogKeyListener;

import com.bumptech.glide.load.Options;

import remote.RemoteInterface;

import support.Segment;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;

public final class ConfigHolder implements ResourceTranscoder {
    public final int kind;
    /**
     * Its meaning follows the constructor used: compression quality, slot bitmask, segment offset,
     * theme id or count.
     */
    public int value;
    public Object payload;

    /**
     * Value starts at 0 here, so transcode on such an instance compresses at quality 0 unless
     * value is set afterwards.
     */
    public ConfigHolder(Object payload, int kind) {
        this.kind = kind;
        this.value = 0;
        this.payload = payload;
    }

    @Override
    public Resource transcode(Resource resource, Options options) {
        // Payload gives the format and value the quality. Compression runs before recycle because
        // it reads the bitmap's pixels, and the returned bytes are independent of the recycled
        // resource.
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        ((Bitmap) resource.get()).compress((Bitmap.CompressFormat) this.payload, this.value, stream);

        resource.recycle();
        return new BytesResource(stream.toByteArray());
    }

    public ConfigHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                this.payload = new ArrayList();
                this.value = 128;
                break;
            case 7:
                this.payload = Bitmap.CompressFormat.JPEG;
                this.value = 100;
                break;
            // All ten slots start at zero and value is 0, so isFlagSet reports no slot as written.
            case 8:
                this.payload = new int[10];
                break;
            default:
                this.value = 1;
                this.payload = Collections.singletonList(null);
                break;
        }
    }

    public ConfigHolder(RemoteInterface remote, int value) {
        this.kind = 2;
        this.payload = remote;
        this.value = value;
    }

    public ConfigHolder(int count, NameFilter unchangedNames) {
        this.kind = 5;
        this.value = count;
        this.payload = unchangedNames;
    }

    public ConfigHolder(Context context) {
        this.kind = 3;
        // The theme is resolved twice: from 0 to get the id stored in value for the dialog, then
        // from that id for the wrapper context.
        int theme = AppDialog.resolveTheme(context, 0);
        this.payload = new DialogParams(new ContextThemeWrapper(context, AppDialog.resolveTheme(context, theme)));
        this.value = theme;
    }

    /**
     * Reports how much room is left in the current 2048-byte segment; with value 1500 it returns
     * 548. At 2048 or more it advances to the next Segment, adding a Segment(17) when the chain
     * ends, resets value to 0 and returns a full 2048.
     */
    public int nextChunkSize() {
        int remaining = 2048 - this.value;
        if (remaining > 0) {
            return remaining;
        }
        Segment current = (Segment) this.payload;
        Segment next = (Segment) current.next;
        if (next == null) {
            next = new Segment(17);
            current.next = next;
        }
        this.payload = next;
        this.value = 0;
        return 2048;
    }

    public ConfigHolder(Handle handle, int value) {
        this.kind = 4;
        this.payload = handle;
        this.value = value;
    }

    /**
     * Copies DialogParams into the new dialog's controller. A custom title view takes precedence,
     * so title and icon are applied only without one, and existing title or icon views are updated
     * at once. A list view is built only when params carry an adapter. The dialog is always
     * cancelable, including on an outside touch, and any cancel or dismiss listener is cleared.
     */
    public AppDialog createDialog() {
        AppDialog dialog = new AppDialog(((DialogParams) this.payload).context, this.value);
        DialogParams params = (DialogParams) this.payload;
        DialogController controller = dialog.controller;
        View view = params.customTitleView;
        if (view != null) {
            controller.customTitleView = view;
        } else {
            CharSequence title = params.title;
            if (title != null) {
                controller.title = title;
                TextView titleView = controller.titleView;
                if (titleView != null) {
                    titleView.setText(title);
                }
            }
            Drawable icon = params.icon;
            if (icon != null) {
                controller.icon = icon;
                ImageView iconView = controller.iconView;
                if (iconView != null) {
                    iconView.setVisibility(View.VISIBLE);
                    controller.iconView.setImageDrawable(icon);
                }
            }
        }
        if (params.adapter != null) {
            RecycleListView recycleListView = (RecycleListView) params.inflater.inflate(controller.listLayout, null);
            // Single choice selects singleChoiceItemLayout here and CHOICE_MODE_SINGLE below;
            // otherwise listItemLayout is used.
            int itemLayout = params.isSingleChoice ? controller.singleChoiceItemLayout : controller.listItemLayout;
            ListAdapter adapter = params.adapter;
            if (adapter == null) {
                adapter = new ChoiceAdapter(params.context, itemLayout, android.R.id.text1, null);
            }
            controller.adapter = adapter;
            controller.checkedItem = params.checkedItem;
            if (params.itemClickListener != null) {
                recycleListView.setOnItemClickListener(new ItemClickHandler(params, controller));
            }
            if (params.isSingleChoice) {
                recycleListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            }
            controller.listView = recycleListView;
        }
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnCancelListener(null);
        dialog.setOnDismissListener(null);
        DialogKeyListener keyListener = params.onKeyListener;
        if (keyListener != null) {
            dialog.setOnKeyListener(keyListener);
        }
        return dialog;
    }

    /**
     * Tests one bit of value; after setValueAt(3, x), value includes 8 and isFlagSet(3) is true.
     */
    public boolean isFlagSet(int bit) {
        return ((1 << bit) & this.value) != 0;
    }

    /**
     * An index at or past the array length is ignored, leaving both value and slots unchanged;
     * with kind 8 only 0 to 9 are stored.
     */
    public void setValueAt(int index, int val) {
        int[] slots = (int[]) this.payload;
        if (index >= slots.length) {
            return;
        }
        this.value = (1 << index) | this.value;
        slots[index] = val;
    }

    @Override
    public String toString() {
        // Only kind 5 has its own text; every other kind falls back to Object's default.
        switch (this.kind) {
            case 5:
                return "ExistenceFilter{count=" + this.value + ", unchangedNames=" + this.payload + '}';
            default:
                return super.toString();
        }
    }
}
