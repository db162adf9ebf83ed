/*
 * Shows the image saved at the path from the "path" extra, with a success toast, and offers share,
 * home and back. Share sends the file as an image stream, using a FileProvider content URI on API
 * 22 and later and a file URI before that. Home starts FirstActivity, and both the back button and
 * the system back key reset Constant.defaultText to empty before leaving.
 */
package com.quadedor.photo3deditor.text3d.number.photoframe3d.mirroreffect;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.quadedor.photo3deditor.text3d.number.photoframe3d.R;

import java.io.File;

public class Saveimageview extends Activity {

    ImageView savedImageView;
    Button shareButton;
    ImageView homeButton;
    RelativeLayout backButton;
    Bundle extras;

    /**
     * File path from the "path" extra; both the displayed bitmap and the shared file come from it.
     */
    String imagePath;
    Bitmap bitmap;

    class HomeClickListener implements View.OnClickListener {
        HomeClickListener() {
        }

        @Override
        public void onClick(View v) {
            // Opens FirstActivity with the flag added on the next line; this screen is not
            // finished here.
            Intent intent = new Intent(getApplicationContext(), FirstActivity.class);
            intent.addFlags(67108864);
            startActivity(intent);
        }
    }

    class BackClickListener implements View.OnClickListener {
        BackClickListener() {
        }

        @Override
        public void onClick(View v) {
            Constant.defaultText = "";
            finish();
        }
    }

    class ShareClickListener implements View.OnClickListener {
        ShareClickListener() {
        }

        @Override
        public void onClick(View v) {
            Intent sharingIntent;
            File file = new File(imagePath);
            Uri uri = null;
            sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
            sharingIntent.setType("image/*");

            // Uses the same package name plus ".fileprovider" authority as FirstActivity.
            if (Build.VERSION.SDK_INT >= 22) {
                uri = FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".fileprovider", file);
            } else {
                uri = Uri.fromFile(file);
            }
            sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
            // Lets the app picked in the chooser read the content URI.
            sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(sharingIntent, "Choose an app"));
        }
    }

    @Override
    public void onBackPressed() {
        // Cleared here as in BackClickListener, so both ways out reset the shared text.
        Constant.defaultText = "";
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window flags are set before super.onCreate and setContentView, so they are in place
        // before the layout is shown.
        getWindow().setFlags(1024, 1024);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.saveimageview);

        Toast.makeText(this, getResources().getString(R.string.save_success), 0).show();
        savedImageView = (ImageView) findViewById(R.id.save_img_view);
        shareButton = (Button) findViewById(R.id.share);
        homeButton = (ImageView) findViewById(R.id.home);
        backButton = (RelativeLayout) findViewById(R.id.button_back);
        extras = getIntent().getExtras();
        imagePath = extras.getString("path");
        // decodeFile gives null for an unreadable path, which leaves the image view empty.
        bitmap = BitmapFactory.decodeFile(imagePath);
        savedImageView.setImageBitmap(bitmap);
        shareButton.setOnClickListener(new ShareClickListener());
        backButton.setOnClickListener(new BackClickListener());
        homeButton.setOnClickListener(new HomeClickListener());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
