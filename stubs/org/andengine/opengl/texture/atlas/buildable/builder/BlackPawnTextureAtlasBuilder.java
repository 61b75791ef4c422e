// Stands in for the AndEngine engine: packs the sources into the atlas by splitting its free space
// into rectangles, biggest source first; throws when a source does not fit. Nothing is drawn, so
// only the sizes matter: the places found are not kept.
package org.andengine.opengl.texture.atlas.buildable.builder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

public class BlackPawnTextureAtlasBuilder<S extends IBitmapTextureAtlasSource, T extends ITexture> implements ITextureAtlasBuilder<S, T> {
	private final int mBorderSpacing;
	private final int mSourceSpacing;
	private final int mSourcePadding;

	public BlackPawnTextureAtlasBuilder(final int pBorderSpacing, final int pSourceSpacing, final int pSourcePadding) {
		this.mBorderSpacing = pBorderSpacing;
		this.mSourceSpacing = pSourceSpacing;
		this.mSourcePadding = pSourcePadding;
	}

	@Override
	public void build(final T pTextureAtlas, final List<S> pTextureAtlasSources) throws TextureAtlasBuilderException {
		final List<S> sources = new ArrayList<S>(pTextureAtlasSources);
		Collections.sort(sources, (a, b) -> Integer.compare(size(b), size(a)));

		final Node root = new Node(pTextureAtlas.getWidth() - 2 * this.mBorderSpacing, pTextureAtlas.getHeight() - 2 * this.mBorderSpacing);
		for(final S source : sources) {
			final int width = source.getTextureWidth() + 2 * this.mSourcePadding;
			final int height = source.getTextureHeight() + 2 * this.mSourcePadding;
			if(this.insert(root, width, height) == null) {
				throw new TextureAtlasBuilderException("Could not place a " + width + "x" + height + " source on the "
						+ pTextureAtlas.getWidth() + "x" + pTextureAtlas.getHeight() + " atlas.");
			}
		}
	}

	private static int size(final IBitmapTextureAtlasSource pSource) {
		return Math.max(pSource.getTextureWidth(), pSource.getTextureHeight());
	}

	/** Finds free space of at least pWidth x pHeight, splitting a free rectangle into the used part, the rest beside it and the rest below it. */
	private Node insert(final Node pNode, final int pWidth, final int pHeight) {
		if(pNode.mFirst != null) {
			final Node node = this.insert(pNode.mFirst, pWidth, pHeight);
			return (node != null) ? node : this.insert(pNode.mSecond, pWidth, pHeight);
		}
		if(pNode.mUsed || pWidth > pNode.mWidth || pHeight > pNode.mHeight) {
			return null;
		}
		if(pWidth == pNode.mWidth && pHeight == pNode.mHeight) {
			pNode.mUsed = true;
			return pNode;
		}
		final int spacing = this.mSourceSpacing;
		if(pNode.mWidth - pWidth > pNode.mHeight - pHeight) {
			pNode.mFirst = new Node(pWidth, pNode.mHeight);
			pNode.mSecond = new Node(pNode.mWidth - pWidth - spacing, pNode.mHeight);
		} else {
			pNode.mFirst = new Node(pNode.mWidth, pHeight);
			pNode.mSecond = new Node(pNode.mWidth, pNode.mHeight - pHeight - spacing);
		}
		return this.insert(pNode.mFirst, pWidth, pHeight);
	}

	private static class Node {
		final int mWidth;
		final int mHeight;
		Node mFirst;
		Node mSecond;
		boolean mUsed;

		Node(final int pWidth, final int pHeight) {
			this.mWidth = pWidth;
			this.mHeight = pHeight;
		}
	}
}
