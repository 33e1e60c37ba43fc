/*
 * Blurs a bitmap set through chained setters. blur copies the pixels, averages them along rows
 * into a temporary array and then along columns back, and returns the result as a new ARGB_8888
 * bitmap.
 */
package com.dalnoren.haima.utils;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Blur builder. Both policies run the same box blur over the bitmap's pixels in Java.
 */
public class EasyBlur {

    public enum BlurPolicy {
        RS_BLUR, FAST_BLUR
    }

    private Bitmap mBitmap;
    private int mRadius;

    public static EasyBlur with(Context context) {
        return new EasyBlur();
    }

    public EasyBlur bitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        return this;
    }

    public EasyBlur radius(int radius) {
        mRadius = radius;
        return this;
    }

    public EasyBlur policy(BlurPolicy policy) {
        return this;
    }

    /**
     * Returns a new bitmap; the source bitmap is left unchanged.
     */
    public Bitmap blur() {
        // bitmap must be set before blur is called.
        int w = mBitmap.getWidth();
        int h = mBitmap.getHeight();
        int[] pixels = new int[w * h];
        int[] temp = new int[w * h];
        mBitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // The row pass goes first into temp, then the column pass goes back into pixels; together
        // they average a square window.
        boxBlur(pixels, temp, w, h, true);
        boxBlur(temp, pixels, w, h, false);
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }

    // averages each pixel with mRadius neighbours on each side along rows or columns
    private void boxBlur(int[] in, int[] out, int w, int h, boolean rows) {
        int lines = rows ? h : w;
        int len = rows ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < len; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the edges, so n shrinks there: radius 2 at i = 0
                // averages 3 pixels. Radius 0 copies each pixel; a negative radius leaves n at 0
                // and the division below throws.
                for (int k = Math.max(0, i - mRadius); k <= Math.min(len - 1, i + mRadius); k++, n++) {
                    int p = in[rows ? line * w + k : k * w + line];
                    // The unsigned shift keeps alpha in 0..255 instead of sign-extending it.
                    a += p >>> 24;
                    r += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                }
                out[rows ? line * w + i : i * w + line] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
