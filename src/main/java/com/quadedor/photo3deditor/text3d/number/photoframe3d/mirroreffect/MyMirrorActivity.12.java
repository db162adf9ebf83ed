package com.quadedor.photo3deditor.text3d.number.photoframe3d.mirroreffect;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.R;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.Util.Utills;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.editor.EffectThumbImageUtility;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.editor.ImageEffectFragment;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.sticker.MyAsyncTask;

// Mirror effect activity: adapters for the effect categories and sub-effect pickers, the
// background tasks that render effects, overlays and textures, a layout manager with slower
// smooth scrolling, and the adapter for the mirror layouts.
public class MyMirrorActivity extends AppCompatActivity implements View.OnClickListener{

    Context appContext;
    MyCustomLayoutManager layoutManager;
    RecyclerView bottomRecyclerView;
    ImageView cropIcon, blurIcon, bottomIcon;
    RelativeLayout applyLayout;
    ImageView alignCenterImage;

    Bitmap sourceBitmap;
    Bitmap[] mirrorBitmaps;

    boolean hasChanged;

    int defaultMode;
    int rotation;
    int fontStyleIndex;
    int pendingEffect;

    boolean isSaving, isLoading;
    int selectedColor;
    int normalColor;

    LinearLayout lnr_subefcet_container;
    RecyclerView recyclerView_subeffect;

    float[] matrixValues = new float[9];

    /**
     * Lists overlay thumbnails, highlights the selected one and starts an OverlayTask for each tap
     * after the first item.
     */
    public class SubEfectOverlayAdapter extends RecyclerView.Adapter {

        Context context;

        int[] thumbIds = new int[]{};

        int selectedPosition = -1;

        int selectedColor;

        int normalColor;

        public SubEfectOverlayAdapter(Context context, int[] thumbIds, int selectedColor, int normalColor) {

            this.thumbIds = thumbIds;

            this.context = context;

            this.selectedColor = selectedColor;

            this.normalColor = normalColor;

        }

        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

            return new DemoItemHolder(LayoutInflater.from(context).inflate(R.layout.library_viewitem, viewGroup, false));

        }

        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {

            DemoItemHolder demoItemHolder = (DemoItemHolder) viewHolder;

            demoItemHolder.thumbView.setImageResource(thumbIds[i]);

            if (selectedPosition == i)
                demoItemHolder.itemView.setBackgroundColor(selectedColor);
            else
                demoItemHolder.itemView.setBackgroundColor(normalColor);

            demoItemHolder.thumbView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The flag is cleared before the network check, so at most one interstitial
                    // load is attempted until some other code sets the flag again.
                    if (Utills.adsEnabled) {
                        Utills.adsEnabled = false;
                        if (Utills.isInternetReachable(context)) {
                            Utills.targetClass = null;
                            Utills.loadInterstitial(context);
                        }
                    }

                    // The selected position is stored before the refresh so the tapped item is
                    // redrawn with the highlight colour and every other item with the normal
                    // colour.
                    selectedPosition = i;
                    notifyDataSetChanged();

                    // Position 0 shows the untouched first mirror bitmap instead of starting a
                    // background render.
                    if (i == 0) {

                        applyPreviewBitmap(mirrorBitmaps[0]);

                    } else {

                        new OverlayTask().execute(i);

                    }

                }
            });

        }

        public int getItemCount() {

            return thumbIds.length;

        }

        public class DemoItemHolder extends RecyclerView.ViewHolder {

            ImageView thumbView;

            public DemoItemHolder(View view) {

                super(view);

                thumbView = view.findViewById(R.id.filter_image);

            }

        }

    }

    /**
     * Lists texture thumbnails; tapping an item other than the first starts a TextureTask for that
     * index.
     */
    public class SubEfectTextureAdapter extends RecyclerView.Adapter {

        Context context;

        int[] thumbIds = new int[]{};

        int selectedPosition = -1;

        int selectedColor;

        int normalColor;

        public SubEfectTextureAdapter(Context context, int[] thumbIds, int selectedColor, int normalColor) {

            this.thumbIds = thumbIds;

            this.context = context;

            this.selectedColor = selectedColor;

            this.normalColor = normalColor;

        }

        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

            return new DemoItemHolder(LayoutInflater.from(context).inflate(R.layout.library_viewitem, viewGroup, false));

        }

        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {

            DemoItemHolder demoItemHolder = (DemoItemHolder) viewHolder;

            demoItemHolder.thumbView.setImageResource(thumbIds[i]);

            if (selectedPosition == i)
                demoItemHolder.itemView.setBackgroundColor(selectedColor);
            else
                demoItemHolder.itemView.setBackgroundColor(normalColor);

            demoItemHolder.thumbView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (Utills.adsEnabled) {
                        Utills.adsEnabled = false;
                        if (Utills.isInternetReachable(context)) {
                            Utills.targetClass = null;
                            Utills.loadInterstitial(context);
                        }
                    }

                    selectedPosition = i;
                    notifyDataSetChanged();

                    // Position 0 shows the untouched first mirror bitmap instead of starting a
                    // texture render.
                    if (i == 0) {

                        applyPreviewBitmap(mirrorBitmaps[0]);

                    } else{

                        new TextureTask().execute(i);

                    }

                }
            });

        }

        public int getItemCount() {

            return thumbIds.length;

        }

        public class DemoItemHolder extends RecyclerView.ViewHolder {

            ImageView thumbView;

            public DemoItemHolder(View view) {

                super(view);

                thumbView = view.findViewById(R.id.filter_image);

            }

        }

    }

    /**
     * Blends the chosen texture resource over every mirror bitmap in the background and then shows
     * the first result. The loader dialog stays up for the whole render.
     */
    private class TextureTask extends MyAsyncTask<Integer, Void, Void> {

        Bitmap[] finalBitmap;
        Dialog dialog;

        @Override
        protected Void doInBackground(Integer... args) {

            // There is one output slot for each mirror bitmap, and the slots line up by index with
            // mirrorBitmaps.
            finalBitmap = new Bitmap[mirrorBitmaps.length];

                for (int i = 0; i < mirrorBitmaps.length; i++) {

                    Bitmap textureBitmap = ImageEffectFragment.blendOverlayResource(mirrorBitmaps[i], args[0], false, appContext);

                    finalBitmap[i] = textureBitmap;

                }

            return null;

        }

        @Override
        protected void onPostExecute(Void result) {

            // Only the first rendered bitmap is shown here; the others stay in finalBitmap.
            Bitmap bitmap = finalBitmap[0];

            applyPreviewBitmap(bitmap);

            if (dialog != null)
                dialog.dismiss();
        }

        @Override
        protected void onPreExecute() {

            // The loader is created with the activity context; it is shown before the background
            // work starts and is dismissed in onPostExecute.
            dialog = new Dialog(appContext);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.layoutr_loader);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.show();

        }
    }

    /**
     * Takes the effect thumbnail for the chosen overlay index, blends it onto each mirror bitmap
     * using that index's unit value, and shows the first result.
     */
    private class OverlayTask extends MyAsyncTask<Integer, Void, Void> {

        Bitmap[] finalBitmap;
        Dialog dialog;

        @Override
        protected Void doInBackground(Integer... args) {

            finalBitmap = new Bitmap[mirrorBitmaps.length];

                for (int i = 0; i < mirrorBitmaps.length; i++) {
                    Bitmap textureBitmap;

                    textureBitmap = ImageEffectFragment.blendBitmapLayer(ImageEffectFragment.loadEffectThumbnail(mirrorBitmaps[i], args[0], appContext),
                            mirrorBitmaps[i], ImageEffectFragment.getUnitValue(args[0]));

                    finalBitmap[i] = textureBitmap;

                }

            return null;

        }

        @Override
        protected void onPostExecute(Void result) {

            Bitmap bitmap = finalBitmap[0];

            applyPreviewBitmap(bitmap);

            // There is no null check here, unlike the other tasks; dialog is always set in
            // onPreExecute, which runs first.
            dialog.dismiss();
        }

        @Override
        protected void onPreExecute() {

            dialog = new Dialog(appContext);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.layoutr_loader);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.show();

        }
    }



    /**
     * Lists effect thumbnails for categories 2 to 4; tapping an item other than the first starts
     * an EffectTask for that index.
     */
    public class SubEfectAdapter extends RecyclerView.Adapter {

        Context context;

        int[] thumbIds = new int[]{};

        int selectedPosition = -1;

        int selectedColor;

        int normalColor;

        public SubEfectAdapter(Context context, int[] thumbIds, int selectedColor, int normalColor) {

            this.thumbIds = thumbIds;

            this.context = context;

            this.selectedColor = selectedColor;

            this.normalColor = normalColor;

        }

        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

            return new DemoItemHolder(LayoutInflater.from(context).inflate(R.layout.library_viewitem, viewGroup, false));

        }

        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {

            DemoItemHolder demoItemHolder = (DemoItemHolder) viewHolder;

            demoItemHolder.thumbView.setImageResource(thumbIds[i]);

            if (selectedPosition == i)
                demoItemHolder.itemView.setBackgroundColor(selectedColor);
            else
                demoItemHolder.itemView.setBackgroundColor(normalColor);

            demoItemHolder.thumbView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (Utills.adsEnabled) {
                        Utills.adsEnabled = false;
                        if (Utills.isInternetReachable(context)) {
                            Utills.targetClass = null;
                            Utills.loadInterstitial(context);
                        }
                    }

                    selectedPosition = i;
                    notifyDataSetChanged();

                    // Position 0 shows the untouched first mirror bitmap instead of running an
                    // effect.
                    if (i == 0) {

                        applyPreviewBitmap(mirrorBitmaps[0]);

                    } else {

                        new EffectTask().execute(i);

                    }

                }
            });

        }

        public int getItemCount() {

            return thumbIds.length;

        }

        public class DemoItemHolder extends RecyclerView.ViewHolder {

            ImageView thumbView;

            public DemoItemHolder(View view) {

                super(view);

                thumbView = view.findViewById(R.id.filter_image);

            }

        }

    }

    /**
     * Applies the chosen effect to every mirror bitmap, passing the current isSaving and isLoading
     * flags that the category picker set.
     */
    private class EffectTask extends MyAsyncTask<Integer, Void, Void> {

        Bitmap[] finalBitmap;
        Dialog dialog;

        @Override
        protected Void doInBackground(Integer... integers) {

            finalBitmap = new Bitmap[mirrorBitmaps.length];

                for (int i = 0; i < mirrorBitmaps.length; i++) {
                    Bitmap effectBitmap;

                    try {

                        effectBitmap = ImageEffectFragment.applyEffect(appContext, integers[0], mirrorBitmaps[i], isSaving, isLoading, true);

                        finalBitmap[i] = effectBitmap;

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            return null;

        }

        @Override
        protected void onPostExecute(Void result) {

            // If the first slot is null because its render failed, that null is still passed to
            // applyPreviewBitmap; the catch block only handles exceptions.
            try {
                Bitmap bitmap = finalBitmap[0];
                applyPreviewBitmap(bitmap);
                if (dialog != null)
                    dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        protected void onPreExecute() {

            try {

                dialog = new Dialog(appContext);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.layoutr_loader);
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                if (dialog != null)
                    dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Category picker: each icon replaces the sub-effect list with the adapter and thumbnails for
     * that category.
     */
    public class BechAdapter extends RecyclerView.Adapter {

        /**
         * Five icons are defined, but getItemCount uses labels.length; if more than five labels
         * are passed, binding the sixth item indexes past the end of this array.
         */
        int[] effectIcons = {R.drawable.effect_1, R.drawable.effect_2, R.drawable.effect_3,
                R.drawable.effect_4, R.drawable.effect_5};

        int selectedPosition = -1;

        String[] labels;

        Context context;

        public BechAdapter(String[] labels, Context context) {

            this.labels = labels;

            this.context = context;

        }

        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

            return new DemoItemHolder(LayoutInflater.from(context).inflate(R.layout.layout_effect, viewGroup, false));

        }

        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {

            DemoItemHolder demoItemHolder = (DemoItemHolder) viewHolder;

            demoItemHolder.effectImage.setImageResource(effectIcons[i]);

            demoItemHolder.effectImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // This index is both the category and the position used to look up the
                    // sub-effect holder below.
                    selectedPosition = i;

                    // Reset the highlight of the sub-effect item at the chosen position
                    RecyclerView.ViewHolder subEffectHolder = recyclerView_subeffect.d(selectedPosition);
                    // The holder is null when no sub-effect item is bound at that position, for
                    // example before the first category has been picked.
                    if (subEffectHolder != null) {
                        View itemView = subEffectHolder.itemView;
                        if (itemView != null)
                            itemView.setBackgroundColor(normalColor);
                    }

                    // Both flags are cleared first so that the overlay and texture categories
                    // never inherit values left by an earlier effect category; categories 3 and 4
                    // then set their own values.
                    isSaving = false;
                    isLoading = false;

                    if (i == 0) {

                        recyclerView_subeffect.setAdapter(new SubEfectOverlayAdapter(context, EffectThumbImageUtility.overlayThumbs, selectedColor, normalColor));

                    } else if (i == 1) {

                        recyclerView_subeffect.setAdapter(new SubEfectTextureAdapter(context, EffectThumbImageUtility.textureThumbs, selectedColor, normalColor));

                    } else if (i == 2) {

                        isSaving = false;
                        isLoading = false;
                        recyclerView_subeffect.setAdapter(new SubEfectAdapter(context, EffectThumbImageUtility.effectThumbs, selectedColor, normalColor));

                    } else if (i == 3) {

                        // These flags are read by EffectTask and passed to
                        // ImageEffectFragment.applyEffect, so they decide which variant of effects
                        // this category renders.
                        isSaving = true;
                        isLoading = false;
                        recyclerView_subeffect.setAdapter(new SubEfectAdapter(context, EffectThumbImageUtility.altEffectThumbs, selectedColor, normalColor));

                    } else if (i == 4) {

                        isSaving = true;
                        isLoading = true;
                        recyclerView_subeffect.setAdapter(new SubEfectAdapter(context, EffectThumbImageUtility.combinedEffectThumbs, selectedColor, normalColor));

                    } else {

                        // Positions above 4 have no sub-effect list, so the method returns before
                        // the container is shown.
                        return;

                    }

                    recyclerView_subeffect.setItemAnimator(new DefaultItemAnimator());

                    lnr_subefcet_container.setVisibility(View.VISIBLE);

                }
            });

        }

        public int getItemCount() {

            return labels.length;

        }

        public class DemoItemHolder extends RecyclerView.ViewHolder {

            ImageView effectImage;

            public DemoItemHolder(View view) {

                super(view);

                effectImage = view.findViewById(R.id.img_select);

            }

        }

    }

    /**
     * Linear layout manager whose smooth scrolls move at a fixed time per inch, independent of
     * screen density.
     */
    private class MyCustomLayoutManager extends LinearLayoutManager {

        private Context context;
        /**
         * Time in milliseconds for the smooth scroller to cover one inch of screen; raising it
         * slows every smooth scroll in the mirror list.
         */
        private static final float MILLISECONDS_PER_INCH = 80f;

        MyCustomLayoutManager(Context context) {
            super(context);
            this.context = context;
        }

        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {
            RecyclerView.SmoothScroller scroller = new LinearSmoothScroller(context) {

                @Override
                protected float calculateSpeedPerPixel(final DisplayMetrics displayMetrics) {
                    // The returned value is milliseconds per pixel: 80 ms per inch divided by dots
                    // per inch. At 480 dpi that is about 0.167 ms per pixel, so a 1000-pixel
                    // scroll takes about 167 ms.
                    return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
                }

                @Override
                public PointF computeScrollVectorForPosition(final int targetPosition) {
                    return MyCustomLayoutManager.this.computeScrollVectorForPosition(targetPosition);
                }
            };
            scroller.setTargetPosition(position);
            startSmoothScroll(scroller);
        }

        @Override
        public void scrollToPosition(int position)
        {
            // Every non-smooth scroll request is sent to position 0, whatever position the caller
            // passes; only smoothScrollToPosition honours its target.
            super.scrollToPosition(0);
        }

    }

    /**
     * Lists the mirror layouts; tapping one applies it, moves the highlight to it and scrolls the
     * list so its neighbours stay visible.
     */
    class TwoDMirrorAdapter extends RecyclerView.Adapter<TwoDMirrorAdapter.ItemRowHolder> {

        class ItemRowHolder extends RecyclerView.ViewHolder {

            ImageView thumbImage;
            RelativeLayout highlightLayout;

            ItemRowHolder(View itemView) {
                super(itemView);

                thumbImage = itemView.findViewById(R.id.recycleImage);
                highlightLayout = itemView.findViewById(R.id.backtoHighlight);
            }
        }

        @Override
        public MyMirrorActivity.TwoDMirrorAdapter.ItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

            // A null parent is passed, so layout parameters from the item's root view are not
            // applied when it is inflated.
            return new MyMirrorActivity.TwoDMirrorAdapter.ItemRowHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recyclerview_item, null));

        }

        @Override
        public void onBindViewHolder(final MyMirrorActivity.TwoDMirrorAdapter.ItemRowHolder bViewHolder, final int i) {

            bViewHolder.thumbImage.setImageResource(Constant.thumbDrawables[i]);

            bViewHolder.highlightLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (Utills.adsEnabled) {
                        Utills.adsEnabled = false;
                        Utills.loadInterstitial(appContext);
                    }

                    // Clearing the pending effect before the new layout is applied keeps an
                    // earlier effect choice from being carried into it.
                    pendingEffect = -1;

                    applyPhotoLayout(i);

                    // Both fields take the tapped index; the highlight in onBindViewHolder
                    // compares against fontStyleIndex, so it has to be set before
                    // notifyDataSetChanged runs.
                    fontStyleIndex = defaultMode = i;

                    if (cropIcon.getVisibility() == View.VISIBLE)
                        cropIcon.setVisibility(View.INVISIBLE);

                    if (blurIcon.getVisibility() == View.VISIBLE)
                        blurIcon.bringToFront();

                    if (bottomIcon.getVisibility() == View.VISIBLE)
                        bottomIcon.bringToFront();

                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

                    // The list is scrolled only when the chosen item is not already one of the
                    // first two visible items, so taps near the left edge leave the list where it
                    // is.
                    if(fontStyleIndex != firstVisibleItemPosition && fontStyleIndex != firstVisibleItemPosition + 1) {

                        // When the chosen item is one of the last two visible items, the list
                        // scrolls one item past it so that its right-hand neighbour comes into
                        // view.
                        if (fontStyleIndex == lastVisibleItemPosition || fontStyleIndex == lastVisibleItemPosition - 1)
                            bottomRecyclerView.smoothScrollToPosition(fontStyleIndex + 1);

                        notifyDataSetChanged();

                    }

                    // Item 0 has no item before it, so it is skipped to keep the target position
                    // from becoming -1.
                    if(fontStyleIndex != 0)
                        bottomRecyclerView.smoothScrollToPosition(fontStyleIndex - 1);

                    notifyDataSetChanged();

                }

            });

            // A resource id of 0 clears the background, so only the item whose index equals
            // fontStyleIndex keeps the highlight drawable after rebinding.
            bViewHolder.highlightLayout.setBackgroundResource(fontStyleIndex == i ? R.drawable.background : 0);

        }

        @Override
        public int getItemCount() {

            return Constant.thumbDrawables.length;

        }

    }

}
