/*
 * Start screen that gets a picture and hands a cropped copy of it to an editor. Once the stored
 * "permission" flag is true, setupButtons wires the camera, gallery, share and rate buttons. The
 * gallery path (request 1) turns the picked image into a file path, and the camera path (request 2
 * on API 21 and later) captures into photoFile. Either file goes to startCrop, and UCrop's reply
 * comes back through onActivityResult to handleCropResult, which picks the next screen from the
 * "type" extra of the intent that opened this activity. photoFile is saved in onSaveInstanceState,
 * so a camera reply can still find it after the activity is recreated.
 */
package com.quadedor.photo3deditor.text3d.number.photoframe3d.mirroreffect;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.quadedor.photo3deditor.text3d.number.photoframe3d.R;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.Util.Base2Activity;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.Util.Utills;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.effectmodule.EditActivity;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.effectmodule.Other.Util;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.textphotomodule.NumericMainActivity;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.textphotomodule.TextMainActivity;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FirstActivity extends Base2Activity {
    /**
     * Target file for the camera capture: set by openCamera, restored by onCreate from saved
     * state, and read when request 2 returns.
     */
    File photoFile;
    /**
     * Default shared preferences; their "permission" boolean decides whether the buttons are set
     * up at once or permissions are asked for first.
     */
    SharedPreferences preferences;
    Context context;

    /**
     * Receives message 0, which onRequestPermissionsResult posts for each granted permission, so
     * setupButtons runs on the looper of the thread that created the activity once the flag is
     * stored.
     */
    Handler handler = new Handler(new PermissionHandlerCallback());


    ImageView cameraButton;
    ImageView galleryButton;
    ImageView rateButton;
    ImageView shareButton;

    /**
     * Only message 0 is acted on, and only when the flag is already true; returning false in every
     * case lets the Handler's own handleMessage run as well.
     */
    class PermissionHandlerCallback implements Handler.Callback {

        @Override
        public boolean handleMessage(Message message) {

            if (message.what != 0) {
                return false;
            }
            if (preferences.getBoolean("permission", false)) {
                setupButtons();
            }
            return false;
        }
    }

    /**
     * Shares plain text made of the R.string.menu_share_link value with the string
     * com.quadedor.photo3deditor.text3d.number.photoframe3d appended, through a chooser titled
     * "Share link using".
     */
    class ShareClickListener implements View.OnClickListener {
        ShareClickListener() {
        }

        @Override
        public void onClick(View v) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.menu_share_link) + "com.quadedor.photo3deditor.text3d.number.photoframe3d");
            startActivity(Intent.createChooser(shareIntent, "Share link using"));
        }
    }

    class RateClickListener implements View.OnClickListener {
        RateClickListener() {
        }

        @Override
        public void onClick(View v) {
            try {
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.example.mirroreffect")));
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse(getResources().getString(R.string.menu_share_link) + "com.quadedor.photo3deditor.text3d.number.photoframe3d")));
            }
        }
    }

    /**
     * Accepts any image type; the pick comes back in onActivityResult under request code 1.
     */
    class GalleryClickListener implements View.OnClickListener {
        GalleryClickListener() {
        }

        @Override
        public void onClick(View v) {
            Utills.animateClick(v);
            Intent galleryIntent = new Intent("android.intent.action.PICK");
            galleryIntent.setType("image/*");
            startActivityForResult(galleryIntent, 1);
        }
    }

    class CameraClickListener implements View.OnClickListener {
        CameraClickListener() {
        }

        @Override
        public void onClick(View v) {
            Utills.animateClick(v);
            launchCamera();
        }
    }

    /**
     * Keeps the source image's aspect ratio and caps the cropped output at 1440 pixels on each
     * side.
     */
    private UCrop setCropSize(UCrop uCrop) {
        uCrop.useSourceImageAspectRatio();
        uCrop.withMaxResultSize(1440, 1440);
        return uCrop;
    }

    /**
     * The output is JPEG, and the toolbar, status bar and active widgets all use
     * R.color.selectedlight.
     */
    private UCrop styleCrop(UCrop uCrop) {
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setToolbarColor(getResources().getColor(R.color.selectedlight));
        options.setStatusBarColor(getResources().getColor(R.color.selectedlight));
        options.setActiveWidgetColor(getResources().getColor(R.color.selectedlight));
        uCrop.withOptions(options);
        return uCrop;
    }

    /**
     * Crops into one fixed file in the cache directory named by Util.cropImageFileName, so each
     * crop replaces the previous output; UCrop replies through onActivityResult under
     * UCrop.REQUEST_CROP.
     */
    private void startCrop(File file) {
        UCrop uCrop = UCrop.of(Uri.fromFile(file), Uri.fromFile(new File(getCacheDir(), Util.cropImageFileName)));
        setCropSize(uCrop);
        styleCrop(uCrop);
        uCrop.start(this);
    }

    /**
     * Logs the Throwable that UCrop placed in the error result.
     */
    private void logCropError(Intent intent) {
        Throwable cropError = UCrop.getError(intent);
        Log.i("Photos to Collage", cropError.getMessage());
    }

    /**
     * Routes on the "type" extra, compared case-insensitively: "text" goes to TextMainActivity,
     * "number" to NumericMainActivity, and "shap" and "editor" to EditActivity, each with the
     * cropped URI as data. Any other value goes to MyMirrorActivity with the URI's file path in
     * the "picture" extra. Nothing happens when the result intent or this activity's extras are
     * null.
     */
    private void handleCropResult(Intent result) {
        if (result != null) {
            Uri resultUri = UCrop.getOutput(result);
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                Intent intent;
                if (extras.getString("type").equalsIgnoreCase("text")) {
                    intent = new Intent(getApplicationContext(), TextMainActivity.class);
                    intent.setData(resultUri);
                } else if (extras.getString("type").equalsIgnoreCase("number")) {
                    intent = new Intent(getApplicationContext(), NumericMainActivity.class);
                    intent.setData(resultUri);
                } else if (extras.getString("type").equalsIgnoreCase("shap")) {
                    intent = new Intent(getApplicationContext(), EditActivity.class);
                    intent.setData(resultUri);
                } else if (!extras.getString("type").equalsIgnoreCase("editor")) {
                    intent = new Intent(getApplicationContext(), MyMirrorActivity.class);
                    intent.putExtra("picture", resultUri.getPath());
                } else {
                    intent = new Intent(getApplicationContext(), EditActivity.class);
                    intent.setData(resultUri);
                }
                startActivity(intent);
                // Finishing here takes this screen off the back stack, so going back from the
                // editor does not return to it.
                finish();
            }
        }
    }

    /**
     * A temp file is made first. On API 21 and later the capture is skipped if that failed;
     * otherwise the camera writes to a FileProvider URI and replies with request code 2. Below API
     * 21 a plain file URI is passed and the reply uses request code 1, the same code the gallery
     * uses.
     */
    private void openCamera() {
        photoFile = null;
        try {
            photoFile = createImageFile();
        } catch (IOException e) {
            Log.d("mylog", "Exception while creating file: " + e.toString());
        }
        if (Build.VERSION.SDK_INT >= 21) {
            Intent takePictureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
            if (photoFile == null) {
                return;
            }
            Log.d("mylog", "Photofile not null");
            // The authority is the package name plus ".fileprovider"; Saveimageview builds its
            // share URI with the same authority.
            Uri photoURI = FileProvider.getUriForFile(context, getPackageName() + ".fileprovider", photoFile);
            Uri.parse(photoFile.getAbsolutePath());
            takePictureIntent.putExtra("output", photoURI);
            startActivityForResult(takePictureIntent, 2);
            return;
        }
        try {
            photoFile.createNewFile();
        } catch (IOException e2) {
        }
        Uri photoURI = Uri.fromFile(photoFile);
        Intent takePictureIntent1 = new Intent("android.media.action.IMAGE_CAPTURE");
        takePictureIntent1.putExtra("output", photoURI);
        startActivityForResult(takePictureIntent1, 1);
    }

    /**
     * Creates an empty, uniquely named file in the shared Pictures directory. The name is "JPEG_",
     * a yyyyMMdd_HHmmss timestamp, an underscore, random digits added by createTempFile, and
     * ".png". Throws IOException when the file cannot be created.
     */
    public static File createImageFile() throws IOException {
        String generateString = "JPEG_";
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        return File.createTempFile(generateString + timeStamp + "_", ".png", Environment.getExternalStoragePublicDirectory("Pictures"));
    }

    private void launchCamera() {
        openCamera();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a finished crop goes to handleCropResult; an error result goes on to logCropError
        // below.
        if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK) {
            handleCropResult(data);
        } else {
            // -1 is RESULT_OK. The gallery URI is turned into a file path through the "_data"
            // column; a cursor without a row or a path ends in a short toast.
            if (requestCode == 1 && resultCode == -1) {
                if (data != null) {
                    String[] proj = new String[]{"_data"};
                    Cursor cursor = getContentResolver().query(data.getData(), proj, null, null, null);
                    // A provider without a row or a path for the picture leaves nothing to crop.
                    if (cursor == null || !cursor.moveToFirst() || cursor.getColumnIndex(proj[0]) == -1
                            || cursor.isNull(cursor.getColumnIndex(proj[0]))) {
                        if (cursor != null) {
                            cursor.close();
                        }
                        Toast.makeText(context, R.string.no_image, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    cursor.moveToFirst();
                    String path = cursor.getString(cursor.getColumnIndex(proj[0]));
                    cursor.close();
                    startCrop(new File(path));
                    return;
                }
            }
            // Request 2 is the API 21+ camera reply. The picture is read from photoFile, not from
            // data, and photoFile may have been restored in onCreate after recreation.
            if (requestCode == 2 && resultCode == -1) {
                File finalFile = null;
                try {
                    if (photoFile == null) {
                        Toast.makeText(context, "File is Null", 0).show();
                    } else if (photoFile.exists()) {
                        finalFile = photoFile;
                    } else {
                        Toast.makeText(context, "File Not Found", 0).show();
                    }
                    if (finalFile != null && finalFile.exists()) {
                        startCrop(finalFile);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    return;
                }
            }
        }
        // Reached by any reply that no branch above returned from; this includes a UCrop error,
        // since its result code is not RESULT_OK.
        if (resultCode == UCrop.RESULT_ERROR) {
            logCropError(data);
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_first);
        context = this;
        // The camera may outlive this screen; the file it writes to is kept across recreation.
        if (savedInstanceState != null && savedInstanceState.getString("photoFile") != null) {
            photoFile = new File(savedInstanceState.getString("photoFile"));
        }
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        if (Build.VERSION.SDK_INT >= 23 && !preferences.getBoolean("permission", false)) {
            checkPermissions();
        } else {
            setupButtons();
        }
    }

    /**
     * Stores the camera target path under "photoFile", the key onCreate reads back.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (photoFile != null) {
            outState.putString("photoFile", photoFile.getPath());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Every granted entry (0) stores the flag and posts message 0. Every denied entry (-1)
        // asks again, unless it was denied for good and the system would no longer ask.
        if (requestCode == 5) {
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == 0) {
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putBoolean("permission", true);
                    editor.apply();
                    // With both permissions granted this runs twice, so setupButtons may run more
                    // than once; each run only replaces the four click listeners.
                    handler.sendEmptyMessage(0);
                } else if (grantResults[i] == -1 && shouldShowRequestPermissionRationale(permissions[i])) {
                    checkPermissions();
                }
            }
            return;
        }
        // Any other request code gets the default handling.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Asks for read and write storage with code 5 only when the WRITE_SETTINGS check reports not
     * granted. The request is asynchronous, so the answer arrives later in
     * onRequestPermissionsResult. Buttons are set up here only if the flag was already stored.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public void checkPermissions() {
        boolean granted = checkSelfPermission("android.permission.WRITE_SETTINGS") == 0;
        List<String> list = new ArrayList<>();
        if (!granted) {
            list.add("android.permission.WRITE_EXTERNAL_STORAGE");
            list.add("android.permission.READ_EXTERNAL_STORAGE");
        }
        if (!list.isEmpty()) {
            requestPermissions((String[]) list.toArray(new String[list.size()]), 5);
        }
        if (preferences.getBoolean("permission", false)) {
            setupButtons();
        }
    }

    /**
     * Looks up the four buttons and gives each a new listener; the layout must already be set,
     * since findViewById searches the content view.
     */
    public void setupButtons() {
        cameraButton = findViewById(R.id.camera);
        galleryButton = findViewById(R.id.gallery);
        shareButton = findViewById(R.id.shareBtn);
        rateButton = findViewById(R.id.rateBtn);
        rateButton.setOnClickListener(new RateClickListener());
        shareButton.setOnClickListener(new ShareClickListener());
        galleryButton.setOnClickListener(new GalleryClickListener());
        cameraButton.setOnClickListener(new CameraClickListener());
    }
}
