// Stands in for the AndEngine engine: changes an entity's red, green and blue linearly over a
// duration.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.adt.color.Color;

public class ColorModifier extends DurationEntityModifier {
	private final Color mFromColor;
	private final Color mToColor;

	public ColorModifier(final float pDuration, final Color pFromColor, final Color pToColor) {
		super(pDuration);
		this.mFromColor = pFromColor;
		this.mToColor = pToColor;
	}

	@Override
	protected void onApply(final IEntity pItem, final float pPercentage) {
		pItem.setColor(lerp(this.mFromColor.getRed(), this.mToColor.getRed(), pPercentage),
				lerp(this.mFromColor.getGreen(), this.mToColor.getGreen(), pPercentage),
				lerp(this.mFromColor.getBlue(), this.mToColor.getBlue(), pPercentage));
	}
}
