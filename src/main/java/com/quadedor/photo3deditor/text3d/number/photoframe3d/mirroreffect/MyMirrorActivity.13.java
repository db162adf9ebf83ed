package com.quadedor.photo3deditor.text3d.number.photoframe3d.mirroreffect;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.R;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.Util.Utills;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.effectmodule.ActivityShareFromSave;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.effectmodule.Other.BubbleTextView;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.effectmodule.Other.FileUtil;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.effectmodule.Other.Util;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.sticker.BaseData;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.sticker.DecorateView;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.sticker.canvas.CanvasTextView;

import java.io.File;

public class MyMirrorActivity extends AppCompatActivity implements View.OnClickListener {
    RecyclerView bottomRecyclerView;
    ImageView blurIcon;
    ImageView alignIcon;
    ImageView alignCenterImage;
    int blurPadding;
    int radius;
    ImageView cropIcon;
    ProgressBar progressBar;
    ImageView blurButtonIcon;
    ImageView applyIcon;
    int viewWidth;
    int viewHeight;
    public int currentTab;
    ImageView bottomIcon;
    RelativeLayout applyLayout;
    Handler handler;
    Context appContext;
    int pendingEffect;
    boolean hasChanged;
    boolean mirrorEnabled;
    int defaultMode;
    Bitmap sourceBitmap;
    Bitmap cropBitmap;
    Bitmap blurredBitmap;
    Bitmap previewBitmap;
    Preference preferences;
    HorizontalScrollView horizontalScrollView;
    public static com.quadedor.photo3deditor.text3d.number.photoframe3d.effectmodule.Other.StickerView selectedSticker;

    /**
     * Order here sets both the filter list order and each position's thumbnail name.
     */
    public static String[] filterNames = new String[]{"Original", "Contrast", "Gamma", "Blur" ,"Gray", "Exposure" ,
                "Hue" , "CrossHatch","ColorSpace", "Matrix", "Vignette", "Dilation", "Sepia", "Red", "Green" , "Blue"
    };
    MyCustomLayoutManager layoutManager;
    RelativeLayout backgroundLayout;
    int fontStyleIndex;
    public static FrameLayout stickerLayer;
    public StickerView stickerView;
    float[] matrixValues = new float[9];
    private BubbleTextView activeTextView;
    int fontIndex;

    /*
        effects Adapter
     */

    class ThreeDMirrorAdapter extends RecyclerView.Adapter<ThreeDMirrorAdapter.ItemRowHolder3D> {
        /**
         * One flag shared by every row of this adapter, not stored per item.
         */
        boolean selected;

        @Override
        public ItemRowHolder3D onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_item, null);
            return new ItemRowHolder3D(view);
        }

        @Override
        public void onBindViewHolder(ItemRowHolder3D holder, final int position) {
            holder.thumbImage.setImageResource(Constant.styleDrawables[position]);
            holder.highlightLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is cleared before loading, so an interstitial is requested at most
                    // once until something else sets adsEnabled again.
                    if (Utills.adsEnabled) {
                            Utills.adsEnabled=false;
                            Utills.loadInterstitial(MyMirrorActivity.this.appContext);
                        }
                    fontStyleIndex = -1;
                    // Leaving mirror mode restores the blur padding, a white background and the
                    // normal blur icon before the new frame is shown.
                    if (mirrorEnabled) {
                        mirrorEnabled = !mirrorEnabled;
                        backgroundLayout.setPadding(blurPadding, blurPadding, blurPadding, blurPadding);
                        backgroundLayout.setBackgroundColor(Color.WHITE);
                        blurButtonIcon.setImageResource(R.drawable.ico_edit_blur_normal);

                    }

                    // The frame is decoded from resources on every tap and then scaled to
                    // viewWidth by viewHeight for the preview overlay.
                    cropBitmap = BitmapFactory.decodeResource(getResources(), Constant.frameDrawables[position]);
                    // Items above index 20 form a separate group with their own layouts. 21 and 23
                    // switch between layouts 15 and 14, and 22 and 24 between 18 and 17. Any other
                    // index above 20 only changes the frame bitmap and the flags.
                    if (position > 20) {
                        hasChanged = false;
                        // The first tap on a different item always applies the base layout (15, 18
                        // or 0) and clears selected. Repeat taps only get the alternate layout
                        // (14, 17 or 1) while selected is already true; this handler never sets it
                        // from false to true.
                        if (pendingEffect != position) {
                            if (position == 21 || position == 23) {
                                applyPhotoLayout(15);
                                // defaultMode always mirrors the layout just passed to
                                // applyPhotoLayout, so both must change together.
                                defaultMode = 15;
                            }
                            if (position == 22 || position == 24) {
                                applyPhotoLayout(18);
                                defaultMode = 18;

                            }
                            selected = false;
                        } else if (selected) {
                            if (position == 21 || position == 23) {
                                applyPhotoLayout(14);
                                defaultMode = 14;
                            }
                            if (position == 22 || position == 24) {
                                applyPhotoLayout(17);
                                defaultMode = 17;
                            }
                            selected = true;
                        } else {
                            if (position == 21 || position == 23) {
                                applyPhotoLayout(15);
                                defaultMode = 15;
                            }
                            if (position == 22 || position == 24) {
                                applyPhotoLayout(18);
                                defaultMode = 18;
                            }
                            selected = false;
                        }
                    } else {
                        // hasChanged is true for items 0 to 20 and false for the group above 20.
                        hasChanged = true;
                        if (pendingEffect != position) {
                            applyPhotoLayout(0);
                            defaultMode = 0;
                            selected = false;

                        } else if (selected) {
                            applyPhotoLayout(1);
                            defaultMode = 1;
                            selected = true;
                        } else {
                            applyPhotoLayout(0);
                            defaultMode = 0;
                            selected = false;
                        }

                    }


                    // pendingEffect is updated only after the branches above, so they compare
                    // against the item tapped before this one.
                    pendingEffect = position;
                    if (blurIcon.getVisibility() == View.VISIBLE) {
                        blurIcon.bringToFront();
                    }

                    // The crop overlay is made visible and raised, and the blur icon is raised
                    // first only when visible, so the overlay ends up above it.
                    cropIcon.setVisibility(View.VISIBLE);
                    cropIcon.bringToFront();
                    previewBitmap = scaleBitmap(cropBitmap, viewWidth, viewHeight);
                    cropIcon.setImageBitmap(previewBitmap);
                    if (bottomIcon.getVisibility() == View.VISIBLE) {
                        bottomIcon.setVisibility(View.INVISIBLE);
                    }
                    int FIRST_VISIBLE_POSITION = layoutManager.F();
                    int LAST_VISIBLE_POSITION = layoutManager.G();
                    if (pendingEffect != FIRST_VISIBLE_POSITION && pendingEffect != (FIRST_VISIBLE_POSITION + 1)) {
                        if (pendingEffect == LAST_VISIBLE_POSITION || pendingEffect == (LAST_VISIBLE_POSITION - 1)) {
                            bottomRecyclerView.k(pendingEffect + 1);
                        }
                        notifyDataSetChanged();
                    }

                    if (pendingEffect != 0) {
                        bottomRecyclerView.k(pendingEffect - 1);
                    }
                    notifyDataSetChanged();
                }
            });


            // The highlight follows pendingEffect, so notifyDataSetChanged is what moves it to the
            // newly tapped row.
            if (pendingEffect == position) {
                holder.highlightLayout.setBackgroundResource(R.drawable.background);
            } else {
                holder.highlightLayout.setBackgroundResource(0);
            }

            // Both branches hide the shuffle icon, so it is never shown whatever the position.
            if (position == 0) {
                holder.shuffleIcon.setVisibility(View.GONE);
            } else {
                holder.shuffleIcon.setVisibility(View.GONE);
            }

        }

        @Override
        public int getItemCount() {
            // Row count comes from styleDrawables while the click reads frameDrawables at the same
            // index, so frameDrawables must be at least as long.
            return Constant.styleDrawables.length;
        }

        class ItemRowHolder3D extends RecyclerView.ViewHolder {

            ImageView thumbImage;
            RelativeLayout highlightLayout;
            ImageView shuffleIcon;

            ItemRowHolder3D(View itemView) {
                super(itemView);
                thumbImage = (ImageView) itemView.findViewById(R.id.recycleImage);
                highlightLayout = (RelativeLayout) itemView.findViewById(R.id.backtoHighlight);
                shuffleIcon = (ImageView) itemView.findViewById(R.id.shuffle);
            }
        }
    }

    class stickerhierchylistner implements ViewGroup.OnHierarchyChangeListener {
        class decoremtouchmethod implements DecorateView.OnDecorateViewTouchUp {
            @Override
            public void onTouchUp(BaseData baseData) {
            }
        }

        @Override
        public void onChildViewAdded(View view, View view2) {
            ((DecorateView) view2).setOnDecorateViewTouchUp(new decoremtouchmethod());
        }

        @Override
        public void onChildViewRemoved(View view, View view2) {
        }
    }

    /*
        Filter adapter
     */

    class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.ItemRowHolderFilter> {
        int padding = 0;

        /**
         * Selection padding is 3dp in pixels; at density 2.0 that is 6 px.
         */
        public FilterAdapter() {
            float scale = getResources().getDisplayMetrics().density;
            padding = (int) (3 * scale);
        }

        @Override
        public ItemRowHolderFilter onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_recycle_layout, null);
            return new ItemRowHolderFilter(view);
        }

        @Override
        public void onBindViewHolder(ItemRowHolderFilter holder, final int position) {
            holder.filterCard.setCardBackgroundColor(Color.TRANSPARENT);
            holder.filterCard.setContentPadding(0, 0, 0, 0);
            // The thumbnail is looked up by the lowercased filter name, so "ColorSpace" needs a
            // drawable named colorspace; getIdentifier returns 0 when no such drawable exists.
            holder.thumbImage.setImageResource(getResources().getIdentifier("drawable/" + filterNames[position].toLowerCase(), null, getPackageName()));
            Log.e("String", "drawable/" + filterNames[position].toLowerCase());
            holder.effectName.setText(filterNames[position]);
            // The card whose position equals fontIndex is tinted with the accent colour and
            // padded; the others are reset above because holders are reused.
            if (fontIndex == position) {
                holder.filterCard.setCardBackgroundColor(ContextCompat.a(getApplicationContext(), R.color.colorAccent));
                holder.filterCard.setContentPadding(padding, padding, padding, padding);

            }

        }

        @Override
        public int getItemCount() {

            return filterNames.length;
        }

        class ItemRowHolderFilter extends RecyclerView.ViewHolder {

            CardView filterCard;
            ImageView thumbImage;
            TextView effectName;

            ItemRowHolderFilter(View itemView) {
                super(itemView);
                thumbImage = (ImageView) itemView.findViewById(R.id.recycleImage);
                effectName = (TextView) itemView.findViewById(R.id.txt_effect);
                filterCard = itemView.findViewById(R.id.filter_rel);

            }
        }
    }

    /*
    ColorText Adapter
     */

    public class FontColorAdapter extends RecyclerView.Adapter<FontColorAdapter.ViewHolder> {
        int selectedPosition;

        @Override
        public void onBindViewHolder(FontColorAdapter.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            holder.colorImage.setBackgroundColor(Color.parseColor(Constant.colorPalette[position]));
            holder.selectedImage.setBackgroundColor(Color.TRANSPARENT);
            holder.colorImage.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                           // currentTab receives the parsed colour int, not a tab index;
                           // parseColor throws IllegalArgumentException for a string it cannot
                           // read.
                           currentTab = Color.parseColor(Constant.colorPalette[position]);
                            selectedPosition = position;
                            notifyDataSetChanged();
                        }


            });
        }

        @Override
        public int getItemViewType(int position) {
            // Returning the position as view type gives every palette entry its own view type, so
            // holders are never shared between positions.
            return position;
        }

        @Override
        public FontColorAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new FontColorAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.font_color_grid, parent, false));
        }

        @Override
        public int getItemCount() {
            return Constant.colorPalette.length;
        }


        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView colorImage, selectedImage;

            ViewHolder(View itemView) {
                super(itemView);
                colorImage = (ImageView) itemView.findViewById(R.id.colorimg);
                selectedImage = (ImageView) itemView.findViewById(R.id.simg);
            }
        }
    }

    /**
     * The bitmap is captured in onPreExecute on the UI thread; doInBackground only writes it to
     * storage.
     */
    @SuppressLint("StaticFieldLeak")
    class saveMirror extends AsyncTask<Void, Void, File> {

        @Override
        protected File doInBackground(Void... params) {
            // A null save location short-circuits to a null result, which onPostExecute reports
            // with a toast.
            File imageStorage = FileUtil.getSaveFile(appContext, getString(R.string.app_name));
            File returnFile = null;
            if (imageStorage != null) {
                try {
                    FileUtil.saveBitmap(imageStorage, blurredBitmap);
                    // The progress dialog is dismissed on every path, whether saving succeeds,
                    // throws, or has no storage.
                    Util.dismissProgressDialog();
                    try {
                        // Success is judged by FileUtil.savedFilePath rather than by a value
                        // returned from saveBitmap.
                        if (FileUtil.savedFilePath == null) {
                            return null;
                        }
                        returnFile = imageStorage;
                    } catch (IllegalArgumentException | IllegalStateException e) {
                    }
                } catch (IllegalArgumentException | IllegalStateException e) {
                    Util.dismissProgressDialog();
                }
            } else {
                Util.dismissProgressDialog();
                returnFile = null;
            }
            return returnFile;
        }

        @Override
        protected void onPostExecute(final File result) {
            super.onPostExecute(result);
            Intent intent;
            // Every successful path ends on ActivityShareFromSave with the file path under
            // "MY_FILE_STRING" and finishes this activity.
            if (result != null) {
                Toast.makeText(appContext, "File Saved in " + result.getAbsolutePath(), Toast.LENGTH_SHORT).show();
                // When online and an interstitial is ready, navigation waits in the ad listener
                // callback instead of happening here.
                if (Utills.isInternetReachable(MyMirrorActivity.this)) {
                    if (Utills.interstitialAd != null && Utills.interstitialAd.b()) {
                            Utills.interstitialAd.c();
                            Utills.interstitialAd.setAdListener(new AdListener() {
                                @Override
                                public void a() {
                                    super.a();
                                    Utills.loadAndShowFirstInterstitial(MyMirrorActivity.this);
                                    Utills.loadAndShowSecondInterstitial(MyMirrorActivity.this);
                                    Intent i = new Intent(appContext, ActivityShareFromSave.class);
                                    i.putExtra("MY_FILE_STRING", result.toString());
                                    startActivity(i);
                                    finish();
                                }
                            });
                        } else if (Utills.secondInterstitialAd != null && Utills.secondInterstitialAd.b()) {
                            Utills.secondInterstitialAd.c();
                            Utills.secondInterstitialAd.setAdListener(new AdListener() {
                                @Override
                                public void a() {
                                    super.a();
                                    Utills.loadAndShowFirstInterstitial(MyMirrorActivity.this);
                                    Utills.loadAndShowSecondInterstitial(MyMirrorActivity.this);
                                    Intent i = new Intent(appContext, ActivityShareFromSave.class);
                                    i.putExtra("MY_FILE_STRING", result.toString());
                                    startActivity(i);
                                    finish();
                                }
                            });
                        } else {
                            intent = new Intent(appContext, ActivityShareFromSave.class);
                            intent.putExtra("MY_FILE_STRING", result.toString());
                            startActivity(intent);
                            finish();
                        }
                    }else {
                    intent = new Intent(appContext, ActivityShareFromSave.class);
                    intent.putExtra("MY_FILE_STRING", result.toString());
                    startActivity(intent);
                    finish();
                }
            } else {
                Toast.makeText(appContext, "file is null", Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * Edit handles and selection frames are turned off before capture so they do not appear in
         * the saved image.
         */
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.a(MyMirrorActivity.this, R.color.myblue),
                    PorterDuff.Mode.MULTIPLY);
            applyIcon.setVisibility(View.GONE);
            if (selectedSticker != null) {
                selectedSticker.setInEdit(false);
            }
            if (activeTextView != null) {
                activeTextView.setInEdit(false);
            }
            // Only the two sticker view types and CanvasTextView are deselected; other children
            // keep their state.
            for (int i = 0; i < stickerLayer.getChildCount(); i++) {
                View child = stickerLayer.getChildAt(i);
                if (child instanceof com.quadedor.photo3deditor.text3d.number.photoframe3d.sticker.StickerView) {
                    ((com.quadedor.photo3deditor.text3d.number.photoframe3d.sticker.StickerView) child).setDecorateViewSelected(false);
                } else if (child instanceof CanvasTextView) {
                    ((CanvasTextView) child).setDecorateViewSelected(false);
                }
            }
            // prepareForCapture and invalidate run before captureView so the capture reflects the
            // cleared selection state.
            stickerView.prepareForCapture();
            stickerView.invalidate();
            blurredBitmap = captureView(stickerView);

        }
    }

    /*
        Dicard Exit
     */

    class DiscardExitListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Leaves the editor without saving.
            finish();
        }
    }

    /*
        canel DismissListener
     */

    class CancelDismissListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Keeps the editor open; only the dialog closes.
            dialog.cancel();
        }
    }


    /**
     * Seek bar listener that ignores all changes.
     */
    class EmptySeekBarListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }


    // Scrolls the tool bar back to the start and remembers that the animation ran.
    class ScrollAnimatorListener implements Animator.AnimatorListener {
        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // Once the hint animation ends, the tool bar scrolls back to x 0 over 500 ms.
            ObjectAnimator scrollAnim = ObjectAnimator.ofInt(horizontalScrollView, "scrollX", 0);
            scrollAnim.setDuration(500);
            scrollAnim.start();
            // Stores "Animated" as true, marking that the hint has already run.
            preferences.put("Animated", true);
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    }

}
