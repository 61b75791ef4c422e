// Stands in for the AndEngine engine: an image from the assets, sized by its file's header.
package org.andengine.opengl.texture.atlas.bitmap.source;

import android.content.res.AssetManager;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

public class AssetBitmapTextureAtlasSource implements IBitmapTextureAtlasSource {
	private final int mTextureWidth;
	private final int mTextureHeight;

	public AssetBitmapTextureAtlasSource(final int pTextureWidth, final int pTextureHeight) {
		this.mTextureWidth = pTextureWidth;
		this.mTextureHeight = pTextureHeight;
	}

	/** A missing or unreadable asset is logged and gives a 0 x 0 source, so loading goes on. */
	public static AssetBitmapTextureAtlasSource create(final AssetManager pAssetManager, final String pAssetPath) {
		try {
			final int[] size = readSize(pAssetManager, pAssetPath);
			return new AssetBitmapTextureAtlasSource(size[0], size[1]);
		} catch (final IOException e) {
			Log.e("AndEngine", "Failed loading asset: " + pAssetPath, e);
			return new AssetBitmapTextureAtlasSource(0, 0);
		}
	}

	/** Width and height of the image asset, read from its header only. */
	public static int[] readSize(final AssetManager pAssetManager, final String pAssetPath) throws IOException {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = pAssetManager.open(pAssetPath)) {
			BitmapFactory.decodeStream(in, null, options);
		}
		return new int[] { Math.max(0, options.outWidth), Math.max(0, options.outHeight) };
	}

	@Override
	public int getTextureWidth() {
		return this.mTextureWidth;
	}

	@Override
	public int getTextureHeight() {
		return this.mTextureHeight;
	}
}
