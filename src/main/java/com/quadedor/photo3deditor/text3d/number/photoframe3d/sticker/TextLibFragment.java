/*
 * Edits a text sticker: onCreateView works on its own TextData instance, either copied from the
 * "text_data" argument or built as a default centred preview, and wires the tabs, grids and seek
 * bars. Each style choice (font, text colour, background colour, opacity, alignment, shadow) is
 * written both to textData and to the on-screen EditText, so the EditText always shows what
 * textData holds. The confirm button draws the EditText into a bitmap, saves it through FileUtil
 * and passes textData and the file path to the TextStyledListener set by setStyledListener.
 * onCreateView must run before onActivityCreated and the listeners, because they all use the views
 * and textData it assigns.
 */
package com.quadedor.photo3deditor.text3d.number.photoframe3d.sticker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.quadedor.photo3deditor.text3d.number.photoframe3d.R;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.custom.CustomRegularFontEditText;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.effectmodule.Other.FileUtil;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.effectmodule.Other.Util;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.sticker.fragment.ColorPickerAdapter;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.sticker.fragment.FontFragment;

import java.io.File;

public class TextLibFragment extends Fragment {
    /**
     * Shared by all instances and used only by animateClick to give the press animation its
     * spring-back.
     */
    public static Interpolator overshootInterpolator = new OvershootInterpolator();
    ImageView okImage;
    ImageView backImage;
    View bgColorContainer;
    GridViewAdapter fontAdapter;
    CustomRegularFontEditText editText;
    GridView bgColorGrid;
    View colorContainer;
    GridView colorGrid;
    GridView fontGrid;
    TextData textData;
    TextStyledListener styledListener;
    AppCompatButton yesButton, noButton;
    LinearLayout shadowPanel;
    /**
     * Set by the yes/no shadow buttons: true after yes, false after no.
     */
    boolean confirmed;
    Activity activity;
    LinearLayout opacityPanel;
    LinearLayout alignTab;
    ImageView alignImage;
    LinearLayout bgColorTab;
    ImageView bgColorImage;
    LinearLayout shadowTab;
    ImageView shadowImage;
    LinearLayout colorTab;
    ImageView colorImage;
    LinearLayout fontTab;
    ImageView fontImage;
    ImageView keyboardImage;
    LinearLayout opacityTab;
    ImageView opacityImage;
    AppCompatTextView opacityText;
    AppCompatTextView fontText;
    AppCompatTextView colorText;
    AppCompatTextView bgColorText;
    AppCompatTextView keyboardText;
    AppCompatTextView shadowText;
    /**
     * These values are also the indexes into tabImages and tabTexts: keyboard 0, font 1, colour 2,
     * shadow 3, background colour 4, opacity 5, matching the order in which onCreateView fills
     * both arrays.
     */
    int TAB_OPACITY = 5;
    int TAB_BG_COLOR = 4;
    int TAB_COLOR = 2;
    int TAB_FONT = 1;
    int TAB_KEYBOARD = 0;
    int TAB_SHADOW = 3;
    /**
     * Cycles through 0 (left), 1 (centre) and 2 (right). Each align click increments it and
     * setAlignment stores the value modulo 3, so it never grows past 3.
     */
    int alignMode = 0;
    View.OnClickListener clickListener = new onclicklistner();
    /**
     * Static, so the flag is shared by every instance of this fragment; setShadowEnabled writes it
     * and gridcolor reads it back through isShadowEnabled.
     */
    static boolean shadowEnabled;
    SeekBar.OnSeekBarChangeListener seekBarListener = new seekbarlistner();

    /**
     * Both arrays are indexed by the TAB_* values, filled in onCreateView and read by
     * updateTabColors.
     */
    ImageView tabImages[] = new ImageView[6];
    AppCompatTextView tabTexts[] = new AppCompatTextView[6];

    /**
     * Snaps the view to 90% scale, then animates it back to 100% over 100 ms with the overshoot
     * interpolator, which briefly goes past full size. A null view is ignored.
     */
    public static void animateClick(View view) {
        if (view == null) {
            return;
        }
        try {
            view.setScaleY(0.9f);
            view.setScaleX(0.9f);
            view.animate().scaleY(1.0f).scaleX(1.0f).setDuration(100).setInterpolator(overshootInterpolator).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isShadowEnabled() {
        return shadowEnabled;
    }

    @Override
    public void onDestroy() {
        // Clears each preloaded font typeface and then the array, so the adapter no longer holds
        // them once the fragment is destroyed.
        if (fontAdapter != null) {
            if (fontAdapter.typefaces != null) {
                for (int i = 0, n = fontAdapter.typefaces.length; i < n; i++) {
                    fontAdapter.typefaces[i] = null;
                }
            }
            fontAdapter.typefaces = null;
        }
        super.onDestroy();
    }

    @SuppressWarnings("unused")
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {

        super.onResume();
    }

    @SuppressWarnings("deprecation")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Looks up every view the other methods use, stores the tab icons and labels by tab index,
        // gives all clickable controls the one shared click listener, and then sets up textData
        // from the arguments.
        View view = inflater.inflate(R.layout.layout_textsticker, container, false);
        activity = getActivity();

        SeekBar textOpacitySeekBar = view.findViewById(R.id.seekbar_text_color_opacity);
        textOpacitySeekBar.setOnSeekBarChangeListener(seekBarListener);
        SeekBar textBgOpacitySeekBar = view.findViewById(R.id.seekbar_text_background_color_opacity);
        textBgOpacitySeekBar.setOnSeekBarChangeListener(seekBarListener);
        opacityPanel = view.findViewById(R.id.lnr_opacity);
        LinearLayout keyboardTab = view.findViewById(R.id.text_lib_keyboard);
        fontTab = view.findViewById(R.id.text_lib_font);
        colorTab = view.findViewById(R.id.text_lib_color);
        bgColorTab = view.findViewById(R.id.text_lib_bg_color);
        alignTab = view.findViewById(R.id.text_lib_align);
        shadowTab = view.findViewById(R.id.text_lib_shadow);
        opacityTab = view.findViewById(R.id.text_lib_opacity);
        yesButton = view.findViewById(R.id.btn_yes);
        noButton = view.findViewById(R.id.btn_no);
        shadowPanel = view.findViewById(R.id.lnr_shadow);
        keyboardImage = view.findViewById(R.id.img_lib_keyboard);
        backImage = view.findViewById(R.id.image_back);
        fontImage = view.findViewById(R.id.img_lib_font);
        colorImage = view.findViewById(R.id.img_lib_color);
        bgColorImage = view.findViewById(R.id.img_lib_bg_color);
        alignImage = view.findViewById(R.id.img_lib_align);
        shadowImage = view.findViewById(R.id.img_lib_shadow);
        opacityImage = view.findViewById(R.id.img_lib_opacity);
        fontText = view.findViewById(R.id.txt_font);
        colorText = view.findViewById(R.id.txt_color);
        bgColorText = view.findViewById(R.id.txt_bgcolor);
        keyboardText = view.findViewById(R.id.txt_keyboard);
        shadowText = view.findViewById(R.id.txt_shadow);
        opacityText = view.findViewById(R.id.txt_opacity);
        alignImage = view.findViewById(R.id.img_lib_align);
        okImage = view.findViewById(R.id.text_lib_ok);
        tabImages[0] = keyboardImage;
        tabImages[1] = fontImage;
        tabImages[2] = colorImage;
        tabImages[3] = shadowImage;
        tabImages[4] = bgColorImage;
        tabImages[5] = opacityImage;
        tabTexts[0] = keyboardText;
        tabTexts[1] = fontText;
        tabTexts[2] = colorText;
        tabTexts[3] = shadowText;
        tabTexts[4] = bgColorText;
        tabTexts[5] = opacityText;
        keyboardImage.setOnClickListener(clickListener);
        fontTab.setOnClickListener(clickListener);
        colorTab.setOnClickListener(clickListener);
        bgColorTab.setOnClickListener(clickListener);
        alignTab.setOnClickListener(clickListener);
        shadowTab.setOnClickListener(clickListener);
        opacityTab.setOnClickListener(clickListener);
        okImage.setOnClickListener(clickListener);
        backImage.setOnClickListener(clickListener);
        noButton.setOnClickListener(clickListener);
        yesButton.setOnClickListener(clickListener);
        editText = view.findViewById(R.id.text_lib_edittext);
        editText.setCursorVisible(true);
        LinearLayout editTextLayout = view.findViewById(R.id.lnr_edittext);
        // textData is only set up when the fragment has an arguments bundle.
        Bundle bundle = getArguments();
        if (bundle != null) {
            TextData data = (TextData) bundle.getSerializable("text_data");
            // A missing "text_data" entry means a new sticker: the saved shadow setting is reset
            // to off and a default TextData is sized from the font dimension.
            if (data == null) {
                SaveData.setShadowEnabled(activity, false);
                TextData latest = new TextData(activity.getResources().getDimension(R.dimen.font));
                float width = (float) getResources().getDisplayMetrics().widthPixels;
                float height = (float) getResources().getDisplayMetrics().heightPixels;
                Rect textSize = new Rect();
                // Measures all 12 characters of "Preview Text" to centre it horizontally. For
                // example, a 1080 px wide screen and a 301 px wide text give x = 540 - 150 = 390,
                // because width()/2 is integer division. y is placed a third of the way down, so a
                // 1920 px tall screen gives y = 640.
                latest.paint.getTextBounds("Preview Text", 0, 12, textSize);
                latest.x = width / 2.0f - textSize.width() / 2;
                latest.y = height / 3.0f;
                textData = new TextData();
                textData.copyFrom(latest);
            } else {
                // Existing sticker: every style in the copied data is pushed into the EditText so
                // that editing starts from the sticker's current look.
                textData = new TextData();
                textData.copyFrom(data);
                if (!textData.text.equals("Preview Text")) {
                    editText.setText(textData.text, TextView.BufferType.EDITABLE);
                }
                editText.setTextColor(textData.paint.getColor());
                editText.setText(textData.text);
                editText.setTypeface(textData.paint.getTypeface());
                // The shadow follows the saved setting. When it is on, the shadow uses a 5 px
                // blur, is offset 5 px down and has the same colour as the text, which are the
                // values setShadowEnabled also uses.
                if (!SaveData.isShadowEnabled(activity)) {
                    editText.setShadowLayer(0, 0, 0, 0);
                } else {
                    editText.setShadowLayer(5, 0f, 5f, textData.paint.getColor());
                }
                // The font path is stored again through setFontPath, and the typeface is loaded
                // from assets so the EditText shows the sticker's font.
                if (textData.getFontPath() != null) {
                    textData.setFontPath(textData.getFontPath(), activity);
                    Typeface typeface = Typeface.createFromAsset(activity.getAssets(), textData.getFontPath());
                    if (typeface != null) {
                        editText.setTypeface(typeface);
                    }
                }
                // Changing the progress can call seekBarListener, which writes the same alpha back
                // into textData and the EditText, so both stay in step.
                textBgOpacitySeekBar.setProgress(textData.getBackgroundAlpha());
                textOpacitySeekBar.setProgress(textData.paint.getAlpha());
                editText.setBackgroundColor(textData.getBackgroundColor());
            }
        }

        colorContainer = view.findViewById(R.id.gridViewColorContainer);
        bgColorContainer = view.findViewById(R.id.gridViewBackgroundColorContainer);
        fontGrid = view.findViewById(R.id.gridview_font);
        // The font grid preloads every path in FontFragment.fontPaths. gridlistner indexes the
        // same array, so a grid position maps straight to a font.
        fontAdapter = new GridViewAdapter(activity, R.layout.row_grid, FontFragment.fontPaths);
        fontGrid.setAdapter(fontAdapter);
        fontGrid.setOnItemClickListener(new gridlistner());
        RelativeLayout toolContainer = (RelativeLayout) view.findViewById(R.id.text_lib_container);
        RelativeLayout mainLayout = (RelativeLayout) view.findViewById(R.id.text_lib_main_layout);
        // Resize the tool container to match the soft keyboard height.
        mainLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The keyboard height is the layout height minus the visible window frame. For
                // example, 1920 - 1100 = 820, so the tool container is set to 820 px and the
                // panels sit where the keyboard was. A difference of 150 px or less is not treated
                // as a keyboard, and the container keeps its last height.
                int heightDiff = mainLayout.getHeight();
                Rect rect = new Rect();
                mainLayout.getWindowVisibleDisplayFrame(rect);
                heightDiff -= (rect.bottom - rect.top);
                if (heightDiff > 150) {
                    // requestLayout sets off another global layout pass, so the height is only
                    // changed when it differs; otherwise every pass would ask for a new layout.
                    if (toolContainer.getLayoutParams().height != heightDiff) {
                        toolContainer.getLayoutParams().height = heightDiff;
                        toolContainer.requestLayout();
                    }
                }
            }
        });
        // The keyboard is shown here, but onActivityCreated runs afterwards, hides it again and
        // opens the font tab.
        editText.requestFocus();
        editText.addTextChangedListener(new editlistner());
        editText.setFocusableInTouchMode(true);
        final InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
        bgColorGrid = view.findViewById(R.id.gridViewBackgroundColor);
        ColorPickerAdapter bgColorAdapter = new ColorPickerAdapter(activity, TextData.defaultBackgroundColor);
        bgColorGrid.setAdapter(bgColorAdapter);
        bgColorGrid.setOnItemClickListener(new bgcolorlistner(bgColorAdapter));
        colorGrid = view.findViewById(R.id.gridViewColor);
        // The two colour grids differ only in the colour given to their adapter: the background
        // grid gets TextData.defaultBackgroundColor and the text-colour grid gets white.
        ColorPickerAdapter colorAdapter = new ColorPickerAdapter(activity, Color.WHITE);
        colorGrid.setAdapter(colorAdapter);
        colorGrid.setOnItemClickListener(new gridcolor(colorAdapter));
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    public void setStyledListener(TextStyledListener newTextStyledListener) {
        styledListener = newTextStyledListener;
    }

    /**
     * Writes the static flag and redraws the EditText shadow in the current text colour, so it
     * must be called again after the text colour changes (gridcolor does this). It does not
     * persist the flag; the yes/no buttons call SaveData themselves.
     */
    void setShadowEnabled(Boolean isEnabled) {
        shadowEnabled = isEnabled;
        if (isEnabled) {
            int color = editText.getCurrentTextColor();
            editText.setShadowLayer(5, 0f, 5f, color);
        } else {
            editText.setShadowLayer(0, 0, 0, 0);
        }
    }

    /**
     * Runs after onCreateView, so editText and the panels already exist. The keyboard is hidden
     * and the font tab becomes the first visible panel.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        selectTab(TAB_FONT);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Mode 1 centres, mode 2 right-aligns, and any other value leaves the left alignment defaults.
     * The EditText gravity, the paint's text alignment in textData and the tab icon are all
     * changed together, so the preview and the stored style match.
     */
    void setAlignment(int alignmentMode) {
        Paint.Align alignment = Paint.Align.LEFT;
        alignMode = alignmentMode;
        int gravity = Gravity.LEFT;
        int resId = R.drawable.ic_text_lib_align_left;
        if (alignmentMode == 1) {
            alignment = Paint.Align.CENTER;
            gravity = Gravity.CENTER;
            resId = R.drawable.ic_text_lib_align_center;
        }
        if (alignmentMode == 2) {
            alignment = Paint.Align.RIGHT;
            gravity = Gravity.RIGHT;
            resId = R.drawable.ic_text_lib_align_right;
        }
        editText.setGravity(gravity);
        textData.paint.setTextAlign(alignment);
        alignImage.setImageResource(resId);
    }

    /**
     * Tints all six tab icons and labels white, then highlights the selected one. selectedTabIndex
     * must be 0 to 5, which every TAB_* value is.
     */
    void updateTabColors(int selectedTabIndex) {
        if (tabImages == null) {
            return;
        }
        for (int index = 0; index < tabImages.length; index++) {
            ImageView imageView = tabImages[index];
            TextView textView = tabTexts[index];
            imageView.setColorFilter(ContextCompat.getColor(activity, R.color.colorWhite), PorterDuff.Mode.SRC_IN);
            textView.setTextColor(getResources().getColor(R.color.colorWhite));
        }
        tabImages[selectedTabIndex].setColorFilter(ContextCompat.getColor(activity, R.color.color_selecttab), PorterDuff.Mode.SRC_IN);
        tabTexts[selectedTabIndex].setTextColor(getResources().getColor(R.color.color_selecttab));
    }

    /**
     * Shows at most one panel: the keyboard tab hides all of them and each other tab shows only
     * its own. An unknown tab value returns before recolouring, so the highlight stays unchanged.
     */
    void selectTab(int tab) {
        int selectedTabIndex;
        if (tab == TAB_KEYBOARD) {
            opacityPanel.setVisibility(View.GONE);
            fontGrid.setVisibility(View.GONE);
            colorContainer.setVisibility(View.GONE);
            bgColorContainer.setVisibility(View.GONE);
            shadowPanel.setVisibility(View.GONE);
            selectedTabIndex = TAB_KEYBOARD;
        } else if (tab == TAB_FONT) {
            fontGrid.setVisibility(View.VISIBLE);
            colorContainer.setVisibility(View.GONE);
            bgColorContainer.setVisibility(View.GONE);
            opacityPanel.setVisibility(View.GONE);
            shadowPanel.setVisibility(View.GONE);
            selectedTabIndex = TAB_FONT;
        } else if (tab == TAB_COLOR) {
            fontGrid.setVisibility(View.GONE);
            colorContainer.setVisibility(View.VISIBLE);
            bgColorContainer.setVisibility(View.GONE);
            opacityPanel.setVisibility(View.GONE);
            shadowPanel.setVisibility(View.GONE);
            selectedTabIndex = TAB_COLOR;
        } else if (tab == TAB_BG_COLOR) {
            fontGrid.setVisibility(View.GONE);
            colorContainer.setVisibility(View.GONE);
            bgColorContainer.setVisibility(View.VISIBLE);
            opacityPanel.setVisibility(View.GONE);
            shadowPanel.setVisibility(View.GONE);
            selectedTabIndex = TAB_BG_COLOR;
        } else if (tab == TAB_OPACITY) {
            fontGrid.setVisibility(View.GONE);
            colorContainer.setVisibility(View.GONE);
            bgColorContainer.setVisibility(View.GONE);
            opacityPanel.setVisibility(View.VISIBLE);
            shadowPanel.setVisibility(View.GONE);
            selectedTabIndex = TAB_OPACITY;
        } else if (tab == TAB_SHADOW) {
            fontGrid.setVisibility(View.GONE);
            colorContainer.setVisibility(View.GONE);
            bgColorContainer.setVisibility(View.GONE);
            opacityPanel.setVisibility(View.GONE);
            shadowPanel.setVisibility(View.VISIBLE);
            selectedTabIndex = TAB_SHADOW;
        } else {
            return;
        }
        updateTabColors(selectedTabIndex);
    }

    /**
     * onBack is called from the back image and onTextSaved from the confirm button. The path
     * passed is empty when no saved file is reported.
     */
    public interface TextStyledListener {

        void onBack();

        void onTextSaved(TextData textData, String path);
    }

    /**
     * Uses the outer activity's assets in its constructor, so it can only be built after
     * onCreateView has assigned activity. The typefaces array is filled once per path there and
     * cleared by onDestroy.
     */
    public class GridViewAdapter extends ArrayAdapter<ClipData.Item> {
        String[] paths;
        Typeface[] typefaces;

        public GridViewAdapter(Context context, int layoutResourceId, String[] paths) {
            super(context, layoutResourceId);
            this.paths = paths;
            int n = paths.length;
            typefaces = new Typeface[n];
            for (int i = 0; i < n; i++) {
                Typeface tf = Typeface.createFromAsset(activity.getAssets(), this.paths[i]);
                typefaces[i] = tf;
            }
        }

        @Override
        public int getCount() {
            // The count comes from paths, because no items are ever added to the underlying
            // ArrayAdapter list.
            return paths.length;
        }

        @SuppressWarnings("deprecation")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row view is reused, and only its typeface is replaced. Each bound row
            // loads its typeface from assets again.
            View gridView = convertView;
            if (gridView == null) {
                LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                gridView = inflater.inflate(R.layout.row_grid, parent, false);
            }
            Typeface tf = Typeface.createFromAsset(getContext().getAssets(), paths[position]);
            TextView itemText = (TextView) gridView.findViewById(R.id.item_text);
            itemText.setTypeface(tf);
            return gridView;
        }
    }

    class onclicklistner implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Tabs that open a panel hide the keyboard first. The keyboard icon instead toggles
            // the soft input, which shows it if hidden and hides it if shown.
            int id = v.getId();
            if (id == R.id.text_lib_font) {
                InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                keyboard.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                selectTab(TAB_FONT);
            } else if (id == R.id.img_lib_keyboard) {
                selectTab(TAB_KEYBOARD);
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            } else if (id == R.id.text_lib_color) {
                InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                keyboard.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                selectTab(TAB_COLOR);
            } else if (id == R.id.text_lib_bg_color) {
                InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                keyboard.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                selectTab(TAB_BG_COLOR);
            } else if (id == R.id.text_lib_align) {
                // For example, alignMode 2 becomes 3, and 3 % 3 = 0 switches back to left and
                // stores 0.
                alignMode++;
                setAlignment(alignMode % 3);
            } else if (id == R.id.text_lib_shadow) {
                // selectTab already highlights the shadow tab, so the second call repeats the same
                // tinting.
                selectTab(TAB_SHADOW);
                updateTabColors(TAB_SHADOW);
            } else if (id == R.id.text_lib_opacity) {
                InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                keyboard.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                selectTab(TAB_OPACITY);
            } else if (id == R.id.text_lib_ok) {
                // Text that matches "Preview Text" in any letter case is refused with a toast, as
                // is empty text. Because editlistner turns an emptied field into "Preview Text",
                // clearing the field also lands here.
                String text = textData.text;
                if (text.compareToIgnoreCase("Preview Text") == 0 || text.length() == 0) {
                    if (activity == null) {
                        activity = getActivity();
                    }
                    Toast instructionToast1 = Toast.makeText(activity, getString(R.string.canvas_enter_text), Toast.LENGTH_LONG);
                    instructionToast1.setGravity(Gravity.CENTER, instructionToast1.getXOffset() / 2, instructionToast1.getYOffset() / 2);
                    instructionToast1.show();
                    return;
                }
                if (text.length() == 0) {
                    textData.text = "Preview Text";
                } else {
                    textData.text = text;
                }
                if (styledListener != null) {
                    // The cursor is hidden so it is not drawn into the bitmap. The bitmap matches
                    // the EditText's current size, and draw() captures its background, text
                    // colour, alignment and shadow exactly as shown.
                    editText.setCursorVisible(false);
                    Bitmap b = Bitmap.createBitmap(editText.getWidth(),
                            editText.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas c = new Canvas(b);
                    editText.draw(c);
                    // When FileUtil returns no file, nothing is saved and the listener is not
                    // called.
                    final File file = FileUtil.getOutputFile(getContext(), "." + getString(R.string.app_name));
                    if (file != null) {
                        try {
                            FileUtil.saveBitmap(file, b);
                            // The absolute path is only reported when FileUtil.savedFile is set;
                            // otherwise an empty path is passed. If saving throws an
                            // IllegalArgumentException or IllegalStateException, the progress
                            // dialog is dismissed and an empty path is reported instead.
                            if (FileUtil.savedFile == null) {
                                styledListener.onTextSaved(TextLibFragment.this.textData, "");
                            } else {
                                styledListener.onTextSaved(TextLibFragment.this.textData, file.getAbsolutePath());
                            }
                        } catch (IllegalArgumentException | IllegalStateException ex) {
                            Util.dismissProgressDialog();
                            styledListener.onTextSaved(TextLibFragment.this.textData, "");
                        }
                    }
                }
            } else if (id == R.id.image_back) {
                // Hands control back to the listener, with no change to textData.
                styledListener.onBack();
            } else if (id == R.id.btn_no) {
                animateClick(noButton);
                // The choice is persisted through SaveData, applied to the EditText and recorded
                // in confirmed. The persisted value is what onCreateView reads the next time an
                // existing sticker is opened.
                SaveData.setShadowEnabled(activity, false);
                setShadowEnabled(false);
                confirmed = false;
            } else if (id == R.id.btn_yes) {
                animateClick(yesButton);
                SaveData.setShadowEnabled(activity, true);
                setShadowEnabled(true);
                confirmed = true;
            }
        }
    }

    /**
     * Handles a tap in the text-colour grid: the colour at that position goes to textData, and the
     * value applyTextColor returns becomes the EditText's text and hint colour. The shadow is then
     * re-applied with its current on/off state, so it takes on the new text colour, and the
     * adapter marks the chosen cell.
     */
    class gridcolor implements AdapterView.OnItemClickListener {
        ColorPickerAdapter colorAdapter;

        gridcolor(ColorPickerAdapter colorAdapter) {
            this.colorAdapter = colorAdapter;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            textData.applyTextColor((int) bgColorGrid.getItemAtPosition(position));
            editText.setTextColor(
                    textData.applyTextColor((int) colorGrid.getItemAtPosition(position))
            );
            editText.setHintTextColor(
                    textData.applyTextColor((int) colorGrid.getItemAtPosition(position))
            );
            setShadowEnabled(isShadowEnabled() ?
                    true : false
            );
            colorAdapter.setSelectedColor(position);
        }
    }

    /**
     * Stores the tapped background colour in textData, then shows the value read back from
     * textData, so the EditText matches what textData holds.
     */
    class bgcolorlistner implements AdapterView.OnItemClickListener {
        ColorPickerAdapter colorAdapter;

        bgcolorlistner(ColorPickerAdapter colorAdapter) {
            this.colorAdapter = colorAdapter;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            textData.setBackgroundColor((int) bgColorGrid.getItemAtPosition(position));
            editText.setBackgroundColor(textData.getBackgroundColor());
            colorAdapter.setSelectedColor(position);
        }
    }

    /**
     * position indexes FontFragment.fontPaths, the same array the font adapter was built from. If
     * the typeface fails to load, the EditText keeps its font, but the path is still stored in
     * textData.
     */
    class gridlistner implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            @SuppressWarnings("deprecation")
            Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), FontFragment.fontPaths[position]);
            if (typeface != null) {
                editText.setTypeface(typeface);
            }
            textData.setFontPath(FontFragment.fontPaths[position], activity);
        }
    }

    /**
     * Both seek bars give an alpha from 0 to 255, and values outside that range are ignored. Text
     * opacity goes onto the paint, so getColor() returns the colour with the new alpha; for
     * example, 128 makes the text about half transparent. Background opacity goes through
     * setBackgroundAlpha, and the combined colour is read back from textData.
     */
    class seekbarlistner implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            int id = seekBar.getId();
            if (id == R.id.seekbar_text_color_opacity) {
                if (progress >= 0 && progress <= 255) {
                    textData.paint.setAlpha(progress);
                    editText.setTextColor(textData.paint.getColor());
                }
            } else if (id == R.id.seekbar_text_background_color_opacity) {
                if (progress >= 0 && progress <= 255) {
                    textData.setBackgroundAlpha(progress);
                    int color = textData.getBackgroundColor();
                    editText.setBackgroundColor(color);
                }
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    /**
     * Keeps textData.text equal to the field on every keystroke. An empty field is stored as
     * "Preview Text", which the confirm button then refuses.
     */
    class editlistner implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String newText = s.toString();
            if (newText.compareToIgnoreCase("") != 0) {
                newText = s.toString();
            } else {
                newText = "Preview Text";
            }
            textData.text = newText;
        }


        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
