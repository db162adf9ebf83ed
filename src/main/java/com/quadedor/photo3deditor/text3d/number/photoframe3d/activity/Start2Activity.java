/*
 * Home screen of the photo editor. Each feature button stores a mode in selectedType and opens a
 * dialog for choosing camera or gallery. The chosen photo comes back through onActivityResult,
 * goes to UCrop for cropping, and the crop result may first show an interstitial ad before
 * startEditorForUri opens the editor that matches the mode. The screen also shows a banner ad and
 * promoted apps read from saved preferences, first in a one-page pager and then in a three-column
 * grid, along with share, rate and more-apps links. ButterKnife.bind in onCreate fills the view
 * fields, and setupAppsList and the banner call rely on them.
 */
package com.quadedor.photo3deditor.text3d.number.photoframe3d.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.R;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.Util.BaseActivity;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.Util.Preferences;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.Util.Utills;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.effectmodule.EditActivity;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.effectmodule.MoreAppActivity;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.effectmodule.Other.Util;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.mirroreffect.MyMirrorActivity;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.model.AppsModel;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.sticker.GlobalClass.Constant;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.textphotomodule.NumericMainActivity;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.textphotomodule.TextMainActivity;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Start2Activity extends BaseActivity {

    /**
     * Holds the single promoted-app page built in setupAppsList.
     */
    ViewPager viewpager;

    /**
     * Set in onCreate and used by launchCamera for the FileProvider lookup and by the result
     * toasts, so it is null until onCreate runs.
     */
    Context context;

    Preferences preferences;

    LinearLayout lnr_photoframe, rel_ad, lnr_mirror, lnr_share, lnr_rate, lnr_more, lnr_ads_viewpager;

    /**
     * Written by launchCamera and read back in onActivityResult for request code 2, because the
     * camera returns no data when it writes to a supplied output URI.
     */
    File photoFile;

    RelativeLayout adView;

    ImageView img_shape, img_number, img_text;

    /**
     * Written by onClick before the photo dialog opens and read only once the crop finishes. While
     * it is empty, startEditorForUri launches nothing.
     */
    String selectedType = "";


    /*For Cropping Images*/

    private UCrop applyCropOptions(UCrop uCrop) {
        // The cropped image is saved as JPEG. The three colours tint UCrop's toolbar, status bar
        // and active controls to match the app.
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(
                Bitmap.CompressFormat.JPEG);

        options.setToolbarColor(getResources().getColor(
                R.color.selectedlight));

        options.setStatusBarColor(getResources().getColor(
                R.color.selectedlight));

        options.setActiveWidgetColor(getResources().getColor(
                R.color.selectedlight));

        uCrop.withOptions(options);
        return uCrop;
    }

    /**
     * Opens the store's developer page for a fixed account id. If no app can handle the view
     * intent, a toast is shown instead of crashing.
     */
    public static void openDeveloperPage(Context context) {
        String developerAccount = "Example.Apps";
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=" + developerAccount));
            context.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(context, "Unable to find market app", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Picks the editor by a case-insensitive match on selectedType. Both "shap" and "editor" open
     * EditActivity, and text and number get the URI as intent data. Mirror instead receives
     * uri.getPath() under the "picture" extra, so it gets a file path rather than a URI. Any other
     * value starts nothing.
     */
    private void startEditorForUri(final Uri uri) {

        if (selectedType.equalsIgnoreCase("text")) {
            Intent textIntent = new Intent(getApplicationContext(), TextMainActivity.class);
            textIntent.setData(uri);
            startActivity(textIntent);
        } else if (selectedType.equalsIgnoreCase("number")) {
            Intent textIntent = new Intent(getApplicationContext(), NumericMainActivity.class);
            textIntent.setData(uri);
            startActivity(textIntent);
        } else if (selectedType.equalsIgnoreCase("shap")) {
            Intent photoframIntent1 = new Intent(getApplicationContext(), EditActivity.class);
            photoframIntent1.setData(uri);
            startActivity(photoframIntent1);
        } else if (selectedType.equalsIgnoreCase("editor")) {
            Intent photoframIntent = new Intent(getApplicationContext(), EditActivity.class);
            photoframIntent.setData(uri);
            startActivity(photoframIntent);
        } else if (selectedType.equalsIgnoreCase("mirror")) {
            Intent mirrorIntent = new Intent(getApplicationContext(), MyMirrorActivity.class);
            mirrorIntent.putExtra("picture", uri.getPath());
            startActivity(mirrorIntent);
        }


    }

    /**
     * Keeps the photo's own aspect ratio and scales the result down so neither side exceeds 1440.
     * For example, a 4000×3000 photo comes out at most 1440×1080.
     */
    private UCrop setCropSize(UCrop cropObj) {
        cropObj.useSourceImageAspectRatio();
        cropObj.withMaxResultSize(1440, 1440);
        return cropObj;
    }


    /**
     * Shares a plain-text message containing the store link built from this app's package name,
     * through the system share sheet.
     */
    public static void shareApp(Context context) {
        final String appPackageName = context.getPackageName();
        String shareSub = "Hey check out my app at: https://play.google.com/store/apps/details?id=" + appPackageName;
        Intent send = new Intent();
        send.setAction(Intent.ACTION_SEND);
        send.putExtra(Intent.EXTRA_TEXT, shareSub);
        send.setType("text/plain");
        context.startActivity(send);
    }


    /**
     * Gallery picks and camera shots both crop into the same cache file, so each crop overwrites
     * the last. UCrop returns its result to onActivityResult with UCrop.REQUEST_CROP.
     */
    private void cropUri(Uri uri) {
        UCrop cropObj = UCrop.of(uri, Uri.fromFile(new File(getCacheDir(), Util.cropImageFileName)));
        cropObj = setCropSize(cropObj);
        cropObj = applyCropOptions(cropObj);
        cropObj.start(Start2Activity.this);
    }


    private void cropFile(File imgFile) {
        UCrop cropObj = UCrop.of(Uri.fromFile(imgFile), Uri.fromFile(new File(getCacheDir(), Util.cropImageFileName)));
        cropObj = setCropSize(cropObj);
        cropObj = applyCropOptions(cropObj);
        cropObj.start(Start2Activity.this);
    }

    /**
     * Reads the Throwable that UCrop puts in the result intent when cropping fails.
     */
    private void logCropError(Intent intent) {
        Throwable cropError = UCrop.getError(intent);
        Log.i("Photos to Collage", cropError.getMessage());
    }

    /**
     * Returns silently when the intent or its output URI is missing. Online, it shows the first
     * loaded interstitial of the two and opens the editor only from onAdClosed, so the editor
     * appears after the ad is dismissed. With no loaded ad or no connection, it opens the editor
     * at once.
     */
    private void handleCropResult(Intent intent) {
        if (intent != null && UCrop.getOutput(intent) != null) {
            final Uri uri = UCrop.getOutput(intent);
            if (Utills.isInternetReachable(this)) {
                    /*Showing first Interstitial*/

                Utills.targetClass = null;

                if (Utills.interstitialAd != null && Utills.interstitialAd.isLoaded()) {
                    Utills.interstitialAd.show();
                    Utills.interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            startEditorForUri(uri);
                        }
                    });
                } else if (Utills.secondInterstitialAd != null && Utills.secondInterstitialAd.isLoaded()) {
                    Utills.secondInterstitialAd.show();
                    Utills.secondInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            startEditorForUri(uri);
                        }
                    });
                } else {
                    startEditorForUri(uri);
                }

            } else {
                startEditorForUri(uri);
            }
        }
    }


    // ***************For camera****************
    private void launchCamera() {
        // Reset first so that a failed file creation leaves null behind, not a path from an
        // earlier shot.
        photoFile = null;
        try {
            photoFile = createImageFile();
        } catch (IOException ex) {
            Log.d("mylog", "Exception while creating file: " + ex.toString());
        }
        Intent takePictureIntent = null;
        int requestCode = 1;

        // From Lollipop on, the output is handed over as a content URI from FileProvider, and the
        // authority must match the provider declared for packageName + ".fileprovider". The result
        // comes back as request code 2. Without a file, no camera is launched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (photoFile == null) {
                return;
            }
            Log.d("mylog", "Photofile not null");
            Uri photoURI = FileProvider.getUriForFile(context, getPackageName() + ".fileprovider", photoFile);
            Uri fileUri = Uri.parse(photoFile.getAbsolutePath());
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            requestCode = 2;

        } else {
            // Older versions pass a plain file URI and use request code 1, the same code the
            // gallery pick uses.
            try {
                photoFile.createNewFile();
            } catch (IOException e) {
            }
            Uri fileUri = Uri.fromFile(photoFile);

            takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            requestCode = 1;
        }

        startActivityForResult(takePictureIntent, requestCode);
    }

    /**
     * The name prefix comes from the current time down to the second. createTempFile adds random
     * digits before the ".png" suffix, so two shots in the same second still get separate files in
     * the public Pictures directory.
     */
    public static File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";

        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".png",         /* suffix */
                Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES)      /* directory */
        );
        return image;
    }


    private void openCamera() {
        launchCamera();
    }


    /**
     * Pages for the promoted-app pager. Each page's root view is also its key object, which is why
     * isViewFromObject compares by identity and destroyItem removes that same view.
     */
    public class CustomPageAdapter extends PagerAdapter {
        private Context context;
        private LayoutInflater inflater;
        ArrayList<AppsModel> apps;

        CustomPageAdapter(Context context, ArrayList<AppsModel> apps) {

            this.context = context;
            inflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.apps = apps;
        }

        @Override
        public int getCount() {
            return apps.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            View itemView = inflater.inflate(R.layout.adepter_exit_activity, container,
                    false);
            LinearLayout lvRoot = (LinearLayout) itemView.findViewById(R.id.lv_root);
            ImageView appImage = (ImageView) itemView.findViewById(R.id.app_logo);

            TextView appName = (TextView) itemView.findViewById(R.id.tv_appname);
            TextView desName = (TextView) itemView.findViewById(R.id.tv_discription);
            TextView rating = (TextView) itemView.findViewById(R.id.tv_rating);
            RelativeLayout rePlayStor = (RelativeLayout) itemView.findViewById(R.id.rl_playstor);

            // Any error while filling a page is only logged, and the page is still added, so a bad
            // entry shows up as a blank page rather than a crash.
            try {
                Glide.with(getApplicationContext())
                        .load(apps.get(position).getIconUrl())
                        .into(appImage);

                appName.setText(apps.get(position).getAppName());
                desName.setText(apps.get(position).getDescription());

                try {
                    lvRoot.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                startActivity(new Intent("android.intent.action.VIEW", Uri.parse(apps.get(position).getAppLink())));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            container.addView(itemView);

            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Also unpacks the sticker assets before loading the saved app list into the shared
     * Constant.appsList. With 4 saved apps, the pager gets app 0 and the grid gets apps 1 to 3 in
     * three columns. With 1 app, the grid is left unset. With none, the pager is given an empty
     * adapter and its container stays as the layout set it.
     */
    private void setupAppsList() {

        Constant.unzipStickerAssets(this);

        ArrayList<AppsModel> slideList = new ArrayList<>();
        ArrayList<AppsModel> applicationList = new ArrayList<>();

        com.quadedor.photo3deditor.text3d.number.photoframe3d.Util.Constant.appsList = Preferences.getSavedApps(this);
        if (com.quadedor.photo3deditor.text3d.number.photoframe3d.Util.Constant.appsList != null
                && com.quadedor.photo3deditor.text3d.number.photoframe3d.Util.Constant.appsList.size() > 0) {

            // Only the first saved app goes into the pager.
            for (int i = 0; i < 1; i++) {
                try {
                    slideList.add(com.quadedor.photo3deditor.text3d.number.photoframe3d.Util.Constant.appsList.get(i));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            lnr_ads_viewpager.setVisibility(View.VISIBLE);
        }

        if (com.quadedor.photo3deditor.text3d.number.photoframe3d.Util.Constant.appsList != null) {
            viewpager.setAdapter(new CustomPageAdapter(getApplicationContext(), slideList));
        }

        // Grid for more Apps
        if (com.quadedor.photo3deditor.text3d.number.photoframe3d.Util.Constant.appsList != null
                && com.quadedor.photo3deditor.text3d.number.photoframe3d.Util.Constant.appsList.size() > 1) {
            for (int i = 1; i < com.quadedor.photo3deditor.text3d.number.photoframe3d.Util.Constant.appsList.size(); i++) {
                try {
                    applicationList.add(com.quadedor.photo3deditor.text3d.number.photoframe3d.Util.Constant.appsList.get(i));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        if (applicationList != null && applicationList.size() > 0) {
            RecyclerView recycler_apps = (RecyclerView) this.findViewById(R.id.recycler_apps);
            AdsAdapter adapter = new AdsAdapter(applicationList, getApplicationContext());
            recycler_apps.setAdapter(adapter);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
            recycler_apps.setLayoutManager(gridLayoutManager);
            recycler_apps.setFocusable(false);
        }

    }

    /**
     * Grid of the remaining promoted apps. It is built with the application context, so it starts
     * the store intent with FLAG_ACTIVITY_NEW_TASK, which the platform requires for starting an
     * activity from a non-activity context.
     */
    public class AdsAdapter extends RecyclerView.Adapter<AdsAdapter.ViewHolder> {
        Context context;
        List<AppsModel> apps = new ArrayList<>();

        public AdsAdapter(List<AppsModel> apps, Context context) {
            this.context = context;
            this.apps = apps;
            position = 0;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            final ImageView appImage;
            final RelativeLayout background;
            final TextView nameText;

            public ViewHolder(View view) {
                super(view);
                appImage = (ImageView) view.findViewById(R.id.imgApp);
                background = (RelativeLayout) view.findViewById(R.id.rel_bg);
                nameText = (TextView) view.findViewById(R.id.txtName);
            }
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        // Create new views (invoked by the layout manager)
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // create a new view
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.adepter_exit, viewGroup, false);
            ViewHolder vh = new ViewHolder(view);
            return vh;
        }

        /**
         * A cycling index into backgroundResources that counts bind calls, not adapter positions.
         * After the sixth bind it reaches 6 and is reset to 0, so the seventh bound row reuses the
         * blue background. A row that scrolls back into view may therefore get a different colour.
         */
        int position = 0;

        Integer[] backgroundResources = new Integer[]{
                R.drawable.bluebg,
                R.drawable.yellowbg,
                R.drawable.pinkbg,
                R.drawable.orangebg,
                R.drawable.purplebg,
                R.drawable.greenbg,
        };

        // Replace the contents of a view (invoked by the layout manager)
        @Override
        public void onBindViewHolder(ViewHolder viewHolder, final int index) {
            if (position > 5) {
                position = 0;
            }

            viewHolder.background.setBackgroundResource(backgroundResources[position]);
            position++;

            viewHolder.nameText.setText(apps.get(index).getAppName());

            Glide.with(context)
                    .load(apps.get(index).getIconUrl())
                    .into(viewHolder.appImage);

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Reads apps.get(index) when the click happens, so it relies on the list still
                    // holding that index at that time.
                    Uri uri = Uri.parse(apps.get(index).getAppLink());
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(goToMarket);
                }
            });
        }

        // Return the size of your dataset (invoked by the layout manager)
        @Override
        public int getItemCount() {
            return apps.size();
        }

    }

    public void lnr_more() {
        openDeveloperPage(this);
    }

    /**
     * Opens this app's own listing through a market: URI built from the package name.
     */
    public void lnr_rate() {
        startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + getPackageName())));
    }

    public void lnr_share() {
        shareApp(this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Crop results are matched by request code first. Code 1 covers gallery picks, whose data
        // carries the picked URI, and code 2 covers camera shots on Lollipop and later, which are
        // read from photoFile.
        if (requestCode == UCrop.REQUEST_CROP) {
            handleCropResult(data);
        } else if (requestCode == 1 && resultCode == RESULT_OK) {
            try {
                if (data != null) {

                    cropUri(data.getData());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            try {
                if (photoFile != null) {
                    if (photoFile.exists()) {
                        if (photoFile.exists()) {
                            cropFile(photoFile);
                        }
                    } else {
                        Toast fnf = Toast.makeText(context, "File Not Found", Toast.LENGTH_SHORT);
                        fnf.show();
                    }
                } else {
                    Toast.makeText(context, "File is Null", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
            }

        }

        // Checked regardless of request code, so a crop failure is logged even though
        // handleCropResult above has already returned without doing anything.
        if (resultCode == UCrop.RESULT_ERROR) {
            logCropError(data);
        }

    }

    @Override
    public void onBackPressed() {

        // super is not called, so back does not close this screen. It opens MoreAppActivity with
        // fromSave set to false and fades between the screens instead.
        Intent startMenuIntent = new Intent(this, MoreAppActivity.class);
        startMenuIntent.putExtra("fromSave", false);
        startActivity(startMenuIntent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_start2);

        // Must run right after setContentView so the view fields are filled before the banner call
        // and setupAppsList use them.
        ButterKnife.bind(this);

        context = this;
        preferences = new Preferences(this);


        /*ShowAd*/
        Util.showBannerAd(this, adView, rel_ad);


        setupAppsList();
    }

    /**
     * Opens a cancelable sheet with camera and gallery choices. Each choice starts its activity
     * for a result and then cancels the dialog.
     */
    private void showAddPhotoDialog() {
        final Dialog dialog = new Dialog(this, R.style.AppTheme_NoTitle_NoActionBar_NoFullScreen);
        dialog.setContentView(R.layout.add_photo);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#AA1C1C1C")));
        dialog.setTitle("");
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        LinearLayout camera_item = (LinearLayout) dialog.findViewById(R.id.camera_item);
        LinearLayout gallery_item = (LinearLayout) dialog.findViewById(R.id.gallery_item);


        camera_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utills.animateClick(view);
                openCamera();
                dialog.cancel();
            }
        });
        gallery_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utills.animateClick(view);
                // The gallery pick uses request code 1, so onActivityResult sends it to cropUri
                // with the returned URI.
                Intent select = new Intent("android.intent.action.PICK");
                select.setType("image/*");
                startActivityForResult(select, 1);
                dialog.cancel();
            }
        });

        dialog.show();
    }

    /**
     * Each feature button sets selectedType before opening the dialog, because the editor is only
     * chosen after the photo has been picked and cropped. Shape and photo-frame also store a value
     * in preferences. Ids not listed here are ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {


            case R.id.img_shape:
                Utills.animateClick(img_shape);
                preferences.setSavedValue("Shap");
                selectedType = "shap";
                showAddPhotoDialog();
                break;

            case R.id.img_number:
                Utills.animateClick(img_number);
                selectedType = "number";
                showAddPhotoDialog();
                break;

            case R.id.img_text:
                Utills.animateClick(img_text);
                selectedType = "text";
                showAddPhotoDialog();
                break;

            case R.id.lnr_photoframe:

                Utills.animateClick(lnr_photoframe);
                preferences.setSavedValue("Editor");
                selectedType = "editor";
                showAddPhotoDialog();


                break;

            case R.id.lnr_mirror:
                Utills.animateClick(lnr_mirror);
                selectedType = "mirror";
                showAddPhotoDialog();
                break;

        }
    }
}
