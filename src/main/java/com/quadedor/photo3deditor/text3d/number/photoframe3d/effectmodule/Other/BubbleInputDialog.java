/*
 * Shows a full-screen translucent dialog where the user types text, styles a live preview, and on
 * confirmation gets that preview back as a bitmap through a registered callback. Each keystroke in
 * the edit box is copied into the preview by a text watcher. Toolbar taps all go through onClick,
 * which highlights the tapped icon and then either returns to the edit box or fills one shared
 * list with a color or font adapter. Alignment and shadow state are kept in the view tags of their
 * buttons, so the toggles rely on initViews having set those tags first. The bitmap reaches the
 * caller only if setCallback has been called before the done button is pressed.
 */
package com.quadedor.photo3deditor.text3d.number.photoframe3d.effectmodule.Other;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quadedor.photo3deditor.text3d.number.photoframe3d.R;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.effectmodule.Adapter.ColorAdapter;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.effectmodule.Adapter.FontAdapter;

import java.io.IOException;

public class BubbleInputDialog extends Dialog implements View.OnClickListener {
    AppCompatTextView previewText;
    EditText inputEditText;
    RecyclerView optionList;
    RelativeLayout textContainer;
    LinearLayout toolContainer;
    ImageView textModeButton;
    ImageView fontButton;
    ImageView colorButton;
    ImageView alignButton;
    ImageView circleButton;
    private TextView countText;
    private ImageView doneButton;
    private ImageView cancelButton;
    /**
     * Holds asset paths such as "fonts/OpenSans-Regular.ttf" once showFontList has run, and stays
     * null until then.
     */
    private String[] fontFiles;

    private Context context;
    private BubbleTextView bubbleView;
    private CompleteCallBack callback;

    /**
     * Palette handed to ColorAdapter, and each picked entry reaches Color.parseColor in
     * applyTextStyle, so every entry must be a string that method accepts, such as "#RRGGBB".
     */
    private String[] colorValues = {
            "#000000", "#696969", "#AAB7B8", "#FFFFFF",
            "#873600", "#DC7633", "#9C640C", "#9A7D0A",
            "#0E6655", "#1D8348", "#52BE80", "#48C9B0",
            "#1A5276", "#2980B9", "#5DADE2", "#5B2C6F",
            "#A569BD", "#C39BD3", "#7B241C", "#C0392B",
            "#E74C3C", "#FA8072", "#F08080"};

    public BubbleInputDialog(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.context = context;
        context.getString(R.string.double_click_input_text);
        // Running initViews in the constructor binds every view field before show() or any click
        // handler can touch them.
        initViews();
    }

    /**
     * Tints every ImageView child of the toolbar white and then tints the tapped view with the
     * selected color; the cast assumes onClick only ever receives the toolbar icons it was
     * registered on.
     */
    private void highlightButton(View view) {
        for (int i = 0; i < toolContainer.getChildCount(); i++) {
            View child = toolContainer.getChildAt(i);
            if (child instanceof ImageView) {
                ((ImageView) child).setImageTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.white)));
            }
        }

        ((ImageView) view).setImageTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.selected)));

    }

    /**
     * An empty string means "leave this part unchanged", so a color pick calls
     * applyTextStyle(data, "", "") and only the text color changes. Setting the edit box text here
     * also fires its watcher, which writes the same text into the preview again.
     */
    private void applyTextStyle(String colorValue, String fontValue, String textValue) {
        if (!textValue.equals("")) {
            previewText.setText(textValue);
            inputEditText.setText(textValue);
        }
        if (!colorValue.equals("")) {
            previewText.setTextColor(Color.parseColor(colorValue));
        }
        if (!fontValue.equals("")) {
            previewText.setTypeface(Typeface.createFromAsset(context.getAssets(), fontValue));
        }
    }

    /**
     * Does nothing when no view in the dialog has focus, since there is then no window token to
     * hide the keyboard from.
     */
    private void hideKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * A negative number in the counter label shows a toast and keeps the dialog open. Otherwise
     * the dialog is dismissed, and if a callback is set and the preview is not empty, the preview
     * is rendered to a bitmap and passed on with bubbleView.
     */
    private void confirmInput() {
        if (Integer.valueOf(countText.getText().toString()) < 0) {
            Toast.makeText(context, "over_text_limit", Toast.LENGTH_SHORT).show();
            return;
        }
        dismiss();
        if (callback != null) {
            String inputString;

            // Get text from input box
            if (!TextUtils.isEmpty(inputEditText.getText()))
                inputString = inputEditText.getText().toString();

            // Generate bubble if there's text
            if (!TextUtils.isEmpty(previewText.getText())) {
                Util.loadInterstitialAd(context);
                // The drawing cache is switched on just long enough to copy it; createBitmap makes
                // a copy, so the bitmap stays usable after the cache is switched off again.
                previewText.setDrawingCacheEnabled(true);
                previewText.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                Bitmap bitmap = Bitmap.createBitmap(previewText.getDrawingCache());
                previewText.setDrawingCacheEnabled(false);

                callback.onComplete(bubbleView, bitmap);
            }

        }
    }

    private void initViews() {
        setContentView(R.layout.view_input_dialog);

        doneButton = findViewById(R.id.tv_action_done);
        cancelButton = findViewById(R.id.tv_action_cancel);
        countText = findViewById(R.id.tv_show_count);
        textContainer = findViewById(R.id.rltext);
        optionList = findViewById(R.id.rvtext);
        previewText = findViewById(R.id.afltext);
        inputEditText = findViewById(R.id.edtext);
        alignButton = findViewById(R.id.ivalign);
        circleButton = findViewById(R.id.ivcircle);


        toolContainer = findViewById(R.id.lltext);

        textModeButton = findViewById(R.id.ivchangetext);
        fontButton = findViewById(R.id.ivchangefont);
        colorButton = findViewById(R.id.ivchangecolor);
        alignButton = findViewById(R.id.ivalign);


        // Text mode starts highlighted because the edit box, not the option list, is what the
        // dialog opens with.
        textModeButton.setImageTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.selected)));

        textModeButton.setOnClickListener(this);
        fontButton.setOnClickListener(this);
        colorButton.setOnClickListener(this);
        circleButton.setOnClickListener(this);
        alignButton.setOnClickListener(this);

        inputEditText.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Regular.ttf"));
        inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Replaces the preview with the whole current contents on every change, so the
                // preview always matches the edit box.
                previewText.setText(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        textContainer.setVisibility(View.VISIBLE);
        optionList.setVisibility(View.GONE);
        inputEditText.setVisibility(View.VISIBLE);
        inputEditText.requestFocus();
        previewText.setText("");
        inputEditText.setText("");


        // These tags are the only record of alignment and shadow state. toggleAlignment cycles
        // 1→2→3→1 and toggleCircleShadow flips 0↔1, both comparing with equals against boxed
        // Integers, so the tags must stay Integers.
        alignButton.setTag(1);
        alignButton.setImageResource(R.drawable.iccentertextalignment);
        circleButton.setTag(0);
        circleButton.setImageResource(R.drawable.iccircle);
        previewText.setShadowLayer(0, 0, 0, Color.WHITE);
        // Starts with white text in the font at Util.fontPath; the empty text argument leaves both
        // boxes as they were just cleared.
        applyTextStyle("#ffffff", Util.fontPath, "");
        InputMethodManager keyboard = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.showSoftInput(inputEditText, InputMethodManager.SHOW_IMPLICIT);

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmInput();

            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    /**
     * Prefixes each asset name so it becomes a path Typeface.createFromAsset can open; for example
     * "OpenSans-Regular.ttf" becomes "fonts/OpenSans-Regular.ttf". If listing throws on the first
     * call, fontFiles stays null and the option list keeps whatever adapter it had.
     */
    private void showFontList() {

        try {
            fontFiles = context.getAssets().list("fonts");
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (fontFiles != null) {
            for (int i = 0; i < fontFiles.length; i++) {
                fontFiles[i] = "fonts/" + fontFiles[i];
            }
            //function to show font list
            FontAdapter fontAdapter = new FontAdapter(fontFiles, context);

            Log.e("listfont", fontFiles.length + "");

            optionList.setAdapter(fontAdapter);
            fontAdapter.setOnItemClickListener(new FontAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, String data) {
                    applyTextStyle("", data, "");
                }
            });
        }
    }
    /**
     * Each tap moves one step: center (tag 1) to left, left (tag 2) to right, right (tag 3) back
     * to center. The icon shows the mode just applied, so the first tap after opening gives left
     * alignment.
     */
    private void toggleAlignment() {
        if (alignButton.getTag().equals(1)) {
            previewText.setGravity(Gravity.LEFT);
            alignButton.setImageResource(R.drawable.icalignleft);
            alignButton.setTag(2);
        } else if (alignButton.getTag().equals(2)) {
            previewText.setGravity(Gravity.RIGHT);
            alignButton.setImageResource(R.drawable.icalignright);
            alignButton.setTag(3);
        } else if (alignButton.getTag().equals(3)) {
            previewText.setGravity(Gravity.CENTER);
            alignButton.setImageResource(R.drawable.iccentertextalignment);
            alignButton.setTag(1);
        }

    }

    /**
     * Tag 0 means no shadow. A tap adds a white shadow with radius 1.6 and a 4 px offset on both
     * axes, and the next tap sets radius 0, which removes the shadow layer again.
     */
    private void toggleCircleShadow() {
        if (circleButton.getTag().equals(0)) {
            circleButton.setImageResource(R.drawable.iccirclepressed);
            circleButton.setTag(1);
            previewText.setShadowLayer(1.6f, 4, 4, Color.WHITE);
        } else if (circleButton.getTag().equals(1)) {
            circleButton.setTag(0);
            circleButton.setImageResource(R.drawable.iccircle);
            previewText.setShadowLayer(0, 0, 0, Color.WHITE);
        }
    }


    public void setCallback(CompleteCallBack callback) {
        this.callback = callback;
    }

    /**
     * Both the done and cancel paths call dismiss, so the keyboard is hidden here after either
     * one, using the edit box's window token.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        InputMethodManager keyboard = (InputMethodManager) inputEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
    }

    @Override
    public void onClick(View view) {
        highlightButton(view);

        // Text mode hides the list and brings back the focused edit box with the keyboard. Color
        // and font modes hide the edit box and keyboard and reuse the same horizontal list.
        switch (view.getId()) {
            case R.id.ivalign:
                toggleAlignment();
                break;

            case R.id.ivcircle:
                toggleCircleShadow();
                break;

            case R.id.ivchangetext:
                optionList.setVisibility(View.GONE);
                inputEditText.setVisibility(View.VISIBLE);
                inputEditText.requestFocus();

                InputMethodManager keyboard = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                keyboard.showSoftInput(inputEditText, InputMethodManager.SHOW_IMPLICIT);
                break;
            case R.id.ivchangecolor:
                optionList.setVisibility(View.VISIBLE);
                inputEditText.setVisibility(View.GONE);
                hideKeyboard();


                // A fresh layout manager and adapter are created on every tap, so the list always
                // shows the adapter of the most recently chosen mode.
                optionList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                ColorAdapter colorAdapter = new ColorAdapter(colorValues, context);
                optionList.setAdapter(colorAdapter);
                colorAdapter.setOnItemClickListener(new ColorAdapter.OnRecyclerViewItemClickListener() {
                    @Override
                    public void onItemClick(View view, String data) {
                        applyTextStyle(data, "", "");
                    }
                });
                break;
            case R.id.ivchangefont:
                optionList.setVisibility(View.VISIBLE);
                inputEditText.setVisibility(View.GONE);
                hideKeyboard();

                optionList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                // Installs the font adapter, whose item taps pass the chosen asset path to
                // applyTextStyle as the font only.
                showFontList();



                break;

        }

    }

    @Override
    public void show() {
        super.show();
        // Waits 500 ms on a Handler bound to the calling thread's looper, then toggles the soft
        // keyboard with no show flags and HIDE_NOT_ALWAYS, which opens it if it is currently
        // hidden.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                InputMethodManager keyboard = (InputMethodManager) inputEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                keyboard.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 500);
    }

    /**
     * Receives the dialog's bubbleView together with the bitmap copied from the preview in
     * confirmInput.
     */
    public interface CompleteCallBack {
        public void onComplete(View view, Bitmap bitmap);
    }
}
