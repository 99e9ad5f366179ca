/*
 * Robolectric tests for the text-sticker editor, covering its keyboard, font and colour tabs, the
 * auto-fitting field, the HSV colour dialog and the result bitmap sent back to SetImageActivity.
 * Touches go through real dispatch, swatches are tapped through the root view at window
 * coordinates, and the main looper is idled after each step. The first test follows the whole path
 * from SetImageActivity's "Text" button through TextActivity and back through receiveResult. The
 * others open TextActivity alone or with extras, or check the fit search and the picker's touch
 * mapping in isolation.
 */
package com.evtavia.indian.army.photo.suit.frames.editor2021.TextModule;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.evtavia.indian.army.photo.suit.frames.editor2021.ALL_Activities.SetImageActivity;
import com.evtavia.indian.army.photo.suit.frames.editor2021.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.colorpicker.ColorPickerDialog;

@RunWith(RobolectricTestRunner.class)
public class TextActivityTest {

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Sends a down and an up at the same point and time stamp, recycling each event after
	 * dispatch, then idles.
	 */
	static void touch(View v, float x, float y) {
		long t = SystemClock.uptimeMillis();
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
			v.dispatchTouchEvent(e);
			e.recycle();
		}
		idle();
	}

	static int tabColor(ViewGroup tab) {
		// Reads the top-left pixel of the tab's first child background, and throws if that
		// background is not a BitmapDrawable.
		return ((BitmapDrawable) tab.getChildAt(0).getBackground()).getBitmap().getPixel(0, 0);
	}

	static int px(TextActivity a, int drawable) {
		return ((BitmapDrawable) a.getDrawable(drawable)).getBitmap().getPixel(0, 0);
	}

	/**
	 * Works only for ColorDrawable backgrounds; anything else throws ClassCastException.
	 */
	static int bg(View v) {
		return ((ColorDrawable) v.getBackground()).getColor();
	}

	static void tapSwatch(RecyclerView rv, int pos) {
		// Scrolls and idles first so the RecyclerView has laid out a view for pos, since
		// findViewByPosition returns null for positions without one.
		rv.scrollToPosition(pos);
		idle();
		View sw = rv.getLayoutManager().findViewByPosition(pos);
		int[] at = new int[2];
		sw.getLocationInWindow(at);
		// Through the window, so that a view laid over the swatch would take the tap.
		touch(rv.getRootView(), at[0] + sw.getWidth() / 2f, at[1] + sw.getHeight() / 2f);
	}

	/**
	 * Searches depth-first, in child order, for a Button whose text equals text exactly, and
	 * returns the first match or null.
	 */
	static View button(View v, String text) {
		if (v instanceof Button && ((Button) v).getText().toString().equals(text))
			return v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = button(((ViewGroup) v).getChildAt(i), text);
			if (found != null)
				return found;
		}
		return null;
	}

	static TextActivity open() {
		TextActivity a = Robolectric.buildActivity(TextActivity.class).setup().get();
		idle();
		return a;
	}

	@Test
	public void textStickerFromSetImageScreen() {
		SetImageActivity home = Robolectric.buildActivity(SetImageActivity.class).setup().get();
		button(home.getWindow().getDecorView(), "Text").performClick();
		ShadowActivity.IntentForResult req = shadowOf(home).getNextStartedActivityForResult();
		// The text editor is opened for a result with request code 2.
		assertEquals(2, req.requestCode);
		TextActivity a = Robolectric.buildActivity(TextActivity.class, req.intent).setup().get();
		idle();
		// 1: keyboard tab, hint while empty
		assertEquals(px(a, R.drawable.textlib_kb1), tabColor(a.laykeyboard));
		assertEquals(px(a, R.drawable.textlib_text), tabColor(a.lay_txtfont));
		assertEquals(View.VISIBLE, a.hint_txt.getVisibility());
		// 2
		float start = a.editText.getTextSize();
		a.editText.setText("Jai Hind");
		idle();
		assertEquals(View.GONE, a.hint_txt.getVisibility());
		// Longer text shrinks the auto-fit size below its starting size.
		assertTrue(a.editText.getTextSize() < start);
		// 3
		a.lay_txtfont.performClick();
		idle();
		assertEquals(px(a, R.drawable.textlib_kb), tabColor(a.laykeyboard));
		assertEquals(px(a, R.drawable.textlib_text1), tabColor(a.lay_txtfont));
		Typeface before = a.editText.getTypeface();
		// Picking font 1 marks only its row gray, stores the name at index 1 of fonts_array and
		// gives the field a new Typeface.
		a.fontGrid.performItemClick(a.fontGrid.getChildAt(1), 1, 0);
		idle();
		assertEquals(Color.GRAY, bg(a.fontGrid.getChildAt(1).findViewById(R.id.layItem)));
		assertEquals(Color.TRANSPARENT, bg(a.fontGrid.getChildAt(0).findViewById(R.id.layItem)));
		assertEquals(a.getResources().getStringArray(R.array.fonts_array)[1], a.font_name);
		assertNotSame(before, a.editText.getTypeface());
		// 4: black and red swatches, then the HSV picker; the button and bar sit below the row
		RecyclerView rv = a.findViewById(R.id.color_recylr);
		a.lay_txtcolor.performClick();
		idle();
		tapSwatch(rv, 0);
		assertEquals(Color.BLACK, a.editText.getCurrentTextColor());
		int[] row = new int[2], pick = new int[2], bar = new int[2];
		rv.getLocationInWindow(row);
		a.findViewById(R.id.color_picker1).getLocationInWindow(pick);
		a.seekBar.getLocationInWindow(bar);
		// The picker button's top is at or below the row's bottom, and the seek bar sits lower
		// still.
		assertTrue(pick[1] >= row[1] + rv.getHeight() && bar[1] > pick[1]);
		tapSwatch(rv, 10);
		assertEquals(0xFFED0000, a.editText.getCurrentTextColor());
		// The adapter remembers the tapped swatch.
		assertEquals(10, a.colorAdapter.selectedPosition);
		a.findViewById(R.id.color_picker1).performClick();
		idle();
		AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
		View square = d.findViewById(R.id.ambilwarna_viewSatBri);
		View hue = d.findViewById(R.id.ambilwarna_viewHue);
		View newColor = d.findViewById(R.id.ambilwarna_newColor);
		// Top edge, halfway across gives saturation 0.5 and value 1, with hue 0 from the current
		// colour.
		touch(square, square.getWidth() / 2f, 0);
		assertEquals(Color.HSVToColor(new float[] { 0, .5f, 1 }), bg(newColor));
		// Mid-height on the hue bar gives hue 180, while saturation and value stay unchanged.
		touch(hue, 0, hue.getHeight() / 2f);
		int picked = Color.HSVToColor(new float[] { 180, .5f, 1 });
		assertEquals(picked, bg(newColor));
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(picked, a.editText.getCurrentTextColor());
		// After a dialog colour, the adapter's selection is 500, which no tap set.
		assertEquals(500, a.colorAdapter.selectedPosition);
		// Goes back to swatch 10 so the snapshot scan below can look for that colour.
		tapSwatch(rv, 10);
		// 5
		a.seekBar.setProgress(50);
		// Progress maps to alpha as progress / 100.
		assertEquals(0.5f, a.editText.getAlpha(), 0.001f);
		// Restored to full opacity before the snapshot.
		a.seekBar.setProgress(100);
		// 6
		a.btn_ok.performClick();
		assertEquals(2, shadowOf(a).getResultCode());
		assertTrue(a.isFinishing());
		Bitmap snap = TextActivity.resultBitmap;
		// The snapshot's corner is fully transparent, while the scan below needs at least one
		// pixel in the swatch 10 colour.
		assertEquals(0, Color.alpha(snap.getPixel(0, 0)));
		boolean red = false;
		for (int y = 0; y < snap.getHeight(); y++)
			for (int x = 0; x < snap.getWidth(); x++)
				red |= snap.getPixel(x, y) == 0xFFED0000;
		assertTrue(red);
		// Passing the result to SetImageActivity adds exactly one view, makes it the current edit
		// view and hands over the same bitmap instance.
		shadowOf(home).receiveResult(req.intent, shadowOf(a).getResultCode(),
				shadowOf(a).getResultIntent());
		assertEquals(1, home.views.size());
		assertSame(home.currentEditView, home.views.get(0));
		assertSame(snap, home.currentEditView.bitmap);
	}

	@Test
	public void onlySpacesShowsToastAndStays() {
		TextActivity a = open();
		a.editText.setText("   ");
		a.btn_ok.performClick();
		// Text made only of spaces is refused with a toast and the screen stays open; the hint
		// stays hidden because the field is not empty.
		assertEquals("Please enter some text...", ShadowToast.getTextOfLatestToast());
		assertFalse(a.isFinishing());
		assertEquals(View.GONE, a.hint_txt.getVisibility());
	}

	@Test
	public void extrasWithPaletteBackgroundOpenOnTheirText() {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), TextActivity.class)
				.putExtra("text", "Hi").putExtra("tColor", 0xFF000000).putExtra("bgColor", 0xFFED0000);
		TextActivity a = Robolectric.buildActivity(TextActivity.class, i).setup().get();
		idle();
		assertEquals("Hi", a.editText.getText().toString());
		assertEquals(0xFFED0000, bg(a.lay_back_txt));
		// The adapter's selection here is 0.
		assertEquals(0, a.colorAdapter.selectedPosition);
	}

	@Test
	public void fitSearchPicksLargestFittingSizeUpToStart() {
		TextActivity a = open();
		AutoFitEditText e = a.editText;
		// maxTextSize is both the starting point and the upper bound of the search.
		int start = (int) e.maxTextSize;
		e.setText("a");
		idle();
		// Short text keeps the starting size.
		assertEquals(start, (int) e.getTextSize());
		e.setText("Jai Hind, Jai Bharat");
		idle();
		int size = (int) e.getTextSize();
		assertTrue(size < start);
		// checkFit returns -1 when a size fits and 1 when it is too big, so size is the largest
		// size that fits, since size + 1 already overflows.
		assertEquals(-1, e.sizeTester.checkFit(size, e.availableSpace));
		assertEquals(1, e.sizeTester.checkFit(size + 1, e.availableSpace));
	}

	@Test
	public void satBriTouchMapsAndClampsToSquare() {
		TextActivity a = open();
		// Opens a dialog starting at red, with no listener.
		ColorPickerDialog p = new ColorPickerDialog(a, Color.RED, null);
		p.dialog.show();
		idle();
		View sq = p.satBriSquare;
		// Points right of and above the square clamp to saturation 1 and value 1, which with hue 0
		// gives red.
		touch(sq, sq.getWidth() * 2, -40);
		assertEquals(1f, p.hsv[1], 0f);
		assertEquals(1f, p.hsv[2], 0f);
		assertEquals(Color.RED, bg(p.newColor));
		// Points left of and below it clamp to 0 and 0, which gives black.
		touch(sq, -40, sq.getHeight() * 2);
		assertEquals(0f, p.hsv[1], 0f);
		assertEquals(0f, p.hsv[2], 0f);
		assertEquals(Color.BLACK, bg(p.newColor));
		// Saturation follows x / width and value follows 1 - y / height, so a quarter in on each
		// axis gives 0.25 and 0.75.
		touch(sq, sq.getWidth() / 4f, sq.getHeight() / 4f);
		assertEquals(0.25f, p.hsv[1], 0.001f);
		assertEquals(0.75f, p.hsv[2], 0.001f);
	}
}
