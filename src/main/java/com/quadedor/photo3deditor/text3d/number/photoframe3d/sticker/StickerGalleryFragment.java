/*
 * Shows downloaded stickers from the app's private Sticker folder. Each subfolder is a category,
 * shown by its thumb.png in a horizontal drawer list, and its other files fill the grid.
 * onCreateView binds the views, then onActivityCreated reads the categories, loads one category
 * and builds both adapters, in that order because the adapters wrap the very lists those loads
 * fill. A tap on a category row refills the shared stickerPaths list in place, and a tap on a grid
 * cell passes that file path to the StickerGalleryListener. The more-stickers button shows an
 * interstitial; once it closes, StickerStoreActivity opens with request code 444, and its result
 * reloads the categories.
 */
package com.quadedor.photo3deditor.text3d.number.photoframe3d.sticker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.R;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.Service.GetServices;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.Util.Utills;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.activity.Start2Activity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class StickerGalleryFragment extends Fragment implements AdapterView.OnItemClickListener {

    /**
     * Read when each instance is built, to seed selectedCategory.
     */
    public static int initialPosition = 0;
    /**
     * Lets the inner listeners and runnables remove this fragment through self.
     */
    public StickerGalleryFragment self = this;
    Context context;
    DrawerLayout drawerLayout;
    GridView gridView;
    /**
     * Holds the folders in the same order as categoryThumbs, so row i of the category list and
     * categoryDirs[i] name the same category; loadCategories rebuilds both together.
     */
    File[] categoryDirs;
    ImageView toggleButton;
    StickerGalleryListener listener;
    Animation slideInAnimation;
    Animation slideOutAnimation;
    LinearLayout moreStickersLayout;
    /**
     * Screen x of the toggle's right edge in pixels; it stays 0 until updateToggleEdge has
     * measured it.
     */
    int toggleRightEdge = 0;
    ImageView backButton;
    TextView headerText;
    CategoryListAdapter navAdapter;
    /**
     * ReturnRunnable removes the fragment only when this is above zero.
     */
    int pendingState = 0;
    View progressView;
    /**
     * Last x offset given to the toggle while the drawer slides.
     */
    float drawerOffset = 0.0F;
    View.OnClickListener clickListener = new BackClickListener();
    StickerGridAdapter gridAdapter;
    String currentCategory;
    int selectedCategory = initialPosition;
    RecyclerView navList;
    List<Object> selectedItems = new ArrayList();
    int selectedCount = 0;
    /**
     * The grid adapter holds this same list object; loadCategory clears and refills it in place,
     * so the grid sees the change after notifyDataSetChanged.
     */
    List<String> stickerPaths = new ArrayList<>();
    /**
     * One thumb.png path per entry of categoryDirs; the category list adapter holds this same list
     * object.
     */
    List<String> categoryThumbs = new ArrayList<>();

    /**
     * Returns the app-private Sticker folder with a trailing separator and makes the folder on
     * first use. Callers add their own "/" before a folder name, and File collapses the doubled
     * separator.
     */
    public static String getStickerDirectory(Activity activity) {
        File stickerDir = new File(activity.getFilesDir().getAbsolutePath()+ File.separator+"Sticker");
        if(!stickerDir.exists()){
            stickerDir.mkdir();
        }
        return stickerDir.getAbsolutePath() + File.separator;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.sticker_fragment_gallery, viewGroup, false);
        this.progressView = inflate.findViewById(R.id.progress_download);
        View view = this.progressView;
        if (view != null) {
            // 4 is View.INVISIBLE, so the download progress starts hidden but keeps its space.
            view.setVisibility(4);
        }
        headerText = (TextView) inflate.findViewById(R.id.textView_header);
        moreStickersLayout = (LinearLayout) inflate.findViewById(R.id.lnr_moresticker);
        backButton = (ImageView) inflate.findViewById(R.id.sticker_gallery_back);
        headerText.setText(String.format(getString(R.string.sticker_items_selection), new Object[]{12}));
        backButton.setOnClickListener(clickListener);
        ((ImageButton) inflate.findViewById(R.id.sticker_gallery_ok)).setOnClickListener(this.clickListener);
        toggleButton = (ImageView) inflate.findViewById(R.id.toggle_button);
        slideInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_left_galler_toggle);
        slideOutAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_left_gallery_toggle);
        slideInAnimation.setFillAfter(true);
        slideOutAnimation.setFillAfter(true);
        // Any touch on the toggle opens the category drawer.
        toggleButton.setOnTouchListener(new ToggleTouchListener());
        // Posted so the toggle is measured after its first layout, when its screen position and
        // width are known; before that its width reads 0.
        toggleButton.post(new TogglePostRunnable());
        drawerLayout = (DrawerLayout) inflate.findViewById(R.id.layout_gallery_fragment_drawer);
        navList = (RecyclerView) inflate.findViewById(R.id.drawer);
        // Moves the toggle along with the drawer while it slides.
        drawerLayout.setDrawerListener(new DrawerListener());
        return inflate;
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // 444 is the request code used when opening the sticker store
        if (i == 444) {

            // Rescans the folders first, so a category the store has just added gets a row and an
            // entry in categoryDirs at the matching index.
            loadCategories();

            // Each thumb path that contains the returned name loads that category; if several
            // match, the last one is the one left shown and highlighted.
            if (intent != null) {
                String result = intent.getStringExtra("result");
                for (int i3 = 0; i3 < categoryThumbs.size(); i3++) {
                    if (categoryThumbs.get(i3).contains(result)) {
                        loadCategory(result);
                        gridAdapter.notifyDataSetChanged();
                        // updateItems gets the same list object the adapter already holds, and the
                        // default last-row highlight it sets is overwritten just below.
                        navAdapter.updateItems(categoryThumbs);
                        // The returned category's row is marked current and highlighted, wherever
                        // the listing puts it, and the category list scrolls to it.
                        navAdapter.selectedPosition = selectedCategory = i3;
                        navList.scrollToPosition(i3);
                    }
                }
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // context is the host activity; getStickerDirectory casts it to Activity, so it must stay
        // one.
        context = getActivity();
        getActivity();
    }

    public void setStickerGalleryListener(StickerGalleryListener stickerGalleryListener) {
        // Must be set before any sticker is tapped, because selectSticker calls it without a null
        // check.
        listener = stickerGalleryListener;
    }

    @Override
    public void onHiddenChanged(boolean z) {
        super.onHiddenChanged(z);
        GridView gridView = this.gridView;
        // The grid is redrawn only when the fragment becomes visible again and only once setupGrid
        // has run, so its cells pick up files that changed while it was hidden.
        if (gridView != null && !z) {
            gridAdapter.notifyDataSetChanged();
            this.gridView.invalidateViews();
        }
    }

    /**
     * With a reachable network, shows the loader, builds a new interstitial in
     * Utills.thirdInterstitialAd and requests it; without one nothing happens. The ad is shown as
     * soon as it loads. The store opens only from onAdClosed, and only while the loader dialog is
     * still set. A failed load just dismisses the loader. Any exception is printed and swallowed.
     */
    public void loadInterstitialForSticker(final Context context1) {

        try {
            if (Utills.isInternetReachable(context1)) {
                Utills.showLoader(context1);
                Utills.thirdInterstitialAd = new InterstitialAd(context1);
            String admob_interstitial = context1.getResources().getString(R.string.interstitial_ad);
            // An empty ad unit string skips the request.
            if (!admob_interstitial.isEmpty()) {
                Utills.thirdInterstitialAd.setAdUnitId(admob_interstitial);
                AdRequest adRequest = new AdRequest.Builder().build();
                Utills.thirdInterstitialAd.loadAd(adRequest);

                Utills.thirdInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                    }

                    @Override
                    public void onAdClosed() {
                        if (Utills.loadingDialog != null){
                            Utills.loadingDialog.dismiss();
                            // Request code 444 routes the store's result to onActivityResult
                            // above.
                            StickerGalleryFragment.this.startActivityForResult(new Intent(context1, StickerStoreActivity.class), 444);
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        super.onAdFailedToLoad(i);
                        if (Utills.loadingDialog != null)
                            Utills.loadingDialog.dismiss();
                    }

                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();
                    }

                    @Override
                    public void onAdLoaded() {
                        Utills.thirdInterstitialAd.show();
                    }

                    @Override
                    public void onAdLeftApplication() {
                        super.onAdLeftApplication();
                    }
                });
            }

            }

        }
     catch (Exception e){
        e.printStackTrace();
    }

    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // The categories and one category's files are read before setupNavList and setupGrid wrap
        // those lists. setupGrid needs getView(), which is set once onCreateView has returned.
        loadCategories();
        // Animal is shown first; if that folder is absent the grid starts empty.
        loadCategory("Animal");
        setupNavList();
        setupGrid();
        // The listing may put the shown category on any row, or leave it out when its folder is
        // missing; only its own row is marked current and highlighted.
        navAdapter.selectedPosition = selectedCategory = -1;
        for (int i = 0; i < categoryDirs.length; i++) {
            if (categoryDirs[i].getName().equals(currentCategory)) {
                navAdapter.selectedPosition = selectedCategory = i;
            }
        }
    }

    /**
     * Rebuilds categoryThumbs from the current listing of the sticker folder, with one entry per
     * file or folder, in the order listFiles gives. That order is unspecified, so row indices hold
     * only against the categoryDirs from the same call.
     */
    private void loadCategories() {
        categoryThumbs.clear();
        categoryDirs = new File(getStickerDirectory((Activity) context)).listFiles();
        for (File category : categoryDirs) {
            categoryThumbs.add(category.getAbsolutePath() + "/thumb.png");
        }
    }

    /**
     * Records str as the current category and refills stickerPaths with every file in its folder,
     * except those whose absolute path contains thumb. A missing folder leaves the list empty.
     * Callers must notify the grid adapter afterwards for the change to show.
     */
    public void loadCategory(String str) {
        currentCategory = str;
        stickerPaths.clear();
        File file = new File(getStickerDirectory((Activity) context) + "/" + currentCategory);
        if (file.isDirectory()) {
            String p;
            for (File file2 : file.listFiles()) {
                p = file2.getAbsolutePath();
                // The test is on the full path, so it drops thumb.png and any other file whose
                // path holds that text.
                if (!p.contains("thumb")) {
                    stickerPaths.add(p);
                }
            }
        }
    }

    private void setupNavList() {
        navAdapter = new CategoryListAdapter(getActivity(), categoryThumbs);
        navList.setAdapter(navAdapter);
        navList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        moreStickersLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextLibFragment.animateClick(moreStickersLayout);
                // Without a network the store is not opened and only a toast is shown.
                if (GetServices.isNetworkAvailable(context)) {
                        loadInterstitialForSticker(StickerGalleryFragment.this.context);
                    } else {
                        Toast.makeText(context, "Please check your internet connection..", Toast.LENGTH_SHORT).show();
                    }

            }
        });
    }

    private void setupGrid() {
        // getView() returns the root from onCreateView, so this must run after it.
        this.gridView = (GridView) getView().findViewById(R.id.gridView);
        // The adapter keeps stickerPaths itself, so later refills of that list reach the grid.
        this.gridAdapter = new StickerGridAdapter(context, stickerPaths, this.gridView);
        this.gridView.setAdapter(this.gridAdapter);
        this.gridView.setOnItemClickListener(this);
    }

    public void selectSticker(String str) {
        // Schedules ReturnRunnable 30 s later on the calling thread's Looper, then hands the file
        // path to the listener at once.
        new Handler().postDelayed(new ReturnRunnable(), 30000);
        listener.onStickerSelected(str);
    }

    public void setStickerCount(int i) {
        // Stores the count, then rewrites the header as the sum of selectedCount and the size of
        // selectedItems, followed by the selected-items text. With i = 3 and an empty
        // selectedItems, the header begins with 3. Before the view exists, only the count is
        // stored.
        selectedCount = i;
        TextView textView = this.headerText;
        if (textView != null) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("");
            stringBuilder.append(selectedCount + selectedItems.size());
            stringBuilder.append("");
            stringBuilder.append(String.format(getString(R.string.sticker_items_selected), new Object[]{12}));
            textView.setText(stringBuilder.toString());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
    }


    void updateToggleEdge() {
        // Sets toggleRightEdge to the toggle's left screen x plus its width; a toggle at x 0 that
        // is 48 px wide gives 48.
        int[] iArr = new int[2];
        toggleButton.getLocationOnScreen(iArr);
        toggleRightEdge = iArr[0] + toggleButton.getWidth();
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {

        // The first tap while Utills.adsEnabled is true clears the flag and loads an interstitial.
        // Later taps skip the ad until something else sets the flag again. Every tap selects the
        // sticker at that index of the adapter's current list.
        if (Utills.adsEnabled) {
            Utills.adsEnabled = false;
            Utills.loadInterstitial(context);
        }
        selectSticker(gridAdapter.paths.get(i));
    }

    class TogglePostRunnable implements Runnable {
        TogglePostRunnable() {
        }

        public void run() {
            updateToggleEdge();
        }
    }

    public interface StickerGalleryListener {
        void onStickerSelected(String str);
    }


    class ToggleTouchListener implements View.OnTouchListener {
        ToggleTouchListener() {

        }

        /**
         * Every touch event, not just a tap, opens the drawer, and returning true consumes the
         * gesture.
         */
        public boolean onTouch(View v, MotionEvent event) {
            drawerLayout.openDrawer(navList);

            return true;
        }
    }

    class DrawerListener extends DrawerLayout.SimpleDrawerListener {
        DrawerListener() {
        }

        @Override
        public void onDrawerStateChanged(int i) {
        }

        @SuppressLint("NewApi")
        @Override
        public void onDrawerSlide(View view, float f) {
            // If the posted measurement has not run yet, the edge is measured here first. f runs
            // from 0 when closed to 1 when open, and the toggle moves left by that share of its
            // right edge. With an edge of 48 and f = 0.5 it sits at x -24, and it is fully off
            // screen when the drawer is open.
            if (toggleRightEdge <= 0) {
                updateToggleEdge();
            }
            drawerOffset = (-f) * toggleRightEdge;

            // setX exists from API 11; older devices leave the toggle in place.
            if (Build.VERSION.SDK_INT >= 11) {
                toggleButton.setX((float) drawerOffset);
            }
        }

        @SuppressLint("NewApi")
        @Override
        public void onDrawerOpened(View view) {
        }

        @SuppressLint("NewApi")
        @Override
        public void onDrawerClosed(View view) {
            super.onDrawerClosed(view);
        }
    }

    class BackClickListener implements View.OnClickListener {
        BackClickListener() {
        }

        public void onClick(View view) {
            // The back and OK buttons share this listener, but only the back button's id removes
            // the fragment; OK clicks do nothing here.
            int id = view.getId();
            if (id == R.id.sticker_gallery_back && self.getActivity() != null) {
                FragmentTransaction transaction = self.getActivity().getSupportFragmentManager().beginTransaction();
                transaction.remove(self);
                transaction.commit();
            }

        }
    }

    class ReturnRunnable implements Runnable {
        ReturnRunnable() {
        }

        public void run() {
            // Runs 30 s after selectSticker posts it. It hides the progress view and removes the
            // fragment only if pendingState is positive, and removes it only while the fragment
            // still has an activity.
            if (pendingState > 0) {
                View view = progressView;
                if (view != null) {
                    view.setVisibility(4);
                }

                if (self.getActivity() != null) {
                    FragmentTransaction transaction = self.getActivity().getSupportFragmentManager().beginTransaction();
                    transaction.remove(self);
                    transaction.commit();
                }
            }
        }
    }

    /**
     * Shows one thumbnail per category in the drawer and highlights the row at selectedPosition; a
     * tap loads that category into the outer fragment's grid.
     */
    public class CategoryListAdapter extends RecyclerView.Adapter<CategoryListAdapter.ViewHolder> {
        Context context;
        int selectedPosition = 0;

        public CategoryListAdapter(Context context2, List<String> list) {
            context = context2;
            items = list;
        }

        List<String> items;


        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.sticker_nav_list_item, parent, false);
            return new CategoryListAdapter.ViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int listPosition) {

            Glide.with(context).load(this.items.get(listPosition)).into(holder.thumbView);
            // The highlight is redrawn on every bind, so notifyDataSetChanged after
            // selectedPosition changes moves it.
            if (selectedPosition == listPosition) {
                holder.itemBackground.setBackgroundResource(R.drawable.stckerseletbg);
            } else {
                holder.itemBackground.setBackgroundColor(0);
            }

            holder.thumbView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    // Shares the one-shot Utills.adsEnabled flag with the grid. The first category
                    // tap with ads on clears it and, when online, shows whichever of the two
                    // preloaded interstitials is ready, checked in that order.
                    if (Utills.adsEnabled) {
                        Utills.adsEnabled = false;
                        if (Utills.isInternetReachable(context)) {
                            Utills.targetClass = Start2Activity.class;
                            if (Utills.interstitialAd != null && Utills.interstitialAd.isLoaded()) {
                                Utills.interstitialAd.show();
                            } else if (Utills.secondInterstitialAd != null && Utills.secondInterstitialAd.isLoaded()) {
                                Utills.secondInterstitialAd.show();
                            }
                        }
                    }

                    selectedPosition = listPosition;
                    StickerGalleryFragment galleryFragment = outerFragment();
                    // Reloads only for a category other than the one shown. When onActivityCreated
                    // found no matching row, selectedCategory is -1, so any tap loads.
                    if (galleryFragment.selectedCategory != listPosition) {
                        // categoryDirs and items share indices, so the row's position picks its
                        // folder.
                        galleryFragment.loadCategory(categoryDirs[listPosition].getName());
                        // stickerPaths is the list the adapter already holds; the grid scrolls
                        // back to its top before it is redrawn.
                        gridAdapter.setPaths(stickerPaths);
                        gridView.smoothScrollToPosition(0);
                        gridAdapter.notifyDataSetChanged();
                        notifyDataSetChanged();
                    }

                    selectedCategory = listPosition;
                }
            });

        }

        @Override
        public int getItemCount() {
            return this.items.size();
        }


        final StickerGalleryFragment outerFragment() {
            return StickerGalleryFragment.this;
        }

        public void updateItems(List<String> list) {
            // Replaces the list and highlights its last row, e.g. index 4 for five categories;
            // callers may overwrite selectedPosition afterwards.
            selectedPosition = list.size() - 1;
            this.items = list;
            notifyDataSetChanged();
        }

        /**
         * Holds the thumbnail and the background that carries the highlight.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            ImageView thumbView;
            RelativeLayout itemBackground;

            public ViewHolder(View itemView) {
                super(itemView);
                TextView textView = (TextView) itemView.findViewById(R.id.nav_list_text);
                thumbView = (ImageView) itemView.findViewById(R.id.nav_list_image);
                ImageView newBadge = (ImageView) itemView.findViewById(R.id.nav_list_new_badge);
                itemBackground = (RelativeLayout) itemView.findViewById(R.id.rel_image);
            }
        }
    }


}
