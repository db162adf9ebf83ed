/*
 * Shows a text-styling fragment full-screen and hands the saved text image's path back to the
 * activity that launched this one. onCreate inflates the layout and has TextLibHelper put a new
 * TextLibFragment into the container, then attach one listener to it. That listener either closes
 * the screen on the fragment's back event or, on save, hides the keyboard, packs "MESSAGE"="done"
 * and "BitmapImage"=path into an intent and returns it with result code 2005. When the device is
 * online and a Utills interstitial is loaded, the return waits until that ad closes.
 */
package com.quadedor.photo3deditor.text3d.number.photoframe3d.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.AdListener;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.R;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.Util.Utills;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.sticker.TextData;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.sticker.TextLibFragment;

public class TextStickerActivity extends AppCompatActivity {

    /**
     * The activity seen as a FragmentActivity, so the helper can reach its support fragment
     * manager.
     */
    FragmentActivity hostActivity = this;

    /**
     * Container view whose contents the text fragment replaces.
     */
    int containerId = R.id.collage_text_view_fragment_container;

    /**
     * Hides the soft keyboard using the window token of the focused view, so some view must hold
     * focus when this is called; the one caller here catches any exception.
     */
    public static void hideKeyboard(Activity activity) {
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                activity.getCurrentFocus().getWindowToken(),
                0);
    }

    /**
     * Result code 2005 is the number the launching activity has to match in its result handler; an
     * exception from setResult or finish is printed, not rethrown.
     */
    public void finishWithResult(Intent intent) {
        try {
            setResult(2005, intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {

        // No setResult call happens here, so the caller receives Activity.RESULT_CANCELED and no
        // intent.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_sticker);

        RelativeLayout textViewFragmentContainer = (RelativeLayout) findViewById(R.id.collage_text_view_fragment_container);

        // Built on first use and kept for this activity instance; each showTextLib call still
        // creates a fresh fragment.
        if (textLibHelper == null)
            textLibHelper = new TextLibHelper();
        textLibHelper.showTextLib(hostActivity, containerId);
    }

    TextLibHelper textLibHelper;

    /**
     * Inner (non-static) class so its listener can call finish and finishWithResult on the
     * enclosing activity.
     */
    public class TextLibHelper {
        /**
         * Fragment last shown; getListener falls back to a tag lookup only while this is null.
         */
        TextLibFragment fragment;
        /**
         * Built on the first getListener call and reused for every later fragment.
         */
        TextLibFragment.TextStyledListener listener;

        public void showTextLib(FragmentActivity hostActivity, int containerId) {
            if (hostActivity == null)
                return;

            fragment = new TextLibFragment();
            fragment.setArguments(new Bundle());
            FragmentTransaction transaction = hostActivity.getSupportFragmentManager().beginTransaction();
            // replace removes whatever fragment the container holds, and the tag lets getListener
            // find the fragment later.
            transaction.replace(containerId, fragment, "myTextLibFragmentTag");
            transaction.commit();
            // commit is asynchronous, so the listener is set on the fragment object before it is
            // attached; without it, back and save events never reach this activity.
            fragment.setStyledListener(getListener(hostActivity, containerId));

        }

        TextLibFragment.TextStyledListener getListener(FragmentActivity hostActivity, final int containerId) {
            if (hostActivity == null)
                return null;

            FragmentManager fragmentManager = hostActivity.getSupportFragmentManager();
            if (fragment == null) {
                fragment = (TextLibFragment) fragmentManager.findFragmentByTag("myTextLibFragmentTag");
            }
            if (listener == null)
                listener = new TextLibFragment.TextStyledListener() {
                    @Override
                    public void onBack() {
                        finish();

                    }

                    @Override
                    public void onTextSaved(TextData textData, String path) {

                        // Wrapped so a keyboard failure cannot stop the result from being
                        // returned.
                        try {
                            hideKeyboard(TextStickerActivity.this);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        Intent result_intent = new Intent();
                        result_intent.putExtra("MESSAGE", "done");
                        result_intent.putExtra("BitmapImage", path);
                        // When online, a ready interstitial is shown first and the result is returned once it closes
                        if (Utills.isInternetReachable(TextStickerActivity.this)) {
                            Utills.targetClass = null;
                            // The first interstitial takes priority; the second is used only when
                            // the first is null or not yet loaded.
                            if (Utills.interstitialAd != null && Utills.interstitialAd.isLoaded()) {
                                Utills.interstitialAd.show();
                                // The listener is attached after show(), and the result intent is
                                // returned only from onAdClosed, so this screen stays open until
                                // the user dismisses the ad.
                                Utills.interstitialAd.setAdListener(new AdListener() {
                                    @Override
                                    public void onAdClosed() {
                                        super.onAdClosed();
                                        Utills.loadAndShowFirstInterstitial(TextStickerActivity.this);
                                        Utills.loadAndShowSecondInterstitial(TextStickerActivity.this);
                                        finishWithResult(result_intent);
                                    }
                                });
                            } else if (Utills.secondInterstitialAd != null && Utills.secondInterstitialAd.isLoaded()) {
                                Utills.secondInterstitialAd.show();
                                Utills.secondInterstitialAd.setAdListener(new AdListener() {
                                    @Override
                                    public void onAdClosed() {
                                        super.onAdClosed();
                                        Utills.loadAndShowFirstInterstitial(TextStickerActivity.this);
                                        Utills.loadAndShowSecondInterstitial(TextStickerActivity.this);
                                        finishWithResult(result_intent);
                                    }
                                });
                            } else {
                                // Online but with no loaded ad, the result returns at once, the
                                // same as offline.
                                finishWithResult(result_intent);
                            }
                        } else {
                            finishWithResult(result_intent);
                        }
                    }
                };
            return listener;
        }
    }
}
