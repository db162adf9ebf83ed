package com.quadedor.photo3deditor.text3d.number.photoframe3d.mirroreffect;

import android.animation.Animator;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.App;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.R;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.Util.Utills;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.effectmodule.Other.BubbleInputDialog;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.effectmodule.Other.BubbleTextView;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.sticker.BaseData;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.sticker.DecorateView;
import java.util.ArrayList;

public class MyMirrorActivity extends AppCompatActivity implements View.OnClickListener {
    Bundle extras;
    String currentFilterName;
    Bitmap sourceBitmap;
    Bitmap cachedBitmap;
    Bitmap backupBitmap;
    FrameLayout containerLayout;

    RelativeLayout backgroundLayout;
    LinearLayout controlsLayout;


    PointF firstPivot;
    PointF mirrorScrollPosition;
    int viewWidth;
    int viewHeight;
    DisplayMetrics displayMetrics;
    int screenWidth;
    int screenHeight;
    int blurPadding;
    HorizontalScrollView horizontalScrollView;
    Animation hideAnimation;
    RecyclerView effectList;

    /**
     * This field is static, so it holds the sticker layer of the most recently created instance
     * and outlives the activity.
     */
    public static FrameLayout stickerLayer;

    public StickerView stickerView;
    Context appContext;

    RecyclerView bottomRecyclerView;
    TwoDMirrorAdapter adapter;

    LinearLayout mainToolbar;

    RelativeLayout bottomPanel2;

    MyCustomLayoutManager layoutManager;

    ProgressBar progressBar;
    ImageView cropIcon;
    ImageView alignIcon;
    ImageView alignCenterImage;
    TouchImageView firstImage;
    TouchImageView centerLeftImage;
    ImageView bottomIcon;
    ImageView blurIcon;
    ImageView selectedToolIcon;

    LinearLayout lnr_filterlay;
    RelativeLayout extraPanel;
    Preference preferences;

    ImageView bannerImageView;
    private BubbleInputDialog bubbleDialog;

    ImageView applyIcon;
    private ArrayList<View> stickerViews;
    LinearLayout lnr_subefcet_container;
    RecyclerView recyclerViewEffect;
    RecyclerView recyclerView_subeffect;

    BechAdapter effectAdapter;
    LinearLayout bottomLayout;

    StickerLibHelper stickerLibHelper;
    TextLibHelper textLibHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must follow setContentView, since it looks up views in the layout that
        // has just been inflated.
        setContentView(R.layout.mirror_layout_duplicate);
        ButterKnife.bind(this);
        appContext = this;
        extras = getIntent().getExtras();
        if (extras != null) {
            currentFilterName = extras.getString("picture");
        }
        // This resets the shared App.isReady flag each time the screen is created.
        App.isReady = false;
        stickerViews = new ArrayList<>();
        bubbleDialog = new BubbleInputDialog(this);
        bubbleDialog.setCallback(new BubbleInputDialog.CompleteCallBack() {
            @Override
            public void onComplete(View view, Bitmap bitmap) {
                ((BubbleTextView) view).setBitmap(bitmap);
            }
        });
        // initViews must run before any of the icons, panels or lists below are used.
        initViews();
        cropIcon.setVisibility(View.INVISIBLE);
        bottomIcon.setVisibility(View.INVISIBLE);
        this.blurIcon.setVisibility(View.INVISIBLE);
        // The screen size is read from displayMetrics only after getMetrics has filled it.
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        DisplayMetrics displayMetrics2 = displayMetrics;
        screenHeight = displayMetrics2.heightPixels;
        screenWidth = displayMetrics2.widthPixels;
        bottomPanel2.setVisibility(View.GONE);
        mainToolbar.setVisibility(View.VISIBLE);
        bottomRecyclerView.setHasFixedSize(true);
        layoutManager = new MyCustomLayoutManager(getApplicationContext());
        bottomRecyclerView.setLayoutManager(layoutManager);
        // The bitmap is looked up by the "picture" extra; if that extra was absent,
        // currentFilterName is null.
        backupBitmap = ImageUtils.getInstance().getBitmap(currentFilterName);
        sourceBitmap = backupBitmap;
        // A non-null cachedBitmap takes priority over the freshly loaded backupBitmap.
        Bitmap bitmap = cachedBitmap;
        if (bitmap != null) {
            sourceBitmap = bitmap;
        }
        firstImage = new TouchImageView(getApplicationContext());
        firstImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        centerLeftImage = new TouchImageView(getApplicationContext());
        centerLeftImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        controlsLayout = new LinearLayout(getApplicationContext());
        // -2 is WRAP_CONTENT for both width and height, and 16 is the layout weight.
        controlsLayout.setLayoutParams(new LinearLayout.LayoutParams(-2, -2, 16.0f));
        // computeFrameSize sets viewWidth, viewHeight and blurPadding, so it must run before any
        // layout params below are built.
        computeFrameSize(0);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(viewWidth, viewHeight);
        // Rule 13 is RelativeLayout.CENTER_IN_PARENT, which centres the sticker view in its
        // parent.
        layoutParams.addRule(13);
        stickerView.setLayoutParams(layoutParams);
        // Each half is half the frame width minus blurPadding. For example, with viewWidth 1000,
        // viewHeight 800 and blurPadding 10, each half is 490 x 790.
        firstImage.setLayoutParams(new LinearLayout.LayoutParams((viewWidth / 2) - blurPadding, viewHeight - blurPadding));
        centerLeftImage.setLayoutParams(new LinearLayout.LayoutParams((viewWidth / 2) - blurPadding, viewHeight - blurPadding));
        controlsLayout.addView(firstImage);
        controlsLayout.addView(centerLeftImage);
        // Both halves are prepared before they receive bitmaps and positions.
        firstImage.prepare();
        centerLeftImage.prepare();
        // Views added later draw on top, so the icons sit above the two image halves.
        backgroundLayout.addView(controlsLayout);
        backgroundLayout.addView(cropIcon);
        backgroundLayout.addView(bottomIcon);
        backgroundLayout.addView(blurIcon);
        firstImage.setImageBitmap(sourceBitmap);
        // The second half shows Constant.flip of the same source bitmap, so both halves come from
        // one image.
        centerLeftImage.setImageBitmap(Constant.flip(sourceBitmap, 2));
        setupListeners();
        setupTouchListeners2();
        // Positions are applied only after the listeners are attached.
        firstImage.setPosition(firstPivot.x, firstPivot.y);
        centerLeftImage.setPosition(mirrorScrollPosition.x, mirrorScrollPosition.y);
        LayoutTransition layoutTransition = new LayoutTransition();
        // All five LayoutTransition types are disabled (2 APPEARING, 4 CHANGING, 3 DISAPPEARING, 0
        // CHANGE_APPEARING, 1 CHANGE_DISAPPEARING), so adding or removing children of stickerView
        // happens without animation.
        layoutTransition.disableTransitionType(2);
        layoutTransition.disableTransitionType(4);
        layoutTransition.disableTransitionType(3);
        layoutTransition.disableTransitionType(0);
        layoutTransition.disableTransitionType(1);
        stickerView.setLayoutTransition(layoutTransition);
        // The toolbar hint plays only until the "Animated" preference is stored: it scrolls to 350
        // px over 1000 ms, then the listener scrolls back.
        if (preferences.getBoolean("Animated", false)) {
            ObjectAnimator ofInt = ObjectAnimator.ofInt(horizontalScrollView, "scrollX", 350);
            ofInt.setDuration(1000);
            ofInt.start();
            // The listener is attached after start(), but the end callback still reaches it
            // because the animation finishes on a later frame.
            ofInt.addListener(new ScrollAnimatorListener());
        }
        bottomRecyclerView.setAdapter(adapter);
        bottomPanel2.setVisibility(View.VISIBLE);
        selectedToolIcon.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.selected)));
        // This resets the shared Utills counters whenever the screen opens.
        Utills.pendingCount = 0;
        Utills.adsEnabled = false;
        stickerLibHelper = new StickerLibHelper();
        textLibHelper = new TextLibHelper();
        containerLayout = (FrameLayout) findViewById(R.id.sticker_grid_fragment_container);
        extraPanel = (RelativeLayout) findViewById(R.id.collage_text_view_fragment_container);
        stickerLayer = (FrameLayout) findViewById(R.id.sticker_view_container);
        // Every child added to stickerLayer is cast to DecorateView, so adding any other view type
        // throws ClassCastException.
        stickerLayer.setOnHierarchyChangeListener(new stickerhierchylistner());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(appContext, LinearLayoutManager.HORIZONTAL, false);
        recyclerViewEffect.setLayoutManager(linearLayoutManager);
        // The order of these names matches the adapter positions in the effect list.
        String[] strArr = {"Light", "Black and white", "Texture", "Instagram", "RGB"};
        effectAdapter = new BechAdapter(strArr, appContext);
        recyclerViewEffect.setAdapter(effectAdapter);
        recyclerView_subeffect.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        if (textLibHelper == null) {
            this.textLibHelper = new TextLibHelper();
        }
    }


    public class TextLibHelper {
    }

    /**
     * This layout manager slows down smooth scrolling and forces plain scrolls back to the first
     * item.
     */
    private class MyCustomLayoutManager extends LinearLayoutManager {
        private Context context;

        MyCustomLayoutManager(Context context2) {
            super(context2);
            this.context = context2;
        }


        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int i) {
            RecyclerView.SmoothScroller linearSmoothScroller = new LinearSmoothScroller(this.context) {

                @Override
                public PointF computeScrollVectorForPosition(int i) {
                    // Scroll direction is delegated to the enclosing layout manager's own vector
                    // computation.
                    return MyCustomLayoutManager.this.computeScrollVectorForPosition(i);
                }

                // Slower scrolling than the default speed
                @Override
                protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                    // This is milliseconds per pixel. At 160 dpi it gives 0.5 ms/px, compared with
                    // the library default of 25/160, about 0.16 ms/px, so scrolling is roughly 3.2
                    // times slower.
                    return 80.0f / ((float) displayMetrics.densityDpi);
                }
            };
            linearSmoothScroller.setTargetPosition(i);
            startSmoothScroll(linearSmoothScroller);
        }

        // Always jumps to the first item, whatever position is asked for
        @Override
        public void scrollToPosition(int position) {
            super.scrollToPosition(0);
        }
    }

    /**
     * This listener hooks a touch-up handler onto each decoration added to the sticker layer;
     * removals need no cleanup.
     */
    class stickerhierchylistner implements ViewGroup.OnHierarchyChangeListener {

        class decoremtouchmethod implements DecorateView.OnDecorateViewTouchUp {

            @Override
            public void onTouchUp(BaseData baseData) {
            }


        }

        @Override
        public void onChildViewAdded(View parentView, View child) {
            ((DecorateView) child).setOnDecorateViewTouchUp(new decoremtouchmethod());
        }

        @Override
        public void onChildViewRemoved(View parentView, View child) {
        }
    }

    // Scrolls the toolbar back to the start once the hint animation has finished
    class ScrollAnimatorListener implements Animator.AnimatorListener {
        @Override
        public void onAnimationCancel(Animator animator) {
        }

        @Override
        public void onAnimationRepeat(Animator animator) {
        }

        @Override
        public void onAnimationStart(Animator animator) {
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            // The toolbar scrolls back to 0 over 500 ms. Android also calls onAnimationEnd after a
            // cancel, so this return scroll and the saved flag happen either way.
            ObjectAnimator ofInt2 = ObjectAnimator.ofInt(horizontalScrollView, "scrollX", 0);
            ofInt2.setDuration(500);
            ofInt2.start();
            // Once stored, this flag stops the hint from playing on later launches.
            preferences.putBoolean("Animated", Boolean.valueOf(true));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen hides the progress indicator and shows the apply control
        // again.
        progressBar.setVisibility(View.GONE);
        applyIcon.setVisibility(View.VISIBLE);
    }

    /**
     * Only the two fragment containers play hideAnimation before hiding; the effect and filter
     * rows disappear at once. Each check skips panels that are already hidden, so the animation
     * never replays on an invisible view.
     */
    public void hidePanels() {
        if (containerLayout.getVisibility() == View.VISIBLE) {
            containerLayout.startAnimation(hideAnimation);
            containerLayout.setVisibility(View.GONE);
        }
        if (extraPanel.getVisibility() == View.VISIBLE) {
            extraPanel.startAnimation(hideAnimation);
            extraPanel.setVisibility(View.GONE);
        }
        if (lnr_subefcet_container.getVisibility() == View.VISIBLE) {
            lnr_subefcet_container.setVisibility(View.GONE);
        }

        if (effectList.getVisibility() == View.VISIBLE) {
            effectList.setVisibility(View.GONE);
        }
        if (lnr_filterlay.getVisibility() == View.VISIBLE) {
            lnr_filterlay.setVisibility(View.GONE);
        }
    }
}
