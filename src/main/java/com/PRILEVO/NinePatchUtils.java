/*
 * Loads an image from the app's assets and wraps it in a drawable. When the decoded bitmap carries
 * a valid nine-patch chunk, it returns a stretchable nine-patch drawable; otherwise it returns a
 * plain bitmap drawable.
 */
package com.PRILEVO;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;

import java.io.IOException;
import java.io.InputStream;

public class NinePatchUtils {

	/**
	 * A NinePatchDrawable where the asset's bitmap carries a nine-patch chunk, else a
	 * BitmapDrawable.
	 */
	public static Drawable decodeDrawableFromAsset(Context context, String fileName) throws IOException {
		InputStream in = context.getAssets().open(fileName);
		Bitmap bitmap;
		try {
			bitmap = BitmapFactory.decodeStream(in);
		} finally {
			// The finally block closes the asset stream whether or not decoding throws, so the
			// stream is released before the bitmap is examined.
			in.close();
		}
		byte[] chunk = bitmap.getNinePatchChunk();
		// A bitmap with no chunk, or with a chunk that is not in nine-patch format, falls through
		// to the plain bitmap drawable.
		if (chunk != null && NinePatch.isNinePatchChunk(chunk)) {
			// The empty Rect gives the drawable zero padding, and the file name serves as its
			// source name.
			return new NinePatchDrawable(context.getResources(), bitmap, chunk, new Rect(), fileName);
		}
		return new BitmapDrawable(context.getResources(), bitmap);
	}
}
