/*
 * Crops a bitmap to its centred square and draws that square as an anti-aliased circle onto a new
 * bitmap with the same config. The input bitmap is recycled on every path, so callers must not use
 * it afterwards.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

public final class CircleBitmaps {
    public static Bitmap cropToCircle(Bitmap bitmap) {
        int diameter = Math.min(bitmap.getWidth(), bitmap.getHeight());
        // Offsets centre the square; a 200x100 bitmap gives diameter 100, x 50 and y 0.
        int x = (bitmap.getWidth() - diameter) / 2;
        int y = (bitmap.getHeight() - diameter) / 2;
        Bitmap circularSource = Bitmap.createBitmap(bitmap, x, y, diameter, diameter);
        Bitmap.Config config = bitmap.getConfig();

        // When createBitmap returns the input itself, it is the shader source and is recycled
        // after drawing instead.
        if (circularSource != bitmap) {
            bitmap.recycle();
        }

        Bitmap result = Bitmap.createBitmap(diameter, diameter, config);

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(circularSource, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        float r = diameter / 2f;
        canvas.drawCircle(r, r, r, paint);

        circularSource.recycle();

        return result;
    }
}
