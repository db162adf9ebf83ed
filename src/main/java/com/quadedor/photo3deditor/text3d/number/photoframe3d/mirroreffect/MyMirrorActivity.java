/*
 * Runs a mirror-photo editor screen. It loads one picture and shows it as two to nine
 * TouchImageView tiles inside captureLayout, which sits in backgroundLayout; each tile holds the
 * source bitmap or a Constant.flip copy of it, and the arrangement is chosen by a layout index
 * from 0 to 27. Zooming or panning any tile copies its zoom, and for mirrored layouts a derived
 * offset, to the other tiles, based on currentMode. A blur toggle pads the frame and paints a
 * blurred capture of the tiles behind them, and touch handlers rebuild that capture. Stickers,
 * text, filters and 3D frame overlays are added on top, and saving captures the stickerView
 * overlay into a file before opening the share screen.
 */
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
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.Util.Utills;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.effectmodule.Other.StickerView;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.sticker.canvas.CanvasTextView;
import java.io.IOException;
import java.util.List;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.view.MotionEvent;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;
import android.graphics.PorterDuff;
import androidx.core.content.ContextCompat;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.App;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.activity.TextStickerActivity;
import android.animation.Animator;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.view.ViewGroup;
import butterknife.ButterKnife;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.sticker.BaseData;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.sticker.DecorateView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.sticker.StickerGalleryFragment;
import android.view.LayoutInflater;
import android.view.Window;
import androidx.recyclerview.widget.DefaultItemAnimator;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.editor.EffectThumbImageUtility;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.editor.ImageEffectFragment;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.sticker.MyAsyncTask;
import android.os.AsyncTask;
import androidx.cardview.widget.CardView;
import com.google.android.gms.ads.AdListener;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.effectmodule.ActivityShareFromSave;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.effectmodule.Other.FileUtil;
import java.io.File;

/**
 * The activity is its own click listener: initViews registers it on every toolbar and panel
 * control, and onClick picks the action by view id.
 */
public class MyMirrorActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * The sticker that is currently in edit mode. It is static, so every instance of this activity
     * sees the same value. Each tile's touch handler and the save task switch it out of edit mode,
     * and the sticker listeners replace it when another sticker is tapped.
     */
    public static com.quadedor.photo3deditor.text3d.number.photoframe3d.effectmodule.Other.StickerView selectedSticker;
    /**
     * Assigned in onCreate from sticker_view_container. Its children are walked by the sticker
     * onEdit handlers and by the save task to clear the selection on every decorate view, and its
     * hierarchy listener gives each new child a touch-up handler.
     */
    public static FrameLayout stickerLayer;
    /**
     * Each entry is both the label and the drawable lookup key in FilterAdapter: "CrossHatch" is
     * lowercased to "drawable/crosshatch" and passed to getIdentifier. The array length is also
     * the adapter's item count, 16 here.
     */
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
     * Set to true on every run of timerTask. closeGallery turns it back to false and shows one
     * interstitial, so at most one ad is shown for each time the flag is raised.
     */
    public static boolean galleryOpen = false;
    /**
     * Receives the dialog text when OK is pressed with non-blank input; the text is stored exactly
     * as typed, leading and trailing spaces included.
     */
    public String inputText;
    /**
     * Holds the parsed colour int of the last swatch tapped in FontColorAdapter.
     */
    public int textColor;
    /**
     * An empty helper type; onCreate creates an instance and stores it in textLibHelper.
     */
    public class TextLibHelper {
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
    /**
     * Holds a file path, not a filter name: onCreate fills it from the "picture" extra and the
     * gallery pick fills it from the "_data" column, and each time it is passed to
     * ImageUtils.loadResizedBitmap.
     */
    String currentFilterName;
    Button actionButton;
    Button underlineButton;
    SeekBar colorSeekBar;
    TextView textStyleView;
    /**
     * The tile views. In the nine-tile grid, firstImage, centerLeftImage and centerImage form the
     * top row, fourthTouchImage, fifthTouchImage and fifthImage the middle row, and
     * imageBottomRight, eighthTouchImage and bottomImage the bottom row, left to right. Every
     * layout method creates new instances, so any listener must be set again after a rebuild.
     */
    TouchImageView firstImage;
    TouchImageView centerLeftImage;
    TouchImageView centerImage;
    TouchImageView fourthTouchImage;
    TouchImageView fifthTouchImage;
    TouchImageView fifthImage, imageBottomRight;
    TouchImageView eighthTouchImage;
    TouchImageView bottomImage;
    /**
     * Filled by getMetrics in onCreate; screenWidth and screenHeight are read from it once.
     */
    DisplayMetrics displayMetrics;
    Drawable backgroundDrawable;
    Bundle savedState;
    /**
     * Raw screen size in pixels, taken once in onCreate; computeFrameSize derives the frame size
     * from these.
     */
    int screenWidth;
    int screenHeight;
    int imageWidth;
    int imageHeight;
    /**
     * The mirror frame size in pixels, written only by computeFrameSize. Tile sizes, tile margins,
     * sticker sizes and the onMove offset formulas all read these two values.
     */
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
    /**
     * The layout index currently applied. It is passed again to applyPhotoLayout whenever the
     * tiles must be rebuilt, such as a blur toggle, a filter result or a new photo; the 2D adapter
     * and the 3D adapter both write it.
     */
    int defaultMode;
    /**
     * The row FilterAdapter highlights; at 0 the "Original" card is drawn selected.
     */
    int fontIndex;
    int mirrorIndex;
    int fontStyleIndex;
    int scrollOffset;
    int selectedColorIndex;
    int selectedPosition;
    /**
     * The container id where StickerLibHelper adds its StickerGalleryFragment.
     */
    int stickerContainerId;
    /**
     * Adapters for the bottom style strip; onClick swaps between them for the twoD and threeD
     * buttons.
     */
    TwoDMirrorAdapter twoDAdapter;
    ThreeDMirrorAdapter threeDAdapter;
    /**
     * Attached to bottomRecyclerView in onCreate. Both style adapters ask it for the first and
     * last visible rows to decide where to scroll after a tap.
     */
    MyCustomLayoutManager layoutManager;
    StickerLibHelper stickerLibHelper;
    TextLibHelper textLibHelper;
    /**
     * Created in initViews; onCreate reads the "Animated" flag from it and ScrollAnimatorListener
     * writes the flag.
     */
    Preference preferences;
    /**
     * hideAnimation is the slide-down used when a panel closes; galleryAnimation is the slide-up
     * used when a panel or the toolbar opens.
     */
    Animation hideAnimation;
    Animation galleryAnimation;
    /**
     * sourceBitmap is the working picture the layouts draw from; backupBitmap is the last photo
     * that was loaded, and code that swaps sourceBitmap for a moment sets it back from
     * backupBitmap afterwards.
     */
    Bitmap sourceBitmap;
    Bitmap mirrorBitmap;
    Bitmap resultBitmap;
    Bitmap backupBitmap;
    Bitmap filteredBitmap;
    Bitmap stickerBitmap;
    /**
     * The 3D frame drawable decoded when a 3D style is tapped; scaleBitmap stretches it to the
     * frame size for cropIcon.
     */
    Bitmap cropBitmap;
    /**
     * One slot. When the effect panel opens, slot 0 gets the current sourceBitmap, so every filter
     * task reads an unfiltered picture and item 0 of each sub-effect list can show it again.
     */
    Bitmap[] bitmapHolder;
    /**
     * Scratch array for Matrix.getValues. Index 2 is MTRANS_X and index 5 is MTRANS_Y, the
     * translations that the onMove handlers add into their offset formulas; the array is shared,
     * so each handler reads it right after filling it.
     */
    float[] matrixValues;
    /**
     * Saved scroll positions, one per tile in grid order. initPivots sets them,
     * hideOperationPanels and firstImage's onMove refresh them, and the layout methods pass them
     * to setZoom when hasChanged is true.
     */
    PointF firstPivot;
    PointF mirrorScrollPosition;
    PointF pivotC;
    PointF fourthScrollPosition;
    PointF fifthScrollPosition;
    PointF pivotF;
    PointF pivotG;
    PointF eighthScrollPosition;
    PointF ninthScrollPosition;
    /**
     * Set to this in the constructor and handed to StickerLibHelper, which needs a
     * FragmentActivity for its fragment manager.
     */
    FragmentActivity fragmentActivity;
    /**
     * Neither list nor dialog here is read by the shown methods; activeTextView is checked for
     * null before every use.
     */
    private ArrayList<View> addedViews;
    private BubbleTextView activeTextView;
    private BubbleInputDialog bubbleDialog;
    /**
     * Once posted, each run logs, raises galleryOpen and posts itself again on handler after 30000
     * ms, so the flag is raised every 30 seconds until the callbacks are removed.
     */
    Runnable timerTask=new Runnable() {
        @Override
        public void run() {
            Log.e("handler","complete");
            galleryOpen=true;
            handler.postDelayed(MyMirrorActivity.this.timerTask,30000);
        }
    };

    /**
     * Sets field defaults before onCreate runs. matrixValues gets the nine slots Matrix.getValues
     * needs, scaleFactor starts at 1, and bitmapHolder gets the single slot that the iceffect
     * button writes.
     */
    public MyMirrorActivity() {
        Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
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
        selectedPosition = -1;
        textAdded = false;
        stickerAdded = false;
        // Safe only as a reference to the object: the activity is not yet created, and
        // StickerLibHelper does not use it before onCreate.
        fragmentActivity = this;
        stickerContainerId = R.id.sticker_grid_fragment_container;
        isSaved = false;
        isChanged = false;
        bitmapHolder = new Bitmap[1];
    }

    /**
     * Binds the views of mirror_layout_duplicate, so it must run after setContentView. It creates
     * the three badge icons and a placeholder captureLayout in code, registers this activity as
     * click listener on every control, loads both slide animations, and resets the nine pivots to
     * the centre.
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
        // The neon and text galleries both load into this horizontal list.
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
        // A first, empty captureLayout, so the first clearTileViews call has an object to remove
        // views from before any layout method replaces it.
        captureLayout = new RelativeLayout(getApplicationContext());
        galleryPickerLayout = (RelativeLayout) findViewById(R.id.gallaryPicker);
        // These three badges are not in the layout file. onCreate hides them and adds them to
        // backgroundLayout, and cropIcon later shows the scaled 3D frame on top of the tiles.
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
        stickerView = findViewById(R.id.str);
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
        // Created before onCreate reads the "Animated" flag, which is why initViews has to run
        // before that check.
        preferences = new Preference(getApplicationContext());
        optionsBarLayout = (LinearLayout) findViewById(R.id.lnr_sticker);
        stickerCancelIcon = (ImageView) findViewById(R.id.sticker_cancel);
        stickerCancelIcon.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorWhite)));
        stickerRecyclerView = (RecyclerView) findViewById(R.id.rvSticker);
        // The CalliSticker list shows three thumbnails per row.
        stickerRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // Loads the banner into adViewLayout, with the rel_ad layout passed as its container.
        Util.showBannerAd(this, adViewLayout, (LinearLayout) findViewById(R.id.rel_ad));


        // Every control below routes to onClick, which starts by calling hidePanels.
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
        // An empty DisplayMetrics; onCreate fills it with getMetrics before reading the screen
        // size.
        this.displayMetrics = new DisplayMetrics();
        this.twoDAdapter = new TwoDMirrorAdapter();
        this.threeDAdapter = new ThreeDMirrorAdapter();
        new FilterAdapter();
        this.hideAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
        this.galleryAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
        // The pivots must exist before onCreate calls setPosition on the first two tiles.
        this.initPivots();
    }

    /**
     * Runs after each tile's onMove, except firstImage's. It closes the text and sticker panels
     * and brings the main toolbar back, then saves every tile's scroll position so a later rebuild
     * can restore them.
     */
    private void hideOperationPanels() {
        // The toolbar is shown again only when at least one of the two panels was open.
        if (cropPanel.getVisibility() == View.VISIBLE || optionsBar.getVisibility() == View.VISIBLE) {
            if (cropPanel.getVisibility() == View.VISIBLE) {
                cropPanel.setVisibility(View.GONE);
                cropPanel.startAnimation(hideAnimation);
            }

            if (optionsBar.getVisibility() == View.VISIBLE) {
                optionsBar.setVisibility(View.GONE);
                optionsBar.startAnimation(hideAnimation);
            }

            mainToolbar.setVisibility(View.VISIBLE);
        }

        // A tile that was never created throws a NullPointerException, which is caught.
        // Assignments made before the failing call are kept: in a two-tile layout from start-up,
        // firstPivot and mirrorScrollPosition are refreshed and the seven others keep their
        // values.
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

    /**
     * Called through hidesubefet. It looks the container up on first use, since no other shown
     * code assigns the field; INVISIBLE hides it but keeps its space in the layout.
     */
    private void hideSubEffectContainer() {

        if (lnr_subefcet_container == null) {
            lnr_subefcet_container = (LinearLayout) findViewById(R.id.lnr_subefcet_container);
        }

        lnr_subefcet_container.setVisibility(LinearLayout.INVISIBLE);
    }
    /**
     * Fields used by the mirror rendering; the inline notes give the purpose of several of them.
     */
    RelativeLayout shapeLayout;
    ImageView colorIcon;
    Bitmap cachedBitmap;        // active source bitmap used to render mirror tiles
    Bitmap backgroundBitmap;
    boolean mirrorEnabled;        // true = show blurred version of the source as backdrop
    Drawable drawable;

    // ─── Layout state ─────────────────────────────────────────
    int viewMode;
    int currentMode;    // last-applied layout mode
    DisplayMetrics metrics;  // current screen metrics
    /**
     * After loading a gallery it no longer holds bare names: it holds the prefixed thumb paths,
     * such as "texts/thumb_a.png", given to GalleryAdapter.
     */
    private String[] stickerAssetList;  // asset file names
    private GalleryAdapter stickerAdapter;
    /**
     * The order of stickers for onTop. Deleting removes an entry, adding appends it, and
     * bring-to-front moves it to the end.
     */
    private ArrayList<View> stickerViews;
    /**
     * This is the mirroreffect StickerView, a container: it is sized to the frame, stickers are
     * added to it as children, and it is captured for saving. The plain name StickerView in this
     * file refers to the imported effectmodule.Other type, because a single-type import shadows a
     * class of the same package.
     */
    public com.quadedor.photo3deditor.text3d.number.photoframe3d.mirroreffect.StickerView stickerView;

    // ─── Misc ─────────────────────────────────────────────────
    Context context;

    // ─────────────────────────────────────────────────────────
    // Pivot-coordinate initialisation
    // ─────────────────────────────────────────────────────────

    /**
     * Allocates the nine PointF pivot slots and sets each to the image centre.
     */
    private void initPivots() {
        // A fresh PointF for each slot, so the nine pivots never share an object; each is then set
        // to 0.5, 0.5.
        firstPivot = new PointF();
        mirrorScrollPosition = new PointF();
        pivotC = new PointF();
        fourthScrollPosition = new PointF();
        fifthScrollPosition = new PointF();
        pivotF = new PointF();
        pivotG = new PointF();
        eighthScrollPosition = new PointF();
        ninthScrollPosition = new PointF();

        // Default all pivot points to image centre
        ninthScrollPosition.y = 0.5f;
        // The nine pairs may be set in any order; all that matters is that every x and y ends at
        // 0.5 before the first setPosition call.
        ninthScrollPosition.x = 0.5f;
        eighthScrollPosition.y = 0.5f;
        pivotG.y = 0.5f;
        eighthScrollPosition.x = 0.5f;
        pivotG.x = 0.5f;
        pivotF.y = 0.5f;
        fifthScrollPosition.y = 0.5f;
        pivotF.x = 0.5f;
        fifthScrollPosition.x = 0.5f;
        fourthScrollPosition.y = 0.5f;
        pivotC.y = 0.5f;
        fourthScrollPosition.x = 0.5f;
        pivotC.x = 0.5f;
        mirrorScrollPosition.y = 0.5f;
        firstPivot.y = 0.5f;
        mirrorScrollPosition.x = 0.5f;
        firstPivot.x = 0.5f;
    }

    // ─────────────────────────────────────────────────────────
    // Gallery loading
    // ─────────────────────────────────────────────────────────

    /**
     * Loads all thumbnail assets from assets/texts/ whose names contain
     * "thumb_" and binds them into the RecyclerView.
     */
    private void loadTextGallery() {
        // If listing fails the exception is only logged. On a first call the field stays null and
        // the gallery is not shown; otherwise the earlier list is filtered again.
        try {
            stickerAssetList = getAssets().list("texts");
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (stickerAssetList != null) {
            List<String> thumbPaths = new ArrayList<>();
            for (String file : stickerAssetList) {
                // Keeps only thumbnails and adds the folder to each. "thumb_rose.png" becomes
                // "texts/thumb_rose.png", and addSticker later removes "thumb_" to load
                // "texts/rose.png".
                if (file.contains("thumb_")) {
                    thumbPaths.add("texts/" + file);
                }
            }
            // Replaces the raw listing with the filtered paths, so the adapter and the later
            // sticker lookup use the same strings.
            stickerAssetList = thumbPaths.toArray(new String[thumbPaths.size()]);

            stickerAdapter = new GalleryAdapter(stickerAssetList, this);
            // The list slides up and becomes visible before the new adapter is attached.
            // setGalleryListener must come after, because it reads stickerAdapter.
            effectList.startAnimation(galleryAnimation);
            effectList.setVisibility(View.VISIBLE);
            effectList.setAdapter(stickerAdapter);
            setGalleryListener();
        }
    }

    /**
     * Loads all thumbnail assets from assets/neons/ whose names contain "thumb_".
     * (Reuses the same RecyclerView / adapter as loadTextGallery.)
     */
    private void loadNeonGallery() {
        // Same flow as loadTextGallery, using the neons folder and prefix.
        try {
            stickerAssetList = getAssets().list("neons");
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (stickerAssetList != null) {
            List<String> thumbPaths = new ArrayList<>();
            for (String file : stickerAssetList) {
                // Example: "thumb_star.png" is kept as "neons/thumb_star.png"; names without
                // "thumb_" are dropped.
                if (file.contains("thumb_")) {
                    thumbPaths.add("neons/" + file);
                }
            }
            stickerAssetList = thumbPaths.toArray(new String[thumbPaths.size()]);

            stickerAdapter = new GalleryAdapter(stickerAssetList, this);
            effectList.startAnimation(galleryAnimation);
            effectList.setVisibility(View.VISIBLE);
            effectList.setAdapter(stickerAdapter);
            setGalleryListener();
        }
    }

    /**
     * Click listener for gallery items.
     * When a thumbnail is tapped: load an interstitial ad once,
     * close the gallery, and add the sticker to the layer.
     */
    private void setGalleryListener() {
        // Each tap makes the interstitial request at most once per raise of Utills.adsEnabled,
        // since the flag is cleared first; then the ad gate runs and the full-size sticker is
        // added.
        stickerAdapter.setOnItemClickListener(new GalleryAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, String assetPath) {
                if (Utills.adsEnabled) {
                    Utills.adsEnabled = false;
                    Utills.loadInterstitial(appContext);
                }
                closeGallery();
                addSticker(assetPath);
            }
        });
    }

    /**
     * If the gallery was marked open, clears the flag and shows an interstitial ad.
     */
    private void closeGallery() {
        // Pairs with timerTask: the flag is cleared before the ad is shown, so the next tool press
        // shows no ad until timerTask raises the flag again.
        if (galleryOpen) {
            galleryOpen = false;
            Util.showInterstitialAd(this);
        }
    }

    // ─────────────────────────────────────────────────────────
    // Static utility: RenderScript blur
    // ─────────────────────────────────────────────────────────

    /**
     * Returns a blurred copy of the supplied bitmap using Android RenderScript.
     * The source is first scaled down to 40% and the result is returned
     * at that reduced size.
     *
     * @param context Application or activity context (must not be null).
     * @param bitmap  Source bitmap to blur.
     * @return New blurred bitmap; the original is not modified.
     */
    public static Bitmap blurBitmap(Context context, Bitmap bitmap) {
        // Both sides are scaled to 40% and rounded: a 1000 by 750 source gives 400 by 300, and a 1
        // px side rounds to 0, which createScaledBitmap rejects.
        int scaledW = Math.round(bitmap.getWidth() * 0.4f);
        int scaledH = Math.round(bitmap.getHeight() * 0.4f);
        Bitmap scaledInput = Bitmap.createScaledBitmap(bitmap, scaledW, scaledH, false);
        // The output bitmap has the same size and config as the scaled input, so both allocations
        // match in dimensions for the blur kernel.
        Bitmap output = Bitmap.createBitmap(scaledInput);

        // Set up RenderScript pipeline
        RenderScript rs = RenderScript.create(context);
        // U8_4 is the four-channel 8-bit element that matches ARGB_8888 pixels.
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        Allocation inAlloc  = Allocation.createFromBitmap(rs, scaledInput);
        Allocation outAlloc = Allocation.createFromBitmap(rs, output);

        // ScriptIntrinsicBlur accepts a radius above 0 and up to 25. Because the input is already
        // at 40%, a 9.5 px blur covers about 24 px of the original once the result is stretched
        // back as a background.
        blurScript.setRadius(9.5f);
        blurScript.setInput(inAlloc);
        blurScript.forEach(outAlloc);
        // forEach writes into the output Allocation; copyTo moves those pixels back into the
        // output Bitmap before it is returned.
        outAlloc.copyTo(output);

        return output;
    }

    // ─────────────────────────────────────────────────────────
    // Utility: Matrix-based scale
    // ─────────────────────────────────────────────────────────

    /**
     * Scales a bitmap to the given size using a Matrix postScale call.
     */
    private Bitmap scaleBitmap(Bitmap source, int targetW, int targetH) {
        // The scale factors are target over source on each axis, so aspect ratio is not kept: a
        // 600 by 400 frame sized to 1080 by 1080 is scaled by 1.8 and 2.7.
        int srcW = source.getWidth();
        int srcH = source.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale((float) targetW / srcW, (float) targetH / srcH);
        // createBitmap applies the matrix to the full source rectangle; false selects no bitmap
        // filtering.
        return Bitmap.createBitmap(source, 0, 0, srcW, srcH, matrix, false);
    }

    // ─────────────────────────────────────────────────────────
    // Toolbar icon highlight helper
    // ─────────────────────────────────────────────────────────

    /**
     * Tints all toolbar icons with white, then tints the selected icon with
     * the accent colour so the user can see which tool is currently active.
     */
    private void highlightToolView(View selectedIcon) {
        // colorIcon is a field with no assignment in the shown code. The instanceof test skips any
        // null entry, so only icons that exist are reset to white.
        ImageView[] allIcons = {
                iceEffectIcon, stickerIcon, textIcon,
                colorIcon, animalIcon, abcIcon, neonIcon
        };
        for (ImageView icon : allIcons) {
            if (icon instanceof ImageView) {
                // Reset every icon to white
                icon.setImageTintList(
                        ColorStateList.valueOf(getResources().getColor(
                                com.quadedor.photo3deditor.text3d.number.photoframe3d.R.color.colorWhite)));
            }
        }
        // Highlight the tapped icon with the accent colour; tab layouts and buttons reach here too
        if (selectedIcon instanceof ImageView) ((ImageView) selectedIcon).setImageTintList(
                ColorStateList.valueOf(getResources().getColor(
                        com.quadedor.photo3deditor.text3d.number.photoframe3d.R.color.selected)));
    }

    // ─────────────────────────────────────────────────────────
    // Sticker / view selection state
    // ─────────────────────────────────────────────────────────

    /**
     * Deselects any previously selected sticker or text view,
     * then makes the supplied sticker the active selection.
     */
    private void setCurrentSticker(StickerView newSelection) {
        // Only the old selections leave edit mode here; the new sticker's edit state is whatever
        // it had when passed in.
        if (selectedSticker != null) {
            selectedSticker.setInEdit(false);
        }
        if (activeTextView != null) {
            activeTextView.setInEdit(false);
        }
        selectedSticker = newSelection;
    }

    // ─────────────────────────────────────────────────────────
    // View rendering helper
    // ─────────────────────────────────────────────────────────

    /**
     * Captures the visual content of any View (including children) into a Bitmap.
     * The background is drawn first, or white if the view has none.
     *
     * @param view      The view to capture.
     * @return A new ARGB_8888 bitmap of the view's current appearance.
     */
    private Bitmap captureView(View view) {
        // The view must already be laid out: a width or height of 0 makes createBitmap throw
        // IllegalArgumentException. The tile touch handlers call this on captureLayout while the
        // user is touching it, which means it has a size.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable bg = view.getBackground();
        if (bg != null) bg.draw(canvas);
        else canvas.drawColor(Color.WHITE);  // fallback: white background
        view.draw(canvas);
        return bitmap;
    }

    // ─────────────────────────────────────────────────────────
    // Applying a new source bitmap
    // ─────────────────────────────────────────────────────────

    /**
     * Renders the current layout mode with the given bitmap (or the current
     * source if null), then refreshes the blurred background if enabled.
     */
    private void applyPreviewBitmap(Bitmap srcOverride) {
        // Use the override bitmap if provided; otherwise keep the current source
        cachedBitmap = (srcOverride != null) ? srcOverride : sourceBitmap;
        // Sets the source to the chosen bitmap before rendering because applyPhotoLayout reads
        // sourceBitmap; cachedBitmap is set too, since applyPhotoLayout prefers it whenever it is
        // non-null.
        sourceBitmap = cachedBitmap;

        // Apply the current layout with the chosen source bitmap
        applyPhotoLayout(defaultMode);

        // Restore sourceBitmap to the original bitmap
        sourceBitmap = backupBitmap;

        // Blurs cachedBitmap, the bitmap just rendered, so the backdrop always matches the tiles
        // shown; when blur is off the existing background is left untouched.
        if (mirrorEnabled) {
            // Draw a blurred version of the source as the background layer
            Bitmap blurred = blurBitmap(getApplicationContext(), cachedBitmap);
            // The blurred copy is built from cachedBitmap at 40% size, and BitmapDrawable
            // stretches it to fill backgroundLayout.
            backgroundLayout.setBackground(new BitmapDrawable(getResources(), blurred));
        }

        // Keep the overlay badges on top of all image tile views
        if (blurIcon.getVisibility() == View.VISIBLE) blurIcon.bringToFront();
        // Rebuilding the tiles adds a new captureLayout above the badges, so each visible badge is
        // raised again.
        if (cropIcon.getVisibility() == View.VISIBLE) cropIcon.bringToFront();
        if (bottomIcon.getVisibility() == View.VISIBLE) bottomIcon.bringToFront();
    }

    // ─────────────────────────────────────────────────────────
    // Sticker overlay management
    // ─────────────────────────────────────────────────────────

    /**
     * Creates a new StickerView for the given asset file and adds it to
     * the sticker container. The sticker is sized to half of viewWidth
     * while preserving its aspect ratio. An operation listener is
     * attached so the user can remove, select or bring-to-front a sticker.
     *
     * @param assetFileName Thumbnail asset path; "thumb_" is stripped to get the full-resolution asset.
     */
    private void addSticker(String assetFileName) {
        // Unqualified StickerView is the imported effectmodule.Other type; it is added to the
        // mirroreffect overlay container held in the stickerView field.
        final StickerView stickerView = new StickerView(this);

        // Full-size params, tied to the top and bottom of R.id.image, so the sticker gets the
        // whole overlay area to move in.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM,
                com.quadedor.photo3deditor.text3d.number.photoframe3d.R.id.image);
        layoutParams.addRule(RelativeLayout.ALIGN_TOP,
                com.quadedor.photo3deditor.text3d.number.photoframe3d.R.id.image);

        // The sticker is attached before its bitmap is set, so any failure below leaves an empty
        // sticker in the overlay.
        MyMirrorActivity.this.stickerView.addView(stickerView, layoutParams);

        // Load the full-resolution asset and scale it to half of viewWidth
        Bitmap original = Util.loadAssetBitmap(this, assetFileName.replace("thumb_", ""));
        Bitmap scaled;
        // Half the frame width limits the longer side. With viewWidth 1080 the limit is 540.
        int halfWidth = viewWidth / 2;
        if (original.getWidth() >= original.getHeight()) {
            // Landscape sticker — limit final width
            int scaledH = original.getHeight() * halfWidth / original.getWidth();
            scaled = Util.resizeBitmap(original, halfWidth, scaledH);
        } else {
            // Portrait sticker — limit final height
            int scaledW = original.getWidth() * halfWidth / original.getHeight();
            // A 400 by 800 sticker becomes 400*540/800 = 270 wide and 540 tall.
            scaled = Util.resizeBitmap(original, scaledW, halfWidth);
        }

        stickerView.setBitmap(scaled);
        // The tag keeps the thumbnail path, so the sticker's source can be read back from the
        // view.
        stickerView.setTag(assetFileName);  // store asset name

        // Wire up the operation listener (delete / select / bring-to-front)
        stickerView.setOperationListener(new StickerView.OperationListener() {
            // The sticker is removed from both the order list and the overlay, so neither keeps a
            // reference to it.
            @Override
            public void onDeleteClick() {
                // Remove this sticker from the layer
                stickerViews.remove(stickerView);
                MyMirrorActivity.this.stickerView.removeView(stickerView);
            }

            @Override
            public void onEdit(StickerView editedSticker) {
                // Any text bubble in edit leaves it first, so only one item is editable at a time.
                if (activeTextView != null) {
                    activeTextView.setInEdit(false);
                }

                // Deselect all other stickers and text views in the layer
                for (int i = 0; i < stickerLayer.getChildCount(); i++) {
                    // Decorate views of the other sticker system in stickerLayer are deselected
                    // too; other child types are left as they are.
                    View child = stickerLayer.getChildAt(i);
                    if (child instanceof com.quadedor.photo3deditor.text3d.number.photoframe3d.sticker.StickerView) {
                        ((com.quadedor.photo3deditor.text3d.number.photoframe3d.sticker.StickerView) child).setDecorateViewSelected(false);
                    } else if (child instanceof CanvasTextView) {
                        ((CanvasTextView) child).setDecorateViewSelected(false);
                    }
                }
                // This call needs selectedSticker to be non-null. setCurrentSticker sets it
                // whenever a sticker is added, so it holds a sticker once any sticker exists.
                selectedSticker.setInEdit(false);

                // Make the tapped sticker the selected one
                selectedSticker = editedSticker;
                // The tapped sticker becomes the one every tile touch handler will switch out of
                // edit mode.
                selectedSticker.setInEdit(true);
            }

            @Override
            public void onTop(StickerView bringToFront) {
                // "Bring to front" — move the sticker to the end of the list
                int index = stickerViews.indexOf(bringToFront);
                // When the sticker is already last, or indexOf gives -1 on an empty list, the size
                // minus one check decides; an empty list has size 0, so -1 equals -1 and the
                // method returns.
                if (index == stickerViews.size() - 1) return; // already on top
                // Moves the sticker to the end of the list: [a, b, c] with onTop(a) becomes [b, c,
                // a]. Only the list order changes here.
                StickerView sticker = (StickerView) stickerViews.remove(index);
                stickerViews.add(stickerViews.size(), sticker);
            }
        });

        new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        // Added to the list after its listener is set, so delete and bring-to-front can find it.
        stickerViews.add(stickerView);

        // Immediately select the new sticker
        setCurrentSticker(stickerView);
    }
    RelativeLayout bottomPanel;
    Bitmap capturedBitmap;
    float currentZoom;

    /**
     * Rebuilds the tiles for layout id and fills them. Ids 0 to 4 use two side-by-side tiles, 5 to
     * 8 two stacked tiles, 9 and 10 three columns, 11 to 13 three rows, 14 to 18 four columns, 19
     * to 25 a two-by-two grid and 26 and 27 a three-by-three grid. currentMode records the id,
     * because every onMove handler chooses its sync rule by it.
     */
    private void applyPhotoLayout(int id) {

        // Once cachedBitmap is set it wins over sourceBitmap on every later call. A filtered
        // picture passed through applyPreviewBitmap therefore survives later layout changes and
        // blur toggles, even though sourceBitmap is reset to backupBitmap right after.
        if(cachedBitmap != null){
            sourceBitmap = cachedBitmap;
        }
        switch (id) {
            case 0:
                currentMode = 0;
                // setupTwoMirrors removes the old tiles and creates new ones, so the bitmaps below
                // go to fresh views.
                setupTwoMirrors();

                firstImage.setImageBitmap(sourceBitmap);
                // Left tile shows the source and the right tile its flip-code-2 copy. Case 1 swaps
                // the two sides.
                centerLeftImage.setImageBitmap(Constant.flip(sourceBitmap, 2));
                return;

            case 1:
                currentMode = 1;
                setupTwoMirrors();
                firstImage.setImageBitmap(Constant.flip(this.sourceBitmap, 2));
                centerLeftImage.setImageBitmap(sourceBitmap);
                return;
            case 2:
                currentMode = 2;
                setupTwoMirrors();

                // Both tiles share one bitmap object, so only zoom is synced for this mode in the
                // onMove handlers.
                firstImage.setImageBitmap(sourceBitmap);
                centerLeftImage.setImageBitmap(sourceBitmap);

                return;
            case 3:
                currentMode = 3;
                setupTwoMirrors();
                // One flipped copy is shared by both tiles instead of flipping twice.
                Bitmap bitmap =  Constant.flip(this.sourceBitmap, 2);

                firstImage.setImageBitmap(bitmap);
                centerLeftImage.setImageBitmap(bitmap);

                return;
            case 4:

                currentMode = 4;
                setupTwoMirrors();
                firstImage.setImageBitmap(sourceBitmap);
                // Same side-by-side layout as cases 0 to 3, but with flip code 1.
                centerLeftImage.setImageBitmap(Constant.flip(this.sourceBitmap, 1));
                return;
            case 5:
                currentMode = 5;
                // Cases 5 to 8 stack the two tiles, first on top and centerLeftImage below.
                layoutTwoTiles();
                firstImage.setImageBitmap(sourceBitmap);
                centerLeftImage.setImageBitmap(Constant.flip(this.sourceBitmap, 1));
                return;
            case 6:
                currentMode = 6;
                layoutTwoTiles();
                firstImage.setImageBitmap(Constant.flip(this.sourceBitmap, 1));
                centerLeftImage.setImageBitmap(sourceBitmap);
                return;
            case 7:
                currentMode = 7;
                layoutTwoTiles();
                firstImage.setImageBitmap(sourceBitmap);
                centerLeftImage.setImageBitmap(sourceBitmap);
                return;
            case 8:
                currentMode = 8;
                layoutTwoTiles();
                firstImage.setImageBitmap(sourceBitmap);
                centerLeftImage.setImageBitmap(Constant.flip(this.sourceBitmap, 2));
                return;
            case 9:
                currentMode = 9;
                // Three columns: cases 9 and 10 put one shared bitmap, unflipped or flipped, in
                // all three.
                setupThreeMirrorsHorizontal();
                firstImage.setImageBitmap(sourceBitmap);
                centerLeftImage.setImageBitmap(sourceBitmap);
                centerImage.setImageBitmap(sourceBitmap);

                return;
            case 10:
                currentMode = 10;
                setupThreeMirrorsHorizontal();
                Bitmap bitmap1 = Constant.flip(this.sourceBitmap, 2);
                firstImage.setImageBitmap(bitmap1);
                centerLeftImage.setImageBitmap(bitmap1);
                centerImage.setImageBitmap(bitmap1);

                return;
            case 11:
                currentMode = 11;
                // Three rows: 11 and 12 share one bitmap; 13 flips only the middle row.
                setupThreeMirrorsVertical();
                firstImage.setImageBitmap(sourceBitmap);
                centerLeftImage.setImageBitmap(sourceBitmap);
                centerImage.setImageBitmap(sourceBitmap);

                return;
            case 12:
                currentMode = 12;
                setupThreeMirrorsVertical();
                Bitmap bitmap2 = Constant.flip(this.sourceBitmap, 2);
                firstImage.setImageBitmap(bitmap2);
                centerLeftImage.setImageBitmap(bitmap2);
                centerImage.setImageBitmap(bitmap2);

                return;
            case 13:
                currentMode = 13;
                setupThreeMirrorsVertical();
                firstImage.setImageBitmap(sourceBitmap);
                centerLeftImage.setImageBitmap(Constant.flip(this.sourceBitmap, 2));
                centerImage.setImageBitmap(sourceBitmap);

                return;
            case 14:
                currentMode = 14;
                // Four columns from left to right: case 14 shows source, source, flipped, flipped.
                layoutFourWide();
                Bitmap bitmap3 =Constant.flip(this.sourceBitmap, 2);
                firstImage.setImageBitmap(sourceBitmap);
                centerLeftImage.setImageBitmap(sourceBitmap);
                centerImage.setImageBitmap(bitmap3);
                fourthTouchImage.setImageBitmap(bitmap3);

                return;
            case 15:
                currentMode = 15;
                // Case 15 is the reverse of 14: two flipped columns, then two source columns.
                layoutFourWide();
                Bitmap bitmap4 = Constant.flip(this.sourceBitmap, 2);
                firstImage.setImageBitmap(bitmap4);
                centerLeftImage.setImageBitmap(bitmap4);
                centerImage.setImageBitmap(sourceBitmap);
                fourthTouchImage.setImageBitmap(sourceBitmap);

                return;
            case 16:
                currentMode = 16;
                layoutFourWide();
                firstImage.setImageBitmap(sourceBitmap);
                centerLeftImage.setImageBitmap(sourceBitmap);
                centerImage.setImageBitmap(sourceBitmap);
                fourthTouchImage.setImageBitmap(sourceBitmap);
                return;

            case 17:
                currentMode = 17;
                // Case 17 alternates source and flipped, starting with the source; case 18 starts
                // with the flipped copy.
                layoutFourWide();
                Bitmap bitmap5 = Constant.flip(this.sourceBitmap, 2);
                firstImage.setImageBitmap(sourceBitmap);
                centerLeftImage.setImageBitmap(bitmap5);
                centerImage.setImageBitmap(sourceBitmap);
                fourthTouchImage.setImageBitmap(bitmap5);

                return;
            case 18:
                currentMode = 18;
                layoutFourWide();
                Bitmap bitmap6 = Constant.flip(this.sourceBitmap, 2);

                firstImage.setImageBitmap(bitmap6);
                centerLeftImage.setImageBitmap(sourceBitmap);
                centerImage.setImageBitmap(bitmap6);
                fourthTouchImage.setImageBitmap(sourceBitmap);

                return;
            case 19:
                currentMode = 19;
                // In the two-by-two grid the order is top-left, top-right, bottom-left,
                // bottom-right. Case 19 gives source, flip 2, flip 1 and flip 1 then flip 2, so
                // each quarter is a mirror of its neighbours.
                layoutSixTiles();

                Bitmap flippedVert= Constant.flip(this.sourceBitmap, 1);

                firstImage.setImageBitmap(sourceBitmap);
                centerLeftImage.setImageBitmap(Constant.flip(this.sourceBitmap, 2));
                centerImage.setImageBitmap(flippedVert);
                fourthTouchImage.setImageBitmap(Constant.flip(flippedVert, 2));
                return;
            case 20:
                currentMode = 20;
                // Case 20 moves the source to the top-right and builds the other three around it
                // with the same two flip codes.
                layoutSixTiles();
                Bitmap flippedHorizA = Constant.flip(this.sourceBitmap, 2);
                firstImage.setImageBitmap(flippedHorizA);
                centerLeftImage.setImageBitmap(sourceBitmap);
                centerImage.setImageBitmap(Constant.flip(flippedHorizA, 1));
                fourthTouchImage.setImageBitmap(Constant.flip(this.sourceBitmap, 1));

                return;
            case 21:
                currentMode = 21;
                // Case 21 puts the source in the bottom-left; case 22 below puts it in the
                // bottom-right.
                layoutSixTiles();
                Bitmap flippedVertA = Constant.flip(this.sourceBitmap, 1);

                firstImage.setImageBitmap(flippedVertA);
                centerLeftImage.setImageBitmap(Constant.flip(flippedVertA, 2));
                centerImage.setImageBitmap(sourceBitmap);
                fourthTouchImage.setImageBitmap(Constant.flip(this.sourceBitmap, 2));

                return;
            case 22:
                currentMode = 22;
                layoutSixTiles();
                Bitmap bitmap8 = Constant.flip(this.sourceBitmap, 2);

                firstImage.setImageBitmap(Constant.flip(bitmap8, 1));
                centerLeftImage.setImageBitmap(Constant.flip(this.sourceBitmap, 1));
                centerImage.setImageBitmap(bitmap8);
                fourthTouchImage.setImageBitmap(sourceBitmap);

                return;
            case 23:
                currentMode = 23;
                layoutSixTiles();
                // Cases 23 and 24 fill all four tiles with one shared bitmap, unflipped or
                // flipped.
                firstImage.setImageBitmap(sourceBitmap);
                centerLeftImage.setImageBitmap(sourceBitmap);
                centerImage.setImageBitmap(sourceBitmap);
                fourthTouchImage.setImageBitmap(sourceBitmap);
                return;

            case 24:
                currentMode = 24;
                layoutSixTiles();
                Bitmap bitmap9 = Constant.flip(this.sourceBitmap, 2);

                firstImage.setImageBitmap(bitmap9);
                centerLeftImage.setImageBitmap(bitmap9);
                centerImage.setImageBitmap(bitmap9);
                fourthTouchImage.setImageBitmap(bitmap9);

                return;

            case 25:
                currentMode = 25;
                layoutSixTiles();
                // Case 25 shows each row as source then flipped.
                Bitmap bitmap10 = Constant.flip(this.sourceBitmap, 2);

                firstImage.setImageBitmap(sourceBitmap);
                centerLeftImage.setImageBitmap(bitmap10);
                centerImage.setImageBitmap(sourceBitmap);
                fourthTouchImage.setImageBitmap(bitmap10);

                return;
            case 26:
                currentMode = 26;
                // Cases 26 and 27 fill all nine tiles with one bitmap, flipped in 26 and unflipped
                // in 27, so the nine-tile onMove handlers copy only zoom.
                layoutNineTiles();
                Bitmap bitmap11 = Constant.flip(this.sourceBitmap, 2);

                firstImage.setImageBitmap(bitmap11);
                centerLeftImage.setImageBitmap(bitmap11);
                centerImage.setImageBitmap(bitmap11);

                fourthTouchImage.setImageBitmap(bitmap11);
                fifthTouchImage.setImageBitmap(bitmap11);
                fifthImage.setImageBitmap(bitmap11);
                imageBottomRight.setImageBitmap(bitmap11);
                eighthTouchImage.setImageBitmap(bitmap11);
                bottomImage.setImageBitmap(bitmap11);

                return;
            case 27:
                currentMode = 27;
                layoutNineTiles();
                firstImage.setImageBitmap(sourceBitmap);
                centerLeftImage.setImageBitmap(sourceBitmap);
                centerImage.setImageBitmap(sourceBitmap);
                fourthTouchImage.setImageBitmap(sourceBitmap);
                fifthTouchImage.setImageBitmap(sourceBitmap);
                fifthImage.setImageBitmap(sourceBitmap);
                imageBottomRight.setImageBitmap(sourceBitmap);
                eighthTouchImage.setImageBitmap(sourceBitmap);
                bottomImage.setImageBitmap(sourceBitmap);
                return;
            // An id outside 0 to 27 changes nothing, not even currentMode.
            default:
                return;
        }
    }

    // Sizes the mirror frame for the chosen aspect ratio, limited by the screen width or the free height.
    private void computeFrameSize(int ratio) {
        // availableHeight is the screen height minus dpToPx(245) for the toolbars. If the screen
        // is 1080 by 2340 and dpToPx(245) returns 735, it is 1605.
        int screenWidth = this.screenWidth;
        int availableHeight = screenHeight - Constant.dpToPx(245);
        switch (ratio) {
            // Ratio 0 is square at the full screen width, for example 1080 by 1080.
            case 0:
                viewHeight = viewWidth = this.screenWidth;
                return;
            // Portrait 2:3 sized by height: 1605 tall and 1605*2/3 = 1070 wide.
            case 1:
                viewHeight = availableHeight;
                viewWidth = availableHeight * 2 / 3;
                return;
            // Landscape ratios divide before multiplying: 1080/3*2 = 720. On a width that does not
            // divide evenly, such as 1081, it is still 360*2 = 720.
            case 2:
                viewWidth = screenWidth;
                viewHeight = screenWidth / 3 * 2;
                return;
            // Dividing first drops the remainder before scaling: 1605/4*3 = 401*3 = 1203.
            case 3:
                viewWidth = availableHeight / 4 * 3;
                viewHeight = availableHeight;
                return;
            case 4:
                viewWidth = screenWidth;
                viewHeight = screenWidth / 4 * 3;
                return;
            case 5:
                viewWidth = availableHeight / 5 * 3;
                viewHeight = availableHeight;
                return;
            case 6:
                viewWidth = screenWidth;
                viewHeight = screenWidth / 5 * 3;
                return;
            case 7:
                viewWidth = availableHeight / 7 * 5;
                viewHeight = availableHeight;
                return;
            case 8:
                viewWidth = screenWidth;
                viewHeight = screenWidth / 7 * 5;
                return;
            // 9:16 by height: 1605/16 = 100, times 9 gives 900, two less than 1605*9/16 = 902.
            case 9:
                viewWidth = availableHeight / 16 * 9;
                viewHeight = availableHeight;
                return;
            case 10:
                viewWidth = screenWidth;
                viewHeight = screenWidth / 16 * 9;
                return;
            // Any other ratio keeps the previous viewWidth and viewHeight.
            default:
                return;
        }
    }

    /**
     * Wires fifthImage, the middle-right tile of the nine-tile grid; only layoutNineTiles calls
     * this.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void setupPhotoView6Touch() {
        fifthImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on a tile ends sticker and text editing first.
                if(selectedSticker != null){
                    selectedSticker.setInEdit(false);
                }
                if(activeTextView != null){
                    activeTextView.setInEdit(false);
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                       // On press with blur on, the backdrop is rebuilt at once from a capture of
                       // all current tiles.
                       if(mirrorEnabled){
                           backgroundLayout.setBackground(new BitmapDrawable(getResources(), blurBitmap(getApplicationContext(), captureView(captureLayout))));
                       }
                        break;

                    // On release, the backdrop is rebuilt again 500 ms later, so it reflects where
                    // the tile settled after the gesture.
                    case MotionEvent.ACTION_UP:
                        if(mirrorEnabled){

                            Handler handler = new Handler();
                            Runnable refreshRunnable = new MirrorRefreshTaskA();
                            handler.postDelayed(refreshRunnable, 500);
                        }

                        break;
                }
                // Returns true for every action.
                return true;
            }

            class MirrorRefreshTaskA implements Runnable {

                @Override
                public void run() {
                    backgroundLayout.setBackground(new BitmapDrawable(getResources(), blurBitmap(getApplicationContext(), captureView(captureLayout))));
                }
            };
        });

        fifthImage.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {
            @Override
            public void onMove() {
                // Only the nine-tile modes copy this tile's zoom into the other eight; in any
                // other mode this tile is not on screen.
                if (currentMode == 26 || currentMode == 27) {
                    firstImage.setZoom(fifthImage);
                    centerLeftImage.setZoom(fifthImage);
                    centerImage.setZoom(fifthImage);
                    fourthTouchImage.setZoom(fifthImage);
                    fifthTouchImage.setZoom(fifthImage);
                    imageBottomRight.setZoom(fifthImage);
                    eighthTouchImage.setZoom(fifthImage);
                     bottomImage.setZoom(fifthImage);

                }

                // Saving the zoom lets the next rebuild start at the same scale, and
                // hideOperationPanels saves the scroll positions.
                currentZoom = fifthImage.getCurrentZoom();
                hideOperationPanels();
            }
        });
    }
    /**
     * Wires imageBottomRight, the bottom-left tile of the nine-tile grid, in the same way as
     * fifthImage.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void setupPhotoView7Touch() {
        imageBottomRight.setOnTouchListener(new View.OnTouchListener() {
            @Override
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
            public boolean onTouch(View v, MotionEvent event) {
                if(selectedSticker != null){
                    selectedSticker.setInEdit(false);
                }

                if(activeTextView != null){
                    activeTextView.setInEdit(false);
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // The capture and blur run on the calling thread at every press, so their
                        // cost is paid before the gesture continues.
                        if(mirrorEnabled){
                            backgroundLayout.setBackground(new BitmapDrawable(getResources(), blurBitmap(getApplicationContext(), captureView(captureLayout))));
                        }
                        break;

                    case MotionEvent.ACTION_UP:
                        if(mirrorEnabled){

                            // A new Handler on each release; the 500 ms post runs on the thread
                            // that created it.
                            Handler handler = new Handler();
                            Runnable refreshRunnable = new MirrorRefreshTaskB();
                            handler.postDelayed(refreshRunnable, 500);
                        }

                        break;
                }
                return true;
            }

            class MirrorRefreshTaskB implements Runnable {

                @Override
                public void run() {
                    backgroundLayout.setBackground(new BitmapDrawable(getResources(), blurBitmap(getApplicationContext(), captureView(captureLayout))));
                }
            };
        });

        imageBottomRight.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {
            @Override
            public void onMove() {
                // In modes 26 and 27 every other tile is given this tile's zoom.
                if (currentMode == 26 || currentMode == 27) {
                    firstImage.setZoom(imageBottomRight);
                    centerLeftImage.setZoom(imageBottomRight);
                    centerImage.setZoom(imageBottomRight);
                    fourthTouchImage.setZoom(imageBottomRight);
                    fifthTouchImage.setZoom(imageBottomRight);
                    fifthImage.setZoom(imageBottomRight);
                    eighthTouchImage.setZoom(imageBottomRight);
                    bottomImage.setZoom(imageBottomRight);

                }

                currentZoom = imageBottomRight.getCurrentZoom();
                hideOperationPanels();
            }
        });
    }

    /**
     * Wires eighthTouchImage, the bottom-middle tile of the nine-tile grid.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void setupPhotoView8Touch() {
        eighthTouchImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(selectedSticker != null){
                    selectedSticker.setInEdit(false);
                }
                if(activeTextView != null){
                    activeTextView.setInEdit(false);
                }
                // Only DOWN and UP are handled; MOVE and other actions just fall through to return
                // true.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if(mirrorEnabled){
                            backgroundLayout.setBackground(new BitmapDrawable(getResources(), blurBitmap(getApplicationContext(), captureView(captureLayout))));
                        }
                        break;

                    case MotionEvent.ACTION_UP:
                        if(mirrorEnabled){

                            Handler handler = new Handler();
                            Runnable refreshRunnable = new MirrorRefreshTaskC();
                            handler.postDelayed(refreshRunnable, 500);
                        }

                        break;
                }
                return true;
            }

            class MirrorRefreshTaskC implements Runnable {

                @Override
                public void run() {

                    backgroundLayout.setBackground(new BitmapDrawable(getResources(), blurBitmap(getApplicationContext(), captureView(captureLayout))));
                }
            };
        });

        eighthTouchImage.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {
            @Override
            public void onMove() {
                // Zoom is copied to all eight others only in the nine-tile modes.
                if (currentMode == 26 || currentMode == 27) {
                    firstImage.setZoom(eighthTouchImage);
                    centerLeftImage.setZoom(eighthTouchImage);
                    centerImage.setZoom(eighthTouchImage);
                    fourthTouchImage.setZoom(eighthTouchImage);
                    fifthTouchImage.setZoom(eighthTouchImage);
                    fifthImage.setZoom(eighthTouchImage);
                    imageBottomRight.setZoom(eighthTouchImage);
                    bottomImage.setZoom(eighthTouchImage);

                }

                currentZoom=eighthTouchImage.getCurrentZoom();
                hideOperationPanels();
            }
        });
    }
    /**
     * controlsLayout is the LinearLayout holding the first two tiles from onCreate; clearTileViews
     * removes it on the first rebuild.
     */
    LinearLayout controlsLayout;
    /**
     * frameSize is the ratio index passed to computeFrameSize on every rebuild; it is 0, the
     * square frame, unless assigned elsewhere.
     */
    int frameSize;
    /**
     * The blur padding in pixels: 0 when blur is off, dpToPx(32) when on. Every tile size and
     * margin formula subtracts a share of it so the tiles fit inside the padded frame.
     */
    int blurPadding;

    /**
     * When true, rebuilds restore each tile's saved scroll position together with the zoom; when
     * false, only the zoom is applied.
     */
    boolean hasChanged;

    /**
     * Wires bottomImage, the bottom-right tile of the nine-tile grid, which finishes the listener
     * set-up for layoutNineTiles.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void setupTouchListeners() {
        bottomImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (selectedSticker != null)
                    selectedSticker.setInEdit(false);
                if (activeTextView != null)
                    activeTextView.setInEdit(false);
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (mirrorEnabled) {
                            backgroundLayout.setBackground(new BitmapDrawable(getResources(), blurBitmap(getApplicationContext(), captureView(captureLayout))));
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (mirrorEnabled) {
                            // The backdrop is refreshed half a second after release so the capture
                            // shows the final state.
                            new Handler().postDelayed(new MirrorBackgroundUpdater(), 500);
                        }
                        break;
                }
                return true;
            }

            class MirrorBackgroundUpdater implements Runnable {
                @Override
                public void run() {
                    backgroundLayout.setBackground(new BitmapDrawable(getResources(), blurBitmap(getApplicationContext(),
                            captureView(captureLayout))));
                }
            }
        });

        bottomImage.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {
            @Override
            public void onMove() {
                // Copies this tile's zoom to the other eight only in modes 26 and 27.
                int i = currentMode;
                switch (i) {
                    case 26:
                    case 27:
                        firstImage.setZoom(bottomImage);
                        centerLeftImage.setZoom(bottomImage);
                        centerImage.setZoom(bottomImage);
                        fourthTouchImage.setZoom(bottomImage);
                        fifthTouchImage.setZoom(bottomImage);
                        fifthImage.setZoom(bottomImage);
                        imageBottomRight.setZoom(bottomImage);
                        eighthTouchImage.setZoom(bottomImage);
                        break;
                }
                currentZoom = bottomImage.getCurrentZoom();
                hideOperationPanels();
            }
        });
    }

    // 3x3 grid of tiles
    public void layoutNineTiles() {
        // The old tiles, captureLayout and the start-up controlsLayout are removed before nine new
        // tiles are made.
        clearTileViews();

        firstImage = new TouchImageView(getApplicationContext());
        firstImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        centerLeftImage = new TouchImageView(getApplicationContext());
        centerLeftImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        centerImage = new TouchImageView(getApplicationContext());
        centerImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        fourthTouchImage = new TouchImageView(getApplicationContext());
        fourthTouchImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        fifthTouchImage = new TouchImageView(getApplicationContext());
        fifthTouchImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        fifthImage = new TouchImageView(getApplicationContext());
        fifthImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageBottomRight = new TouchImageView(getApplicationContext());
        imageBottomRight.setScaleType(ImageView.ScaleType.CENTER_CROP);
        eighthTouchImage = new TouchImageView(getApplicationContext());
        eighthTouchImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

        bottomImage = new TouchImageView(getApplicationContext());
        bottomImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // A new wrap-content captureLayout, centred in backgroundLayout by rule 13,
        // CENTER_IN_PARENT.
        captureLayout = new RelativeLayout(getApplicationContext());
        RelativeLayout.LayoutParams captureParams = new RelativeLayout.LayoutParams(-2, -2);
        captureParams.addRule(13);
        captureLayout.setLayoutParams(captureParams);

        // Recomputes viewWidth and viewHeight, so tile sizes follow the current ratio.
        this.computeFrameSize(this.frameSize);

        RelativeLayout.LayoutParams canvasParams = new RelativeLayout.LayoutParams(this.viewWidth, this.viewHeight);
        canvasParams.addRule(13);

        // Each tile is a third of the frame minus two thirds of the padding. With viewWidth 1080
        // and blurPadding 96 it is 360 - 64 = 296 wide, and three tiles span 888 = 1080 - 2*96,
        // filling the padded frame.
        RelativeLayout.LayoutParams firstParams = new RelativeLayout.LayoutParams(
                (this.viewWidth / 3) - ((this.blurPadding * 2) / 3),
                (this.viewHeight / 3) - ((this.blurPadding * 2) / 3)
        );
        // Rules 9 and 10 are ALIGN_PARENT_LEFT and ALIGN_PARENT_TOP; the other tiles are placed by
        // margins from that corner.
        firstParams.addRule(9);
        firstParams.addRule(10);
        firstImage.setLayoutParams(firstParams);

        RelativeLayout.LayoutParams secondParams = new RelativeLayout.LayoutParams(
                (this.viewWidth / 3) - ((this.blurPadding * 2) / 3),
                (this.viewHeight / 3) - ((this.blurPadding * 2) / 3)
        );
        secondParams.addRule(10);
        // The second column starts one tile width in, 296 px in the example.
        secondParams.setMargins((this.viewWidth / 3) - ((this.blurPadding * 2) / 3), 0, 0, 0);
        centerLeftImage.setLayoutParams(secondParams);

        RelativeLayout.LayoutParams thirdParams = new RelativeLayout.LayoutParams(
                (this.viewWidth / 3) - ((this.blurPadding * 2) / 3),
                (this.viewHeight / 3) - ((this.blurPadding * 2) / 3)
        );
        thirdParams.addRule(10);
        // The third column starts at two thirds of the width minus twice the padding share: 720 -
        // 128 = 592.
        thirdParams.setMargins(((this.viewWidth / 3) * 2) - (((this.blurPadding * 2) / 3) * 2), 0, 0, 0);
        centerImage.setLayoutParams(thirdParams);

        RelativeLayout.LayoutParams fourthParams = new RelativeLayout.LayoutParams(
                (this.viewWidth / 3) - ((this.blurPadding * 2) / 3),
                (this.viewHeight / 3) - ((this.blurPadding * 2) / 3)
        );
        fourthParams.addRule(9);
        fourthParams.setMargins(0, (this.viewHeight / 3) - ((this.blurPadding * 2) / 3), 0, 0);
        fourthTouchImage.setLayoutParams(fourthParams);

        RelativeLayout.LayoutParams fifth1Params = new RelativeLayout.LayoutParams(
                (this.viewWidth / 3) - ((this.blurPadding * 2) / 3),
                (this.viewHeight / 3) - ((this.blurPadding * 2) / 3)
        );
        // The centre tile has no rules, so its two margins alone place it one tile right and one
        // tile down.
        fifth1Params.setMargins((this.viewWidth / 3) - ((this.blurPadding * 2) / 3), (this.viewHeight / 3) - ((this.blurPadding * 2) / 3), 0, 0);
        fifthTouchImage.setLayoutParams(fifth1Params);

        RelativeLayout.LayoutParams fifthParams = new RelativeLayout.LayoutParams(
                (this.viewWidth / 3) - ((this.blurPadding * 2) / 3),
                (this.viewHeight / 3) - ((this.blurPadding * 2) / 3)
        );
        fifthParams.setMargins(((this.viewWidth / 3) * 2) - (((this.blurPadding * 2) / 3) * 2), (this.viewHeight / 3) - ((this.blurPadding * 2) / 3), 0, 0);
        fifthImage.setLayoutParams(fifthParams);

        RelativeLayout.LayoutParams bottomLeftParams = new RelativeLayout.LayoutParams(
                (this.viewWidth / 3) - ((this.blurPadding * 2) / 3),
                (this.viewHeight / 3) - ((this.blurPadding * 2) / 3)
        );
        bottomLeftParams.addRule(9);
        // The bottom row starts two tile heights down, computed the same way as the third column.
        bottomLeftParams.setMargins(0, ((this.viewHeight / 3) * 2) - (((this.blurPadding * 2) / 3) * 2), 0, 0);
        imageBottomRight.setLayoutParams(bottomLeftParams);

        RelativeLayout.LayoutParams bottomMiddleParams = new RelativeLayout.LayoutParams(
                (this.viewWidth / 3) - ((this.blurPadding * 2) / 3),
                (this.viewHeight / 3) - ((this.blurPadding * 2) / 3)
        );
        bottomMiddleParams.setMargins((this.viewWidth / 3) - ((this.blurPadding * 2) / 3), ((this.viewHeight / 3) * 2) - (((this.blurPadding * 2) / 3) * 2), 0, 0);
        eighthTouchImage.setLayoutParams(bottomMiddleParams);

        RelativeLayout.LayoutParams bottomRightParams = new RelativeLayout.LayoutParams(
                (this.viewWidth / 3) - ((this.blurPadding * 2) / 3),
                (this.viewHeight / 3) - ((this.blurPadding * 2) / 3)
        );
        bottomRightParams.setMargins(((this.viewWidth / 3) * 2) - (((this.blurPadding * 2) / 3) * 2), ((this.viewHeight / 3) * 2) - (((this.blurPadding * 2) / 3) * 2), 0, 0);
        bottomImage.setLayoutParams(bottomRightParams);

        captureLayout.addView(firstImage);
        captureLayout.addView(centerLeftImage);
        captureLayout.addView(centerImage);
        captureLayout.addView(fourthTouchImage);
        captureLayout.addView(fifthTouchImage);
        captureLayout.addView(fifthImage);
        captureLayout.addView(imageBottomRight);
        captureLayout.addView(eighthTouchImage);
        captureLayout.addView(bottomImage);

        // With hasChanged, each tile returns to its saved scroll position; otherwise all tiles
        // share the zoom with no position.
        if (this.hasChanged) {
            firstImage.setZoom(this.currentZoom, this.firstPivot.x, this.firstPivot.y);
            centerLeftImage.setZoom(this.currentZoom, this.mirrorScrollPosition.x, this.mirrorScrollPosition.y);
            centerImage.setZoom(this.currentZoom, this.pivotC.x, this.pivotC.y);
            fourthTouchImage.setZoom(this.currentZoom, this.fourthScrollPosition.x, this.fourthScrollPosition.y);
            fifthTouchImage.setZoom(this.currentZoom, this.fifthScrollPosition.x, this.fifthScrollPosition.y);
            fifthImage.setZoom(this.currentZoom, this.pivotF.x, this.pivotF.y);
            imageBottomRight.setZoom(this.currentZoom, this.pivotG.x, this.pivotG.y);
            eighthTouchImage.setZoom(this.currentZoom, this.eighthScrollPosition.x, this.eighthScrollPosition.y);
            bottomImage.setZoom(this.currentZoom, this.ninthScrollPosition.x, this.ninthScrollPosition.y);
        } else {
            firstImage.setZoom(this.currentZoom);
            centerLeftImage.setZoom(this.currentZoom);
            centerImage.setZoom(this.currentZoom);
            fourthTouchImage.setZoom(this.currentZoom);
            fifthTouchImage.setZoom(this.currentZoom);
            fifthImage.setZoom(this.currentZoom);
            imageBottomRight.setZoom(this.currentZoom);
            eighthTouchImage.setZoom(this.currentZoom);
            bottomImage.setZoom(this.currentZoom);
        }

        // captureLayout goes back into backgroundLayout after all tiles are in it; it is then on
        // top of the badges, which callers raise again.
        backgroundLayout.addView(captureLayout);
        // The listener methods run for all nine tiles, because the tiles are new objects with no
        // listeners.
        setupListeners();
        setupTouchListeners2();
        setupTouchListeners3();
        setupMainTouchListeners();
        setupSecondaryTouchListeners();
        setupPhotoView6Touch();
        setupPhotoView7Touch();
        setupPhotoView8Touch();
        setupTouchListeners();
    }

    /**
     * Takes the tiles out of the current captureLayout, then captureLayout and the start-up
     * controlsLayout out of backgroundLayout. Removing a view that is not a child leaves the group
     * as it is, so this works from any layout.
     */
    public void clearTileViews() {
        captureLayout.removeView(firstImage);
        captureLayout.removeView(centerLeftImage);
        captureLayout.removeView(centerImage);
        captureLayout.removeView(fourthTouchImage);
        captureLayout.removeView(fifthTouchImage);
        captureLayout.removeView(fifthImage);
        captureLayout.removeView(imageBottomRight);
        captureLayout.removeView(eighthTouchImage);
        captureLayout.removeView(bottomImage);
        backgroundLayout.removeView(captureLayout);
        backgroundLayout.removeView(controlsLayout);
    }

    // 2x2 grid of tiles
    public void layoutSixTiles() {
        // Builds the two-by-two grid, with firstImage top-left, centerLeftImage top-right,
        // centerImage bottom-left and fourthTouchImage bottom-right.
        clearTileViews();

        firstImage = new TouchImageView(getApplicationContext());
        firstImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        centerLeftImage = new TouchImageView(getApplicationContext());
        centerLeftImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        centerImage = new TouchImageView(getApplicationContext());
        centerImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        fourthTouchImage = new TouchImageView(getApplicationContext());
        fourthTouchImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

        captureLayout = new RelativeLayout(getApplicationContext());
        RelativeLayout.LayoutParams captureParams = new RelativeLayout.LayoutParams(-2, -2);
        captureParams.addRule(13);
        captureLayout.setLayoutParams(captureParams);

        this.computeFrameSize(this.frameSize);

        RelativeLayout.LayoutParams canvasParams = new RelativeLayout.LayoutParams(this.viewWidth, this.viewHeight);
        canvasParams.addRule(13);

        // Each tile is half the frame minus the full padding: 540 - 96 = 444 for a 1080 frame with
        // blur on, and two tiles give 888, the padded width.
        RelativeLayout.LayoutParams firstParams = new RelativeLayout.LayoutParams((this.viewWidth / 2) - this.blurPadding, (this.viewHeight / 2) - this.blurPadding);
        firstParams.addRule(9);
        firstParams.addRule(10);
        firstImage.setLayoutParams(firstParams);

        RelativeLayout.LayoutParams secondParams = new RelativeLayout.LayoutParams((this.viewWidth / 2) - this.blurPadding, (this.viewHeight / 2) - this.blurPadding);
        secondParams.addRule(10);
        // The right column starts one tile width in, 444 px in the example.
        secondParams.setMargins((this.viewWidth / 2) - this.blurPadding, 0, 0, 0);
        centerLeftImage.setLayoutParams(secondParams);

        RelativeLayout.LayoutParams thirdParams = new RelativeLayout.LayoutParams((this.viewWidth / 2) - this.blurPadding, (this.viewHeight / 2) - this.blurPadding);
        thirdParams.addRule(9);
        // The bottom row starts one tile height down.
        thirdParams.setMargins(0, (this.viewHeight / 2) - this.blurPadding, 0, 0);
        centerImage.setLayoutParams(thirdParams);

        RelativeLayout.LayoutParams fourthParams = new RelativeLayout.LayoutParams((this.viewWidth / 2) - this.blurPadding, (this.viewHeight / 2) - this.blurPadding);
        fourthParams.setMargins((this.viewWidth / 2) - this.blurPadding, (this.viewHeight / 2) - this.blurPadding, 0, 0);
        fourthTouchImage.setLayoutParams(fourthParams);

        captureLayout.addView(firstImage);
        captureLayout.addView(centerLeftImage);
        captureLayout.addView(centerImage);
        captureLayout.addView(fourthTouchImage);

        if (this.hasChanged) {
            firstImage.setZoom(this.currentZoom, this.firstPivot.x, this.firstPivot.y);
            centerLeftImage.setZoom(this.currentZoom, this.mirrorScrollPosition.x, this.mirrorScrollPosition.y);
            centerImage.setZoom(this.currentZoom, this.pivotC.x, this.pivotC.y);
            fourthTouchImage.setZoom(this.currentZoom, this.fourthScrollPosition.x, this.fourthScrollPosition.y);
        } else {
            firstImage.setZoom(this.currentZoom);
            centerLeftImage.setZoom(this.currentZoom);
            centerImage.setZoom(this.currentZoom);
            fourthTouchImage.setZoom(this.currentZoom);
        }

        backgroundLayout.addView(captureLayout);
        // Only the four tiles shown here get listeners; the nine-tile listener methods are not
        // called.
        setupListeners();
        setupTouchListeners2();
        setupTouchListeners3();
        setupMainTouchListeners();
    }

    // four tiles side by side
    public void layoutFourWide() {
        // Builds four equal columns, left to right: firstImage, centerLeftImage, centerImage,
        // fourthTouchImage.
        clearTileViews();

        firstImage = new TouchImageView(getApplicationContext());
        firstImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        centerLeftImage = new TouchImageView(getApplicationContext());
        centerLeftImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        centerImage = new TouchImageView(getApplicationContext());
        centerImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        fourthTouchImage = new TouchImageView(getApplicationContext());
        fourthTouchImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

        captureLayout = new RelativeLayout(getApplicationContext());
        RelativeLayout.LayoutParams captureParams = new RelativeLayout.LayoutParams(-2, -2);
        captureParams.addRule(13);
        captureLayout.setLayoutParams(captureParams);

        this.computeFrameSize(this.frameSize);

        RelativeLayout.LayoutParams canvasParams = new RelativeLayout.LayoutParams(this.viewWidth, this.viewHeight);
        canvasParams.addRule(13);

        // Width is a quarter of the frame minus half the padding: 270 - 48 = 222 for 1080 and 96,
        // so four columns take 888. Height is the frame height minus only half the padding.
        RelativeLayout.LayoutParams firstParams = new RelativeLayout.LayoutParams((this.viewWidth / 4) - (this.blurPadding / 2), this.viewHeight - (this.blurPadding / 2));
        firstParams.addRule(9);
        firstImage.setLayoutParams(firstParams);

        RelativeLayout.LayoutParams secondParams = new RelativeLayout.LayoutParams((this.viewWidth / 4) - (this.blurPadding / 2), this.viewHeight - (this.blurPadding / 2));
        secondParams.addRule(9);
        secondParams.setMargins((this.viewWidth / 4) - (this.blurPadding / 2), 0, 0, 0);
        centerLeftImage.setLayoutParams(secondParams);

        RelativeLayout.LayoutParams thirdParams = new RelativeLayout.LayoutParams((this.viewWidth / 4) - (this.blurPadding / 2), this.viewHeight - (this.blurPadding / 2));
        thirdParams.addRule(9);
        // The third column starts after two widths, 444 px.
        thirdParams.setMargins(((this.viewWidth / 4) - (this.blurPadding / 2)) + ((this.viewWidth / 4) - (this.blurPadding / 2)), 0, 0, 0);
        centerImage.setLayoutParams(thirdParams);

        RelativeLayout.LayoutParams fourthParams = new RelativeLayout.LayoutParams((this.viewWidth / 4) - (this.blurPadding / 2), this.viewHeight - (this.blurPadding / 2));
        fourthParams.addRule(9);
        // The fourth column starts at three quarters minus three halves of the padding: 810 - 144
        // = 666, or three widths.
        fourthParams.setMargins(((this.viewWidth / 4) * 3) - ((this.blurPadding * 3) / 2), 0, 0, 0);
        fourthTouchImage.setLayoutParams(fourthParams);

        captureLayout.addView(firstImage);
        captureLayout.addView(centerLeftImage);
        captureLayout.addView(centerImage);
        captureLayout.addView(fourthTouchImage);

        if (this.hasChanged) {
            firstImage.setZoom(this.currentZoom, this.firstPivot.x, this.firstPivot.y);
            centerLeftImage.setZoom(this.currentZoom, this.mirrorScrollPosition.x, this.mirrorScrollPosition.y);
            centerImage.setZoom(this.currentZoom, this.pivotC.x, this.pivotC.y);
            fourthTouchImage.setZoom(this.currentZoom, this.fourthScrollPosition.x, this.fourthScrollPosition.y);
        } else {
            firstImage.setZoom(this.currentZoom);
            centerLeftImage.setZoom(this.currentZoom);
            centerImage.setZoom(this.currentZoom);
            fourthTouchImage.setZoom(this.currentZoom);
        }

        backgroundLayout.addView(captureLayout);
        setupListeners();
        setupTouchListeners2();
        setupTouchListeners3();
        setupMainTouchListeners();
    }

    // two tiles stacked vertically
    public void layoutTwoTiles() {
        // Builds two tiles stacked top and bottom, each spanning the frame width minus the
        // padding.
        clearTileViews();

        firstImage = new TouchImageView(getApplicationContext());
        firstImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        centerLeftImage = new TouchImageView(getApplicationContext());
        centerLeftImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

        captureLayout = new RelativeLayout(getApplicationContext());
        RelativeLayout.LayoutParams captureParams = new RelativeLayout.LayoutParams(-2, -2);
        captureParams.addRule(13);
        captureLayout.setLayoutParams(captureParams);

        this.computeFrameSize(this.frameSize);

        RelativeLayout.LayoutParams canvasParams = new RelativeLayout.LayoutParams(this.viewWidth, this.viewHeight);
        canvasParams.addRule(13);

        // Height is half the frame minus the padding: 540 - 96 = 444 for a 1080 frame with blur
        // on.
        RelativeLayout.LayoutParams firstParams = new RelativeLayout.LayoutParams(this.viewWidth - this.blurPadding, (this.viewHeight / 2) - this.blurPadding);
        firstParams.addRule(10);
        firstImage.setLayoutParams(firstParams);

        RelativeLayout.LayoutParams secondParams = new RelativeLayout.LayoutParams(this.viewWidth - this.blurPadding, (this.viewHeight / 2) - this.blurPadding);
        // The lower tile starts one tile height down; rule 10 on the first keeps it at the top.
        secondParams.setMargins(0, (this.viewHeight / 2) - this.blurPadding, 0, 0);
        centerLeftImage.setLayoutParams(secondParams);

        captureLayout.addView(firstImage);
        captureLayout.addView(centerLeftImage);

        if (this.hasChanged) {
            firstImage.setZoom(this.currentZoom, this.firstPivot.x, this.firstPivot.y);
            centerLeftImage.setZoom(this.currentZoom, this.mirrorScrollPosition.x, this.mirrorScrollPosition.y);
        } else {
            firstImage.setZoom(this.currentZoom);
            centerLeftImage.setZoom(this.currentZoom);
        }

        backgroundLayout.addView(captureLayout);
        // Only the two tiles' listeners are set.
        setupListeners();
        setupTouchListeners2();
    }
    /**
     * Request codes: 120 and ACTIVITY_REQUEST_CODE are matched in onActivityResult, the second for
     * the CalliSticker grid.
     */
    private static final int EDITOR_MRROR_EFFECT_REQUEST = 120;
    private static final int ACTIVITY_REQUEST_CODE = 1266;
    Button frameButton;
    RelativeLayout extraPanel;
    FrameLayout containerLayout;

    /**
     * Positive button of the exit dialog: finishes the activity and drops the unsaved edit.
     */
    class DiscardExitListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int id) {
            finish();
        }
    }

    /**
     * Negative button: closes the dialog and stays in the editor.
     */
    class CancelDismissListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int id) {
            dialog.cancel();
        }
    }

    /**
     * Builds the two side-by-side tiles for modes 0 to 4. It also resizes the stickerView overlay
     * to the frame, centred, so stickers cover the same area as the tiles.
     */
    public void setupTwoMirrors() {
        clearTileViews();
        firstImage = new TouchImageView(getApplicationContext());
        firstImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        centerLeftImage = new TouchImageView(getApplicationContext());
        centerLeftImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        captureLayout = new RelativeLayout(getApplicationContext());
        RelativeLayout.LayoutParams captureLayoutParams = new RelativeLayout.LayoutParams(-2, -2);
        captureLayoutParams.addRule(13);
        captureLayout.setLayoutParams(captureLayoutParams);
        computeFrameSize(frameSize);
        RelativeLayout.LayoutParams shapeParams = new RelativeLayout.LayoutParams(viewWidth, viewHeight);
        shapeParams.addRule(13);
        stickerView.setLayoutParams(shapeParams);

        // viewWidth / 2 is integer division before the float cast: a 1081 frame gives 540, minus
        // 96 padding is 444 wide.
        RelativeLayout.LayoutParams firstLayoutParams = new RelativeLayout.LayoutParams((int) ((float) (viewWidth / 2) - (float) blurPadding), viewHeight - blurPadding);
        firstLayoutParams.addRule(9);
        firstImage.setLayoutParams(firstLayoutParams);
        RelativeLayout.LayoutParams centerLeftParams = new RelativeLayout.LayoutParams((int) ((float) (viewWidth / 2) - (float) blurPadding), viewHeight - blurPadding);
        // The right tile starts one tile width from the left edge.
        centerLeftParams.setMargins((viewWidth / 2) - blurPadding, 0, 0, 0);
        centerLeftImage.setLayoutParams(centerLeftParams);

        captureLayout.addView(firstImage);
        captureLayout.addView(centerLeftImage);
        // This method adds captureLayout before applying the zoom; the other layout methods do it
        // after.
        backgroundLayout.addView(captureLayout);
        if (hasChanged) {
            firstImage.setZoom(currentZoom, firstPivot.x, firstPivot.y);
            centerLeftImage.setZoom(currentZoom, mirrorScrollPosition.x, mirrorScrollPosition.y);
        } else {
            firstImage.setZoom(currentZoom);
            centerLeftImage.setZoom(currentZoom);
        }
        setupListeners();
        setupTouchListeners2();
    }

    /**
     * Builds three full-width rows for modes 11 to 13.
     */
    public void setupThreeMirrorsVertical() {
        clearTileViews();
        firstImage = new TouchImageView(getApplicationContext());
        firstImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        centerLeftImage = new TouchImageView(getApplicationContext());
        centerLeftImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        centerImage = new TouchImageView(getApplicationContext());
        centerImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        captureLayout = new RelativeLayout(getApplicationContext());
        RelativeLayout.LayoutParams captureLayoutParams = new RelativeLayout.LayoutParams(-2, -2);
        captureLayoutParams.addRule(13);
        captureLayout.setLayoutParams(captureLayoutParams);
        computeFrameSize(frameSize);
        RelativeLayout.LayoutParams shapeParams = new RelativeLayout.LayoutParams(viewWidth, viewHeight);
        shapeParams.addRule(13);

        // Each row is a third of the height minus two thirds of the padding: 360 - 64 = 296 for a
        // 1080 frame with blur on. The width stays at the full viewWidth.
        RelativeLayout.LayoutParams firstLayoutParams = new RelativeLayout.LayoutParams(viewWidth, (viewHeight / 3) - ((blurPadding * 2) / 3));
        firstLayoutParams.addRule(10);
        firstImage.setLayoutParams(firstLayoutParams);
        RelativeLayout.LayoutParams centerLeftParams = new RelativeLayout.LayoutParams(viewWidth, (viewHeight / 3) - ((blurPadding * 2) / 3));
        centerLeftParams.setMargins(0, (viewHeight / 3) - ((blurPadding * 2) / 3), 0, 0);
        centerLeftImage.setLayoutParams(centerLeftParams);
        RelativeLayout.LayoutParams centerParams = new RelativeLayout.LayoutParams(viewWidth, (viewHeight / 3) - ((blurPadding * 2) / 3));
        // The third row starts at two thirds of the height minus twice the padding share: 720 -
        // 128 = 592.
        centerParams.setMargins(0, ((viewHeight / 3) * 2) - ((blurPadding * 2) / 3) * 2, 0, 0);

        centerImage.setLayoutParams(centerParams);
        captureLayout.addView(firstImage);
        captureLayout.addView(centerLeftImage);
        captureLayout.addView(centerImage);
        if (hasChanged) {
            firstImage.setZoom(currentZoom, firstPivot.x, firstPivot.y);
            centerLeftImage.setZoom(currentZoom, mirrorScrollPosition.x, mirrorScrollPosition.y);
            centerImage.setZoom(currentZoom, pivotC.x, pivotC.y);
        } else {
            firstImage.setZoom(currentZoom);
            centerLeftImage.setZoom(currentZoom);
            centerImage.setZoom(currentZoom);
        }
        backgroundLayout.addView(captureLayout);
        setupListeners();
        setupTouchListeners2();
        setupTouchListeners3();
    }

    /**
     * Builds three columns for modes 9 and 10.
     */
    public void setupThreeMirrorsHorizontal() {
        clearTileViews();
        firstImage = new TouchImageView(getApplicationContext());
        firstImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        centerLeftImage = new TouchImageView(getApplicationContext());
        centerLeftImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        centerImage = new TouchImageView(getApplicationContext());
        centerImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        captureLayout = new RelativeLayout(getApplicationContext());
        RelativeLayout.LayoutParams captureLayoutParams = new RelativeLayout.LayoutParams(-2, -2);
        captureLayoutParams.addRule(13);
        captureLayout.setLayoutParams(captureLayoutParams);
        computeFrameSize(frameSize);
        RelativeLayout.LayoutParams shapeParams = new RelativeLayout.LayoutParams(viewWidth, viewHeight);
        shapeParams.addRule(13);

        // Each column is a third of the width minus two thirds of the padding, and the full height
        // minus the padding.
        RelativeLayout.LayoutParams firstLayoutParams = new RelativeLayout.LayoutParams((viewWidth / 3) - ((blurPadding * 2) / 3), viewHeight - blurPadding);
        firstLayoutParams.addRule(9);
        firstImage.setLayoutParams(firstLayoutParams);
        RelativeLayout.LayoutParams centerLeftParams = new RelativeLayout.LayoutParams((viewWidth / 3) - ((blurPadding * 2) / 3), viewHeight - blurPadding);
        centerLeftParams.setMargins((viewWidth / 3) - ((blurPadding * 2) / 3), 0, 0, 0);

        centerLeftImage.setLayoutParams(centerLeftParams);
        RelativeLayout.LayoutParams centerParams = new RelativeLayout.LayoutParams((viewWidth / 3) - ((blurPadding * 2) / 3), viewHeight - blurPadding);
        // The third column starts at 720 - 128 = 592 for a 1080 frame with blur on.
        centerParams.setMargins(((viewWidth / 3) * 2) - ((blurPadding * 2) / 3) * 2, 0, 0, 0);

        centerImage.setLayoutParams(centerParams);
        captureLayout.addView(firstImage);
        captureLayout.addView(centerLeftImage);
        captureLayout.addView(centerImage);
        if (hasChanged) {
            firstImage.setZoom(currentZoom, firstPivot.x, firstPivot.y);
            centerLeftImage.setZoom(currentZoom, mirrorScrollPosition.x, mirrorScrollPosition.y);
            centerImage.setZoom(currentZoom, pivotC.x, pivotC.y);
        } else {
            firstImage.setZoom(currentZoom);
            centerLeftImage.setZoom(currentZoom);
            centerImage.setZoom(currentZoom);
        }
        backgroundLayout.addView(captureLayout);
        setupListeners();
        setupTouchListeners2();
        setupTouchListeners3();
    }

    /**
     * Adds an already decoded bitmap as a sticker; onActivityResult uses it for text images from
     * TextStickerActivity.
     */
    public void addStickerFromBitmap(Bitmap bitmap) {
        final StickerView sticker = new StickerView(this);
        RelativeLayout.LayoutParams relativeLayout = new RelativeLayout.LayoutParams(-1, -1);
        relativeLayout.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.image);
        relativeLayout.addRule(RelativeLayout.ALIGN_TOP, R.id.image);
        stickerView.addView(sticker, relativeLayout);
        // The longer side of the sticker is scaled to half the frame width
        if (bitmap.getWidth() >= bitmap.getHeight()) {
            // Same rule as addSticker: the longer side becomes half the frame width. A 1200 by 300
            // text image on a 1080 frame becomes 540 by 135.
            int halfWidth = viewWidth / 2;
            bitmap = Util.resizeBitmap(bitmap, halfWidth,
                    (halfWidth * bitmap.getHeight()) / bitmap.getWidth());
        } else {
            int halfWidth = viewWidth / 2;
            bitmap = Util.resizeBitmap(bitmap, (halfWidth * bitmap.getWidth())
                    / bitmap.getHeight(), halfWidth);
        }
        sticker.setBitmap(bitmap);
        // The tag is the current time in milliseconds, so each sticker from a bitmap gets a
        // distinct tag unless two are made in the same millisecond.
        sticker.setTag("" + System.currentTimeMillis());
        sticker.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                // Delete removes the sticker from the list and from the overlay.
                stickerViews.remove(sticker);
                stickerView.removeView(sticker);
            }

            @Override
            public void onEdit(StickerView stickerView) {
                if (activeTextView != null) {
                    activeTextView.setInEdit(false);
                }
                for (int i = 0; i < stickerLayer.getChildCount(); i++) {
                    View view = stickerLayer.getChildAt(i);
                    if (view instanceof com.quadedor.photo3deditor.text3d.number.photoframe3d.sticker.StickerView) {
                        ((com.quadedor.photo3deditor.text3d.number.photoframe3d.sticker.StickerView) view).setDecorateViewSelected(false);
                    } else if (view instanceof CanvasTextView) {
                        ((CanvasTextView) view).setDecorateViewSelected(false);
                    }
                }

                // selectedSticker must be non-null here; it is set by setCurrentSticker when a
                // sticker is added.
                selectedSticker.setInEdit(false);
                selectedSticker = stickerView;
                selectedSticker.setInEdit(true);
            }

            @Override
            public void onTop(StickerView stickerView) {
                int currentIndex = stickerViews.indexOf(stickerView);

                if (currentIndex == stickerViews.size() - 1) {
                    return;
                }

                // Bring-to-front moves the sticker to the end of the list; nothing else is
                // changed.
                StickerView sticker = (StickerView) stickerViews.remove(currentIndex);
                stickerViews.add(stickerViews.size(), sticker);
            }
        });

        relativeLayout = new RelativeLayout.LayoutParams(-1, -1);
        // The new sticker is recorded, then selected.
        stickerViews.add(sticker);
        setCurrentSticker(sticker);
    }

    /**
     * Shows the text dialog with str already in the box and the cursor at its end. The boolean
     * parameter is not read. requestWindowFeature(1) is FEATURE_NO_TITLE, and the dialog closes
     * only through its two buttons.
     */
    protected void showTextInputDialog(String str, boolean z) {
        final Dialog dialog = new Dialog(MyMirrorActivity.this);
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.input_dialog);
        dialog.setCancelable(false);
        final EditText input = dialog.findViewById(R.id.edittext);
        input.setText(str);
        input.setSelection(input.getText().length());
        input.requestFocus();
        Button cancleBtn = dialog.findViewById(R.id.cancels);
        ((Button) dialog.findViewById(R.id.okay)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only input is refused with an error on the field. Accepted text is
                // stored untrimmed, so "  hi " is kept with its spaces.
                if (input.getText().toString().trim().isEmpty()) {
                    input.setError(getString(R.string.et_error));
                } else {
                    inputText = input.getText().toString();
                    // The overlay slides back to its resting position when the text is accepted.
                    stickerView.animate().translationY(0);
                    dialog.dismiss();
                }
            }
        });
        cancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // The soft keyboard starts hidden although the field has focus.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        dialog.show();
    }

    /**
     * Adds a sticker read from a file path, as picked in StickerGalleryFragment; the tag keeps the
     * path.
     */
    public void addStickerFromPath(String string) {
        final StickerView sticker = new StickerView(this);
        RelativeLayout.LayoutParams relativeLayout = new RelativeLayout.LayoutParams(-1, -1);
        relativeLayout.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.image);
        relativeLayout.addRule(RelativeLayout.ALIGN_TOP, R.id.image);
        this.stickerView.addView(sticker, relativeLayout);
        // decodeFile returns null for a missing or unreadable file, and getWidth on that throws;
        // the sticker view is already in the overlay at that point.
        Bitmap decodeFile = BitmapFactory.decodeFile(string);
        if (decodeFile.getWidth() >= decodeFile.getHeight()) {
            // The longer side becomes half the frame width, as in the other add methods.
            int halfWidth = viewWidth / 2;
            decodeFile = Util.resizeBitmap(decodeFile, halfWidth,
                    (halfWidth * decodeFile.getHeight()) / decodeFile.getWidth());
        } else {
            int halfWidth = viewWidth / 2;
            decodeFile = Util.resizeBitmap(decodeFile, (halfWidth * decodeFile.getWidth()) / decodeFile.getHeight(),
                    halfWidth);
        }
        sticker.setBitmap(decodeFile);
        sticker.setTag(string);
        sticker.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                // Delete drops the sticker from the list and the overlay.
                stickerViews.remove(sticker);
                stickerView.removeView(sticker);
            }

            @Override
            public void onEdit(StickerView stickerView) {

                if (activeTextView != null) {
                    activeTextView.setInEdit(false);
                }

                // Decorate views in stickerLayer are deselected, so only this sticker shows as
                // active.
                for (int i = 0; i < stickerLayer.getChildCount(); i++) {
                    View view = stickerLayer.getChildAt(i);
                    if (view instanceof com.quadedor.photo3deditor.text3d.number.photoframe3d.sticker.StickerView) {
                        ((com.quadedor.photo3deditor.text3d.number.photoframe3d.sticker.StickerView) view).setDecorateViewSelected(false);
                    } else if (view instanceof CanvasTextView) {
                        ((CanvasTextView) view).setDecorateViewSelected(false);
                    }
                }

                selectedSticker.setInEdit(false);
                selectedSticker = stickerView;
                selectedSticker.setInEdit(true);

            }

            @Override
            public void onTop(StickerView stickerView) {
                int currentIndex = stickerViews.indexOf(stickerView);

                if (currentIndex == stickerViews.size() - 1) {
                    return;
                }

                // Moves the sticker to the end of stickerViews.
                StickerView sticker = (StickerView) stickerViews.remove(currentIndex);
                stickerViews.add(stickerViews.size(), sticker);
            }
        });

        relativeLayout = new RelativeLayout.LayoutParams(-1, -1);
        stickerViews.add(sticker);
        setCurrentSticker(sticker);
    }

    /**
     * Public entry point to hide the sub-effect row.
     */
    public void hidesubefet() {
        hideSubEffectContainer();
    }

    /**
     * Handles every child-activity result by request code; resultCode -1 is RESULT_OK. Several
     * blocks are independent ifs, so more than one branch may be checked for each result.
     */
    @Override
    protected void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Both text-editor codes only hide the main toolbar after a successful return.
        if (i == EDITOR_MRROR_EFFECT_REQUEST && i2 == -1 && intent != null) {
            intent.getStringExtra("myText");
            mainToolbar.setVisibility(View.GONE);
        }
        if (i == 1220 && i2 == -1 && intent != null) {
            intent.getStringExtra("myText");
            mainToolbar.setVisibility(View.GONE);
        }

        // The text-sticker result runs inside a try, so any exception, including a missing
        // "MESSAGE" extra or a file that does not decode, is logged and the sticker is skipped.
        try {
            if (i == 2005) {
                if (intent == null) {
                    return;
                }
                // Only the reply "done", in any letter case, adds the image at the "BitmapImage"
                // path as a sticker.
                if (intent.getStringExtra("MESSAGE").equalsIgnoreCase("done")) {
                    Bitmap decodeFile = BitmapFactory.decodeFile(intent.getStringExtra("BitmapImage"));

                    addStickerFromBitmap(decodeFile);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The sticker grid reply carries an asset path in "path". After adding it, the sticker
        // options bar slides in unless already shown, the opacity slider appears and the text
        // panel closes.
        if (i == ACTIVITY_REQUEST_CODE && i2 == -1) {
            Log.d("stickerPathhhh", "" + intent.getStringExtra("path"));
            // The path is an asset path inside symb/.
            addSticker(intent.getStringExtra("path"));


            try {
                mainToolbar.setVisibility(View.GONE);
                opacitySeekBarLayout.setVisibility(View.VISIBLE);
                // The bar is animated in only when it was not already visible, so a second sticker
                // does not replay the animation.
                if (optionsBarLayout.getVisibility() != View.VISIBLE) {
                    optionsBarLayout.setVisibility(View.VISIBLE);
                    optionsBarLayout.startAnimation(galleryAnimation);
                }
                if (cropPanel.getVisibility() == View.VISIBLE) {
                    cropPanel.setVisibility(View.GONE);
                }

            } catch (Exception e) {
                e.printStackTrace();

            }

        }

        // Image picked from the gallery: resolve its file path and rebuild the mirror layout
        if (i == 1 && i2 == -1 && intent != null) {
            // "_data" is the MediaStore file-path column; the picked content URI is queried for
            // it.
            String[] strArr = {"_data"};
            Cursor query = getContentResolver().query(intent.getData(), strArr, null, null, null);
            // A cursor without a row or a path is handled as no cursor at all.
            if (query != null && (!query.moveToFirst() || query.getColumnIndex(strArr[0]) == -1
                    || query.isNull(query.getColumnIndex(strArr[0])))) {
                // The cursor is closed here and the variable set to null, so the common branch
                // below treats it like a failed query.
                query.close();
                query = null;
            }
            // A cursor that reaches here has a first row with a non-null path.
            if (query != null) {
                query.moveToFirst();
                currentFilterName = query.getString(query.getColumnIndex(strArr[0]));
                query.close();
                // The picked path is saved in currentFilterName before loading.
                sourceBitmap = ImageUtils.getInstance().loadResizedBitmap(currentFilterName);
                // A file that does not decode leaves the current photo in place.
                if (sourceBitmap == null) {
                    sourceBitmap = backupBitmap;
                    Toast.makeText(this, getString(R.string.no_image), Toast.LENGTH_SHORT).show();
                    return;
                }

                // The new photo becomes the backup, so later resets return to it and not to the
                // start-up picture.
                backupBitmap = sourceBitmap;
                // hasChanged makes later rebuilds restore the saved scroll positions.
                hasChanged = true;
                // Recomputes the frame so the rebuild below uses the current screen-based size.
                computeFrameSize(frameSize);
                // Setting cachedBitmap makes the new photo replace any earlier filtered picture,
                // since applyPhotoLayout prefers cachedBitmap.
                cachedBitmap = sourceBitmap;
                sourceBitmap = cachedBitmap;
                applyPhotoLayout(defaultMode);
                sourceBitmap = backupBitmap;
                // Blur off leaves the current background as it is.
                if (mirrorEnabled) {
                    // With the mirror effect on, the background becomes a blurred copy of the new
                    // image.
                    backgroundLayout.setBackground(new BitmapDrawable(getResources(), blurBitmap(getApplicationContext(), cachedBitmap)));
                }
                // The rebuild put captureLayout above the badges, so each visible badge is raised
                // again.
                if (blurIcon.getVisibility() == View.VISIBLE) {
                    blurIcon.bringToFront();
                }
                if (cropIcon.getVisibility() == View.VISIBLE) {
                    cropIcon.bringToFront();
                }
                if (bottomIcon.getVisibility() == View.VISIBLE) {
                    bottomIcon.bringToFront();
                }
                // Returns so the "no image" toast below is shown only when no path was found.
                return;
            }
            // This is reached only when the content resolver returns no cursor with a path.
            Toast.makeText(this, getString(R.string.no_image), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Each back press closes one open panel, checked in a fixed order, and the discard dialog is
     * shown only when none is open.
     */
    @Override
    public void onBackPressed() {
        // Sticker fragment container first, then the text fragment container, then the style
        // strip.
        if (containerLayout.getVisibility() == View.VISIBLE) {
            containerLayout.startAnimation(hideAnimation);
            containerLayout.setVisibility(View.GONE);

        } else if (extraPanel.getVisibility() == View.VISIBLE) {
            // The collage text container slides out when open.
            extraPanel.startAnimation(hideAnimation);
            extraPanel.setVisibility(View.GONE);

        } else if (adjustPanel2.getVisibility() == View.VISIBLE) {
            // The 2D or 3D style strip closes next.
            adjustPanel2.startAnimation(hideAnimation);
            adjustPanel2.setVisibility(View.GONE);

        } else if (lnr_subefcet_container.getVisibility() == 0) {
            lnr_subefcet_container.setVisibility(View.GONE);
        } else if (lnr_filterlay.getVisibility() == 0) {
            lnr_filterlay.setVisibility(View.GONE);
        } else if (optionsBar.getVisibility() == View.VISIBLE) {
            optionsBar.setVisibility(View.GONE);
        } else if (effectList.getVisibility() == View.VISIBLE) {
            effectList.startAnimation(hideAnimation);
            effectList.setVisibility(View.GONE);

        } else if (cropPanel.getVisibility() == View.VISIBLE || optionsBarLayout.getVisibility() == View.VISIBLE) {
            // The text panel and the sticker options bar can both be open; both close on one press
            // and the main toolbar returns.
            if (cropPanel.getVisibility() == View.VISIBLE) {
                cropPanel.setVisibility(View.GONE);
                cropPanel.startAnimation(hideAnimation);
                mainToolbar.setVisibility(View.VISIBLE);
            }
            if (optionsBarLayout.getVisibility() == View.VISIBLE) {
                optionsBarLayout.setVisibility(View.GONE);
                optionsBarLayout.startAnimation(hideAnimation);
                mainToolbar.setVisibility(View.VISIBLE);

            }

        } else {
            // Nothing was open: the discard dialog asks before finishing, and it cannot be
            // dismissed by tapping outside.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getString(R.string.discard_msg)).setCancelable(false).setPositiveButton(getString(R.string.discard_btn), new DiscardExitListener()).setNegativeButton(getString(R.string.cancel), new CancelDismissListener());
            builder.create().show();
        }
    }
    /**
     * Toggle states of the underline and shadow buttons, flipped in onClick.
     */
    RelativeLayout optionsLayout;
    public boolean isUnderlineOn;

    public boolean isShadowOn;
    /**
     * The blurred backdrop made when the blur button turns blur on.
     */
    Drawable blurDrawable;

    /**
     * The listener keeps the opacity seek bar interactive; its changes are not acted on.
     */
    class EmptySeekBarListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
    /**
     * isEditing is cleared when apply is pressed.
     */
    int selectedIndex;
    boolean isEditing;

    // Routes every toolbar and panel button of the editor.
    @Override
    @SuppressLint({"StaticFieldLeak"})
    public void onClick(View view) {
        // Every click first closes the galleries, fragments and effect rows, so the chosen tool
        // starts with those panels closed.
        hidePanels();
        switch (view.getId()) {
            // addFrame, addTexture, stickDelete, stickeRotate and the two flip buttons only change
            // the highlight, or in the flip case nothing.
            case R.id.addFrame:
                highlightToolView(view);
                return;
            case R.id.addTextTab:
                highlightToolView(view);
                // The overlay loses any selection and is redrawn before the text tools open.
                stickerView.clearSelection();
                stickerView.invalidate();
                // Constant.flag is set before the text dialog opens, so the dialog and sticker
                // code see text editing as active.
                Constant.flag = true;
                bottomLayout.setVisibility(View.GONE);
                adjustPanel.setVisibility(View.GONE);
                colorOpacityLayout.setVisibility(View.GONE);
                listAndFontRecyclerView.setVisibility(View.VISIBLE);
                // One-column grid with orientation 1, VERTICAL, for the font list.
                LinearLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 1);
                gridLayoutManager.setOrientation(1);
                gridLayoutManager.requestLayout();
                listAndFontRecyclerView.setLayoutManager(gridLayoutManager);
                // MULTIPLY filters tint the tab icons: colorPrimary marks the active tab and peach
                // the others.
                listImage.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.peach), PorterDuff.Mode.MULTIPLY);
                fontStyleImage.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
                alignCenterImage.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
                bannerImageView.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.peach), PorterDuff.Mode.MULTIPLY);
                alignIcon.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.peach), PorterDuff.Mode.MULTIPLY);
                alignImage.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.peach), PorterDuff.Mode.MULTIPLY);
                colorIcon2.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.peach), PorterDuff.Mode.MULTIPLY);
                // The dialog opens with "Hello!" as the starting text, and the same string is
                // stored in Constant.defaultText for the keyboard tab.
                Constant.defaultText = "Hello!";
                showTextInputDialog(Constant.defaultText, false);
                return;
            case R.id.addTexture:
                highlightToolView(view);
                return;
            case R.id.alignCenter:
                highlightToolView(view);
                // Each alignment button tints its own icon colorPrimary and the other two peach;
                // the alignment tab icon stays colorPrimary.
                alignIcon.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.peach), PorterDuff.Mode.MULTIPLY);
                alignCenterImage.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
                bannerImageView.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.peach), PorterDuff.Mode.MULTIPLY);
                listImage.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.peach), PorterDuff.Mode.MULTIPLY);
                fontStyleImage.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.peach), PorterDuff.Mode.MULTIPLY);
                alignImage.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
                colorIcon2.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.peach), PorterDuff.Mode.MULTIPLY);
                Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
                return;
            case R.id.alignLeft:
                highlightToolView(view);
                alignIcon.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
                alignCenterImage.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.peach), PorterDuff.Mode.MULTIPLY);
                bannerImageView.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.peach), PorterDuff.Mode.MULTIPLY);
                listImage.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.peach), PorterDuff.Mode.MULTIPLY);
                fontStyleImage.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.peach), PorterDuff.Mode.MULTIPLY);
                alignImage.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
                colorIcon2.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.peach), PorterDuff.Mode.MULTIPLY);
                Layout.Alignment alignment2 = Layout.Alignment.ALIGN_NORMAL;
                return;
            case R.id.alignRight:
                highlightToolView(view);
                alignIcon.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.peach), PorterDuff.Mode.MULTIPLY);
                alignCenterImage.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.peach), PorterDuff.Mode.MULTIPLY);
                bannerImageView.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
                listImage.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.peach), PorterDuff.Mode.MULTIPLY);
                fontStyleImage.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.peach), PorterDuff.Mode.MULTIPLY);
                alignImage.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
                colorIcon2.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.peach), PorterDuff.Mode.MULTIPLY);
                Layout.Alignment alignment3 = Layout.Alignment.ALIGN_OPPOSITE;
                return;
            case R.id.alignmentTab:
                highlightToolView(view);
                // Shows the alignment row and hides the font list, the button row and the colour
                // row.
                adjustPanel.setVisibility(View.VISIBLE);
                listAndFontRecyclerView.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
                colorOpacityLayout.setVisibility(View.GONE);
                listImage.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.peach), PorterDuff.Mode.MULTIPLY);
                fontStyleImage.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.peach), PorterDuff.Mode.MULTIPLY);
                alignImage.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
                colorIcon2.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.peach), PorterDuff.Mode.MULTIPLY);
                return;
            case R.id.apply:
                // Apply ends text editing: the selection is cleared, the overlay slides back, the
                // style strip and text panel close and the main toolbar slides in.
                highlightToolView(view);
                stickerView.clearSelection();
                stickerView.invalidate();
                stickerView.animate().translationY(0.0f);
                adjustPanel2.setVisibility(View.GONE);
                mainToolbar.startAnimation(galleryAnimation);
                mainToolbar.setVisibility(View.VISIBLE);
                cropPanel.setVisibility(View.GONE);
                isEditing = false;
                return;
            case R.id.blurScale:
                highlightToolView(view);
                // Clicking blur clears selectedIndex, unselects all stickers and hides the three
                // badges before switching.
                selectedIndex = -1;
                stickerView.clearSelection();
                stickerView.invalidate();
                cropIcon.setVisibility(View.INVISIBLE);
                bottomIcon.setVisibility(View.INVISIBLE);
                blurIcon.setVisibility(View.INVISIBLE);
                // The blurred drawable is built from a capture of backgroundLayout before its padding
                // changes. That means the capture uses the current padding. This runs on both
                // toggle paths, even when blur is being turned off.
                blurDrawable = new BitmapDrawable(getResources(),blurBitmap(getApplicationContext(),captureView(backgroundLayout)));
                // blurPadding doubles as the on/off state: 0 means off, so this press turns blur
                // on with dpToPx(32) of padding, 96 px if that returns 32 times 3.
                if (blurPadding == 0) {
                    blurPadding = Constant.dpToPx(32);
                    mirrorEnabled = true;
                    // The padding is set before the rebuild so the tile formulas and the padded
                    // frame match.
                    backgroundLayout.setPadding(blurPadding, blurPadding, blurPadding, blurPadding);
                    applyPhotoLayout(defaultMode);
                    // The blurred capture becomes the backdrop behind the smaller tiles.
                    backgroundLayout.setBackground(blurDrawable);
                    return;
                }
                // Turning off: zero padding, full-size tiles, a plain background and the normal
                // blur icon.
                blurPadding = 0;
                mirrorEnabled = false;
                backgroundLayout.setPadding(blurPadding, blurPadding, blurPadding, blurPadding);
                applyPhotoLayout(defaultMode);
                // -1 is 0xFFFFFFFF, opaque white.
                backgroundLayout.setBackgroundColor(-1);
                blurButtonIcon.setImageResource(R.drawable.ico_edit_blur_normal);
                return;
            case R.id.colorTab:
                highlightToolView(view);
                adjustPanel.setVisibility(View.GONE);
                listAndFontRecyclerView.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
                colorOpacityLayout.setVisibility(View.VISIBLE);
                // A fresh colour adapter in a single-row grid; orientation 0 is HORIZONTAL.
                fontColorAdapter = new FontColorAdapter();
                LinearLayoutManager gridLayoutManager2 = new GridLayoutManager(getApplicationContext(), 1);
                gridLayoutManager2.setOrientation(0);
                gridLayoutManager2.requestLayout();
                colorList.setLayoutManager(gridLayoutManager2);
                colorList.setAdapter(fontColorAdapter);
                listImage.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.peach), PorterDuff.Mode.MULTIPLY);
                fontStyleImage.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.peach), PorterDuff.Mode.MULTIPLY);
                alignImage.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.peach), PorterDuff.Mode.MULTIPLY);
                colorIcon2.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
                colorSeekBar.getProgressDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.peach), PorterDuff.Mode.MULTIPLY);
                colorSeekBar.getThumb().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.peach), PorterDuff.Mode.SRC_IN);
                // The opacity slider runs from 0 to 255, the range of an alpha byte.
                colorSeekBar.setMax(255);
                colorSeekBar.setOnSeekBarChangeListener(new EmptySeekBarListener());
                return;
            case R.id.cropScale:
            // cropScale and doneTab share one branch: it clears the selection, closes the text
            // panel and returns the toolbar.
            case R.id.doneTab:
                highlightToolView(view);
                stickerView.clearSelection();
                stickerView.invalidate();
                // The text panel is hidden first, then animated out. mainToolbar comes back visible
                // with no animation.
                cropPanel.setVisibility(View.GONE);
                cropPanel.startAnimation(hideAnimation);
                stickerView.animate().translationY(0.0f);
                mainToolbar.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.GONE);
                return;
            case R.id.flipHorizontal:
            case R.id.flipVertical:
                return;
            case R.id.fontStyleTab:
                highlightToolView(view);
                adjustPanel.setVisibility(View.GONE);
                listAndFontRecyclerView.setVisibility(View.VISIBLE);
                colorOpacityLayout.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
                LinearLayoutManager gridLayoutManager3 = new GridLayoutManager(getApplicationContext(), 1);
                gridLayoutManager3.setOrientation(1);
                gridLayoutManager3.requestLayout();
                listAndFontRecyclerView.setLayoutManager(gridLayoutManager3);
                listImage.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.peach), PorterDuff.Mode.MULTIPLY);
                fontStyleImage.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
                alignImage.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.peach), PorterDuff.Mode.MULTIPLY);
                colorIcon2.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.peach), PorterDuff.Mode.MULTIPLY);
                return;
            case R.id.gallaryPicker:
                highlightToolView(view);
                // Opens the system picker for any image type; the result comes back with request
                // code 1.
                Intent intent2 = new Intent("android.intent.action.PICK");
                intent2.setType("image/*");
                startActivityForResult(intent2,1);
                return;
            case R.id.ic_apply:
                // App.isReady is raised before saving; the save task does the capture and the file
                // write.
                App.isReady=true;
                new saveMirror().execute(new Void[0]);
                return;
            case R.id.icabc:
                highlightToolView(view);
                // Each gallery tool closes the style strip and runs the ad gate before loading its
                // items.
                adjustPanel2.setVisibility(View.GONE);
                closeGallery();
                loadTextGallery();
                return;
            case R.id.icanimal:
                highlightToolView(view);
                adjustPanel2.setVisibility(View.GONE);
                closeGallery();
                // The sticker fragment container slides up; the helper adds or shows the fragment
                // in it.
                containerLayout.startAnimation(galleryAnimation);
                containerLayout.setVisibility(View.VISIBLE);
                if (stickerLibHelper == null) {
                    stickerLibHelper = new StickerLibHelper();
                }
                // The icanimal button hands the helper stickerView as its target. The icsticker
                // button hands it the static stickerLayer instead.
                stickerLibHelper.showStickerGallery(fragmentActivity,stickerView,stickerContainerId);
                return;
            case R.id.iceffect:
                highlightToolView(view);
                adjustPanel2.setVisibility(View.GONE);
                closeGallery();
                // Slot 0 of bitmapHolder always receives the current source bitmap when the
                // filter panel opens. The array must already exist with at least one element.
                bitmapHolder[0] = sourceBitmap;
                // The filter panel slides up after the unfiltered snapshot is stored.
                lnr_filterlay.startAnimation(galleryAnimation);
                lnr_filterlay.setVisibility(View.VISIBLE);
                return;
            case R.id.icneon:
                highlightToolView(view);
                adjustPanel2.setVisibility(View.GONE);
                closeGallery();
                loadNeonGallery();
                return;
            case R.id.icsticker:
                highlightToolView(view);
                adjustPanel2.setVisibility(View.GONE);
                closeGallery();
                containerLayout.startAnimation(galleryAnimation);
                containerLayout.setVisibility(View.VISIBLE);
                if (stickerLibHelper == null) {
                    stickerLibHelper = new StickerLibHelper();
                }
                // The helper counts sticker children of stickerLayer for the fragment.
                stickerLibHelper.showStickerGallery(fragmentActivity,stickerLayer,stickerContainerId);
                return;
            case R.id.ictext:
                highlightToolView(view);
                adjustPanel2.setVisibility(View.GONE);
                // Opens the text-sticker editor; its reply is handled with request code 2005.
                startActivityForResult(new Intent(MyMirrorActivity.this, TextStickerActivity.class),2005);
                return;
            case R.id.keyBoardTab:
                highlightToolView(view);
                // Reopens the text dialog with the last default text.
                showTextInputDialog(Constant.defaultText, true);
                return;
            case R.id.listTab:
                highlightToolView(view);
                adjustPanel.setVisibility(View.GONE);
                listAndFontRecyclerView.setVisibility(View.VISIBLE);
                colorOpacityLayout.setVisibility(View.GONE);
                LinearLayoutManager gridLayoutManager4 = new GridLayoutManager(getApplicationContext(), 1);
                gridLayoutManager4.setOrientation(1);
                gridLayoutManager4.requestLayout();
                listAndFontRecyclerView.setLayoutManager(gridLayoutManager4);
                // The list tab is the only tab that shows bottomLayout. It shows it together with the
                // font list.
                bottomLayout.setVisibility(View.VISIBLE);
                listImage.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
                fontStyleImage.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.peach), PorterDuff.Mode.MULTIPLY);
                alignImage.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.peach), PorterDuff.Mode.MULTIPLY);
                colorIcon2.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.peach), PorterDuff.Mode.MULTIPLY);
                return;
            case R.id.shadow:
                highlightToolView(view);
                // Shadow toggle: turning off restores the outlined button with peach text; turning
                // on shows the solid button with white text, -1.
                if (isShadowOn) {
                    actionButton.setText(getString(R.string.shadow));
                    actionButton.setBackgroundResource(R.drawable.button_border);
                    actionButton.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.peach));
                    isShadowOn = false;
                } else {
                    actionButton.setBackgroundResource(R.drawable.button_solid);
                    actionButton.setTextColor(-1);
                    isShadowOn = true;
                }
                return;
            case R.id.stickAdd:
                highlightToolView(view);
                // stickAdd and sticker open the CalliSticker grid; its pick comes back through
                // ACTIVITY_REQUEST_CODE.
                startActivityForResult(new Intent(MyMirrorActivity.this, CalliStickerGridActivity.class), ACTIVITY_REQUEST_CODE);
                return;
            case R.id.stickDelete:
                highlightToolView(view);
                return;
            case R.id.stickMenuClose:
                highlightToolView(view);
                // Closing the sticker menu clears the selection, hides the options bar, returns
                // the toolbar and slides the overlay back.
                stickerView.clearSelection();
                stickerView.invalidate();
                optionsBar.setVisibility(View.GONE);
                optionsBar.startAnimation(hideAnimation);
                mainToolbar.setVisibility(View.VISIBLE);
                stickerView.animate().translationY(0.0f);
                return;
            case R.id.stickeRotate:
                highlightToolView(view);
                return;
            case R.id.sticker:
                highlightToolView(view);
                startActivityForResult(new Intent(MyMirrorActivity.this, CalliStickerGridActivity.class), ACTIVITY_REQUEST_CODE);
                return;
            case R.id.text:
                highlightToolView(view);
                // Same steps as addTextTab, run from the text tool.
                Constant.flag = true;
                bottomLayout.setVisibility(View.GONE);
                adjustPanel.setVisibility(View.GONE);
                colorOpacityLayout.setVisibility(View.GONE);
                listAndFontRecyclerView.setVisibility(View.VISIBLE);
                LinearLayoutManager gridLayoutManager5 = new GridLayoutManager(getApplicationContext(), 1);
                gridLayoutManager5.setOrientation(1);
                gridLayoutManager5.requestLayout();
                listAndFontRecyclerView.setLayoutManager(gridLayoutManager5);
                listImage.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.peach), PorterDuff.Mode.MULTIPLY);
                fontStyleImage.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
                alignCenterImage.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
                bannerImageView.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.peach), PorterDuff.Mode.MULTIPLY);
                alignIcon.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.peach), PorterDuff.Mode.MULTIPLY);
                alignImage.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.peach), PorterDuff.Mode.MULTIPLY);
                colorIcon2.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.peach), PorterDuff.Mode.MULTIPLY);
                Constant.defaultText = "Hello!";
                showTextInputDialog(Constant.defaultText, false);
                return;
            case R.id.threeD:
                highlightToolView(view);
                // Shows the 3D style strip with its label.
                textStyleView.setText(R.string.three_d_style);
                // Resetting blurPadding to 0 means the next blurScale press takes the turn-on
                // branch. This line changes neither mirrorEnabled nor the layout padding.
                blurPadding = 0;
                bottomRecyclerView.setAdapter(threeDAdapter);
                // The 3D adapter is attached before it is refreshed. The 2D adapter gets no
                // such call.
                threeDAdapter.notifyDataSetChanged();
                adjustPanel2.startAnimation(galleryAnimation);
                adjustPanel2.setVisibility(View.VISIBLE);
                mainToolbar.setVisibility(View.VISIBLE);
                return;
            // The cancel action finishes with no prompt.
            case R.id.tv_action_cancel:
                finish();
                return;
            case R.id.twoD:
                highlightToolView(view);
                textStyleView.setText(R.string.two_d_style);
                // Shows the 2D strip; it keeps its highlight from fontStyleIndex.
                bottomRecyclerView.setAdapter(twoDAdapter);
                adjustPanel2.startAnimation(galleryAnimation);
                adjustPanel2.setVisibility(View.VISIBLE);
                mainToolbar.setVisibility(View.VISIBLE);
                return;
            case R.id.underline:
                highlightToolView(view);
                // Underline toggle, built like the shadow toggle.
                if (isUnderlineOn) {
                    underlineButton.setText(getString(R.string.underline));
                    underlineButton.setBackgroundResource(R.drawable.button_border);
                    underlineButton.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.peach));
                    isUnderlineOn = false;
                    return;
                }
                underlineButton.setBackgroundResource(R.drawable.button_solid);
                underlineButton.setTextColor(-1);
                isUnderlineOn = true;
                return;
            default:
                return;
        }
    }
    Bundle extras;

    EffectAdapter effectAdapter;

    /**
     * Order matters: the view tree must exist before ButterKnife and initViews, the screen size
     * before computeFrameSize, and the frame size before the first tiles are sized.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the editor layout that every findViewById in initViews reads.
        setContentView(R.layout.mirror_layout_duplicate);
        ButterKnife.bind(this);
        appContext = this;
        // The "picture" extra is the path of the photo to edit; with no extras the path stays
        // null.
        extras = getIntent().getExtras();
        if (extras != null) {
            currentFilterName = extras.getString("picture");
        }
        App.isReady = false;
        // The sticker order list must exist before any sticker is added.
        stickerViews = new ArrayList<>();
        bubbleDialog = new BubbleInputDialog(this);
        // When the bubble dialog finishes, its bitmap is handed to the BubbleTextView that opened
        // it.
        bubbleDialog.setCallback(new BubbleInputDialog.CompleteCallBack() {
            @Override
            public void onComplete(View view, Bitmap bitmap) {
                ((BubbleTextView) view).setBitmap(bitmap);
            }
        });
        initViews();
        // The badges start hidden and are shown only by the blur, 3D and crop tools.
        cropIcon.setVisibility(View.INVISIBLE);
        bottomIcon.setVisibility(View.INVISIBLE);
        this.blurIcon.setVisibility(View.INVISIBLE);
        // Fills displayMetrics with the default display size in pixels.
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        DisplayMetrics displayMetrics2 = displayMetrics;
        screenHeight = displayMetrics2.heightPixels;
        screenWidth = displayMetrics2.widthPixels;
        adjustPanel2.setVisibility(View.GONE);
        mainToolbar.setVisibility(View.VISIBLE);
        bottomRecyclerView.setHasFixedSize(true);
        // The custom manager forces a horizontal strip and sets the smooth-scroll speed.
        layoutManager = new MyCustomLayoutManager(getApplicationContext());
        bottomRecyclerView.setLayoutManager(layoutManager);
        // The photo is loaded and resized from the path. It becomes both the backup and the
        // working source; a cachedBitmap set earlier would win.
        backupBitmap = ImageUtils.getInstance().loadResizedBitmap(currentFilterName);
        sourceBitmap = backupBitmap;
        Bitmap bitmap = cachedBitmap;
        if (bitmap != null) {
            sourceBitmap = bitmap;
        }
        // The first two tiles are made here by hand, not through setupTwoMirrors, and placed in
        // the LinearLayout controlsLayout; the first rebuild removes that layout.
        firstImage = new TouchImageView(getApplicationContext());
        firstImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        centerLeftImage = new TouchImageView(getApplicationContext());
        centerLeftImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        controlsLayout = new LinearLayout(getApplicationContext());
        // Wrap-content params with a weight of 16 inside a LinearLayout parent.
        controlsLayout.setLayoutParams(new LinearLayout.LayoutParams(-2, -2, 16.0f));
        // computeFrameSize sets viewWidth and viewHeight, so it must run before any
        // layout params below are built.
        computeFrameSize(0);
        // The overlay is sized to the frame and centred, so stickers line up with the tiles.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(viewWidth, viewHeight);
        layoutParams.addRule(13);
        stickerView.setLayoutParams(layoutParams);
        // Each tile is half the frame width minus the padding, which is 0 at start-up: 540 by 1080
        // on a 1080 square frame.
        firstImage.setLayoutParams(new LinearLayout.LayoutParams((viewWidth / 2) - blurPadding, viewHeight - blurPadding));
        centerLeftImage.setLayoutParams(new LinearLayout.LayoutParams((viewWidth / 2) - blurPadding, viewHeight - blurPadding));
        controlsLayout.addView(firstImage);
        controlsLayout.addView(centerLeftImage);
        firstImage.prepare();
        centerLeftImage.prepare();
        // The tiles go in first, then the badges, so the badges draw above them.
        backgroundLayout.addView(controlsLayout);
        backgroundLayout.addView(cropIcon);
        backgroundLayout.addView(bottomIcon);
        backgroundLayout.addView(blurIcon);
        // The start-up view matches mode 0: the source on the left and its flip-code-2 copy on the
        // right. currentMode starts at 0, so the mode-0 sync rules apply.
        firstImage.setImageBitmap(sourceBitmap);
        centerLeftImage.setImageBitmap(Constant.flip(sourceBitmap, 2));
        setupListeners();
        setupTouchListeners2();
        // Both tiles start at the 0.5, 0.5 pivots set by initPivots.
        firstImage.setPosition(firstPivot.x, firstPivot.y);
        centerLeftImage.setPosition(mirrorScrollPosition.x, mirrorScrollPosition.y);
        LayoutTransition layoutTransition = new LayoutTransition();
        // Types 0 to 4 are CHANGE_APPEARING, CHANGE_DISAPPEARING, APPEARING, DISAPPEARING and
        // CHANGING; with all five off, stickers appear and vanish in the overlay with no
        // animation.
        layoutTransition.disableTransitionType(2);
        layoutTransition.disableTransitionType(4);
        layoutTransition.disableTransitionType(3);
        layoutTransition.disableTransitionType(0);
        layoutTransition.disableTransitionType(1);
        stickerView.setLayoutTransition(layoutTransition);
        // The toolbar scroll hint runs only when the stored "Animated" flag is true: 350 px over
        // one second, then back through ScrollAnimatorListener.
        if (preferences.getBoolean("Animated", false)) {
            ObjectAnimator ofInt = ObjectAnimator.ofInt(horizontalScrollView, "scrollX", 350);
            ofInt.setDuration(1000);
            ofInt.start();
            ofInt.addListener(new ScrollAnimatorListener());
        }
        // The 2D strip is shown first, with its icon tinted as selected.
        bottomRecyclerView.setAdapter(twoDAdapter);
        adjustPanel2.setVisibility(View.VISIBLE);
        twoDIcon.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.selected)));
        // Resets the shared ad counters for this screen.
        Utills.pendingCount = 0;
        Utills.adsEnabled = false;
        stickerLibHelper = new StickerLibHelper();
        textLibHelper = new TextLibHelper();
        // These three views are found here and not in initViews; hidePanels and onBackPressed need
        // them, so no click can run before this point.
        containerLayout = (FrameLayout) findViewById(R.id.sticker_grid_fragment_container);
        extraPanel = (RelativeLayout) findViewById(R.id.collage_text_view_fragment_container);
        stickerLayer = (FrameLayout) findViewById(R.id.sticker_view_container);
        // Each view added to stickerLayer gets a touch-up handler from this listener.
        stickerLayer.setOnHierarchyChangeListener(new stickerhierchylistner());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(appContext, LinearLayoutManager.HORIZONTAL, false);
        // Both effect rows scroll horizontally; the five labels set the top row's item count.
        recyclerViewEffect.setLayoutManager(linearLayoutManager);
        String[] strArr = {"Light", "Black and white", "Texture", "Instagram", "RGB"};
        effectAdapter = new EffectAdapter(strArr, appContext);
        recyclerViewEffect.setAdapter(effectAdapter);
        recyclerView_subeffect.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        if (textLibHelper == null) {
            this.textLibHelper = new TextLibHelper();
        }
    }

    /**
     * Attaches a touch-up callback to every child added to stickerLayer. A child that is not a
     * DecorateView makes the cast throw ClassCastException.
     */
    class stickerhierchylistner implements ViewGroup.OnHierarchyChangeListener {

        /**
         * The callback body is empty, so touch-up events from decorate views cause no action here.
         */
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

        /**
         * After the hint scroll ends, the strip scrolls back to 0 in 500 ms and the "Animated"
         * flag is stored as true.
         */
        @Override
        public void onAnimationEnd(Animator animator) {
            ObjectAnimator ofInt2 = ObjectAnimator.ofInt(horizontalScrollView, "scrollX", 0);
            ofInt2.setDuration(500);
            ofInt2.start();
            preferences.putBoolean("Animated", Boolean.valueOf(true));
        }
    }

    /**
     * Restores the idle look: the progress spinner is hidden and the save button shown again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        progressBar.setVisibility(View.GONE);
        applyIcon.setVisibility(View.VISIBLE);
    }

    /**
     * Closes each panel that is visible; the two fragment containers slide out, the three effect
     * rows just hide.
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
    ImageView frameImage;
    RelativeLayout mainLayout;
   /**
    * Offsets last computed by an onMove handler, kept in fields and shared by all tiles.
    */
   float  offsetX;
  float  offsetY;


    // Sets up the touch listeners of the mirror preview images and keeps their
    // zoom and scroll positions in step.
    @SuppressLint("ClickableViewAccessibility")
    public void setupListeners(){
        // Syncs the other tiles to firstImage whenever it zooms or pans, using a rule chosen by
        // currentMode. Mirrored partners get a derived offset so the flipped copy moves opposite
        // to this tile; tiles with the same bitmap get only the zoom.
        firstImage.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {
            @Override
            public void onMove() {


                switch (currentMode){

                    // Two side-by-side tiles with a flipped partner. offsetX is the image width
                    // minus half the frame, plus the padding and MTRANS_X: a 1080 wide image in a
                    // 1080 frame with no padding and MTRANS_X of -200 gives 1080 - 540 - 200 =
                    // 340.
                    case 0:
                        firstImage.getImageMatrix().getValues(matrixValues);
                        centerLeftImage.setZoom(firstImage);
                        offsetX =firstImage.getImageWidth()- viewWidth/2+blurPadding +matrixValues[2];
                        centerLeftImage.setOffsetX(offsetX);

                        break;

                    case 1:
                        firstImage.getImageMatrix().getValues(matrixValues);
                        centerLeftImage.setZoom(firstImage);
                        offsetX =firstImage.getImageWidth()- viewWidth/2+blurPadding +matrixValues[2];
                        centerLeftImage.setOffsetX(offsetX);

                        break;
                    // Both tiles hold the same bitmap, so only the zoom is copied.
                    case 2:
                    case 3:
                    case 7:

                        centerLeftImage.setZoom(firstImage);

                        break;

                    // Mode 4 syncs like 0 and 1, on the x axis, although its partner uses flip
                    // code 1.
                    case 4:

                        firstImage.getImageMatrix().getValues(matrixValues);
                        centerLeftImage.setZoom(firstImage);
                        offsetX =firstImage.getImageWidth()- viewWidth/2+blurPadding +matrixValues[2];
                        centerLeftImage.setOffsetX(offsetX);

                        break;
                    // Stacked modes sync on the y axis with MTRANS_Y: a 1080 high image in a 1080
                    // frame with MTRANS_Y of -100 gives 1080 - 540 - 100 = 440.
                    case 5:

                        firstImage.getImageMatrix().getValues(matrixValues);
                        centerLeftImage.setZoom(firstImage);
                        offsetY =firstImage.getImageHeight()- viewHeight/2+blurPadding +matrixValues[5];
                        centerLeftImage.setOffsetY(offsetY);


                        break;
                    case 6:

                        firstImage.getImageMatrix().getValues(matrixValues);
                        centerLeftImage.setZoom(firstImage);
                        offsetY =firstImage.getImageHeight()- viewHeight/2+blurPadding +matrixValues[5];
                        centerLeftImage.setOffsetY(offsetY);


                        break;
                    case 8:

                        firstImage.getImageMatrix().getValues(matrixValues);
                        centerLeftImage.setZoom(firstImage);
                        offsetY =firstImage.getImageHeight()- viewHeight/2+blurPadding +matrixValues[5];
                        centerLeftImage.setOffsetY(offsetY);

                        break;


                    // Three-tile modes copy only the zoom to the other two.
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                    case 13:

                        centerLeftImage.setZoom(firstImage);
                        centerImage.setZoom(firstImage);

                        break;
                    // Four columns: the two right tiles get the derived x offset, using a quarter
                    // of the frame and half the padding. For a 1080 image and frame with MTRANS_X
                    // of -100 and no padding, 1080 - 270 - 100 = 710.
                    case 14:

                        centerLeftImage.setZoom(firstImage);
                        centerImage.setZoom(firstImage);
                        firstImage.getImageMatrix().getValues(matrixValues);

                        fourthTouchImage.setZoom(firstImage);
                        offsetX = firstImage.getImageWidth() - viewWidth / 4 + blurPadding / 2 + matrixValues[2];
                        centerImage.setOffsetX(offsetX);
                        fourthTouchImage.setOffsetX(offsetX);


                        break;

                    case 15:
                        centerLeftImage.setZoom(firstImage);
                        centerImage.setZoom(firstImage);
                        firstImage.getImageMatrix().getValues(matrixValues);

                        fourthTouchImage.setZoom(firstImage);
                        offsetX = firstImage.getImageWidth() - viewWidth / 4 + blurPadding / 2 + matrixValues[2];
                        centerImage.setOffsetX(offsetX);
                        fourthTouchImage.setOffsetX(offsetX);


                        break;
                    // In 17 and 18 the offset goes to the second and fourth columns.
                    case 17:

                        firstImage.getImageMatrix().getValues(matrixValues);

                        centerLeftImage.setZoom(firstImage);
                        centerImage.setZoom(firstImage);
                        fourthTouchImage.setZoom(firstImage);

                        offsetX =firstImage.getImageWidth()- viewWidth/4+blurPadding/2 +matrixValues[2];
                        centerLeftImage.setOffsetX(offsetX);
                        fourthTouchImage.setOffsetX(offsetX);

                        break;

                    case 18:
                        firstImage.getImageMatrix().getValues(matrixValues);
                        centerLeftImage.setZoom(firstImage);
                        centerImage.setZoom(firstImage);
                        fourthTouchImage.setZoom(firstImage);

                        offsetX =firstImage.getImageWidth()- viewWidth/4+blurPadding/2 +matrixValues[2];
                        centerLeftImage.setOffsetX(offsetX);
                        fourthTouchImage.setOffsetX(offsetX);
                        break;

                    // Modes with one bitmap in all four tiles copy only the zoom.
                    case 23:
                    case 24:
                    case 16:

                        centerLeftImage.setZoom(firstImage);
                        centerImage.setZoom(firstImage);
                        fourthTouchImage.setZoom(firstImage);

                        break;

                    // Two-by-two: the top-right tile gets the x offset, the bottom-left the y
                    // offset and the bottom-right both.
                    case 19:
                        centerLeftImage.setZoom(firstImage);
                        centerImage.setZoom(firstImage);
                        fourthTouchImage.setZoom(firstImage);

                        firstImage.getImageMatrix().getValues(matrixValues);
                        offsetX =firstImage.getImageWidth()- viewWidth/2+blurPadding +matrixValues[2];
                        offsetY =firstImage.getImageHeight()- viewHeight/2 +blurPadding+matrixValues[5];

                        centerLeftImage.setOffsetX(offsetX);
                        centerImage.setOffsetY(offsetY);
                       fourthTouchImage.setOffsetX(offsetX);
                        fourthTouchImage.setOffsetY(offsetY);

                        break;

                    case 20:
                        centerLeftImage.setZoom(firstImage);
                        centerImage.setZoom(firstImage);
                        fourthTouchImage.setZoom(firstImage);

                        firstImage.getImageMatrix().getValues(matrixValues);
                        offsetX =firstImage.getImageWidth()- viewWidth/2+blurPadding +matrixValues[2];
                        offsetY =firstImage.getImageHeight()- viewHeight/2+blurPadding +matrixValues[5];
                        centerLeftImage.setOffsetX(offsetX);
                        centerImage.setOffsetY(offsetY);
                        fourthTouchImage.setOffsetX(offsetX);
                        fourthTouchImage.setOffsetY(offsetY);
                        break;

                    case 21:
                        centerLeftImage.setZoom(firstImage);
                        centerImage.setZoom(firstImage);
                        fourthTouchImage.setZoom(firstImage);

                        firstImage.getImageMatrix().getValues(matrixValues);
                        offsetX =firstImage.getImageWidth()- viewWidth/2 +blurPadding +matrixValues[2];
                        offsetY =firstImage.getImageHeight()- viewHeight/2 +blurPadding +matrixValues[5];
                        centerLeftImage.setOffsetX(offsetX);
                        centerImage.setOffsetY(offsetY);
                        fourthTouchImage.setOffsetX(offsetX);
                        fourthTouchImage.setOffsetY(offsetY);
                        break;

                    case 22:
                        centerLeftImage.setZoom(firstImage);
                        centerImage.setZoom(firstImage);
                        fourthTouchImage.setZoom(firstImage);
                        firstImage.getImageMatrix().getValues(matrixValues);

                        offsetX =firstImage.getImageWidth()- viewWidth/2+blurPadding +matrixValues[2];
                        offsetY =firstImage.getImageHeight()- viewHeight/2 +blurPadding+matrixValues[5];

                        centerLeftImage.setOffsetX(offsetX);
                        centerImage.setOffsetY(offsetY);
                        fourthTouchImage.setOffsetX(offsetX);
                        fourthTouchImage.setOffsetY(offsetY);
                        break;

                    // Mode 25 shares the x offset with the top-right and bottom-left tiles.
                    case 25:
                        centerLeftImage.setZoom(firstImage);
                        centerImage.setZoom(firstImage);
                        fourthTouchImage.setZoom(firstImage);
                        firstImage.getImageMatrix().getValues(matrixValues);
                        offsetX =firstImage.getImageWidth()- viewWidth/2+blurPadding +matrixValues[2];

                                centerLeftImage.setOffsetX(offsetX);
                        centerImage.setOffsetX(offsetX);

                        break;
                    // Nine-tile modes copy only the zoom, to all eight others.
                    case 26:
                    case 27:
                        centerLeftImage.setZoom(firstImage);
                        centerImage.setZoom(firstImage);
                        fourthTouchImage.setZoom(firstImage);
                        fifthTouchImage.setZoom(firstImage);
                        fifthImage.setZoom(firstImage);
                        imageBottomRight.setZoom(firstImage);
                        eighthTouchImage.setZoom(firstImage);
                        bottomImage.setZoom(firstImage);

                        break;
                }


               // The zoom and the first two scroll positions are saved after every move;
               // firstImage's handler does not call hideOperationPanels.
               currentZoom =  firstImage.getCurrentZoom();
                firstPivot = firstImage.getScrollPosition();
                mirrorScrollPosition = centerLeftImage.getScrollPosition();

                Log.d("image1Scale", "XX: " + firstPivot.x);
                Log.d("image1Scale", "YY: " + firstPivot.y);

            }
        });


        // Touch handler for the first tile: it ends sticker and text editing and rebuilds the
        // blurred backdrop on press and again 500 ms after release when blur is on.
        firstImage.setOnTouchListener(new View.OnTouchListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if(selectedSticker!=null){
                    selectedSticker.setInEdit(false);
                }

                if(activeTextView!=null){
                    activeTextView.setInEdit(false);
                }

                // DOWN captures captureLayout as it is at the press.
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:


                        if(mirrorEnabled){

                            backgroundLayout.setBackground(new BitmapDrawable(getResources(),blurBitmap(getApplicationContext(),captureView(captureLayout))));

                        }


                        break;
                    case MotionEvent.ACTION_UP:

                        if(mirrorEnabled){
                            // The delayed task repeats the capture after the gesture ends.
                            new Handler().postDelayed(new RefreshBackgroundTask(),500);
                        }


                        break;
                }




                return true;
            }


            class RefreshBackgroundTask implements Runnable {





                @Override
                public void run() {
                    backgroundLayout.setBackground(new BitmapDrawable(getResources(),blurBitmap(getApplicationContext(),captureView(captureLayout))));

                }
            }
        });

    }

    @SuppressLint({"ClickableViewAccessibility"})
    public void setupTouchListeners2() {
        this.centerLeftImage.setOnTouchListener(new View.OnTouchListener() {

            @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                StickerView stickerView = selectedSticker;
                if (stickerView != null) stickerView.setInEdit(false);
                if (activeTextView != null) activeTextView.setInEdit(false);
                // Raw actions: 0 is ACTION_DOWN and 1 is ACTION_UP; other actions return true with
                // no work.
                int action = event.getAction();
                if (action != 0) {
                    if (action == 1) {
                        class BackgroundRefreshRunnable implements Runnable {
                            BackgroundRefreshRunnable() {
                            }

                            @Override
                            public void run() {
                                MyMirrorActivity.this.backgroundLayout.setBackground(new BitmapDrawable(MyMirrorActivity.this.getResources(), MyMirrorActivity.blurBitmap(MyMirrorActivity.this.getApplicationContext(), MyMirrorActivity.this.captureView(MyMirrorActivity.this.captureLayout))));
                            }
                        }
                        // Blur on: the backdrop is rebuilt half a second after release.
                        if (mirrorEnabled) new Handler().postDelayed(new BackgroundRefreshRunnable(), 500);

                        return true;
                    }

                } else if (mirrorEnabled) {
                    MyMirrorActivity myMirrorActivity = MyMirrorActivity.this;
                    myMirrorActivity.backgroundLayout.setBackground(new BitmapDrawable(myMirrorActivity.getResources(), MyMirrorActivity.blurBitmap(MyMirrorActivity.this.getApplicationContext(), MyMirrorActivity.this.captureView(MyMirrorActivity.this.captureLayout))));
                }

                return true;
            }
        });
        this.centerLeftImage.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {
            @Override
            public void onMove() {
                // Mirror modes take MTRANS_X or MTRANS_Y from this tile's matrix and give the
                // derived offset to firstImage.
                switch (currentMode) {
                    case 0:
                        centerLeftImage.getImageMatrix().getValues(matrixValues);
                        firstImage.setZoom(centerLeftImage);
                        offsetX = (centerLeftImage.getImageWidth() - (viewWidth / 2)) + ((float) blurPadding) + matrixValues[2];
                        firstImage.setOffsetX(offsetX);
                        break;
                    case 1:
                        centerLeftImage.getImageMatrix().getValues(matrixValues);
                        firstImage.setZoom(centerLeftImage);
                        offsetX = (centerLeftImage.getImageWidth() - (viewWidth / 2)) + ((float) blurPadding) + matrixValues[2];
                        firstImage.setOffsetX(offsetX);
                        break;
                    case 2:
                    case 3:
                    case 7:
                        firstImage.setZoom(centerLeftImage);
                        break;
                    case 4:
                        centerLeftImage.getImageMatrix().getValues(matrixValues);
                        firstImage.setZoom(centerLeftImage);
                        offsetX = (centerLeftImage.getImageWidth() - (viewWidth / 2)) + ((float) blurPadding) + matrixValues[2];
                        firstImage.setOffsetX(offsetX);
                        break;
                    case 5:
                        centerLeftImage.getImageMatrix().getValues(matrixValues);
                        firstImage.setZoom(centerLeftImage);
                        offsetY = (centerLeftImage.getImageHeight() - (viewHeight / 2)) + ((float) blurPadding) + matrixValues[5];
                        firstImage.setOffsetY(offsetY);
                        break;
                    case 6:
                        centerLeftImage.getImageMatrix().getValues(matrixValues);
                        firstImage.setZoom(centerLeftImage);
                        offsetY = (centerLeftImage.getImageHeight() - (viewHeight / 2)) + ((float) blurPadding) + matrixValues[5];
                        firstImage.setOffsetY(offsetY);
                        break;
                    case 8:
                        centerLeftImage.getImageMatrix().getValues(matrixValues);
                        firstImage.setZoom(centerLeftImage);
                        offsetY = (centerLeftImage.getImageHeight() - (viewHeight / 2)) + ((float) blurPadding) + matrixValues[5];
                        firstImage.setOffsetY(offsetY);
                        break;
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                    case 13:
                        firstImage.setZoom(centerLeftImage);
                        centerImage.setZoom(centerLeftImage);
                        break;
                    case 14:
                        firstImage.setZoom(centerLeftImage);
                        centerLeftImage.getImageMatrix().getValues(matrixValues);
                        centerImage.setZoom(centerLeftImage);
                        fourthTouchImage.setZoom(centerLeftImage);
                        // Four columns: the width term comes from firstImage while the translation
                        // comes from this tile's matrix.
                        offsetX = (firstImage.getImageWidth() - (viewWidth / 4)) + ((float) (blurPadding / 2)) + matrixValues[2];
                        centerImage.setOffsetX(offsetX);
                        fourthTouchImage.setOffsetX(offsetX);
                        break;
                    case 15:
                        firstImage.setZoom(centerLeftImage);
                        centerLeftImage.getImageMatrix().getValues(matrixValues);
                        centerImage.setZoom(centerLeftImage);
                        fourthTouchImage.setZoom(centerLeftImage);
                        offsetX = (firstImage.getImageWidth() - (viewWidth / 4)) + ((float) (blurPadding / 2)) + matrixValues[2];
                        centerImage.setOffsetX(offsetX);
                        fourthTouchImage.setOffsetX(offsetX);
                        break;
                    case 16:
                    case 23:
                    case 24:
                        firstImage.setZoom(centerLeftImage);
                        centerImage.setZoom(centerLeftImage);
                        fourthTouchImage.setZoom(centerLeftImage);
                        break;
                    case 17:
                        centerLeftImage.getImageMatrix().getValues(matrixValues);
                        firstImage.setZoom(centerLeftImage);
                        centerImage.setZoom(centerLeftImage);
                        fourthTouchImage.setZoom(centerLeftImage);
                        offsetX = (firstImage.getImageWidth() - (viewWidth / 4)) + ((float) (blurPadding / 2)) + matrixValues[2];
                        firstImage.setOffsetX(offsetX);
                        centerImage.setOffsetX(offsetX);
                        break;
                    case 18:
                        centerLeftImage.getImageMatrix().getValues(matrixValues);
                        firstImage.setZoom(centerLeftImage);
                        centerImage.setZoom(centerLeftImage);
                        fourthTouchImage.setZoom(centerLeftImage);
                        offsetX = (firstImage.getImageWidth() - (viewWidth / 4)) + ((float) (blurPadding / 2)) + matrixValues[2];
                        firstImage.setOffsetX(offsetX);
                        centerImage.setOffsetX(offsetX);
                        break;
                    // Two-by-two from the top-right: firstImage gets the x offset, centerImage
                    // both and fourthTouchImage the y offset.
                    case 19:
                        firstImage.setZoom(centerLeftImage);
                        centerImage.setZoom(centerLeftImage);
                        fourthTouchImage.setZoom(centerLeftImage);
                        centerLeftImage.getImageMatrix().getValues(matrixValues);
                        offsetX = (firstImage.getImageWidth() - (viewWidth / 2)) + ((float) blurPadding) + matrixValues[2];
                        offsetY = (centerLeftImage.getImageHeight() - (viewHeight / 2)) + ((float) blurPadding) + matrixValues[5];
                        firstImage.setOffsetX(offsetX);
                        centerImage.setOffsetX(offsetX);
                        centerImage.setOffsetY(offsetY);
                        fourthTouchImage.setOffsetY(offsetY);
                        break;
                    case 20:
                        firstImage.setZoom(centerLeftImage);
                        centerImage.setZoom(centerLeftImage);
                        fourthTouchImage.setZoom(centerLeftImage);
                        centerLeftImage.getImageMatrix().getValues(matrixValues);
                        offsetX = (firstImage.getImageWidth() - (viewWidth / 2)) + ((float) blurPadding) + matrixValues[2];
                        offsetY = (centerLeftImage.getImageHeight() - (viewHeight / 2)) + ((float) blurPadding) + matrixValues[5];
                        firstImage.setOffsetX(offsetX);
                        centerImage.setOffsetX(offsetX);
                        centerImage.setOffsetY(offsetY);
                        fourthTouchImage.setOffsetY(offsetY);
                        break;
                    case 21:
                        firstImage.setZoom(centerLeftImage);
                        centerImage.setZoom(centerLeftImage);
                        fourthTouchImage.setZoom(centerLeftImage);
                        centerLeftImage.getImageMatrix().getValues(matrixValues);
                        offsetX = (firstImage.getImageWidth() - (viewWidth / 2)) + ((float) blurPadding) + matrixValues[2];
                        offsetY = (centerLeftImage.getImageHeight() - (viewHeight / 2)) + ((float) blurPadding) +
                                matrixValues[5];
                        firstImage.setOffsetX(offsetX);
                        centerImage.setOffsetX(offsetX);
                        centerImage.setOffsetY(offsetY);
                        fourthTouchImage.setOffsetY(offsetY);
                        break;
                    case 22:
                        firstImage.setZoom(centerLeftImage);
                        centerImage.setZoom(centerLeftImage);
                        fourthTouchImage.setZoom(centerLeftImage);
                        centerLeftImage.getImageMatrix().getValues(matrixValues);
                        offsetX = (firstImage.getImageWidth() - (viewWidth / 2)) + ((float) blurPadding) + matrixValues[2];
                        offsetY = (centerLeftImage.getImageHeight() - (viewHeight / 2)) + ((float) blurPadding) + matrixValues[5];
                        firstImage.setOffsetX(offsetX);
                        centerImage.setOffsetX(offsetX);
                        centerImage.setOffsetY(offsetY);
                        fourthTouchImage.setOffsetY(offsetY);
                        break;
                    case 25:
                        firstImage.setZoom(centerLeftImage);
                        centerImage.setZoom(centerLeftImage);
                        fourthTouchImage.setZoom(centerLeftImage);
                        centerLeftImage.getImageMatrix().getValues(matrixValues);
                        offsetX = (firstImage.getImageWidth() - (viewWidth / 2)) + ((float) blurPadding) + matrixValues[2];
                        firstImage.setOffsetX(offsetX);
                        fourthTouchImage.setOffsetX(offsetX);
                        break;
                    case 26:
                    case 27:
                        firstImage.setZoom(centerLeftImage);
                        centerImage.setZoom(centerLeftImage);
                        fourthTouchImage.setZoom(centerLeftImage);
                        fifthTouchImage.setZoom(centerLeftImage);
                        fifthImage.setZoom(centerLeftImage);
                        imageBottomRight.setZoom(centerLeftImage);
                        eighthTouchImage.setZoom(centerLeftImage);
                        bottomImage.setZoom(centerLeftImage);
                        break;
                }
                // Saves the zoom and closes the panels.
                currentZoom = centerLeftImage.getCurrentZoom();
                hideOperationPanels();
            }
        });

    }
    int id;


    /**
     * Syncs the others to centerImage, the third tile; it exists only in layouts with three or
     * more tiles.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void setupTouchListeners3() {
        centerImage.setOnTouchListener(new View.OnTouchListener() {
            @TargetApi(17)
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (selectedSticker != null) {
                    selectedSticker.setInEdit(false);
                }
                if (activeTextView != null) {
                    activeTextView.setInEdit(false);
                }
                int action = event.getAction();
                // Press captures at once; release with blur on posts one refresh after 500 ms.
                if (action != 0) {
                    if (action == 1 && mirrorEnabled) {
                        new Handler().postDelayed(new MirrorBackgroundUpdater(), 500L);
                    }
                } else if (mirrorEnabled) {
                    backgroundLayout.setBackground(new BitmapDrawable(getResources(), blurBitmap(getApplicationContext(), captureView(captureLayout))));
                    return true;
                }
                return true;
            }

            class MirrorBackgroundUpdater implements Runnable {
                @Override
                public void run() {
                    backgroundLayout.setBackground(new BitmapDrawable(getResources(), blurBitmap(getApplicationContext(), captureView(captureLayout))));
                }
            }
        });
        centerImage.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {
            @Override
            public void onMove() {
                // Modes 0 to 8 fall to default, which only saves the zoom and closes the panels.
                switch (currentMode) {
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                    case 13:
                        firstImage.setZoom(centerImage);
                        centerLeftImage.setZoom(centerImage);
                        break;
                    case 14:
                        centerImage.getImageMatrix().getValues(matrixValues);
                        firstImage.setZoom(centerImage);
                        centerLeftImage.setZoom(centerImage);
                        fourthTouchImage.setZoom(centerImage);
                        // Four columns: the first two get the quarter-width x offset from this
                        // tile's translation.
                        offsetX = (firstImage.getImageWidth() - (viewWidth / 4) + (blurPadding / 2)) + matrixValues[2];
                        firstImage.setOffsetX(offsetX);
                        centerLeftImage.setOffsetX(offsetX);
                        break;
                    case 15:
                        centerImage.getImageMatrix().getValues(matrixValues);
                        firstImage.setZoom(centerImage);
                        centerLeftImage.setZoom(centerImage);
                        fourthTouchImage.setZoom(centerImage);
                        offsetX = (firstImage.getImageWidth() - (viewWidth / 4) + (blurPadding / 2)) + matrixValues[2];
                        firstImage.setOffsetX(offsetX);
                        centerLeftImage.setOffsetX(offsetX);
                        break;
                    case 16:
                    case 23:
                    case 24:
                        firstImage.setZoom(centerImage);
                        centerLeftImage.setZoom(centerImage);
                        fourthTouchImage.setZoom(centerImage);
                        break;
                    case 17:
                        centerImage.getImageMatrix().getValues(matrixValues);
                        firstImage.setZoom(centerImage);
                        centerLeftImage.setZoom(centerImage);
                        fourthTouchImage.setZoom(centerImage);
                        offsetX = (firstImage.getImageWidth() - (viewWidth / 4) + (blurPadding / 2)) + matrixValues[2];
                        centerLeftImage.setOffsetX(offsetX);
                        fourthTouchImage.setOffsetX(offsetX);
                        break;
                    case 18:
                        centerImage.getImageMatrix().getValues(matrixValues);
                        firstImage.setZoom(centerImage);
                        centerLeftImage.setZoom(centerImage);
                        fourthTouchImage.setZoom(centerImage);
                        offsetX = (firstImage.getImageWidth() - (viewWidth / 4) + (blurPadding / 2)) + matrixValues[2];
                        centerLeftImage.setOffsetX(offsetX);
                        fourthTouchImage.setOffsetX(offsetX);
                        break;
                    // From the bottom-left tile: firstImage gets the y offset, centerLeftImage
                    // both, and fourthTouchImage the x offset.
                    case 19:
                        firstImage.setZoom(centerImage);
                        centerLeftImage.setZoom(centerImage);
                        fourthTouchImage.setZoom(centerImage);
                        centerImage.getImageMatrix().getValues(matrixValues);
                        offsetX = ((firstImage.getImageWidth() - (viewWidth / 2) + blurPadding) + matrixValues[2]);
                        offsetY = ((firstImage.getImageHeight() - (viewHeight / 2) + blurPadding) + matrixValues[5]);
                        firstImage.setOffsetY(offsetY);
                        centerLeftImage.setOffsetX(offsetX);
                        centerLeftImage.setOffsetY(offsetY);
                        fourthTouchImage.setOffsetX(offsetX);
                        break;
                    case 20:
                        firstImage.setZoom(centerImage);
                        centerLeftImage.setZoom(centerImage);
                        fourthTouchImage.setZoom(centerImage);
                        centerImage.getImageMatrix().getValues(matrixValues);
                        offsetX = ((firstImage.getImageWidth() - (viewWidth / 2) + blurPadding) + matrixValues[2]);
                        offsetY = ((firstImage.getImageHeight() - (viewHeight / 2) + blurPadding) + matrixValues[5]);
                        firstImage.setOffsetY(offsetY);
                        centerLeftImage.setOffsetX(offsetX);
                        centerLeftImage.setOffsetY(offsetY);
                        fourthTouchImage.setOffsetX(offsetX);
                        break;
                    case 21:
                        firstImage.setZoom(centerImage);
                        centerLeftImage.setZoom(centerImage);
                        fourthTouchImage.setZoom(centerImage);
                        centerImage.getImageMatrix().getValues(matrixValues);
                        offsetX = ((firstImage.getImageWidth() - (viewWidth / 2) + blurPadding) + matrixValues[2]);
                        offsetY = ((firstImage.getImageHeight() - (viewHeight / 2) + blurPadding) + matrixValues[5]);
                        firstImage.setOffsetY(offsetY);
                        centerLeftImage.setOffsetX(offsetX);
                        centerLeftImage.setOffsetY(offsetY);
                        fourthTouchImage.setOffsetX(offsetX);
                        break;
                    case 22:
                        firstImage.setZoom(centerImage);
                        centerLeftImage.setZoom(centerImage);
                        fourthTouchImage.setZoom(centerImage);
                        centerImage.getImageMatrix().getValues(matrixValues);
                        offsetX = ((firstImage.getImageWidth() - (viewWidth / 2) + blurPadding) + matrixValues[2]);
                        offsetY = ((firstImage.getImageHeight() - (viewHeight / 2) + blurPadding) + matrixValues[5]);
                        firstImage.setOffsetY(offsetY);
                        centerLeftImage.setOffsetX(offsetX);
                        centerLeftImage.setOffsetY(offsetY);
                        fourthTouchImage.setOffsetX(offsetX);
                        break;
                    // Mode 25: the top-left and bottom-right tiles get the x offset.
                    case 25:
                        firstImage.setZoom(centerImage);
                        centerLeftImage.setZoom(centerImage);
                        fourthTouchImage.setZoom(centerImage);
                        centerImage.getImageMatrix().getValues(matrixValues);
                        offsetX = ((firstImage.getImageWidth() - (viewWidth / 2) + blurPadding) + matrixValues[2]);
                        firstImage.setOffsetX(offsetX);
                        fourthTouchImage.setOffsetX(offsetX);
                        break;
                    case 26:
                    case 27:
                        firstImage.setZoom(centerImage);
                        centerLeftImage.setZoom(centerImage);
                        fourthTouchImage.setZoom(centerImage);
                        fifthTouchImage.setZoom(centerImage);
                        fifthImage.setZoom(centerImage);
                        imageBottomRight.setZoom(centerImage);
                        eighthTouchImage.setZoom(centerImage);
                        bottomImage.setZoom(centerImage);
                        break;
                    default:
                        currentZoom = centerImage.getCurrentZoom();
                        hideOperationPanels();
                        return;
                }

                currentZoom = centerImage.getCurrentZoom();
                hideOperationPanels();
            }
        });
    }
    RelativeLayout previewLayout;
    ImageView backgroundImageView;
    int selectedImageIndex;

    int pendingMode;
   /**
    * Adds or shows the sticker gallery fragment. When a sticker is picked, it is added through
    * addStickerFromPath and the container is hidden.
    */
   public class StickerLibHelper {
       StickerGalleryFragment galleryFragment;

       StickerGalleryFragment.StickerGalleryListener galleryListener;

       /**
        * Silently does nothing when the activity or parent is null.
        */
       public void showStickerGallery(FragmentActivity activity, ViewGroup parentLayout, int containerViewId) {
           if (activity == null || parentLayout == null) return;
           FragmentManager fragmentManager = activity.getSupportFragmentManager();
           // The fragment is found again by its tag, so repeated opens show the same instance
           // instead of adding another.
           galleryFragment = (StickerGalleryFragment) fragmentManager.findFragmentByTag("myStickerFragmentTag");
           if (galleryFragment == null) {
               galleryFragment = new StickerGalleryFragment();
               FragmentTransaction transaction = fragmentManager.beginTransaction();
               transaction.add(containerViewId, galleryFragment, "myStickerFragmentTag");
               transaction.commit();
               // The listener is set only when the fragment is first created; later opens keep the
               // one set then.
               galleryFragment.setStickerGalleryListener(getStickerListener(activity, parentLayout));
           } else {
               fragmentManager = activity.getSupportFragmentManager();
               FragmentTransaction transaction = fragmentManager.beginTransaction();
               transaction.show(galleryFragment);
               transaction.commit();
           }
           // Tells the fragment how many stickers parentLayout holds, counted again on every open.
           galleryFragment.setStickerCount(countStickerViews(parentLayout));
       }

       /**
        * Counts only children of the sticker package's StickerView type; other children are
        * ignored.
        */
       int countStickerViews(ViewGroup parentLayout) {
           int childCount = parentLayout.getChildCount();
           // An empty parent returns 0 before the loop.
           if (childCount <= 0) return 0;

           int stickerCount = 0;
           for (int i = 0; i < childCount; i++) {
               if (parentLayout.getChildAt(i) instanceof com.quadedor.photo3deditor.text3d.number.photoframe3d.sticker.StickerView) {
                   stickerCount++;
               }
           }
           return stickerCount;
       }

       /**
        * Returns null when either argument is null; otherwise it creates the listener once and
        * reuses it.
        */
       StickerGalleryFragment.StickerGalleryListener getStickerListener(FragmentActivity activity, ViewGroup parentLayout) {
           if (activity == null || parentLayout == null) return null;

           if (galleryListener == null) {
               galleryListener = new StickerGalleryFragment.StickerGalleryListener() {
                   @Override
                   public void onStickerSelected(String stickerPath) {
                       // The picked path is added as a sticker, then the container is hidden; 8 is
                       // View.GONE.
                       addStickerFromPath(stickerPath);
                       ((FrameLayout) findViewById(R.id.sticker_grid_fragment_container)).setVisibility(8);
                   }
               };
           }
           return galleryListener;
       }
   }


    /**
     * Sets the touch and sync handlers of fourthTouchImage, the fourth tile; it is called for
     * four-tile and nine-tile layouts.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void setupMainTouchListeners() {
        fourthTouchImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
            public boolean onTouch(View view, MotionEvent event) {

                com.quadedor.photo3deditor.text3d.number.photoframe3d.effectmodule.Other.StickerView currentSticker =
                        MyMirrorActivity.selectedSticker;
                if (currentSticker != null) {
                    currentSticker.setInEdit(false);
                }

                if (activeTextView != null) {
                    activeTextView.setInEdit(false);
                }

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Blur on: press rebuilds the backdrop from the current tiles.
                        if (mirrorEnabled) {
                            backgroundLayout.setBackground(
                                    new BitmapDrawable(getResources(), blurBitmap(getApplicationContext(), captureView(captureLayout))));
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (mirrorEnabled) {
                            final int delayMillis = 500;
                            new Handler().postDelayed(new DelayedRefreshRunnable(), delayMillis);
                        }
                        break;
                }
                return true;
            }

            class DelayedRefreshRunnable implements Runnable {
                @Override
                public void run() {
                    backgroundLayout.setBackground(
                            new BitmapDrawable(getResources(), blurBitmap(getApplicationContext(), captureView(captureLayout))));
                }
            }
        });
        // Syncs the others to fourthTouchImage by mode, reusing the derived offset formulas.
        fourthTouchImage.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {
            @Override
            public void onMove() {
                float matrixOffset;

                // Keep the mirrored views in step with this view's zoom and scroll position
                switch (currentMode) {

                    // Four columns, 15 and 14: the first two get the quarter-width x offset.
                    case 15:
                        fourthTouchImage.getImageMatrix().getValues(matrixValues);

                        firstImage.setZoom(fourthTouchImage);
                        centerLeftImage.setZoom(fourthTouchImage);
                        centerImage.setZoom(fourthTouchImage);

                        matrixOffset = firstImage.getImageWidth()
                                - viewWidth / 4 + blurPadding / 2
                                + matrixValues[2];
                        offsetX = matrixOffset;
                        firstImage.setOffsetX(offsetX);
                        centerLeftImage.setOffsetX(offsetX);
                        break;
                    case 14:
                        fourthTouchImage.getImageMatrix().getValues(matrixValues);

                        firstImage.setZoom(fourthTouchImage);
                        centerLeftImage.setZoom(fourthTouchImage);
                        centerImage.setZoom(fourthTouchImage);

                        matrixOffset = firstImage.getImageWidth()
                                - viewWidth / 4 + blurPadding / 2
                                + matrixValues[2];
                        offsetX = matrixOffset;
                        firstImage.setOffsetX(offsetX);
                        centerLeftImage.setOffsetX(offsetX);
                        break;

                    // Alternating modes 17 and 18: the offset goes to the first and third columns.
                    case 17:
                        fourthTouchImage.getImageMatrix().getValues(matrixValues);

                        firstImage.setZoom(fourthTouchImage);
                        centerLeftImage.setZoom(fourthTouchImage);
                        centerImage.setZoom(fourthTouchImage);

                        matrixOffset = firstImage.getImageWidth()
                                - viewWidth / 4 + blurPadding / 2
                                + matrixValues[2];
                        offsetX = matrixOffset;
                        firstImage.setOffsetX(offsetX);
                        centerImage.setOffsetX(offsetX);
                        break;
                    case 18:
                        fourthTouchImage.getImageMatrix().getValues(matrixValues);

                        firstImage.setZoom(fourthTouchImage);
                        centerLeftImage.setZoom(fourthTouchImage);
                        centerImage.setZoom(fourthTouchImage);

                        matrixOffset = firstImage.getImageWidth()
                                - viewWidth / 4 + blurPadding / 2
                                + matrixValues[2];
                        offsetX = matrixOffset;
                        firstImage.setOffsetX(offsetX);
                        centerImage.setOffsetX(offsetX);
                        break;
                    // Two-by-two from the bottom-right: firstImage gets both offsets,
                    // centerLeftImage the y offset and centerImage the x offset.
                    case 19:
                        firstImage.setZoom(fourthTouchImage);
                        centerLeftImage.setZoom(fourthTouchImage);
                        centerImage.setZoom(fourthTouchImage);

                        fourthTouchImage.getImageMatrix().getValues(matrixValues);
                        float outerOffsetX = firstImage.getImageWidth() -
                                viewWidth / 2 + blurPadding + matrixValues[2];
                        offsetX = outerOffsetX;
                        float outerOffsetY = firstImage.getImageHeight() -
                                viewHeight / 2 + blurPadding + matrixValues[5];
                        offsetY = outerOffsetY;
                        firstImage.setOffsetX(offsetX);
                        firstImage.setOffsetY(offsetY);
                        centerLeftImage.setOffsetY(offsetY);
                        centerImage.setOffsetX(offsetX);

                        break;
                    case 20:
                        firstImage.setZoom(fourthTouchImage);
                        centerLeftImage.setZoom(fourthTouchImage);
                        centerImage.setZoom(fourthTouchImage);

                        fourthTouchImage.getImageMatrix().getValues(matrixValues);
                        outerOffsetX = firstImage.getImageWidth() - viewWidth / 2 + blurPadding
                                + matrixValues[2];
                        offsetX = outerOffsetX;
                        outerOffsetY = firstImage.getImageHeight() -
                                viewHeight / 2 + blurPadding + matrixValues[5];
                        offsetY = outerOffsetY;

                        firstImage.setOffsetX(offsetX);
                        firstImage.setOffsetY(offsetY);
                        centerLeftImage.setOffsetY(offsetY);
                        centerImage.setOffsetX(offsetX);

                        break;
                    case 21:
                        firstImage.setZoom(fourthTouchImage);
                        centerLeftImage.setZoom(fourthTouchImage);
                        centerImage.setZoom(fourthTouchImage);

                        fourthTouchImage.getImageMatrix().getValues(matrixValues);
                        outerOffsetX = firstImage.getImageWidth() -
                                viewWidth / 2 + blurPadding
                                + matrixValues[2];
                        offsetX = outerOffsetX;
                        outerOffsetY = firstImage.getImageHeight() -
                                viewHeight / 2 + blurPadding + matrixValues[5];
                        offsetY = outerOffsetY;

                        firstImage.setOffsetX(offsetX);
                        firstImage.setOffsetY(offsetY);
                        centerLeftImage.setOffsetY(offsetY);
                        centerImage.setOffsetX(offsetX);

                        break;
                    case 22:
                        firstImage.setZoom(fourthTouchImage);
                        centerLeftImage.setZoom(fourthTouchImage);
                        centerImage.setZoom(fourthTouchImage);

                        fourthTouchImage.getImageMatrix().getValues(matrixValues);
                        outerOffsetX = firstImage.getImageWidth() - viewWidth / 2 + blurPadding
                                + matrixValues[2];
                        offsetX = outerOffsetX;
                        outerOffsetY = firstImage.getImageHeight() -
                                viewHeight / 2 + blurPadding + matrixValues[5];
                        offsetY = outerOffsetY;

                        firstImage.setOffsetX(offsetX);
                        firstImage.setOffsetY(offsetY);
                        centerLeftImage.setOffsetY(offsetY);
                        centerImage.setOffsetX(offsetX);

                        break;
                    case 23:
                    case 16:
                    case 24:
                        firstImage.setZoom(fourthTouchImage);
                        centerLeftImage.setZoom(fourthTouchImage);
                        centerImage.setZoom(fourthTouchImage);
                        break;
                    // Mode 25: the top-right and bottom-left tiles get the x offset.
                    case 25:

                        firstImage.setZoom(fourthTouchImage);
                        centerLeftImage.setZoom(fourthTouchImage);
                        centerImage.setZoom(fourthTouchImage);

                        fourthTouchImage.getImageMatrix().getValues(matrixValues);
                        outerOffsetX = firstImage.getImageWidth() - viewWidth / 2 +
                                blurPadding + matrixValues[2];
                        offsetX = outerOffsetX;

                        centerLeftImage.setOffsetX(offsetX);
                        centerImage.setOffsetX(offsetX);
                        break;
                    case 26:
                    case 27:
                        firstImage.setZoom(fourthTouchImage);
                        centerLeftImage.setZoom(fourthTouchImage);
                        centerImage.setZoom(fourthTouchImage);

                        fifthTouchImage.setZoom(fourthTouchImage);
                        fifthImage.setZoom(fourthTouchImage);
                        imageBottomRight.setZoom(fourthTouchImage);
                        eighthTouchImage.setZoom(fourthTouchImage);
                        bottomImage.setZoom(fourthTouchImage);
                        break;
                }

                // Saves the zoom and closes the panels after every move.
                currentZoom = fourthTouchImage.getCurrentZoom();
                hideOperationPanels();
            }
        });
    }

    /**
     * Sets the handlers of fifthTouchImage, the centre of the nine-tile grid.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void setupSecondaryTouchListeners() {

        fifthTouchImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
            public boolean onTouch(View view, MotionEvent event) {

                com.quadedor.photo3deditor.text3d.number.photoframe3d.effectmodule.Other.StickerView currentSticker =
                        MyMirrorActivity.selectedSticker;
                if (currentSticker != null) {
                    currentSticker.setInEdit(false);
                }

                if (activeTextView != null) {
                    activeTextView.setInEdit(false);
                }

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (mirrorEnabled) {

                            backgroundLayout.setBackground(new BitmapDrawable(getResources(),
                                    blurBitmap(getApplicationContext(), captureView(captureLayout))));
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (mirrorEnabled) {

                            final int delay = 500;
                            new Handler().postDelayed(new DelayedRefreshRunnableSecondary(), delay);
                        }
                        break;
                }
                return true;
            }

            class DelayedRefreshRunnableSecondary implements Runnable {
                @Override
                public void run() {
                    backgroundLayout.setBackground(
                            new BitmapDrawable(getResources(), blurBitmap(getApplicationContext(), captureView(captureLayout))));
                }
            }
        });
        // The centre tile syncs only in the nine-tile modes, by copying its zoom to the other
        // eight.
        fifthTouchImage.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {
            @Override
            public void onMove() {
                switch (currentMode) {
                    case 26:
                    case 27:

                        firstImage.setZoom(fifthTouchImage);
                        centerLeftImage.setZoom(fifthTouchImage);
                        centerImage.setZoom(fifthTouchImage);
                        fourthTouchImage.setZoom(fifthTouchImage);
                        fifthImage.setZoom(fifthTouchImage);
                        imageBottomRight.setZoom(fifthTouchImage);
                        eighthTouchImage.setZoom(fifthTouchImage);
                        bottomImage.setZoom(fifthTouchImage);
                        break;
                }
                currentZoom = fifthTouchImage.getCurrentZoom();
                hideOperationPanels();
            }
        });
    }
    int rotation;
    int pendingEffect;

    /**
     * Passed as the two flags of applyEffect; EffectAdapter sets them for each effect group.
     */
    boolean isSaving, isLoading;
    /**
     * Background colours for selected and normal sub-effect items, passed to each sub-adapter.
     */
    int selectedColor;
    int normalColor;

    /**
     * Overlay sub-effect list: each item shows a thumbnail, and a tap applies that overlay to the
     * snapshot in bitmapHolder.
     */
    public class SubEfectOverlayAdapter extends RecyclerView.Adapter {

        Context context;

        int[] thumbIds = new int[]{};

        int selectedPosition = -1;

        int selectedColor;

        int normalColor;

        /**
         * The thumbnail ids fix the item count; the colours mark the selected row.
         */
        public SubEfectOverlayAdapter(Context context, int[] thumbIds, int selectedColor, int normalColor) {

            this.thumbIds = thumbIds;

            this.context = context;

            this.selectedColor = selectedColor;

            this.normalColor = normalColor;

        }

        /**
         * Each item is a library_viewitem with one filter_image.
         */
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

            return new DemoItemHolder(LayoutInflater.from(context).inflate(R.layout.library_viewitem, viewGroup, false));

        }

        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {

            DemoItemHolder demoItemHolder = (DemoItemHolder) viewHolder;

            demoItemHolder.thumbView.setImageResource(thumbIds[i]);

            // Only the item at selectedPosition gets the selected colour, so the highlight moves
            // with each tap.
            if (selectedPosition == i)
                demoItemHolder.itemView.setBackgroundColor(selectedColor);
            else
                demoItemHolder.itemView.setBackgroundColor(normalColor);

            demoItemHolder.thumbView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The ad flag is one-shot: it is cleared first, and an interstitial is
                    // requested only when the network is reachable.
                    if (Utills.adsEnabled) {
                        Utills.adsEnabled = false;
                        if (Utills.isInternetReachable(context)) {
                            Utills.targetClass = null;
                            Utills.loadInterstitial(context);
                        }
                    }

                    selectedPosition = i;
                    // Rebinds every row to move the highlight to the tapped one.
                    notifyDataSetChanged();

                    // Item 0 restores the unfiltered snapshot; any other index runs OverlayTask
                    // with that index.
                    if (i == 0) {

                        applyPreviewBitmap(bitmapHolder[0]);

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
     * Texture list: same flow as the overlay list, but a tap runs TextureTask.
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

                    // Item 0 is the unfiltered snapshot; other items blend a texture.
                    if (i == 0) {

                        applyPreviewBitmap(bitmapHolder[0]);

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
     * Blends a texture into every snapshot bitmap, then shows the first result and closes the
     * loader dialog.
     */
    private class TextureTask extends MyAsyncTask<Integer, Void, Void> {

        /**
         * One output per snapshot slot, filled in doInBackground and read in onPostExecute.
         */
        Bitmap[] finalBitmap;
        Dialog dialog;

        @Override
        protected Void doInBackground(Integer... args) {

            // There is one output slot for each mirror bitmap, and the slots line up by index with
            // bitmapHolder.
            finalBitmap = new Bitmap[bitmapHolder.length];

                // bitmapHolder has one slot, so this loop makes one blend.
                for (int i = 0; i < bitmapHolder.length; i++) {

                    // args[0] is the tapped item index, passed as the texture to blend with the
                    // snapshot.
                    Bitmap textureBitmap = ImageEffectFragment.blendOverlayResource(bitmapHolder[i], args[0], false, appContext);

                    finalBitmap[i] = textureBitmap;

                }

            return null;

        }

        @Override
        protected void onPostExecute(Void result) {

            Bitmap bitmap = finalBitmap[0];

            // The result becomes cachedBitmap and the tiles are rebuilt with it.
            applyPreviewBitmap(bitmap);

            if (dialog != null)
                dialog.dismiss();
        }

        @Override
        protected void onPreExecute() {

            // A full-width loader with a transparent background and no title, shown before the
            // blend starts.
            dialog = new Dialog(appContext);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.layoutr_loader);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.show();

        }
    }

    /**
     * Overlay version: it loads the effect thumbnail for the index, blends it over the snapshot
     * with that index's unit value and shows the result.
     */
    private class OverlayTask extends MyAsyncTask<Integer, Void, Void> {

        Bitmap[] finalBitmap;
        Dialog dialog;

        @Override
        protected Void doInBackground(Integer... args) {

            finalBitmap = new Bitmap[bitmapHolder.length];

                for (int i = 0; i < bitmapHolder.length; i++) {
                    Bitmap textureBitmap;

                    // loadEffectThumbnail builds the overlay layer from the snapshot, and
                    // blendBitmapLayer mixes it back at getUnitValue strength.
                    textureBitmap = ImageEffectFragment.blendBitmapLayer(ImageEffectFragment.loadEffectThumbnail(bitmapHolder[i], args[0], appContext),
                            bitmapHolder[i], ImageEffectFragment.getUnitValue(args[0]));

                    finalBitmap[i] = textureBitmap;

                }

            return null;

        }

        @Override
        protected void onPostExecute(Void result) {

            Bitmap bitmap = finalBitmap[0];

            applyPreviewBitmap(bitmap);

            // The loader is dismissed after the tiles are rebuilt.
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
     * Sub-effect list for effect groups 2 to 4; a tap runs EffectTask with the item index.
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

                    // Item 0 shows the snapshot; other items run EffectTask.
                    if (i == 0) {

                        applyPreviewBitmap(bitmapHolder[0]);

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
     * Runs applyEffect on each snapshot with the current isSaving and isLoading flags, then shows
     * the first result.
     */
    private class EffectTask extends MyAsyncTask<Integer, Void, Void> {

        Bitmap[] finalBitmap;
        Dialog dialog;

        @Override
        protected Void doInBackground(Integer... integers) {

            finalBitmap = new Bitmap[bitmapHolder.length];

                for (int i = 0; i < bitmapHolder.length; i++) {
                    Bitmap effectBitmap;

                    // A failed effect is logged and its slot stays null. applyPreviewBitmap(null)
                    // then falls back to sourceBitmap, which is the backup photo at that point.
                    try {

                        effectBitmap = ImageEffectFragment.applyEffect(appContext, integers[0], bitmapHolder[i], isSaving, isLoading, true);

                        finalBitmap[i] = effectBitmap;

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            return null;

        }

        @Override
        protected void onPostExecute(Void result) {

            // Any exception while showing the result is caught and logged, so the loader may stay
            // open in that case.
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

            // Failure while building the loader is caught and logged.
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
     * The five effect groups; a tap puts the matching sub-effect adapter into
     * recyclerView_subeffect and shows that row.
     */
    public class EffectAdapter extends RecyclerView.Adapter {

        /**
         * Five icons for five labels. getItemCount uses the label count, so more labels than icons
         * would read past this array.
         */
        int[] effectIcons = {R.drawable.effect_1, R.drawable.effect_2, R.drawable.effect_3,
                R.drawable.effect_4, R.drawable.effect_5};

        int selectedPosition = -1;

        String[] labels;

        Context context;

        public EffectAdapter(String[] labels, Context context) {

            this.labels = labels;

            this.context = context;

        }

        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

            return new DemoItemHolder(LayoutInflater.from(context).inflate(R.layout.layout_effect, viewGroup, false));

        }

        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {

            DemoItemHolder demoItemHolder = (DemoItemHolder) viewHolder;

            // Group icons are static; the handler below switches sub-lists.
            demoItemHolder.effectImage.setImageResource(effectIcons[i]);

            demoItemHolder.effectImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    selectedPosition = i;

                    // Reset the highlight of the sub-effect item at the chosen position
                    RecyclerView.ViewHolder subEffectHolder = recyclerView_subeffect.findViewHolderForAdapterPosition(selectedPosition);
                    if (subEffectHolder != null) {
                        View itemView = subEffectHolder.itemView;
                        if (itemView != null)
                            itemView.setBackgroundColor(normalColor);
                    }

                    // Both flags are cleared first, then set again per group: group 2 false and
                    // false, group 3 true and false, group 4 true and true.
                    isSaving = false;
                    isLoading = false;

                    // Groups 0 and 1 use their own adapters for overlays and textures; groups 2 to
                    // 4 share SubEfectAdapter with different thumbnail sets.
                    if (i == 0) {

                        recyclerView_subeffect.setAdapter(new SubEfectOverlayAdapter(context, EffectThumbImageUtility.OVERLAY_THUMBS, selectedColor, normalColor));

                    } else if (i == 1) {

                        recyclerView_subeffect.setAdapter(new SubEfectTextureAdapter(context, EffectThumbImageUtility.TEXTURE_THUMBS, selectedColor, normalColor));

                    } else if (i == 2) {

                        isSaving = false;
                        isLoading = false;
                        recyclerView_subeffect.setAdapter(new SubEfectAdapter(context, EffectThumbImageUtility.EFFECT3_THUMBS, selectedColor, normalColor));

                    } else if (i == 3) {

                        isSaving = true;
                        isLoading = false;
                        recyclerView_subeffect.setAdapter(new SubEfectAdapter(context, EffectThumbImageUtility.EFFECT4_THUMBS, selectedColor, normalColor));

                    } else if (i == 4) {

                        isSaving = true;
                        isLoading = true;
                        recyclerView_subeffect.setAdapter(new SubEfectAdapter(context, EffectThumbImageUtility.EFFECT5_THUMBS, selectedColor, normalColor));

                    } else {

                        // An index with no group leaves the sub-effect row unchanged and hidden.
                        return;

                    }

                    recyclerView_subeffect.setItemAnimator(new DefaultItemAnimator());

                    // The row becomes visible after its adapter is set.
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
     * Layout manager for the style strip: it forces a horizontal strip and sets a fixed
     * smooth-scroll speed.
     */
    private class MyCustomLayoutManager extends LinearLayoutManager {

        private Context context;
        /**
         * Time to scroll one inch, converted to per-pixel speed below.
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
                    // Milliseconds per pixel: at 480 dpi, 80 / 480 is about 0.167, so a 600 px
                    // scroll takes about 100 ms.
                    return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
                }

                @Override
                public PointF computeScrollVectorForPosition(final int targetPosition) {
                    // The direction comes from this manager, so it follows the forced horizontal
                    // orientation.
                    return MyCustomLayoutManager.this.computeScrollVectorForPosition(targetPosition);
                }
            };
            // Targets the given position and starts the scroll.
            scroller.setTargetPosition(position);
            startSmoothScroll(scroller);
        }

        @Override
        public void setOrientation(int orientation)
        {
            // Every orientation request is replaced with HORIZONTAL, including the one the
            // constructor makes, so the style list always scrolls sideways.
            super.setOrientation(RecyclerView.HORIZONTAL);
        }

    }

    /**
     * 2D style strip. A tap applies layout i, records it as the current style and scrolls to keep
     * the pick and its neighbours in view.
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

            // Inflates recyclerview_item for each thumbnail.
            return new MyMirrorActivity.TwoDMirrorAdapter.ItemRowHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recyclerview_item, null));

        }

        @Override
        public void onBindViewHolder(final MyMirrorActivity.TwoDMirrorAdapter.ItemRowHolder bViewHolder, final int i) {

            // Thumbnail i comes from Constant.thumbDrawables; its index is also the layout id used
            // on tap.
            bViewHolder.thumbImage.setImageResource(Constant.thumbDrawables[i]);

            bViewHolder.highlightLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The ad flag is one-shot, so at most one interstitial request is made per
                    // raise.
                    if (Utills.adsEnabled) {
                        Utills.adsEnabled = false;
                        Utills.loadInterstitial(appContext);
                    }

                    // Clearing pendingEffect removes the 3D highlight and makes the next 3D tap
                    // count as new.
                    pendingEffect = -1;

                    // The layout is applied before the index is stored.
                    applyPhotoLayout(i);

                    fontStyleIndex = defaultMode = i;

                    // The 3D frame badge is hidden because a 2D style is now active.
                    if (cropIcon.getVisibility() == View.VISIBLE)
                        cropIcon.setVisibility(View.INVISIBLE);

                    if (blurIcon.getVisibility() == View.VISIBLE)
                        blurIcon.bringToFront();

                    if (bottomIcon.getVisibility() == View.VISIBLE)
                        bottomIcon.bringToFront();

                    // Scroll example: rows 3 to 7 visible and row 7 tapped. Row 7 is not the first
                    // or second, and it is the last, so the strip scrolls toward 8; then, since 7
                    // is not 0, it scrolls toward 6.
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

                    if(fontStyleIndex != firstVisibleItemPosition && fontStyleIndex != firstVisibleItemPosition + 1) {

                        if (fontStyleIndex == lastVisibleItemPosition || fontStyleIndex == lastVisibleItemPosition - 1)
                            bottomRecyclerView.smoothScrollToPosition(fontStyleIndex + 1);

                        notifyDataSetChanged();

                    }

                    if(fontStyleIndex != 0)
                        bottomRecyclerView.smoothScrollToPosition(fontStyleIndex - 1);

                    notifyDataSetChanged();

                }

            });

            // The highlight is drawn by fontStyleIndex, and every tap rebinds all rows.
            bViewHolder.highlightLayout.setBackgroundResource(fontStyleIndex == i ? R.drawable.background : 0);

        }

        /**
         * The strip has one row per thumbDrawables entry.
         */
        @Override
        public int getItemCount() {

            return Constant.thumbDrawables.length;

        }

    }
    int radius;
    Bitmap previewBitmap;

    /*
        effects Adapter
     */

    class ThreeDMirrorAdapter extends RecyclerView.Adapter<ThreeDMirrorAdapter.ItemRowHolder3D> {
        /**
         * Tracks which layout of the current 3D item's pair is showing. It is cleared when a
         * different item is tapped.
         */
        boolean selected;

        @Override
        public ItemRowHolder3D onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_item, null);
            return new ItemRowHolder3D(view);
        }

        @Override
        public void onBindViewHolder(ItemRowHolder3D holder, final int position) {
            // 3D thumbnails come from Constant.styleDrawables.
            holder.thumbImage.setImageResource(Constant.styleDrawables[position]);
            holder.highlightLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Utills.adsEnabled) {
                            Utills.adsEnabled=false;
                            Utills.loadInterstitial(MyMirrorActivity.this.appContext);
                        }
                    // Setting fontStyleIndex to -1 removes the 2D highlight.
                    fontStyleIndex = -1;
                    // If blur was on it is turned off with a white background. The padding is set
                    // to the current blurPadding, which the threeD button resets to 0.
                    if (mirrorEnabled) {
                        mirrorEnabled = !mirrorEnabled;
                        backgroundLayout.setPadding(blurPadding, blurPadding, blurPadding, blurPadding);
                        backgroundLayout.setBackgroundColor(Color.WHITE);
                        blurButtonIcon.setImageResource(R.drawable.ico_edit_blur_normal);

                    }

                    // Decodes the frame drawable for this position, shown later in cropIcon.
                    cropBitmap = BitmapFactory.decodeResource(getResources(), Constant.frameDrawables[position]);
                    // Items above 20 use four-column layouts without restoring scroll positions;
                    // the others use the two-tile side-by-side layouts with positions restored.
                    if (position > 20) {
                        hasChanged = false;
                        // The first tap on a different item always applies the base layout (15, 18
                        // or 0) and clears selected. Repeat taps get the alternate layout
                        // (14, 17 or 1) while selected is false and set it, then the base layout
                        // again and clear it, so each repeat tap toggles the two.
                        if (pendingEffect != position) {
                            // 21 and 23 use layouts 15 and 14; 22 and 24 use 18 and 17. For
                            // example, tapping 21 gives layout 15, tapping again gives 14, and a
                            // third tap gives 15.
                            if (position == 21 || position == 23) {
                                applyPhotoLayout(15);
                                defaultMode = 15;
                            }
                            if (position == 22 || position == 24) {
                                applyPhotoLayout(18);
                                defaultMode = 18;

                            }
                            selected = false;
                        } else if (!selected) {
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
                        // Items up to 20 alternate between layouts 0 and 1 on repeat taps.
                        hasChanged = true;
                        if (pendingEffect != position) {
                            applyPhotoLayout(0);
                            defaultMode = 0;
                            selected = false;

                        } else if (!selected) {
                            applyPhotoLayout(1);
                            defaultMode = 1;
                            selected = true;
                        } else {
                            applyPhotoLayout(0);
                            defaultMode = 0;
                            selected = false;
                        }

                    }


                    // The tapped item is recorded, so the next tap on it counts as a repeat.
                    pendingEffect = position;
                    if (blurIcon.getVisibility() == View.VISIBLE) {
                        blurIcon.bringToFront();
                    }

                    // The frame badge is scaled to the frame size and raised above the tiles.
                    cropIcon.setVisibility(View.VISIBLE);
                    cropIcon.bringToFront();
                    previewBitmap = scaleBitmap(cropBitmap, viewWidth, viewHeight);
                    cropIcon.setImageBitmap(previewBitmap);
                    if (bottomIcon.getVisibility() == View.VISIBLE) {
                        bottomIcon.setVisibility(View.INVISIBLE);
                    }
                    // Scrolls the strip like the 2D adapter, based on pendingEffect.
                    int FIRST_VISIBLE_POSITION = layoutManager.findFirstVisibleItemPosition();
                    int LAST_VISIBLE_POSITION = layoutManager.findLastVisibleItemPosition();
                    if (pendingEffect != FIRST_VISIBLE_POSITION && pendingEffect != (FIRST_VISIBLE_POSITION + 1)) {
                        if (pendingEffect == LAST_VISIBLE_POSITION || pendingEffect == (LAST_VISIBLE_POSITION - 1)) {
                            bottomRecyclerView.smoothScrollToPosition(pendingEffect + 1);
                        }
                        notifyDataSetChanged();
                    }

                    if (pendingEffect != 0) {
                        bottomRecyclerView.smoothScrollToPosition(pendingEffect - 1);
                    }
                    notifyDataSetChanged();
                }
            });


            // The highlight follows pendingEffect.
            if (pendingEffect == position) {
                holder.highlightLayout.setBackgroundResource(R.drawable.background);
            } else {
                holder.highlightLayout.setBackgroundResource(0);
            }

            // The shuffle icon is hidden for every position.
            if (position == 0) {
                holder.shuffleIcon.setVisibility(View.GONE);
            } else {
                holder.shuffleIcon.setVisibility(View.GONE);
            }

        }

        @Override
        public int getItemCount() {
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

    /*
        Filter adapter
     */

    class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.ItemRowHolderFilter> {
        /**
         * Three dp of padding in pixels, cast down: at density 2.75 it is 8.
         */
        int padding = 0;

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
            // The drawable is found by the lowercased name; a missing name gives id 0.
            holder.thumbImage.setImageResource(getResources().getIdentifier("drawable/" + filterNames[position].toLowerCase(), null, getPackageName()));
            Log.e("String", "drawable/" + filterNames[position].toLowerCase());
            holder.effectName.setText(filterNames[position]);
            // The selected card gets the accent colour and the padding.
            if (fontIndex == position) {
                holder.filterCard.setCardBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.colorAccent));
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
        /**
         * Set on tap; the binding below does not read it.
         */
        int selectedPosition;

        @Override
        public void onBindViewHolder(FontColorAdapter.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            // Each swatch is parsed from its colour string on every bind.
            holder.colorImage.setBackgroundColor(Color.parseColor(Constant.colorCodes[position]));
            holder.selectedImage.setBackgroundColor(Color.TRANSPARENT);
            holder.colorImage.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                           // textColor receives the parsed colour int of the tapped swatch;
                           // parseColor throws IllegalArgumentException for a string it cannot
                           // read.
                           textColor = Color.parseColor(Constant.colorCodes[position]);
                            // The tapped colour is stored and all rows rebind.
                            selectedPosition = position;
                            notifyDataSetChanged();
                        }


            });
        }

        @Override
        public int getItemViewType(int position) {
            // Each position is its own view type, so RecyclerView never reuses a holder across
            // positions.
            return position;
        }

        @Override
        public FontColorAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new FontColorAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.font_color_grid, parent, false));
        }

        @Override
        public int getItemCount() {
            return Constant.colorCodes.length;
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
     * Saves the overlay capture to a file, then opens the share screen, maybe after an
     * interstitial; a failure restores the editor.
     */
    @SuppressLint("StaticFieldLeak")
    class saveMirror extends AsyncTask<Void, Void, File> {

        @Override
        protected File doInBackground(Void... params) {
            // getSaveFile gives the target file, or null, which skips the write.
            File imageStorage = FileUtil.getSaveFile(appContext, getString(R.string.app_name));
            File returnFile = null;
            if (imageStorage != null) {
                try {
                    // Writes capturedBitmap, which onPreExecute captured on the UI thread.
                    FileUtil.saveBitmap(imageStorage, capturedBitmap);
                    Util.dismissProgressDialog();
                    try {
                        // The file is returned only when FileUtil reports a saved path.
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
            // A saved file shows its path in a toast.
            if (result != null) {
                Toast.makeText(appContext, "File Saved in " + result.getAbsolutePath(), Toast.LENGTH_SHORT).show();
                // Online: a loaded first interstitial is shown, else a loaded second one, and the
                // share screen opens when the ad closes; with no loaded ad it opens at once.
                if (Utills.isInternetReachable(MyMirrorActivity.this)) {
                    if (Utills.interstitialAd != null && Utills.interstitialAd.isLoaded()) {
                            Utills.interstitialAd.show();
                            // When the ad closes, both interstitials are requested again before
                            // the share screen opens and this editor finishes.
                            Utills.interstitialAd.setAdListener(new AdListener() {
                                @Override
                                public void onAdClosed() {
                                    super.onAdClosed();
                                    Utills.loadAndShowFirstInterstitial(MyMirrorActivity.this);
                                    Utills.loadAndShowSecondInterstitial(MyMirrorActivity.this);
                                    Intent i = new Intent(appContext, ActivityShareFromSave.class);
                                    i.putExtra("MY_FILE_STRING", result.toString());
                                    startActivity(i);
                                    finish();
                                }
                            });
                        } else if (Utills.secondInterstitialAd != null && Utills.secondInterstitialAd.isLoaded()) {
                            Utills.secondInterstitialAd.show();
                            Utills.secondInterstitialAd.setAdListener(new AdListener() {
                                @Override
                                public void onAdClosed() {
                                    super.onAdClosed();
                                    Utills.loadAndShowFirstInterstitial(MyMirrorActivity.this);
                                    Utills.loadAndShowSecondInterstitial(MyMirrorActivity.this);
                                    Intent i = new Intent(appContext, ActivityShareFromSave.class);
                                    i.putExtra("MY_FILE_STRING", result.toString());
                                    startActivity(i);
                                    finish();
                                }
                            });
                        } else {
                            // No loaded ad: the share screen opens with the file path in
                            // "MY_FILE_STRING".
                            intent = new Intent(appContext, ActivityShareFromSave.class);
                            intent.putExtra("MY_FILE_STRING", result.toString());
                            startActivity(intent);
                            finish();
                        }
                    }else {
                    // Offline: the share screen opens with no ad.
                    intent = new Intent(appContext, ActivityShareFromSave.class);
                    intent.putExtra("MY_FILE_STRING", result.toString());
                    startActivity(intent);
                    finish();
                }
            } else {
                // The save failed, so the toast says so.
                Toast.makeText(appContext, "file is null", Toast.LENGTH_SHORT).show();
                // Nothing was saved, so the editor leaves its busy state and can save again.
                progressBar.setVisibility(View.GONE);
                applyIcon.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Runs on the UI thread before the save: shows the spinner, hides the save button, ends
         * every selection so no handles are drawn, then captures the overlay.
         */
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(MyMirrorActivity.this, R.color.myblue),
                    PorterDuff.Mode.MULTIPLY);
            applyIcon.setVisibility(View.GONE);
            if (selectedSticker != null) {
                selectedSticker.setInEdit(false);
            }
            if (activeTextView != null) {
                activeTextView.setInEdit(false);
            }
            // Decorate views in stickerLayer are deselected too.
            for (int i = 0; i < stickerLayer.getChildCount(); i++) {
                View child = stickerLayer.getChildAt(i);
                if (child instanceof com.quadedor.photo3deditor.text3d.number.photoframe3d.sticker.StickerView) {
                    ((com.quadedor.photo3deditor.text3d.number.photoframe3d.sticker.StickerView) child).setDecorateViewSelected(false);
                } else if (child instanceof CanvasTextView) {
                    ((CanvasTextView) child).setDecorateViewSelected(false);
                }
            }
            // prepareForCapture and invalidate run before the capture, so the bitmap is drawn from
            // the overlay's state right after that call.
            stickerView.prepareForCapture();
            stickerView.invalidate();
            capturedBitmap = captureView(stickerView);

        }
    }
}
