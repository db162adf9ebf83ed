/*
 * Shows a three-column grid of promoted apps taken from the saved list in Preferences, which is
 * also stored in Constant.appsList for the rest of the app to read. Tapping a grid cell opens that
 * app's link with an ACTION_VIEW intent. The back key or back icon either simply closes the
 * screen, when the launching intent set "fromSave", or opens an exit dialog. That dialog features
 * one randomly picked app with an install button and lets the user quit the whole task or just
 * close this screen. Both the dialog and the adapter read Constant.appsList, so onCreate must fill
 * it first.
 */
package com.quadedor.photo3deditor.text3d.number.photoframe3d.effectmodule;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.R;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.Util.Constant;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.Util.Preferences;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.effectmodule.Other.ExpandableHeightGridView;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.effectmodule.Other.Util;

import java.util.ArrayList;
import java.util.Random;

public class MoreAppActivity extends AppCompatActivity {

    Dialog exitDialog;
    LinearLayout nativeAdContainer;
    ExpandableHeightGridView gridView;
    /**
     * Set once in onCreate from the launching intent; while true, back skips the exit dialog.
     */
    boolean fromSave = false;

    @Override
    public void onBackPressed() {
        // The back icon in onCreate also calls this method, so it follows the same two paths.
        if (fromSave) {
            finish();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else
            showExitDialog();
    }

    /**
     * If the dialog is dismissed by back or by touching outside, the activity stays open because
     * only the Yes and No buttons finish it.
     */
    private void showExitDialog() {
        try {
            exitDialog = new Dialog(MoreAppActivity.this, R.style.AppTheme_NoTitle_NoActionBar_NoFullScreen);
            exitDialog.setContentView(R.layout.dialog_exit);
            exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#AA0F0F0F")));
            exitDialog.setCancelable(true);
            exitDialog.setCanceledOnTouchOutside(true);

            final TextView appName = exitDialog.findViewById(R.id.appName);
            final TextView appDescription = exitDialog.findViewById(R.id.appDescription);
            final CardView install = exitDialog.findViewById(R.id.install);
            final ImageView logo = exitDialog.findViewById(R.id.applogo);

            final TextView txtYes = exitDialog.findViewById(R.id.txtYes);
            final TextView txtNo = exitDialog.findViewById(R.id.txtNo);

            // Stays 0 when the list is empty, so the install listener below still captures a valid
            // int.
            int pos = 0;

            if (Constant.appsList.size() > 0) {
                int min = 0;
                int max = Constant.appsList.size();
                Random r = new Random();
                // The bound is size + 1, so the draw can equal size; with 4 apps nextInt(5) yields
                // 0..4, and the check below maps 4 back to 0.
                int i1 = r.nextInt(max - min + 1) + min;
                Log.e("random", "" + i1);
                pos = i1;

                // Keeps the index in range, so index 0 is reached by two of the size + 1 possible
                // draws.
                if (pos == Constant.appsList.size()) {
                    pos = 0;
                }

                Glide.with(MoreAppActivity.this)
                        .load(Constant.appsList.get(pos).getIconUrl())
                        .into(logo);

                appName.setText(Constant.appsList.get(pos).getAppName());
                appDescription.setText(Constant.appsList.get(pos).getDescription());
            }

            // A fixed copy is made because the anonymous listener can capture only an effectively
            // final local.
            int finalPos = pos;
            install.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    exitDialog.dismiss();
                    // With an empty list there is no entry to open.
                    if (Constant.appsList.isEmpty()) return;

                    // Without a connection only a toast is shown, and the dialog is already
                    // dismissed.
                    if (Util.isNetworkAvailable(MoreAppActivity.this)) {
                        try {
                            // Reads the entry chosen when the dialog opened.
                            Uri url = Uri.parse(Constant.appsList.get(finalPos).getAppLink());
                            Intent roateintent = new Intent(Intent.ACTION_VIEW, url);
                            startActivity(roateintent);
                        } catch (ActivityNotFoundException e) {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(Constant.appsList.get(finalPos).getAppLink())));
                        }
                    } else
                        Toast.makeText(MoreAppActivity.this, "PleaseConnect to Internet.", Toast.LENGTH_SHORT).show();
                }
            });

            txtYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    exitDialog.dismiss();
                    // Finishes this activity and those below it in the task with the same
                    // affinity, which closes the app's screens rather than only this one.
                    finishAffinity();
                }
            });

            txtNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    exitDialog.dismiss();
                    // Closes only this screen and returns to whatever activity lies below it.
                    finish();
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }
            });
            exitDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_app);

        gridView = findViewById(R.id.gridview);
        ImageView exit = findViewById(R.id.iv_back);
        exit.setOnClickListener(v -> onBackPressed());

        // Must run before the adapter is set, since getCount and getView read Constant.appsList
        // directly.
        Constant.appsList = Preferences.getSavedApps(MoreAppActivity.this);
        // An empty list keeps size() calls in getCount and the exit dialog from failing when
        // nothing was saved.
        if (Constant.appsList == null) {
            Constant.appsList = new ArrayList<>();
        }

        nativeAdContainer = findViewById(R.id.lv_nativeads);
        Util.showNativeAd(this, nativeAdContainer);

        fromSave = getIntent().getBooleanExtra("fromSave", false);

        gridView.setNumColumns(3);

        CustomAdapter customAdapter = new CustomAdapter(this);
        gridView.setAdapter(customAdapter);

        gridView.setExpanded(true);
        gridView.setFocusable(false);
    }

    /**
     * Passes no item list to ArrayAdapter; getCount and getView use Constant.appsList instead, so
     * the base adapter's own list is never filled.
     */
    public class CustomAdapter extends ArrayAdapter<Object> {

        Context context;

        CustomAdapter(Context context) {
            super(context, R.layout.adepter_exit_dialog);
            this.context = context;
        }

        @Override
        public int getCount() {
            // Overridden because the base list is empty, which would otherwise show no cells.
            return Constant.appsList.size();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder holder;

            // A new row is inflated only when there is no recycled view; the holder stored as the
            // tag saves repeated findViewById calls.
            if (convertView == null) {
                holder = new ViewHolder();

                LayoutInflater inflater = LayoutInflater.from(getContext());
                convertView = inflater.inflate(R.layout.adepter_exit_dialog, parent, false);

                holder.nameView = convertView.findViewById(R.id.tv_name);
                holder.iconView = convertView.findViewById(R.id.iv_icon);
                holder.progressBar = convertView.findViewById(R.id.progressBar);
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.nameView.setText(Constant.appsList.get(position).getAppName());

            RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(Constant.appsList.get(position).getIconUrl());
            // Both callbacks hide the spinner and return false, so Glide still puts the loaded
            // image or its error handling into the target.
            requestBuilder.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    holder.progressBar.setVisibility(View.GONE);
                    return false;
                }

                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    holder.progressBar.setVisibility(View.GONE);
                    return false;
                }
            });
            requestBuilder.into(holder.iconView);

            // Any failure, such as no app able to handle the link, is caught and printed, so a tap
            // then does nothing visible.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent toApp = new Intent(Intent.ACTION_VIEW);
                        toApp.setData(Uri.parse(Constant.appsList.get(position).getAppLink()));
                        startActivity(toApp);
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            return convertView;
        }

        private class ViewHolder {
            TextView nameView;
            ImageView iconView;
            ProgressBar progressBar;
        }
    }
}
