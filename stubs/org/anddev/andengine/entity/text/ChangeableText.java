// Stand-in for the AndEngine class of this name: no drawing and no sound, only the state the game reads back.
package org.anddev.andengine.entity.text;

import android.graphics.Paint;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.opengl.font.Font;

/** A line of text, as wide and high as its font's Paint measures it. */
public class ChangeableText extends Entity {
	private final Paint mPaint;
	private String mText;

	public ChangeableText(final float pX, final float pY, final Font pFont, final String pText) {
		super(pX, pY, 0, 0);
		this.mPaint = pFont.getPaint();
		setText(pText);
	}

	public String getText() {
		return this.mText;
	}

	public void setText(final String pText) {
		this.mText = pText;
		setSize(this.mPaint.measureText(pText), this.mPaint.getTextSize());
	}
}
