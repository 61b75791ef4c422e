// Stands in for the AndEngine engine: an item of a MenuScene, known by its id; it is told when a
// touch selects and unselects it.
package org.andengine.entity.scene.menu.item;

import org.andengine.entity.IEntity;

public interface IMenuItem extends IEntity {
	int getID();

	void onSelected();

	void onUnselected();
}
