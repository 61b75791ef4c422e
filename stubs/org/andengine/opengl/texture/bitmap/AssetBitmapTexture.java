// Stands in for the AndEngine engine: a texture of one image asset, sized like the image. The path is
// taken from the assets root. Nothing is uploaded, so load has nothing to do.
package org.andengine.opengl.texture.bitmap;

import android.content.res.AssetManager;

import java.io.IOException;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;

public class AssetBitmapTexture implements ITexture {
	private final int mWidth;
	private final int mHeight;

	/** @throws IOException when the asset is missing or cannot be read. */
	public AssetBitmapTexture(final TextureManager pTextureManager, final AssetManager pAssetManager, final String pAssetPath) throws IOException {
		final int[] size = AssetBitmapTextureAtlasSource.readSize(pAssetManager, pAssetPath);
		this.mWidth = size[0];
		this.mHeight = size[1];
	}

	public AssetBitmapTexture(final TextureManager pTextureManager, final AssetManager pAssetManager, final String pAssetPath, final TextureOptions pTextureOptions) throws IOException {
		this(pTextureManager, pAssetManager, pAssetPath);
	}

	@Override
	public int getWidth() {
		return this.mWidth;
	}

	@Override
	public int getHeight() {
		return this.mHeight;
	}

	@Override
	public void load() {
	}
}
