package app.dialog

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Glide target that draws the loaded bitmap with rounded corners into the dialog's icon.
 */
class RoundedBitmapTarget(val imageView: ImageView, val dialog: MessageDialog) : CustomTarget<Bitmap>() {

  /**
   * Nothing is released here, so the ImageView keeps its last rounded bitmap after the request is
   * cleared.
   */
  override fun onLoadCleared(placeholder: Drawable?) {

  }

  override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
    val bitmap = resource

    val output = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)

    val canvas = Canvas(output)

    val paint = Paint()

    paint.isAntiAlias = true

    // With CLAMP tiling, the source fills the rectangle of the same size one to one.
    paint.shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)

    // The radius is in bitmap pixels, so on a 90x90 image the corners meet and it draws as a
    // circle.
    val radius = 45f

    canvas.drawRoundRect(
      0f,
      0f,
      bitmap.width.toFloat(),
      bitmap.height.toFloat(),
      radius,
      radius,
      paint
    )

    imageView.setImageBitmap(output)
  }

}
