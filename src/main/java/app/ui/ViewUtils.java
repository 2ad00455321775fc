package app.ui;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;

/** The binding adapters that the layouts' bindings call to style their views. */
public final class ViewUtils {
    private ViewUtils() {
    }

    /** Tints the view's background with the colour. */
    public static void setBackgroundTint(View view, int color) {
        view.setBackgroundTintList(ColorStateList.valueOf(color));
    }

    /** Tints the image with the colour. */
    public static void setImageTint(ImageView view, int color) {
        view.setImageTintList(ColorStateList.valueOf(color));
    }

    /** Rounds the card's, or any other view's background's, corners by radius dp. */
    public static void setCornerRadius(View view, float radius) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radius, view.getResources().getDisplayMetrics());
        if (view instanceof CardView) {
            ((CardView) view).setRadius(px);
            return;
        }
        // A white shape, so that the background tint gives its colour.
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(Color.WHITE);
        shape.setCornerRadius(px);
        view.setBackground(shape);
    }

    /** Lets the links of the text's HTML be followed. */
    public static void enableLinkMovement(TextView view) {
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /** Dims the view while it has the focus, so that keys (a TV remote) show where they are. */
    public static void applyFocusHighlight(View view) {
        view.setFocusable(true);
        view.setOnFocusChangeListener((v, hasFocus) -> v.setAlpha(hasFocus ? 0.6f : 1f));
    }

    /** Loads the image at url into the view; no url clears it. */
    public static void loadImage(ImageView view, String url) {
        if (url == null || url.isEmpty()) {
            view.setImageDrawable(null);
        } else {
            Glide.with(view).load(url).into(view);
        }
    }

    /** Sets the click listener; one already set is replaced. */
    public static void setClickListenerSafely(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }
}
