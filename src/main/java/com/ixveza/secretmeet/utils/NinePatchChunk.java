package com.ixveza.secretmeet.utils;

import android.graphics.Rect;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Reads the paddings out of a compiled nine-patch chunk (Bitmap.getNinePatchChunk()).
 */
public class NinePatchChunk {
    public final Rect mPaddings = new Rect();

    /**
     * Chunk layout: wasDeserialized, numXDivs, numYDivs, numColors (one byte each), two unused
     * ints, then the paddings left, right, top, bottom, in native byte order.
     */
    public static NinePatchChunk deserialize(byte[] data) {
        // Native order because the chunk is stored in the device's own byte order.
        ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.nativeOrder());
        NinePatchChunk chunk = new NinePatchChunk();
        // 4 flag and count bytes plus 2 unused ints give offset 12; divs and colours follow the
        // paddings and are not read.
        buffer.position(12);
        chunk.mPaddings.left = buffer.getInt();
        chunk.mPaddings.right = buffer.getInt();
        chunk.mPaddings.top = buffer.getInt();
        chunk.mPaddings.bottom = buffer.getInt();
        return chunk;
    }
}
