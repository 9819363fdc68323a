// Stand-in for the AndEngine class of this name: no drawing and no sound, only the state the game reads back.
package org.anddev.andengine.entity.scene;

import java.util.ArrayList;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.layer.Layer;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * A scene of layers. Each frame runs its update handlers, then updates the entities of its
 * layers. A touch goes to the last registered touch area that contains it, else to the listener.
 */
public class Scene extends Entity {
	public interface IOnSceneTouchListener {
		boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent);
	}

	private final Layer[] mLayers;
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private IOnSceneTouchListener mOnSceneTouchListener;
	private boolean mTouchAreaBindingEnabled;
	private Entity mBoundTouchArea;

	public Scene(final int pLayerCount) {
		super(0, 0, 0, 0);
		this.mLayers = new Layer[pLayerCount];
		for (int i = 0; i < pLayerCount; i++) {
			this.mLayers[i] = new Layer();
		}
	}

	public Layer getTopLayer() {
		return this.mLayers[this.mLayers.length - 1];
	}

	public void setOnSceneTouchListener(final IOnSceneTouchListener pOnSceneTouchListener) {
		this.mOnSceneTouchListener = pOnSceneTouchListener;
	}

	public void setTouchAreaBindingEnabled(final boolean pTouchAreaBindingEnabled) {
		this.mTouchAreaBindingEnabled = pTouchAreaBindingEnabled;
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	/** Resets the scene's update handlers. */
	public void reset() {
		for (final IUpdateHandler updateHandler : this.mUpdateHandlers) {
			updateHandler.reset();
		}
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		for (final IUpdateHandler updateHandler : new ArrayList<IUpdateHandler>(this.mUpdateHandlers)) {
			updateHandler.onUpdate(pSecondsElapsed);
		}
		for (final Layer layer : this.mLayers) {
			layer.onUpdate(pSecondsElapsed);
		}
	}

	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final int action = pSceneTouchEvent.getAction();
		// With binding on, the area that took a DOWN also gets the MOVE and UP that follow.
		if (this.mBoundTouchArea != null && action != TouchEvent.ACTION_DOWN) {
			final Entity bound = this.mBoundTouchArea;
			if (action == TouchEvent.ACTION_UP) {
				this.mBoundTouchArea = null;
			}
			return touchArea(bound, pSceneTouchEvent);
		}
		for (int l = this.mLayers.length - 1; l >= 0; l--) {
			final ArrayList<Entity> touchAreas = this.mLayers[l].getTouchAreas();
			for (int i = touchAreas.size() - 1; i >= 0; i--) {
				final Entity touchArea = touchAreas.get(i);
				if (touchArea.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()) && touchArea(touchArea, pSceneTouchEvent)) {
					if (this.mTouchAreaBindingEnabled && action == TouchEvent.ACTION_DOWN) {
						this.mBoundTouchArea = touchArea;
					}
					return true;
				}
			}
		}
		return this.mOnSceneTouchListener != null && this.mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
	}

	private static boolean touchArea(final Entity pTouchArea, final TouchEvent pSceneTouchEvent) {
		return pTouchArea.onAreaTouched(pSceneTouchEvent, pSceneTouchEvent.getX() - pTouchArea.getX(), pSceneTouchEvent.getY() - pTouchArea.getY());
	}
}
