/*
 * Stand-in for libpag's PAGImageView (avatar frames): libpag renders PAG files in a native
 * library. Plain view that draws nothing; the app adds no listeners, so play and pause report
 * nothing.
 */
package org.libpag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.io.File;

public class PAGImageView extends View {

    public PAGImageView(Context context) {
        super(context);
    }

    public PAGImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean setPath(String path) {
        // Checks only existence; libpag also decodes it.
        return path != null && new File(path).exists();
    }

    public void setRepeatCount(int repeatCount) {
    }

    public void play() {
    }

    public void pause() {
    }
}
