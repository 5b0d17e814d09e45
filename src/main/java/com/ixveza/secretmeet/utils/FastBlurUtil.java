package com.ixveza.secretmeet.utils;

import android.graphics.Bitmap;

/**
 * A box blur on the pixels, one horizontal and one vertical pass of the given radius.
 */
public class FastBlurUtil {

    /**
     * Blurs the bitmap in place when canReuseInBitmap is true and it is mutable, otherwise a copy.
     */
    public static Bitmap doBlur(Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {
        // The copy is always ARGB_8888 and mutable, so setPixels below can write to it.
        Bitmap bitmap = canReuseInBitmap && sentBitmap.isMutable()
                ? sentBitmap : sentBitmap.copy(Bitmap.Config.ARGB_8888, true);
        // A radius below 1 returns the bitmap unblurred, still a copy unless reuse applied.
        if (radius < 1) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // A second buffer because averaging in place would feed already blurred values into later
        // pixels.
        int[] pass = new int[w * h];
        // Horizontal pass: rows of w pixels, neighbours 1 apart, rows w apart.
        blur(pixels, pass, w, h, radius, 1, w);
        // Vertical pass back into pixels: columns of h, neighbours w apart, columns 1 apart.
        blur(pass, pixels, h, w, radius, w, 1);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * Averages each pixel with its neighbours along one direction: lines of length len, step is
     * the index distance between neighbours, lineStep between lines.
     */
    private static void blur(int[] in, int[] out, int len, int lines, int radius, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < len; i++) {
                int a = 0, r = 0, g = 0, b = 0, count = 0;
                // The window shrinks at the edges, e.g. radius 2 at i = 0 averages 3 pixels, not
                // 5.
                for (int k = Math.max(0, i - radius); k <= Math.min(len - 1, i + radius); k++) {
                    int p = in[base + k * step];
                    a += p >>> 24;
                    r += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    count++;
                }
                // Integer division truncates; each average stays within 0..255, so the shifts
                // never overlap.
                out[base + i * step] = (a / count) << 24 | (r / count) << 16 | (g / count) << 8 | (b / count);
            }
        }
    }
}
