/*
 * Shows one saved creation from the public Pictures/<app_name> folder and lets the user share it,
 * hand it to another app through a "Set as" chooser, or delete it. onCreate builds the file from
 * the "uri" extra, loads it into the zoomable image view with Picasso, builds the share text,
 * shows the banner ad and the rating dialog, and loads an interstitial ad on every third open
 * using the static key counter. onClick then acts on imageFile and shareText according to the id
 * of the tapped view. From API 24 the file reaches other apps as a FileProvider content URI,
 * before that as a file URI.
 */
package com.quadedor.photo3deditor.text3d.number.photoframe3d.effectmodule;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import com.quadedor.photo3deditor.text3d.number.photoframe3d.R;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.databinding.ActivityShareFromGalleryBinding;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.effectmodule.Other.Preferences;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.effectmodule.Other.Util;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;

public class ShareFromGallery extends AppCompatActivity {
    /**
     * Static, so it counts opens across all instances in the process: opens 1 and 2 move it 0 to 1
     * to 2, open 3 sees 2, resets it to 0 and loads the ad. It starts again at 0 when the process
     * restarts.
     */
    public static int key = 0;
    ActivityShareFromGalleryBinding binding;
    Dialog ratingDialog;
    String fileName = null;
    /**
     * Set in onCreate and used afterwards by loadImage, share, "Set as" and delete.
     */
    File imageFile = null;
    String shareText = "";
    Preferences preferences;

    /**
     * Builds an ACTION_SEND intent for any image URI; the read-grant flag lets the receiving app
     * open a content URI it has no permission for otherwise.
     */
    public static void shareImage(Context context, String textMsg, Uri stickerUri) {
        Intent sendIntent = new Intent();
        sendIntent.setAction("android.intent.action.SEND");
        sendIntent.setType("image/*");
        // A new document, so the receiving share app
        // opens as its own task entry.
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
        sendIntent.putExtra(Intent.EXTRA_TEXT, textMsg);
        sendIntent.putExtra(Intent.EXTRA_STREAM, stickerUri);
        sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(sendIntent);
        } catch (Exception e2) {
            Toast.makeText(context, "Please make sure the shared app is installed or not.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The market: scheme needs a store app; when none handles it, ActivityNotFoundException
     * switches to the web store page for the same package id.
     */
    private void openPlayStore() {
        try {
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    private void loadImage() {
        RequestCreator creator = Picasso.with(this).load(imageFile);
        // The placeholder is shown until Picasso finishes; the progress bar is hidden on success
        // and on error alike, so it never stays on screen.
        creator.placeholder(R.drawable.load);
        creator.into(binding.imgView, new Callback() {
            @Override
            public void onSuccess() {
                binding.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onError() {
                binding.progressBar.setVisibility(View.GONE);
            }
        });
        // Only a hint to the VM, requested right after the load is queued.
        System.gc();
    }

    /**
     * Shown on every open until preferences report the app as rated. The rated flag is only set
     * when a network is available, so an offline tap leaves the dialog to appear again next time.
     * Any exception while building it is printed and the screen still opens.
     */
    private void showRateDialog() {
        try {
            ratingDialog = new Dialog(this, R.style.AppTheme_NoTitle_NoActionBar_NoFullScreen);
            ratingDialog.setContentView(R.layout.dialog_rate);
            ratingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#AA0F0F0F")));
            ratingDialog.setCancelable(true);
            ratingDialog.setCanceledOnTouchOutside(true);
            ImageView star = (ImageView) ratingDialog.findViewById(R.id.imgStar);
            // The cvSubmit view is a CardView, which extends FrameLayout.
            FrameLayout btnSubmit = (CardView) ratingDialog.findViewById(R.id.cvSubmit);
            TextView txt_No = (TextView) ratingDialog.findViewById(R.id.txtNo);
            star.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ratingDialog.dismiss();
                    if (!preferences.isRated()) {
                        if (Util.isNetworkAvailable(ShareFromGallery.this)) {
                            preferences.setRated(true);
                            openPlayStore();
                        } else
                            Toast.makeText(ShareFromGallery.this, "PleaseConnect to Internet.", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ratingDialog.dismiss();
                    if (!preferences.isRated()) {
                        if (Util.isNetworkAvailable(ShareFromGallery.this)) {
                            preferences.setRated(true);
                            openPlayStore();
                        } else
                            Toast.makeText(ShareFromGallery.this, "PleaseConnect to Internet.", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            txt_No.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ratingDialog.dismiss();
                }
            });
            // The listeners are attached first, then the dialog is shown only when not yet rated.
            if (!preferences.isRated())
                ratingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Animates the tapped view with Util.bounceView, then picks the action by its id.
     */
    public void onClick(final View v) {
        Util.bounceView(v);
        switch (v.getId()) {
            case R.id.imgShare:
                Uri imageUri = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    imageUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", imageFile);
                } else {
                    imageUri = Uri.fromFile(imageFile);
                }
                shareImage(this, shareText, imageUri);
                break;
            case R.id.imgWall: {
                // ACTION_ATTACH_DATA asks which app should use the image (for example as
                // wallpaper); the chooser is titled "Set as:".
                Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    imageUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", imageFile);
                    // Only content URIs need the read grant; the file URI below carries none.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    imageUri = Uri.fromFile(imageFile);
                }
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setDataAndType(imageUri, "image/*");
                intent.putExtra("mimeType", "image/*");
                startActivity(Intent.createChooser(intent, "Set as:"));
            }
            break;
            case R.id.imgDelete:
                // Delete is offered only while the file exists, so a second tap after deletion
                // does nothing.
                if (imageFile != null && imageFile.exists()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("Confirmation");
                    builder.setMessage("Are you want to delete this creation ?");
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Yes deletes the file and closes the screen, since there is
                                    // nothing left to show.
                                    imageFile.delete();
                                    dialog.cancel();
                                    Toast.makeText(ShareFromGallery.this, "Photo Deleted From Gallery.", Toast.LENGTH_SHORT).show();
                                    finish();
                                }
                            }
                    );
                    // The dialog dismisses itself on a button tap, so Cancel needs no action.
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            }
                    );
                    androidx.appcompat.app.AlertDialog alert11 = builder.create();
                    alert11.show();
                }
                break;
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_share_from_gallery);
        // Every third open loads the interstitial; see key.
        if (key == 2) {
            key = 0;
            Util.loadInterstitialAd(this);
        } else
            key += 1;
        preferences = new Preferences(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        LinearLayout linearLayout = findViewById(R.id.rel_ad);
        Util.showBannerAd(this, binding.bannerLayout, linearLayout);
        showRateDialog();
        if (getIntent() != null) {
            fileName = getIntent().getStringExtra("uri");
            // The extra holds a name inside the app's picture folder: "img_1.jpg" resolves to
            // Pictures/<app_name>/img_1.jpg on public external storage.
            imageFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getString(R.string.app_name) + "/" + fileName);
            loadImage();
            setTitle(imageFile.getName());
        }
        // The share text ends with this app's web store link, built from its package name.
        shareText = getString(R.string.share_msg) + " https://play.google.com/store/apps/details?id=" + getPackageName();
        // Raises the zoom limit of the image view's gesture controller to 100.
        binding.imgView.getController().getSettings().setMaxZoom(100f);
    }

    public boolean onSupportNavigateUp() {
        // finish closes the screen before the default up handling runs.
        finish();
        return super.onSupportNavigateUp();
    }
}
