package com.quadedor.photo3deditor.text3d.number.photoframe3d.mirroreffect;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Layout;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.R;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.effectmodule.Adapter.GalleryAdapter;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.effectmodule.Other.BubbleInputDialog;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.effectmodule.Other.BubbleTextView;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.effectmodule.Other.Util;
import java.util.ArrayList;

public class MyMirrorActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * These static fields are shared by every instance of the activity and outlive any single one.
     * A value set by one screen is still visible to the next.
     */
    public static com.quadedor.photo3deditor.text3d.number.photoframe3d.effectmodule.Other.StickerView selectedSticker;
    public static FrameLayout stickerLayer;
    public static String[] filterNames = {
            "Original",
            "Contrast",
            "Gamma",
            "Blur",
            "Gray",
            "Exposure",
            "Hue",
            "CrossHatch",
            "ColorSpace",
            "Matrix",
            "Vignette",
            "Dilation",
            "Sepia",
            "Red",
            "Green",
            "Blue"};
    /**
     * This is set to true by timerTask and stays true, because nothing shown here resets it.
     */
    public static boolean galleryOpen = false;
    public String inputText;
    public StickerView stickerView;
    public int currentTab;
    public class TextLibHelper {
    }

    private class MyCustomLayoutManager extends LinearLayoutManager {
        private Context context;

        MyCustomLayoutManager(Context context) {
            super(context);
            this.context = context;
        }

        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
            RecyclerView.SmoothScroller scroller = new LinearSmoothScroller(context) {
                // Slower scrolling than the default speed
                @Override
                protected float calculateSpeedPerPixel(DisplayMetrics metrics) {
                    // Speed is in milliseconds per pixel, so a larger value scrolls more slowly.
                    // At 160 dpi this gives 80 / 160 = 0.5 ms per pixel, so a 1000-pixel scroll
                    // takes about 500 ms. At 480 dpi it gives about 0.17 ms per pixel, which keeps
                    // the speed roughly the same in physical distance across screen densities.
                    return 80.0F / metrics.densityDpi;
                }

                @Override
                public PointF a(int targetPosition) {
                    return MyCustomLayoutManager.this.a(targetPosition);
                }
            };
            // The target position must be set before startSmoothScroll, because the scroller reads
            // its target when it starts.
            scroller.c(position);
            startSmoothScroll(scroller);
        }

        // Always jumps back to the first item
        @Override
        public void k(int position) {
            // Every requested position is replaced with 0, so callers cannot jump this list to any
            // other item.
            super.k(0);
        }
    }

    RelativeLayout adjustPanel;
    RelativeLayout alignCenterLayout;
    RelativeLayout alignLeftLayout;
    RelativeLayout applyLayout;
    RelativeLayout backgroundLayout;
    RelativeLayout blurScaleLayout;
    RelativeLayout captureLayout;
    RelativeLayout colorOpacityLayout;
    RelativeLayout contentLayout;
    RelativeLayout containerLayout;
    RelativeLayout cropPanel;
    RelativeLayout galleryPickerLayout;
    RelativeLayout addTextTabLayout;
    RelativeLayout keyBoardTabLayout;
    RelativeLayout alignRightLayout;
    RelativeLayout alignmentTabLayout;
    RelativeLayout doneTabLayout;
    RelativeLayout listTabLayout;
    RelativeLayout fontStyleTabLayout;
    RelativeLayout colorTabLayout;
    LinearLayout menuLayout;
    LinearLayout mainToolbar;
    LinearLayout bottomLayout;
    LinearLayout optionsBar;
    LinearLayout opacitySeekBarLayout;
    LinearLayout optionsBarLayout;
    LinearLayout lnr_filterlay;
    LinearLayout lnr_subefcet_container;
    HorizontalScrollView horizontalScrollView;
    RelativeLayout adViewLayout;
    RelativeLayout textLayout;
    RelativeLayout stickerLayout;
    RelativeLayout addFrameLayout;
    RelativeLayout addTextureLayout;
    RelativeLayout adjustPanel2;
    ImageView stickerIcon;
    ImageView animalIcon;
    ImageView abcIcon;
    ImageView applyIcon;
    ImageView bottomIcon;
    ImageView blurIcon;
    ImageView alignIcon;
    ImageView stickerRotateIcon;
    ImageView stickerCancelIcon;
    ImageView iceEffectIcon;
    ImageView neonIcon;
    ImageView textIcon;
    ImageView twoDIcon;
    ImageView threeDIcon;
    ImageView cropIcon;
    ImageView previewImage;
    ImageView colorIcon2;
    ImageView flipVerticalIcon;
    ImageView hide_effect_container;
    ImageView flipHorizontalIcon;
    ImageView stickMenuCloseIcon;
    ImageView bannerImageView;
    ImageView blurButtonIcon;
    ImageView alignCenterImage;
    ImageView overlayImageView;
    ImageView fontStyleImage;
    ImageView listImage;
    ImageView alignImage;
    RecyclerView listAndFontRecyclerView;
    RecyclerView recyclerViewEffect;
    RecyclerView recyclerView_subeffect;
    RecyclerView effectList;
    RecyclerView stickerRecyclerView;
    RecyclerView colorList, bottomRecyclerView;
    ProgressBar progressBar;
    String currentFilterName;
    Button actionButton;
    Button underlineButton;
    SeekBar colorSeekBar;
    TextView textStyleView;
    TouchImageView firstImage;
    TouchImageView centerLeftImage;
    TouchImageView centerImage;
    TouchImageView fourthTouchImage;
    TouchImageView fifthTouchImage;
    TouchImageView fifthImage, imageBottomRight;
    TouchImageView eighthTouchImage;
    TouchImageView bottomImage;
    DisplayMetrics displayMetrics;
    Drawable backgroundDrawable;
    Bundle savedState;
    int screenWidth;
    int screenHeight;
    int imageWidth;
    int imageHeight;
    int viewWidth;
    int viewHeight;
    float positionX;
    float positionY;
    float scaleFactor;
    FrameLayout stickerLayerHolder;
    Context appContext;
    boolean isStickerSelected;
    boolean isLoaded;
    boolean isSaved;
    boolean isChanged;
    public boolean textAdded;
    public boolean stickerAdded;
    FontColorAdapter fontColorAdapter;
    Handler handler;
    int defaultMode;
    int fontIndex;
    int mirrorIndex;
    int fontStyleIndex;
    int scrollOffset;
    int selectedColorIndex;
    int selectedPosition;
    int stickerContainerId;
    BechAdapter bechAdapter;
    TwoDMirrorAdapter twoDAdapter;
    ThreeDMirrorAdapter threeDAdapter;
    MyCustomLayoutManager layoutManager;
    StickerLibHelper stickerLibHelper;
    TextLibHelper textLibHelper;
    Preference preferences;
    Animation hideAnimation;
    Animation galleryAnimation;
    Bitmap sourceBitmap;
    Bitmap mirrorBitmap;
    Bitmap resultBitmap;
    Bitmap backupBitmap;
    Bitmap filteredBitmap;
    Bitmap stickerBitmap;
    Bitmap cropBitmap;
    Bitmap[] bitmapHolder;
    float[] matrixValues;
    PointF firstPivot;
    PointF mirrorScrollPosition;
    PointF pivotC;
    PointF fourthScrollPosition;
    PointF fifthScrollPosition;
    PointF pivotF;
    PointF pivotG;
    PointF eighthScrollPosition;
    PointF ninthScrollPosition;
    FragmentActivity fragmentActivity;
    private ArrayList<View> addedViews;
    private BubbleTextView activeTextView;
    private BubbleInputDialog bubbleDialog;
    /**
     * This task re-posts itself every 30000 ms, so once started it keeps running and setting
     * galleryOpen to true until it is removed from the handler. The handler must be non-null by
     * the time the task first runs.
     */
    Runnable timerTask=new Runnable() {
        @Override
        public void run() {
            Log.e("handler","complete");
            galleryOpen=true;
            // Re-posting from inside run() is what makes the 30-second cycle repeat; without this
            // line the task runs only once.
            handler.postDelayed(MyMirrorActivity.this.timerTask,30000);
        }
    };
    private String[] assetNames;
    private GalleryAdapter galleryAdapter;

    public MyMirrorActivity() {
        Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
        // This holds nine floats, which is the size of a 3x3 graphics matrix as read by
        // Matrix.getValues.
        matrixValues = new float[9];
        isStickerSelected = false;
        defaultMode = 0;
        mirrorIndex = 0;
        fontStyleIndex = 0;
        scrollOffset = 0;
        scaleFactor = 1.0F;
        fontIndex = 0;
        isLoaded = false;
        String[] fontStyles = {"Normal", "Bold", "Italic", "Bolditalic"};
        selectedColorIndex = 0;
        // A value of -1 stands for "no position selected". Any code that uses this as an index
        // must check for it first.
        selectedPosition = -1;
        textAdded = false;
        stickerAdded = false;
        // The activity stores itself here. This is valid in the constructor because only the
        // reference is kept; nothing in the activity's lifecycle has run yet.
        fragmentActivity = this;
        stickerContainerId = R.id.sticker_grid_fragment_container;
        isSaved = false;
        isChanged = false;
        // This is a one-element array so that a single bitmap can be swapped in place by code that
        // holds the array reference.
        bitmapHolder = new Bitmap[1];
    }

    /**
     * Every findViewById here needs the content view to be set first; if it is not, these fields
     * are null and the setOnClickListener calls below throw. This method must therefore run after
     * setContentView.
     */
    private void initViews() {
        progressBar = (ProgressBar) findViewById(R.id.progressBar_cyclic);
        iceEffectIcon = (ImageView) findViewById(R.id.iceffect);
        neonIcon = (ImageView) findViewById(R.id.icneon);
        stickerIcon = (ImageView) findViewById(R.id.icsticker);
        textIcon = (ImageView) findViewById(R.id.ictext);
        animalIcon = (ImageView) findViewById(R.id.icanimal);
        abcIcon = (ImageView) findViewById(R.id.icabc);
        effectList = (RecyclerView) findViewById(R.id.rvselect);
        effectList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        backgroundLayout = (RelativeLayout) findViewById(R.id.imageContainerLayout);
        twoDIcon = (ImageView) findViewById(R.id.twoD);
        threeDIcon = (ImageView) findViewById(R.id.threeD);
        LinearLayout controlsLayout = (LinearLayout) findViewById(R.id.lnr_control);
        blurScaleLayout = (RelativeLayout) findViewById(R.id.blurScale);
        contentLayout = (RelativeLayout) findViewById(R.id.cropScale);
        mainToolbar = (LinearLayout) findViewById(R.id.mainBottomLayout);
        adjustPanel2 = (RelativeLayout) findViewById(R.id.bottomTab);
        bottomRecyclerView = (RecyclerView) findViewById(R.id.bottomRecyclerView);
        applyLayout = (RelativeLayout) findViewById(R.id.apply);
        textStyleView = (TextView) findViewById(R.id.textStyle);
        applyIcon = (ImageView) findViewById(R.id.ic_apply);
        // These views are created in code rather than taken from the layout. They are not attached
        // to the screen unless they are added elsewhere.
        captureLayout = new RelativeLayout(getApplicationContext());
        galleryPickerLayout = (RelativeLayout) findViewById(R.id.gallaryPicker);
        cropIcon = new ImageView(getApplicationContext());
        bottomIcon = new ImageView(getApplicationContext());
        blurIcon = new ImageView(getApplicationContext());
        blurButtonIcon = (ImageView) findViewById(R.id.blurImg);
        cropPanel = (RelativeLayout) findViewById(R.id.textStickerOperationLayout);
        textLayout = (RelativeLayout) findViewById(R.id.text);
        keyBoardTabLayout = (RelativeLayout) findViewById(R.id.keyBoardTab);
        fontStyleTabLayout = (RelativeLayout) findViewById(R.id.fontStyleTab);
        listTabLayout = (RelativeLayout) findViewById(R.id.listTab);
        alignmentTabLayout = (RelativeLayout) findViewById(R.id.alignmentTab);
        colorTabLayout = (RelativeLayout) findViewById(R.id.colorTab);
        addTextTabLayout = (RelativeLayout) findViewById(R.id.addTextTab);
        doneTabLayout = (RelativeLayout) findViewById(R.id.doneTab);
        listImage = (ImageView) findViewById(R.id.img_list);
        fontStyleImage = (ImageView) findViewById(R.id.img_fontStyle);
        alignImage = (ImageView) findViewById(R.id.img_align);
        colorIcon2 = (ImageView) findViewById(R.id.img_font_color);
        alignCenterImage = (ImageView) findViewById(R.id.img_aC);
        alignIcon = (ImageView) findViewById(R.id.img_aL);
        bannerImageView = (ImageView) findViewById(R.id.img_aR);
        stickerView = (StickerView) findViewById(R.id.str);
        alignLeftLayout = (RelativeLayout) findViewById(R.id.alignLeft);
        alignCenterLayout = (RelativeLayout) findViewById(R.id.alignCenter);
        alignRightLayout = (RelativeLayout) findViewById(R.id.alignRight);
        adjustPanel = (RelativeLayout) findViewById(R.id.alignmentLayout);
        colorOpacityLayout = (RelativeLayout) findViewById(R.id.colorOpacityLayout);
        listAndFontRecyclerView = (RecyclerView) findViewById(R.id.rvListandFont);
        colorSeekBar = (SeekBar) findViewById(R.id.opacitySeekBar);
        colorList = (RecyclerView) findViewById(R.id.textColorGridRecyclerview);
        actionButton = (Button) findViewById(R.id.shadow);
        underlineButton = (Button) findViewById(R.id.underline);
        bottomLayout = (LinearLayout) findViewById(R.id.btnLayout);
        optionsBar = (LinearLayout) findViewById(R.id.stickerOperationLayout);
        opacitySeekBarLayout = (LinearLayout) findViewById(R.id.opacity_seekbar_layout);
        flipHorizontalIcon = (ImageView) findViewById(R.id.flipHorizontal);
        flipVerticalIcon = (ImageView) findViewById(R.id.flipVertical);
        stickerRotateIcon = (ImageView) findViewById(R.id.stickeRotate);
        overlayImageView = (ImageView) findViewById(R.id.stickAdd);
        previewImage = (ImageView) findViewById(R.id.stickDelete);
        stickerLayout = (RelativeLayout) findViewById(R.id.sticker);
        addFrameLayout = (RelativeLayout) findViewById(R.id.addFrame);
        addTextureLayout = (RelativeLayout) findViewById(R.id.addTexture);
        stickMenuCloseIcon = (ImageView) findViewById(R.id.stickMenuClose);
        horizontalScrollView = (HorizontalScrollView) findViewById(R.id.hsv);
        adViewLayout = (RelativeLayout) findViewById(R.id.adView);
        preferences = new Preference(getApplicationContext());
        optionsBarLayout = (LinearLayout) findViewById(R.id.lnr_sticker);
        stickerCancelIcon = (ImageView) findViewById(R.id.sticker_cancel);
        // The tint is applied when the views are set up, so the cancel icon shows white whatever
        // tint the layout gives it.
        stickerCancelIcon.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorWhite)));
        stickerRecyclerView = (RecyclerView) findViewById(R.id.rvSticker);
        // The sticker picker is laid out as a grid with three columns.
        stickerRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        Util.showBannerAd(this, adViewLayout, (LinearLayout) findViewById(R.id.rel_ad));


        // Every registered view sends its clicks to this activity's onClick, which tells them
        // apart by view.
        this.iceEffectIcon.setOnClickListener(this);
        this.neonIcon.setOnClickListener(this);
        this.stickerIcon.setOnClickListener(this);
        this.textIcon.setOnClickListener(this);
        this.animalIcon.setOnClickListener(this);
        this.abcIcon.setOnClickListener(this);
        this.stickerLayout.setOnClickListener(this);
        this.flipHorizontalIcon.setOnClickListener(this);
        this.flipVerticalIcon.setOnClickListener(this);
        this.stickerRotateIcon.setOnClickListener(this);
        this.previewImage.setOnClickListener(this);
        this.overlayImageView.setOnClickListener(this);
        this.twoDIcon.setOnClickListener(this);
        this.threeDIcon.setOnClickListener(this);
        this.blurScaleLayout.setOnClickListener(this);
        this.contentLayout.setOnClickListener(this);
        this.applyLayout.setOnClickListener(this);
        this.applyIcon.setOnClickListener(this);
        this.textLayout.setOnClickListener(this);
        this.keyBoardTabLayout.setOnClickListener(this);
        this.fontStyleTabLayout.setOnClickListener(this);
        this.listTabLayout.setOnClickListener(this);
        this.alignmentTabLayout.setOnClickListener(this);
        this.colorTabLayout.setOnClickListener(this);
        this.addTextTabLayout.setOnClickListener(this);
        this.doneTabLayout.setOnClickListener(this);
        this.adjustPanel.setOnClickListener(this);
        this.alignLeftLayout.setOnClickListener(this);
        this.alignRightLayout.setOnClickListener(this);
        this.alignCenterLayout.setOnClickListener(this);
        this.actionButton.setOnClickListener(this);
        this.underlineButton.setOnClickListener(this);
        this.addFrameLayout.setOnClickListener(this);
        this.addTextureLayout.setOnClickListener(this);
        this.stickMenuCloseIcon.setOnClickListener(this);
        this.galleryPickerLayout.setOnClickListener(this);
        this.displayMetrics = new DisplayMetrics();
        this.twoDAdapter = new TwoDMirrorAdapter();
        this.threeDAdapter = new ThreeDMirrorAdapter();
        new FilterAdapter();
        // Both animations are loaded once and reused. Running the same Animation object on two
        // views at once makes them share one timeline.
        this.hideAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
        this.galleryAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
        // This call comes last so that the views and adapters above already exist when the pivots
        // are set up.
        this.initPivots();
    }

    private void hideOperationPanels() {
        // The toolbar is shown again only if at least one panel was open. With both panels hidden,
        // the toolbar's visibility is left as it is.
        if (cropPanel.getVisibility() == View.VISIBLE || optionsBar.getVisibility() == View.VISIBLE) {
            if (cropPanel.getVisibility() == View.VISIBLE) {
                // Visibility is set to GONE before the slide-down animation starts. The view drops
                // out of the layout at once, and the animation only plays as a visual effect.
                cropPanel.setVisibility(View.GONE);
                cropPanel.startAnimation(hideAnimation);
            }

            if (optionsBar.getVisibility() == View.VISIBLE) {
                optionsBar.setVisibility(View.GONE);
                optionsBar.startAnimation(hideAnimation);
            }

            mainToolbar.setVisibility(View.VISIBLE);
        }

        // This records the current scroll position of each mirror image so it can be restored
        // later. If any image has not been created yet, the NullPointerException is caught. Fields
        // assigned before the failing line keep their new values, and fields after it keep their
        // old ones.
        try {
            this.firstPivot = this.firstImage.getScrollPosition();
            this.mirrorScrollPosition = this.centerLeftImage.getScrollPosition();
            this.pivotC = this.centerImage.getScrollPosition();
            this.fourthScrollPosition = this.fourthTouchImage.getScrollPosition();

            this.fifthScrollPosition = this.fifthTouchImage.getScrollPosition();
            this.pivotF = this.fifthImage.getScrollPosition();
            this.pivotG = this.imageBottomRight.getScrollPosition();
            this.eighthScrollPosition = this.eighthTouchImage.getScrollPosition();
            this.ninthScrollPosition = this.bottomImage.getScrollPosition();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    private void hideSubEffectContainer() {

        // The container is looked up the first time it is needed and then cached in the field.
        if (lnr_subefcet_container == null) {
            lnr_subefcet_container = (LinearLayout) findViewById(R.id.lnr_subefcet_container);
        }

        // INVISIBLE keeps the container's space in the layout, so the views around it do not move
        // when it hides.
        lnr_subefcet_container.setVisibility(LinearLayout.INVISIBLE);
    }
}
