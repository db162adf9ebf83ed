/*
 * Shows one saved image, lets the user share it, and can zoom it into a full-screen gesture view.
 * onCreate reads a file path from the launching intent and loads it with Picasso, then may show a
 * rating dialog, a native ad and a pager of at most one promoted app. A tap on the thumbnail runs
 * expandImage, which records the start rectangle and scale in fields. collapseImage, started by a
 * tap on the expanded view or by back, reads those fields to animate back. Each share button
 * builds a URI from the same file and sends an ACTION_SEND intent, while back and up close the
 * task's activities and start Start2Activity.
 */
package com.quadedor.photo3deditor.text3d.number.photoframe3d.effectmodule;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.alexvasilkov.gestures.views.GestureImageView;
import com.bumptech.glide.Glide;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.R;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.Util.Constant;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.Util.Utills;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.activity.Start2Activity;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.databinding.ActivityShareFromSaveBinding;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.effectmodule.Other.Preferences;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.effectmodule.Other.Util;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.fragment.ExitDialog2;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.model.AppsModel;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.sticker.SaveData;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.util.ArrayList;

public class ActivityShareFromSave extends AppCompatActivity {
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    ActivityShareFromSaveBinding binding;
    /**
     * Stays null until the thumbnail is tapped; expandImage measures it and collapseImage restores
     * its alpha, so it must be set before either runs.
     */
    View thumbView = null;
    /**
     * Animation length in milliseconds, set to 200 in onCreate and used by both the expand and the
     * collapse animation.
     */
    private int animDuration;
    /**
     * Built from the intent extra in onCreate; the Picasso load, the Glide load into the expanded
     * view and every share URI all read this one file.
     */
    File file = null;
    /**
     * The start scale computed by expandImage, kept so collapseImage shrinks the image back to
     * exactly the thumbnail's size.
     */
    float scale = 0;
    /**
     * True from expandImage until a collapse begins; onBackPressed uses it to choose between
     * collapsing the image and leaving the screen.
     */
    boolean expanded = false;
    GestureImageView expandedImage;
    /**
     * Thumbnail rectangle in container coordinates, widened by expandImage to the container's
     * aspect ratio; collapseImage animates back to its left and top.
     */
    Rect startBounds = new Rect();
    /**
     * The animation now running, if any; it is cancelled before a new one starts so two sets never
     * drive the same properties, and listeners reset it to null.
     */
    private Animator currentAnimator;
    /**
     * Static, set on every onCreate, and passed to the rating dialog.
     */
    private static String packageName;
    ViewPager viewPager;
    LinearLayout adsViewPagerLayout;
    LottieAnimationView lottieAd;
    Activity activity;
    LinearLayout nativeAdsLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_share_from_save);
        activity = ActivityShareFromSave.this;
        Preferences preferences = new Preferences(activity);
        packageName = getPackageName();
        viewPager = findViewById(R.id.viewpager);
        adsViewPagerLayout = findViewById(R.id.lnr_ads_viewpager);
        nativeAdsLayout = findViewById(R.id.lv_nativeads);
        Util.showNativeAd(ActivityShareFromSave.this, nativeAdsLayout);

        // Milliseconds for each zoom animation.
        animDuration = 200;
        // The editor from this preference file goes to ExitDialog2 so the dialog can record its
        // outcome there.
        prefs = getSharedPreferences("apprater", 0);
        prefsEditor = prefs.edit();
        binding.imgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The thumbnail is stored first because expandImage reads its on-screen bounds.
                thumbView = binding.imgView;
                expandImage();
            }
        });
        Intent intent = getIntent();
        // The extra carries an absolute file path as a string.
        String file1 = intent.getStringExtra("MY_FILE_STRING");
        file = new File(file1);
        // The rating dialog is shown only when the network is reachable and SaveData reports the
        // app as not yet rated.
        if (Utills.isInternetReachable(this) && !SaveData.isAppRated(this)) {
            new ExitDialog2(ActivityShareFromSave.this, prefsEditor, packageName).show(getSupportFragmentManager(), "hello");
        }
        if (getIntent() != null) {
            loadImage();
            // Allows zooming up to 100 times on the inline image.
            binding.imgView.getController().getSettings().setMaxZoom(100f);
        }
        String msg = getString(R.string.share_msg) + " https://play.google.com/store/apps/details?id=" + getPackageName();
        ArrayList<AppsModel> AllApps = new ArrayList<>();
        // The shared list in Constant is replaced with the saved apps each time this screen is
        // created.
        Constant.appsList = com.quadedor.photo3deditor.text3d.number.photoframe3d.Util.Preferences.getSavedApps(this);
        if (Constant.appsList != null) {
            if (Constant.appsList.size() > 0) {
                // The loop runs once, so at most the first saved app (index 0) goes into the pager
                // list.
                for (int i = 0; i < 1; i++) {
                    try {
                        AllApps.add(Constant.appsList.get(i));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The pager area is made visible only when the saved list has at least one entry.
                adsViewPagerLayout.setVisibility(View.VISIBLE);
            }

            // The adapter is attached whenever the list is non-null, so an empty list gives a
            // pager with zero pages.
            viewPager.setAdapter(new CustomPageAdapter(getApplicationContext(), AllApps));
        }
        lottieAd = findViewById(R.id.lottieAd);
        lottieAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The boolean extra tells MoreAppActivity it was opened from this screen.
                startActivity(new Intent(ActivityShareFromSave.this, MoreAppActivity.class).putExtra("fromSave", true));
            }
        });
    }

    /**
     * Sends the image and text to one app: setPackage limits the intent to appPackageName, and if
     * that app cannot take it startActivity throws and a toast is shown instead.
     */
    public static void shareToPackage(Context context, String appPackageName, String text, Uri file) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setPackage(appPackageName);
        shareIntent.setType("image/*");
        // NEW_DOCUMENT asks the system to open the receiving activity as its own entry in recents.
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
        shareIntent.putExtra(Intent.EXTRA_TEXT, text);
        shareIntent.putExtra(Intent.EXTRA_STREAM, file);
        // Grants the receiver read access to a content URI, which it needs to open a FileProvider
        // stream.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(shareIntent);
        } catch (Exception e) {
            Toast.makeText(context, "Please make sure the shared app is installed or not.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Unlike shareToPackage, names no target package and wraps the intent in a chooser titled
     * "Share App", so the user picks the receiving app.
     */
    public static void shareApp(Context context, String text, Uri file) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
        shareIntent.putExtra(Intent.EXTRA_TEXT, text);
        shareIntent.putExtra(Intent.EXTRA_STREAM, file);
        context.startActivity(Intent.createChooser(shareIntent, "Share App"));
    }

    /**
     * Handles the share buttons and the back icon; the URI is built before the switch, so it is
     * built even for the back icon.
     */
    public void onClick(View view) {
        Util.bounceView(view);
        Uri bmpUri;

        if (Build.VERSION.SDK_INT >= 24) {
            bmpUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        } else {
            bmpUri = Uri.fromFile(file);
        }
        String msg = activity.getString(R.string.share_msg) + " https://play.google.com/store/apps/details?id=" + activity.getPackageName();
        // Four ids each send to a fixed package, imgMore opens the chooser, and iv_back goes to
        // the start screen.
        switch (view.getId()) {
            case R.id.imgWhats:
                shareToPackage(activity, "com.whatsapp", msg, bmpUri);
                break;
            case R.id.imgHike:
                shareToPackage(activity, "com.bsb.hike", msg, bmpUri);
                break;
            case R.id.imgFb:
                shareToPackage(activity, "com.facebook.katana", msg, bmpUri);
                break;
            case R.id.imgInsta:
                shareToPackage(activity, "com.instagram.android", msg, bmpUri);
                break;
            case R.id.imgMore:
                shareApp(activity, msg, bmpUri);
                break;

            case R.id.iv_back:
                // finishAffinity closes this activity and those below it in the task, then
                // Start2Activity is started as a fresh entry.
                finishAffinity();
                startActivity(new Intent(ActivityShareFromSave.this, Start2Activity.class));
                super.onBackPressed();
                break;
        }
    }

    /**
     * Loads the file into the inline view with the logo as placeholder; the progress bar is hidden
     * on both success and error so it never keeps spinning.
     */
    private void loadImage() {
        RequestCreator requestCreator = Picasso.with(this).load(file);
        requestCreator.placeholder(R.drawable.logo);
        requestCreator.into(binding.imgView, new Callback() {
            @Override
            public void onSuccess() {
                binding.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onError() {
                binding.progressBar.setVisibility(View.GONE);
            }
        });
        System.gc();
    }

    /**
     * Zooms the image from the thumbnail's rectangle up to the full llContainer rectangle,
     * cancelling any animation still running, and leaves startBounds and scale set for
     * collapseImage.
     */
    private void expandImage() {
        expanded = true;
        if (currentAnimator != null) {
            currentAnimator.cancel();
        }
        expandedImage = (GestureImageView) findViewById(R.id.expanded_image);
        expandedImage.getController().getSettings().setMaxZoom(100f);
        // The expanded view gets its own Glide load of the same file rather than sharing the
        // thumbnail's drawable.
        Glide.with(this).load(file).into(expandedImage);
        startBounds = new Rect();
        final Rect finalBounds = new Rect();
        Point globalOffset = new Point();
        thumbView.getGlobalVisibleRect(startBounds);
        findViewById(R.id.llContainer)
                .getGlobalVisibleRect(finalBounds, globalOffset);
        // Subtracting the container's global offset puts both rectangles in the container's own
        // coordinates.
        startBounds.offset(-globalOffset.x, -globalOffset.y);
        finalBounds.offset(-globalOffset.x, -globalOffset.y);
        float startScale;
        // Comparing aspect ratios chooses which side of the start rectangle already matches; the
        // other side is widened equally on both ends so the start rectangle has the final aspect
        // ratio and one uniform scale works for X and Y.
        if ((float) finalBounds.width() / finalBounds.height()
                > (float) startBounds.width() / startBounds.height()) {
            startScale = (float) startBounds.height() / finalBounds.height();
            float startWidth = startScale * finalBounds.width();
            float deltaWidth = (startWidth - startBounds.width()) / 2;
            startBounds.left -= deltaWidth;
            startBounds.right += deltaWidth;
        } else {
            // Example: a 200x100 thumbnail and a 400x800 container give ratios 2 and 0.5, so this
            // branch runs: startScale = 200/400 = 0.5, startHeight = 0.5*800 = 400, deltaHeight =
            // (400-100)/2 = 150, and the rectangle grows 150 up and down to 200x400.
            startScale = (float) startBounds.width() / finalBounds.width();
            float startHeight = startScale * finalBounds.height();
            float deltaHeight = (startHeight - startBounds.height()) / 2;
            startBounds.top -= deltaHeight;
            startBounds.bottom += deltaHeight;
        }
        // The thumbnail is hidden so only the growing copy shows; both collapse listeners set its
        // alpha back to 1.
        thumbView.setAlpha(0f);
        expandedImage.setVisibility(View.VISIBLE);
        // A top-left pivot makes scaling grow from the same corner whose X and Y are animated from
        // startBounds to finalBounds.
        expandedImage.setPivotX(0f);
        expandedImage.setPivotY(0f);
        // Position and both scale axes animate together, from the start rectangle and startScale
        // to the final rectangle at scale 1.
        AnimatorSet set = new AnimatorSet();
        set.play(ObjectAnimator.ofFloat(expandedImage, View.X,
                startBounds.left, finalBounds.left))
                .with(ObjectAnimator.ofFloat(expandedImage, View.Y,
                        startBounds.top, finalBounds.top))
                .with(ObjectAnimator.ofFloat(expandedImage, View.SCALE_X,
                        startScale, 1f))
                .with(ObjectAnimator.ofFloat(expandedImage,
                        View.SCALE_Y, startScale, 1f));
        set.setDuration(animDuration);
        set.setInterpolator(new DecelerateInterpolator());
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                currentAnimator = null;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                currentAnimator = null;
            }
        });
        set.start();
        // Stored after start so a collapse or a later expand can cancel it.
        currentAnimator = set;
        this.scale = startScale;
        // A tap on the expanded image clears the flag and shrinks it back.
        expandedImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                expanded = false;
                collapseImage();
            }
        });
    }

    /**
     * Needs expandImage to have run, since it reads expandedImage, thumbView, startBounds and
     * scale.
     */
    private void collapseImage() {
        if (currentAnimator != null) {
            currentAnimator.cancel();
        }
        AnimatorSet set = new AnimatorSet();
        // Each ObjectAnimator gets a single target value, so it starts from the property's current
        // value; a collapse that cancels an unfinished expand still moves smoothly from wherever
        // the image is.
        set.play(ObjectAnimator.ofFloat(expandedImage,
                View.X, startBounds.left))
                .with(ObjectAnimator
                        .ofFloat(expandedImage,
                                View.Y, startBounds.top))
                .with(ObjectAnimator
                        .ofFloat(expandedImage,
                                View.SCALE_X, scale))
                .with(ObjectAnimator
                        .ofFloat(expandedImage,
                                View.SCALE_Y, scale));
        set.setDuration(animDuration);
        set.setInterpolator(new DecelerateInterpolator());
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                thumbView.setAlpha(1f);
                expandedImage.setVisibility(View.GONE);
                currentAnimator = null;
            }

            // Cancel does the same cleanup as end, so an interrupted collapse still shows the
            // thumbnail and hides the expanded view.
            @Override
            public void onAnimationCancel(Animator animation) {
                thumbView.setAlpha(1f);
                expandedImage.setVisibility(View.GONE);
                currentAnimator = null;
            }
        });
        set.start();
        currentAnimator = set;
    }

    @Override
    public void onBackPressed() {
        if (expanded) {
            expanded = false;
            collapseImage();
        } else {
            finishAffinity();
            startActivity(new Intent(ActivityShareFromSave.this, Start2Activity.class));
            super.onBackPressed();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finishAffinity();
        startActivity(new Intent(ActivityShareFromSave.this, Start2Activity.class));
        super.onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * Pager adapter that turns each AppsModel into an inflated page showing the icon, name and
     * description, and opens the app's link when the page is tapped.
     */
    public class CustomPageAdapter extends PagerAdapter {
        private Context context;
        private LayoutInflater inflater;
        ArrayList<AppsModel> apps;

        CustomPageAdapter(Context context, ArrayList<AppsModel> apps) {
            this.context = context;
            this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.apps = apps;
        }

        @Override
        public int getCount() {
            return apps.size();
        }

        @Override
        public boolean isViewFromObject(View v, Object obj) {
            // Each page key is the inflated view itself, so identity comparison is enough.
            return v == ((View) obj);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without attaching, then added to the container below, which the pager
            // expects from instantiateItem.
            View imageLayout = this.inflater.inflate(R.layout.adepter_exit_activity, container, false);
            LinearLayout lvroot = (LinearLayout) imageLayout.findViewById(R.id.lv_root);
            ImageView appLogo = (ImageView) imageLayout.findViewById(R.id.app_logo);
            TextView tvAppName = (TextView) imageLayout.findViewById(R.id.tv_appname);
            TextView tvDiscription = (TextView) imageLayout.findViewById(R.id.tv_discription);
            TextView imgRating = (TextView) imageLayout.findViewById(R.id.tv_rating);
            RelativeLayout rlPlayStore = (RelativeLayout) imageLayout.findViewById(R.id.rl_playstor);
            try {
                // Glide is tied to the application context, so icon loads are not bound to this
                // activity's lifecycle.
                Glide.with(getApplicationContext()).load(apps.get(position).getIconUrl()).into(appLogo);
                tvAppName.setText(apps.get(position).getAppName());
                tvDiscription.setText(apps.get(position).getDescription());
                try {
                    // Any exception while filling the page is only logged; the page is still added
                    // with whatever parts were set.
                    lvroot.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // The link is read at tap time, and a failure such as no app able
                                // to handle the URI is caught and logged.
                                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(apps.get(position).getAppLink()));
                                startActivity(intent);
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
            container.addView(imageLayout);
            return imageLayout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view instantiateItem returned for this page.
            container.removeView((View) object);
        }
    }
}
