// Stand-in for the AndEngine class of this name: no drawing and no sound, only the state the game reads back.
package org.anddev.andengine.entity.layer;

import java.util.ArrayList;

import org.anddev.andengine.entity.Entity;

/** Entities in draw (add) order, and the touch areas in the order they were registered. */
public class Layer {
	private final ArrayList<Entity> mEntities = new ArrayList<Entity>();
	private final ArrayList<Entity> mTouchAreas = new ArrayList<Entity>();

	public void addEntity(final Entity pEntity) {
		this.mEntities.add(pEntity);
	}

	public boolean removeEntity(final Entity pEntity) {
		return this.mEntities.remove(pEntity);
	}

	public void replaceEntity(final int pIndex, final Entity pEntity) {
		this.mEntities.set(pIndex, pEntity);
	}

	public int getEntityCount() {
		return this.mEntities.size();
	}

	public Entity getEntity(final int pIndex) {
		return this.mEntities.get(pIndex);
	}

	public void registerTouchArea(final Entity pTouchArea) {
		this.mTouchAreas.add(pTouchArea);
	}

	public boolean unregisterTouchArea(final Entity pTouchArea) {
		return this.mTouchAreas.remove(pTouchArea);
	}

	public ArrayList<Entity> getTouchAreas() {
		return this.mTouchAreas;
	}

	public void onUpdate(final float pSecondsElapsed) {
		for (final Entity entity : new ArrayList<Entity>(this.mEntities)) {
			entity.onUpdate(pSecondsElapsed);
		}
	}
}
