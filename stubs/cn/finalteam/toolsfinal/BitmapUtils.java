/*
 * Renders a drawable to a bitmap, flooring sizes at 1: createBitmap rejects -1.
 */
package cn.finalteam.toolsfinal;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * Small replacement for the bitmap helper of the toolsfinal library, which is not served: only the
 * one method that NotificationUtils calls.
 */
public class BitmapUtils {

    /**
     * Draws the drawable into a bitmap of its own size (1 x 1 at least).
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
