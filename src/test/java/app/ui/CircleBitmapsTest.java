/*
 * Checks that CircleBitmaps.cropToCircle cuts the centred square of the shorter side, masks it to
 * a circle and recycles its input.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CircleBitmapsTest {
    @Test
    public void cropsTheCentredSquareToACircleAndRecyclesTheInput() {
        Bitmap wide = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        wide.eraseColor(Color.RED);

        Bitmap circle = CircleBitmaps.cropToCircle(wide);

        // A 400 by 300 input yields 300 by 300, the shorter side.
        assertEquals(300, circle.getWidth());
        assertEquals(300, circle.getHeight());
        assertEquals(Color.RED, circle.getPixel(150, 150));
        // Corners outside the circle are transparent.
        assertEquals(Color.TRANSPARENT, circle.getPixel(0, 0));
        // The input is recycled, so callers must not use it afterwards.
        assertTrue(wide.isRecycled());
    }
}
