package com.evtavia.indian.army.photo.suit.frames.editor2021.TextModule;

import android.content.Context;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.EditText;

import app.texteditor.ui.TextSizeCalculator;

/**
 * EditText that shrinks its text to the largest size at which the text fits its inner box, never
 * above the size it started with.
 */
public class AutoFitEditText extends EditText {

	public interface SizeTester {
		/** -1 when the text at testSize fits availableSpace, 1 when it does not. */
		int checkFit(int testSize, RectF availableSpace);
	}

	/** Probe paint for the SizeTester; a copy of the view's paint taken before each search. */
	public TextPaint paint;
	/** Inner width the text may wrap to. */
	public int widthLimit;
	public float spacingMult = 1;
	public float spacingAdd = 0;

	public SizeTester sizeTester;
	public final RectF availableSpace = new RectF();
	/** The starting text size (px), the top of the search. */
	public float maxTextSize;
	public float minTextSize;

	public AutoFitEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint = new TextPaint(getPaint());
		maxTextSize = getTextSize();
		minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8,
				getResources().getDisplayMetrics());
		sizeTester = new TextSizeCalculator(this);
	}

	public void adjustTextSize() {
		// TextView's constructor sets the text before this class's fields exist.
		if (sizeTester == null)
			return;
		widthLimit = getMeasuredWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
		int heightLimit = getMeasuredHeight() - getCompoundPaddingTop() - getCompoundPaddingBottom();
		// Not measured yet: onSizeChanged runs the search later.
		if (widthLimit <= 0 || heightLimit <= 0)
			return;
		availableSpace.right = widthLimit;
		availableSpace.bottom = heightLimit;
		paint.set(getPaint());
		super.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				findFitSize((int) minTextSize, (int) maxTextSize));
	}

	/** Binary search for the largest size in [min, max] that fits; min when none does. */
	public int findFitSize(int min, int max) {
		int best = min;
		int lo = min;
		int hi = max;
		while (lo <= hi) {
			int mid = (lo + hi) >>> 1;
			if (sizeTester.checkFit(mid, availableSpace) < 0) {
				best = mid;
				lo = mid + 1;
			} else {
				hi = mid - 1;
			}
		}
		return best;
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		adjustTextSize();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (w != oldw || h != oldh)
			adjustTextSize();
	}
}
