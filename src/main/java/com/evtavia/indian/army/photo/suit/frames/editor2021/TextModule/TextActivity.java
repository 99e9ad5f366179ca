/*
 * Hosts a text-entry screen where the user types text, picks its font, colour and opacity, and
 * then captures the composed layout as a bitmap. onCreate wires the views and helper listeners,
 * then posts a runnable that restores earlier settings from the intent extras and ends by clicking
 * the keyboard tab. A global layout listener infers from the visible window frame whether the
 * keyboard is shown and swaps the bottom panel accordingly. It shares keyboard_visible and
 * selectedTabView with onClick so that the last font or colour tab comes back when the keyboard
 * closes. The seek bar drives the edit text's alpha, and OK snapshots lay_image_Get into
 * resultBitmap before finishing with result code 2.
 */
package com.evtavia.indian.army.photo.suit.frames.editor2021.TextModule;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtavia.indian.army.photo.suit.frames.editor2021.R;

import app.texteditor.ui.ColorAdapter;
import app.texteditor.ui.ColorPickerOpener;
import app.texteditor.ui.ColorTouchListener;
import app.texteditor.ui.FontGridAdapter;
import app.texteditor.ui.FontItemClickListener;
import app.texteditor.ui.TextActivityColorCallback;
import app.texteditor.ui.TextChangeWatcher;

public class TextActivity extends Activity implements View.OnClickListener,
		SeekBar.OnSeekBarChangeListener {
	/**
	 * Snapshot taken by OK; static so it outlives finish(), since the result Intent carries only a
	 * fixed string.
	 */
	public static Bitmap resultBitmap;

	public Typeface typeface;

	/**
	 * "0" means no tiled background; any other value is looked up as a drawable resource name in
	 * the restore runnable.
	 */
	public String bg_drawable_name = "0";

	private static final int FAV_SELECTED_COLOR_DEFAULT = Color.parseColor("#4149b6");
	private static final int FAV_COLOR_DEFAULT = Color.parseColor("#7641b6");

	/**
	 * Set true by the keyboard tab and false by the layout listener once the keyboard is detected;
	 * while false, a layout pass with the keyboard hidden re-clicks selectedTabView.
	 */
	public boolean keyboard_visible = true;

	public RelativeLayout laykeyboard, lay_txtcolor, lay_txtfont, lay_below;
	public ImageView lay_back_txt, ic_kb;
	public ImageButton btn_ok;
	public AutoFitEditText editText;
	public TextView hint_txt;
	public InputMethodManager inputMethodManager;

	/**
	 * Last font or colour tab, starting at the font tab; the layout listener clicks it again when
	 * the keyboard closes.
	 */
	public View selectedTabView;

	public Bundle extras;
	public RelativeLayout font_grid_relative, color_rel;
	public GridView fontGrid;
	public ColorAdapter colorAdapter;
	public SeekBar seekBar;
	public int bg_color = 0;
	public String font_name = "";

	public FontGridAdapter fontAdapter;
	/**
	 * Kept as lowercase "#rrggbb" because the restore code compares against a lowercased six-digit
	 * hex string, so other spellings never match.
	 */
	public String item[] = { "#000000", "#383838", "#717070", "#bcbbbb", "#f8f6f6",
			"#ffa800", "#ffcc00", "#ffe824", "#fcee74", "#b50000", "#ed0000",
			"#fd3e3e", "#ffabab", "#125301", "#2e8e15", "#59db36", "#b8ffa5",
			"#0244ec", "#0281ec", "#00b4ff", "#00deff" };

	public int progress = 100;
	public int fav_gradient_color = FAV_COLOR_DEFAULT;
	public int alpha = 100;
	public int fav_color2 = FAV_SELECTED_COLOR_DEFAULT;
	public String edit_text = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_text);

		hint_txt = findViewById(R.id.hint_txt);

		typeface = Typeface.createFromAsset(getAssets(), "Aspergit.otf");
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		fontGrid = findViewById(R.id.font_gridview);
		editText = findViewById(R.id.auto_fit_edit_text);
		lay_back_txt = findViewById(R.id.lay_back_txt);
		btn_ok = findViewById(R.id.btn_ok);
		lay_below = findViewById(R.id.lay_below);
		laykeyboard = findViewById(R.id.laykeyboard);
		lay_txtfont = findViewById(R.id.lay_txtfont);
		lay_txtcolor = findViewById(R.id.lay_txtcolor);
		font_grid_relative = findViewById(R.id.font_grid_rel);
		color_rel = findViewById(R.id.color_rel);
		ic_kb = findViewById(R.id.ic_kb);
		selectedTabView = lay_txtfont;
		ic_kb.setOnClickListener(this);

		seekBar = findViewById(R.id.seekBar1);
		seekBar.setProgress(progress);


		editText.addTextChangedListener(new TextChangeWatcher(this));




		findViewById(R.id.color_picker1).setOnClickListener(
				new ColorPickerOpener(this));

		colorAdapter = new ColorAdapter(this, item);
		RecyclerView colorRecylerView = findViewById(R.id.color_recylr);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this,
				LinearLayoutManager.HORIZONTAL, false);
		colorRecylerView.setLayoutManager(layoutManager);
		colorRecylerView.setHasFixedSize(true);
		colorRecylerView.setAdapter(colorAdapter);

		ColorTouchListener colorTouchListener = new ColorTouchListener(this,
				new TextActivityColorCallback(this));
		colorRecylerView.addOnItemTouchListener(colorTouchListener);

		btn_ok.setOnClickListener(this);
		laykeyboard.setOnClickListener(this);
		lay_txtfont.setOnClickListener(this);
		lay_txtcolor.setOnClickListener(this);

		seekBar.setOnSeekBarChangeListener(this);
		inputMethodManager.showSoftInput(editText, 0);
		fontAdapter = new FontGridAdapter(this,
				getResources().getStringArray(R.array.fonts_array));
		fontGrid = findViewById(R.id.font_gridview);
		fontGrid.setAdapter(fontAdapter);
		fontGrid.setOnItemClickListener(new FontItemClickListener(this));

		// Deferred until the view hierarchy is attached, so editText has a measured size when the
		// tiled background bitmap is built from it.
		lay_back_txt.post(new Runnable() {
			@Override
			public void run() {
				extras = getIntent().getExtras();
				if (extras != null) {
					edit_text = extras.getString("text", "");
					font_name = extras.getString("fontName", "");
					fav_color2 = extras.getInt("tColor",
							FAV_SELECTED_COLOR_DEFAULT);
					alpha = extras.getInt("tAlpha", 100);

					bg_drawable_name = extras
							.getString("bgDrawable", "0");
					bg_color = extras.getInt("bgColor", 0);
					extras.getInt("bgAlpha", 255);

					editText.setText(edit_text);
					// The listener is attached by now, so this sets the text alpha to alpha
					// divided by the bar's max.
					seekBar.setProgress(alpha);

					applyTextColor(fav_color2,1);
					// The alpha byte is dropped before matching: 0xFFFFA800 becomes "#ffa800" and
					// selects swatch 5, while the default 0xFF4149B6 gives "#4149b6", which is in
					// no slot, so nothing is selected.
					Integer intcolor = (fav_color2 & 0xffffff);
					String hexColor = String.format("#%06X", intcolor);
					for (int k = 0; k < item.length; k++) {
						if (item[k].equals(hexColor.toLowerCase())) {
							colorAdapter.setSelectedPosition(k);
						}
					}

					// Paints the drawable as a repeating tile over a bitmap of editText's size and
					// shows it behind the text.
					if (!bg_drawable_name.equals("0")) {
						int drawableId = getResources().getIdentifier(
								bg_drawable_name, "drawable", getPackageName());
						int widthOut = editText.getWidth();
						int heightOut = editText.getHeight();
						Rect rect = new Rect(0, 0, widthOut, heightOut);
						Paint paint = new Paint();
						Bitmap tileBitmap = BitmapFactory.decodeResource(
								getResources(), drawableId,
								new BitmapFactory.Options());
						Shader.TileMode tile_mode = Shader.TileMode.REPEAT;
						paint.setShader(new BitmapShader(tileBitmap, tile_mode,
								tile_mode));
						Bitmap bitmap = Bitmap.createBitmap(widthOut, heightOut,
								Bitmap.Config.ARGB_8888);
						Canvas canvas = new Canvas(bitmap);
						canvas.drawRect(rect, paint);
						lay_back_txt.setImageBitmap(bitmap);
						lay_back_txt.setVisibility(View.VISIBLE);
						lay_back_txt.postInvalidate();
						lay_back_txt.requestLayout();
					}
					// A bg_color of 0 counts as no background colour.
					if (bg_color != 0) {
						lay_back_txt.setBackgroundColor(bg_color);
						lay_back_txt.setVisibility(View.VISIBLE);

						Integer intcolor2 = (bg_color & 0xffffff);
						String hexColor2 = String.format("#%06X", intcolor2);
						for (int k2 = 0; k2 < item.length; k2++) {
							if (item[k2].equals(hexColor2.toLowerCase())) {
								// This screen's only palette is the text colour's, so a match
								// selects nothing there.
								break;
							}
						}
					}
					// An empty or unknown font_name makes createFromAsset throw, which also skips
					// the grid selection below.
					try {
						editText.setTypeface(Typeface.createFromAsset(
								getAssets(), font_name));

						String fontNamesArray[] = getResources()
								.getStringArray(R.array.fonts_array);
						// The same string serves as asset path and grid entry, so the matching
						// index becomes the highlighted font.
						for (int i = 0; i < fontNamesArray.length; i++) {
							if (fontNamesArray[i].equals(font_name)) {
								fontAdapter.selectedPosition = i;
								fontAdapter.notifyDataSetChanged();
							}
						}
					} catch (Exception e) {
						// a missing or unreadable font asset is ignored
					}

					Integer intcolor3 = (fav_gradient_color & 0xffffff);
					String hexColor3 = String.format("#%06X", intcolor3);
					for (int k3 = 0; k3 < item.length; k3++) {
						if (item[k3].equals(hexColor3.toLowerCase())) {
							// This screen's only palette is the text colour's, so a match
							// selects nothing there.
							break;
						}
					}
				}
				// Runs with or without extras, leaving the keyboard tab highlighted and the soft
				// input requested.
				laykeyboard.performClick();
			}
		});

		((TextView) findViewById(R.id.headertext)).setTypeface(typeface);

		editText.getViewTreeObserver().addOnGlobalLayoutListener(

				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						final View contentView = TextActivity.this.editText
								.getRootView();

						Rect r = new Rect();

						contentView.getWindowVisibleDisplayFrame(r);

						// the keyboard is taken as shown when more than 128dp are covered
						float dp = 128f;
						float density = contentView.getResources()
								.getDisplayMetrics().density;
						// The root's bottom minus the visible frame's bottom is the covered
						// height; at density 2.75 the threshold is 352px, so a 2200px root over a
						// frame ending at 1400 gives 800 and counts as shown.
						boolean showKeyboard = (contentView.getBottom() - r.bottom) > (dp * density);

						if (showKeyboard) {
							lay_below.setVisibility(View.INVISIBLE);
							highlightTab(R.id.laykeyboard);
							keyboard_visible = false;
						} else if (!keyboard_visible) {
							highlightTab(selectedTabView.getId());
							selectedTabView.performClick();
						}
					}
				});

	}

	/**
	 * Gives the chosen tab's first child the "1" icon variant and the other two their plain icons;
	 * an id matching none of the three leaves all icons unchanged.
	 */
	public void highlightTab(int id) {
		if (id == R.id.laykeyboard) {
			laykeyboard.getChildAt(0).setBackgroundResource(R.drawable.textlib_kb1);
			lay_txtfont.getChildAt(0).setBackgroundResource(R.drawable.textlib_text);
			lay_txtcolor.getChildAt(0).setBackgroundResource(R.drawable.textlib_tcolor);
		}
		if (id == R.id.lay_txtfont){
			laykeyboard.getChildAt(0).setBackgroundResource(R.drawable.textlib_kb);
			lay_txtfont.getChildAt(0).setBackgroundResource(R.drawable.textlib_text1);
			lay_txtcolor.getChildAt(0).setBackgroundResource(R.drawable.textlib_tcolor);
		}
		if (id == R.id.lay_txtcolor){
			laykeyboard.getChildAt(0).setBackgroundResource(R.drawable.textlib_kb);
			lay_txtfont.getChildAt(0).setBackgroundResource(R.drawable.textlib_text);
			lay_txtcolor.getChildAt(0).setBackgroundResource(R.drawable.textlib_tcolor1);

		}
	}

	/**
	 * Only subTabId 1 has an effect; an opaque 0xFF4149B6 becomes "ff4149b6", which is parsed back
	 * as "#ff4149b6".
	 */
	public void applyTextColor(int color, int subTabId) {
		switch (subTabId) {
			case 1:
				fav_color2 = color;
				hexColor = Integer.toHexString(fav_color2);
				editText.setTextColor(Color.parseColor("#" + hexColor));
				break;
		}
	}

	/**
	 * Last text colour applied, as the hex digits written by applyTextColor.
	 */
	public String hexColor = "";

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btn_ok) {
					inputMethodManager.hideSoftInputFromWindow(
							v.getApplicationWindowToken(), 0);
					// Text that is empty or only whitespace is refused with a toast and the screen
					// stays open.
					if (editText.getText().toString().trim().length() > 0) {
						inputMethodManager.hideSoftInputFromWindow(
								v.getApplicationWindowToken(), 0);
						RelativeLayout layout = findViewById(R.id.lay_image_Get);
						// The drawing cache exposes the layout's rendered pixels; they are copied
						// by createBitmap before the cache is switched off again.
						layout.setDrawingCacheEnabled(true);
						resultBitmap = Bitmap.createBitmap(layout.getDrawingCache());
						layout.setDrawingCacheEnabled(false);
						Intent intent = new Intent();
						intent.putExtra("MESSAGE", "massage");
						// Result code 2 signals a finished edit; the image itself goes through
						// resultBitmap.
						setResult(2, intent);
						finish();
					} else {
						Toast.makeText(this,
								"Please enter some text...", Toast.LENGTH_SHORT).show();
					}

		} else if (id == R.id.laykeyboard || id == R.id.ic_kb) {
			// Marks the keyboard as requested so the layout listener does not bring a panel back
			// until the keyboard has been seen.
			keyboard_visible = true;
			highlightTab(v.getId());
			inputMethodManager.showSoftInput(editText,
					0);
		} else if (id == R.id.lay_txtfont) {
				highlightTab(v.getId());
				// Remembered so that closing the keyboard later reopens this panel.
				selectedTabView = v;
				font_grid_relative.setVisibility(View.VISIBLE);
				color_rel.setVisibility(View.GONE);

				lay_below.setVisibility(View.VISIBLE);
				inputMethodManager.hideSoftInputFromWindow(
						v.getApplicationWindowToken(), 0);
		} else if (id == R.id.lay_txtcolor) {
				highlightTab(v.getId());
				selectedTabView = v;
				font_grid_relative.setVisibility(View.GONE);
				color_rel.setVisibility(View.VISIBLE);
				lay_below.setVisibility(View.VISIBLE);
				inputMethodManager.hideSoftInputFromWindow(
						v.getApplicationWindowToken(), 0);
		}
	}

	@Override
	public void onProgressChanged(SeekBar seekBar2, int progress2, boolean fromUser) {
		// The float cast avoids integer division: a progress of 50 on a max of 100 gives an alpha
		// of 0.5 instead of 0.
		progress = progress2;
		int id = seekBar2.getId();
		if (id == R.id.seekBar1) {
			editText.setAlpha((float) seekBar2.getProgress()
					/ seekBar2.getMax());
		}
	}

	/**
	 * Only the progress value matters here, so touch start and stop need no handling.
	 */
	@Override
	public void onStartTrackingTouch(SeekBar seekBar2) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar2) {
	}

}
