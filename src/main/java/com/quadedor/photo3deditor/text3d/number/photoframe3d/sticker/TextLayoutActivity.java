/*
 * Runs a text-sticker editor screen: the user types into an EditText, picks a font or colour from
 * two grids, and cycles the alignment, and each change is written into the static TextData that a
 * CanvasTextView draws and is then redrawn. One click listener handles the toolbar; it calls
 * showPanel to switch between the keyboard, font grid and colour grid. A global-layout listener
 * measures the soft keyboard and sizes the lower container to match. Because the TextData is
 * static, reopening the screen restores the earlier text, colour and font. GridViewAdapter loads
 * every font once, and onDestroy drops those typefaces.
 */
package com.quadedor.photo3deditor.text3d.number.photoframe3d.sticker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.quadedor.photo3deditor.text3d.number.photoframe3d.R;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.sticker.InterfaceClass.ViewSelectedListener;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.sticker.canvas.CanvasTextView;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.sticker.canvas.ColorPickerAdapter;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.sticker.canvas.RemoveTextListener;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.sticker.fragment.FontFragment;

public class TextLayoutActivity extends FragmentActivity {

	/**
	 * Panel ids passed to showPanel; only these three values change the visibility of the grids.
	 */
	int keyboardTabId = 0;
	int fontTabId = 1;
	int colorTabId = 2;

	String tag;
	Activity activity;
	CanvasTextView canvasView;
	/**
	 * Static, so it outlives this activity instance; onCreate builds it only when it is null and
	 * otherwise restores the editor from it.
	 */
	static TextData sharedTextData;

	TextView previewText;
	EditText editText;
	GridView fontGrid;
	GridView colorGrid;
	Context context;

	GridViewAdapter fontAdapter;

	public TextLayoutActivity() {
		tag = TextLayoutActivity.class.getSimpleName();
		activity = this;
		alignIndex = 0;
		clickListener = new onclicklistner();
		customlayout customlayout = new customlayout();
		viewselectedlistner viewselectedlistner = new viewselectedlistner();
	}

	View.OnClickListener clickListener;
	/**
	 * Counts align taps; onClick uses its value modulo 3 to pick the alignment.
	 */
	int alignIndex;

	class onclicklistner implements View.OnClickListener {

		class runablellistner implements Runnable  {
			runablellistner() {
			}

			/**
			 * Posted 200 ms after the preview is tapped, so the EditText has taken its new text
			 * before the synthetic down/up pair and the cursor move reach it.
			 */
			public  void run(){
				// simulate a tap so the EditText gets focus in one click
				editText.dispatchTouchEvent(MotionEvent.obtain(
						SystemClock.uptimeMillis(),
						SystemClock.uptimeMillis(),
						MotionEvent.ACTION_DOWN, 0, 0, 0));

				editText.dispatchTouchEvent(MotionEvent.obtain(
						SystemClock.uptimeMillis(),
						SystemClock.uptimeMillis(),
						MotionEvent.ACTION_UP, 0, 0, 0));
				// move the cursor to the end of the text
				editText.setSelection(editText.getText().length());
			}
		}

		/**
		 * Sends each toolbar view and the preview TextView to its own action by view id; ids it
		 * doesn't know are ignored.
		 */
		public void onClick(View view) {
			int id = view.getId();
			Paint.Align align = Paint.Align.LEFT;
			if (id == R.id.text_lib_font) {
				((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editText.getWindowToken(), 0);
				TextLayoutActivity.this.showPanel(fontTabId);
			} else if (id == R.id.text_lib_keyboard) {
				TextLayoutActivity.this.showPanel(keyboardTabId);
				((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
			} else if (id == R.id.text_lib_color) {
				TextLayoutActivity.this.showPanel(colorTabId);
				Log.e(tag, "collor");
			} else if (id == R.id.textview_font) {
				editText.requestFocusFromTouch();
				((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editText, 0);
				String previewString = previewText.getText().toString();
				// The placeholder is compared case-insensitively, so it is never copied into the
				// EditText as real text; any other preview text is loaded for editing with the
				// cursor at its end.
				if (previewString.compareToIgnoreCase("Preview Text") != 0) {
					editText.setText(previewString);
					editText.setSelection(editText.getText().length());
				} else {
					editText.setText("");
				}
				new Handler().postDelayed(new runablellistner() ,200);  
			} else if (id == R.id.text_lib_align) {
				// The index is raised before the remainder is taken, so successive taps give
				// CENTER, RIGHT, LEFT, CENTER… Each case also sets its own gravity value for the
				// EditText.
				++alignIndex;
				int remain = alignIndex % 3;
				int gravity = 3;
				align = Paint.Align.LEFT;
				if (remain == 1) {
					align = Paint.Align.CENTER;
					gravity = 17;
				}
				if (remain == 2) {
					align = Paint.Align.RIGHT;
					gravity = 5;
				}
				editText.setGravity(gravity);
				// Sets the alignment on the shared paint, so the canvas draws the sticker with it
				// after invalidate.
				sharedTextData.paint.setTextAlign(align);
				canvasView.invalidate();
			}
		}
	}

	/**
	 * Keyboard hides both grids, font shows only the font grid, and colour shows only the colour
	 * grid; the early returns skip the final colour-grid hide, and an unknown id changes nothing.
	 */
	void showPanel(int id) {
		if (id == this.keyboardTabId) {
			this.fontGrid.setVisibility(View.GONE);
		} else if (id == this.fontTabId) {
			this.fontGrid.setVisibility(View.VISIBLE);
		} else if (id == this.colorTabId) {
			this.fontGrid.setVisibility(View.GONE);
			this.colorGrid.setVisibility(View.VISIBLE);
			return;
		} else {
			return;
		}
		this.colorGrid.setVisibility(View.GONE);
	}

	class gridlistner implements AdapterView.OnItemClickListener {
		/**
		 * position indexes FontFragment.fontPaths, the same array given to the adapter in
		 * onCreate, so the cell that was tapped and the font that gets loaded line up.
		 */
		public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
			Typeface tf = Typeface.createFromAsset(context.getAssets(), FontFragment.fontPaths[position]);
			if (tf != null) {
				previewText.setTypeface(tf); 
			}
			editText.setTypeface(tf);
			// The font path is saved in the shared TextData so a later onCreate can rebuild the
			// typeface from it.
			sharedTextData.setFontPath(FontFragment.fontPaths[position], activity);
			canvasView.setTextSelected(true);
			canvasView.invalidate();
		}
	}



	class editlistner implements TextWatcher {
		public void afterTextChanged(Editable editable) {
			editText.setSelection(editText.getText().length());
		}

		public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
		}

		/**
		 * An empty edit falls back to the placeholder, and the shared text is copied from the
		 * preview, so the canvas shows the placeholder while the field is empty. For example,
		 * typing "Hi" draws "Hi", and deleting it all draws "Preview Text".
		 */
		public void onTextChanged(CharSequence str, int i, int i2, int i3) {
			if (str.toString().compareToIgnoreCase("") != 0) {
				previewText.setText(str.toString());
			} else {
				previewText.setText("Preview Text");
			}
			sharedTextData.text = previewText.getText().toString();
			canvasView.invalidate();
			editText.setSelection(editText.getText().length());
		}
	}

	class gridcolorlistner implements AdapterView.OnItemClickListener {
		public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
			// The colour grid's items are Integer colours; the same colour goes to both the
			// EditText and the shared paint.
			int color = ((Integer) colorGrid.getItemAtPosition(i)).intValue();
			editText.setTextColor(color);
			sharedTextData.paint.setColor(color);
			canvasView.invalidate();
		}
	}

	class customlayout implements RemoveTextListener {
		customlayout() {
		}
	}

	class viewselectedlistner implements ViewSelectedListener {
		viewselectedlistner() {
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(1);
		getWindow().addFlags(1024);
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.layout_textsticker);
		previewText = (TextView) findViewById(R.id.textview_font);
		previewText.setPaintFlags(previewText.getPaintFlags() | 128);
		previewText.setOnClickListener(clickListener);
		editText = (EditText) findViewById(R.id.edittext_font);
		// Adds extra input-type flags to whatever type the layout already sets.
		editText.setInputType(editText.getInputType() | 589824 | 176);
		String str = "Preview Text";
		// First launch: the shared data is created and the placeholder is centred horizontally.
		// With a 1080-pixel width and a 300-pixel text bound, x = 540 − 150 = 390; the half-width
		// is integer-divided, so 301 also gives 150. y is fixed at 700.
		if (sharedTextData == null) {
			sharedTextData = new TextData(activity.getResources().getDimension(R.dimen.font));
			float screenWidth = getResources().getDisplayMetrics().widthPixels;
			int screenHeight = getResources().getDisplayMetrics().heightPixels;
			Rect bounds = new Rect();
			sharedTextData.paint.getTextBounds(str, 0, str.length(), bounds);
			sharedTextData.x = screenWidth / 2.0f - ((float) (bounds.width() / 2));
			sharedTextData.y = 700.0f;
			Log.e(tag, "textData==null");
			editText.setText("");
			previewText.setText(getString(R.string.text_preview));
			sharedTextData.text = previewText.getText().toString();
		} else {
			// Later launch: the saved text, colour and font are put back into the EditText.
			if (!sharedTextData.text.equals(str)) {
				editText.setText(sharedTextData.text, TextView.BufferType.EDITABLE);
			}
			editText.setTextColor(sharedTextData.paint.getColor());
			editText.setText(sharedTextData.text);
			if (sharedTextData.getFontPath() != null) {
				Typeface tf = Typeface.createFromAsset(context.getAssets(), sharedTextData.getFontPath());
				if (tf != null) {
					editText.setTypeface(tf);
				}
			}
		}

		Bitmap src = BitmapFactory.decodeResource(getResources(), R.drawable.remove_text);
		Bitmap scale= BitmapFactory.decodeResource(getResources(), R.drawable.scale_text);
		// The canvas is built around the same shared TextData that every listener changes, which
		// is why each listener only needs invalidate.
		canvasView = new CanvasTextView(activity, sharedTextData, src, scale, null, null, null);
		canvasView.setTextSelected(true);
		fontGrid = (GridView) findViewById(R.id.gridview_font);
		fontAdapter = new GridViewAdapter(this, R.layout.row_grid, FontFragment.fontPaths);
		fontGrid.setAdapter(fontAdapter);
		fontGrid.setOnItemClickListener(new gridlistner());
		LinearLayout font = (LinearLayout) findViewById(R.id.text_lib_font);
		LinearLayout color = (LinearLayout) findViewById(R.id.text_lib_color);
		LinearLayout align = (LinearLayout) findViewById(R.id.text_lib_align);
		((LinearLayout) findViewById(R.id.text_lib_keyboard)).setOnClickListener(clickListener);
		font.setOnClickListener(clickListener);
		color.setOnClickListener(clickListener);
		align.setOnClickListener(clickListener);
		final View panel = findViewById(R.id.text_lib_toolbar);
		final RelativeLayout innerContainer = (RelativeLayout) findViewById(R.id.text_lib_container);
		final RelativeLayout mainContainer = (RelativeLayout) findViewById(R.id.text_lib_main_layout);
		// Inserted at index 0 so the canvas sits below the container's other children, with a
		// fixed height of 800.
		mainContainer.addView(canvasView, 0, new LinearLayout.LayoutParams(-1, (int) 800));
		mainContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				int mainLayoutHeight = mainContainer.getHeight();
				Log.w(TextLayoutActivity.this.tag, String.format("layout height: %d", new Object[]{Integer.valueOf(mainLayoutHeight)}));
				Rect newRect = new Rect();
				mainContainer.getWindowVisibleDisplayFrame(newRect);
				int visibleHeight = newRect.bottom - newRect.top;
				Log.w(TextLayoutActivity.this.tag, String.format("visible height: %d", new Object[]{Integer.valueOf(visibleHeight)}));
				// The keyboard height is taken as the layout height minus the visible frame, e.g.
				// 1920 − 1100 = 820. Gaps of 150 or less are ignored. The inequality check stops a
				// repeat layout pass with the same height from requesting layout again.
				int keyBoardHeight = mainLayoutHeight - visibleHeight;
				Log.w(TextLayoutActivity.this.tag, String.format("keyboard height: %d", new Object[]{Integer.valueOf(keyBoardHeight)}));
				if (keyBoardHeight > 150 && innerContainer.getLayoutParams().height != keyBoardHeight) {
					innerContainer.getLayoutParams().height = keyBoardHeight;
					innerContainer.requestLayout();
				}
			}
		});
		editText.requestFocus();
		editText.addTextChangedListener(new editlistner());
		editText.setFocusableInTouchMode(true);
		((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
		colorGrid = (GridView) findViewById(R.id.gridViewColor);
		colorGrid.setAdapter(new ColorPickerAdapter(activity));
		colorGrid.setOnItemClickListener(new gridcolorlistner());
	}

	/**
	 * The ArrayAdapter holds no items; getCount and getView are overridden so the grid shows one
	 * cell per font path.
	 */
	public static class GridViewAdapter extends ArrayAdapter<ClipData.Item> {
		public String[] fontPaths;
		public Typeface[] fontTypefaces;

		public GridViewAdapter(Context context, int resource, String[] fontPaths) {
			super(context, resource);
			this.fontPaths = fontPaths;
			// Every path's typeface is loaded up front, and fontTypefaces[i] matches fontPaths[i].
			fontTypefaces = new Typeface[fontPaths.length];
			for (int i = 0; i < fontPaths.length; i++) {
				Typeface tf = Typeface.createFromAsset(context.getAssets(), this.fontPaths[i]);
				fontTypefaces[i] = tf;
			}
		}

		@Override
		public int getCount() {
			return fontPaths.length;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.row_grid, parent, false);
			}
			TextView textView = (TextView) convertView.findViewById(R.id.item_text);
			textView.setTypeface(fontTypefaces[position]);
			return convertView;
		}
	}

	@Override
	public void onDestroy() {
		// Clears the typeface references held by the adapter before the activity is destroyed.
		if (fontAdapter != null) {
			if (fontAdapter.fontTypefaces != null) {
				for (int i = 0, size = fontAdapter.fontTypefaces.length; i < size; i++) {
					fontAdapter.fontTypefaces[i] = null;
				}
			}
			fontAdapter.fontTypefaces = null;
		}
		super.onDestroy();
	}
}
