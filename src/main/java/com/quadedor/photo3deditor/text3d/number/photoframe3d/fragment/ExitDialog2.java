/*
 * Builds a full-width, untitled dialog from dialog_rate3 that offers three actions: opening this
 * app's store page, dismissing for later, and installing a promoted app picked from a saved list.
 * onCreateDialog loads the saved apps into the shared static Constant.appsList and picks an index
 * into it. The install handler reuses that same index, so the link it opens belongs to the name
 * and icon on screen. The store-page action marks the app as rated and, when an editor was passed
 * in, stores "dontshowagain" before dismissing. The later action records the click in Preferences
 * and dismisses.
 */
package com.quadedor.photo3deditor.text3d.number.photoframe3d.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.R;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.Util.Constant;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.Util.Preferences;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.custom.CustomBoldFontButton;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.custom.TextViewCustomBold;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.sticker.SaveData;

import java.util.Random;

@SuppressLint({"ValidFragment"})
public class ExitDialog2 extends DialogFragment {
    // Chosen once in onCreateDialog and read again by the install handler, so both refer to the
    // same entry of Constant.appsList.
    int adIndex;
    String packageName;
    Context context;
    Dialog dialog;
    // May be null; the store-page handler skips the "dontshowagain" write in that case.
    SharedPreferences.Editor editor;
    Preferences preferences;

    // The context is kept for SaveData.setRated in the store-page handler and also backs the
    // Preferences instance built here.
    public ExitDialog2(Context context, SharedPreferences.Editor editor, String packageName) {
        this.context = context;
        this.editor = editor;
        this.packageName = packageName;
        this.preferences = new Preferences(context);
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        this.dialog = super.onCreateDialog(bundle);
        // The no-title feature must be requested before setContentView on
        // the next lines.
        this.dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // A ColorDrawable of 0 is fully transparent, so only the layout's own background shows
        // around the content.
        this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        this.dialog.setContentView(R.layout.dialog_rate3);
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so the dialog spans the screen width and is
        // only as tall as its content.
        this.dialog.getWindow().setLayout(-1, -2);
        LinearLayout linearLayout = (LinearLayout) this.dialog.findViewById(R.id.ll_rate_now);
        LinearLayout linearLayout2 = (LinearLayout) this.dialog.findViewById(R.id.ll_rate_later);
        CustomBoldFontButton customBoldFontButton = (CustomBoldFontButton) this.dialog.findViewById(R.id.btn_install);
        TextViewCustomBold textViewCustomBold = (TextViewCustomBold) this.dialog.findViewById(R.id.tv_appname);
        ImageView imageView = (ImageView) this.dialog.findViewById(R.id.ad_icon);
        // This replaces the shared static list each time the dialog is built, so other readers of
        // Constant.appsList see this copy.
        Constant.appsList = Preferences.getSavedApps(getActivity());
        if (Constant.appsList != null && Constant.appsList.size() > 0) {
            Random random = new Random();
            // nextInt(size - 1) yields 0 to size - 2. For example, 5 saved apps give nextInt(4),
            // so the index is 0 to 3. With 3 or fewer apps, size - 1 is not above 2 and the index
            // stays 0.
            if (Constant.appsList.size() - 1 > 2) {
                this.adIndex = random.nextInt(Constant.appsList.size() - 1);
            } else {
                this.adIndex = 0;
            }
            textViewCustomBold.setText(Constant.appsList.get(this.adIndex).getAppName());
            // The logo drawable is shown in the icon view while Glide loads the entry's icon URL.
            Glide.with(getActivity()).load(Constant.appsList.get(this.adIndex).getIconUrl()).apply(new RequestOptions().placeholder(R.drawable.logo)).into(imageView);
        }
        linearLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Records the later choice in Preferences before closing.
                ExitDialog2.this.preferences.setLateClick(true);
                ExitDialog2.this.dialog.dismiss();
            }
        });
        customBoldFontButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null or empty list (nothing saved yet) does nothing here.
                if (Constant.appsList != null && Constant.appsList.size() > 0) {
                    Uri parse = Uri.parse(Constant.appsList.get(ExitDialog2.this.adIndex).getAppLink());
                    Intent intent = new Intent("android.intent.action.VIEW", parse);
                    // A new task is needed when starting an activity
                    // from a context that is not an activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ExitDialog2.this.requireContext().startActivity(intent);
                }
            }
        });
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The market scheme URI targets the store listing for the packageName given to the
                // constructor.
                ExitDialog2.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + ExitDialog2.this.packageName)));
                SaveData.setRated(ExitDialog2.this.context, true);
                if (ExitDialog2.this.editor != null) {
                    // commit() writes synchronously, so the flag is on disk before the dialog
                    // closes.
                    ExitDialog2.this.editor.putBoolean("dontshowagain", true);
                    ExitDialog2.this.editor.commit();
                }
                ExitDialog2.this.dialog.dismiss();
            }
        });
        return this.dialog;
    }
}
