/*
 * Lets the user pick a sticker image from asset folders under "symb/" and returns its asset path
 * to the caller. Ten category tabs share one click handler. Each tap lists the folder's files
 * through the AssetManager, builds a new three-column grid adapter and outlines only the tapped
 * tab. Tapping an image in the grid sets RESULT_OK with the path in the "path" extra and finishes
 * the activity. onCreate must call initViews before loadStickers, because loadStickers uses
 * recyclerView; it starts on the "symb/couple" folder.
 */
package com.quadedor.photo3deditor.text3d.number.photoframe3d.mirroreffect;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quadedor.photo3deditor.text3d.number.photoframe3d.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public class CalliStickerGridActivity extends Activity implements View.OnClickListener {
    RelativeLayout butterflyButton;
    RelativeLayout bubblesButton;
    RelativeLayout coolButton;
    RelativeLayout coupleButton;
    RelativeLayout dotButton;
    GridLayoutManager layoutManager;
    RecyclerView recyclerView;
    /**
     * Holds the file names of the current folder, which the adapter copies into its own list.
     */
    String[] stickerNames;
    Stickeradapter adapter;
    String folderPath;
    RelativeLayout textButton;
    RelativeLayout otherButton;

    RelativeLayout featherButton;
    RelativeLayout heartButton;
    RelativeLayout strokeButton;

    /**
     * Builds a fresh adapter on every call instead of updating the existing one. If listing the
     * folder throws, stickerNames keeps its earlier contents and the log line is skipped.
     */
    private void loadStickers(String str) {
        try {
            this.stickerNames = getAssets().list(str);
            Log.d("aaaaaaaaaaaaaaa", "" + this.stickerNames.length);
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.recyclerView.setHasFixedSize(true);
        // Three columns, matching the division by 3 in the adapter's itemSize.
        this.layoutManager = new GridLayoutManager(this, 3);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.adapter = new Stickeradapter(new ArrayList<>(Arrays.asList(this.stickerNames)), str);
        this.recyclerView.setAdapter(this.adapter);
    }

    private void initViews() {
        this.recyclerView = (RecyclerView) findViewById(R.id.gridView);
        this.bubblesButton = (RelativeLayout) findViewById(R.id.bub_btn);
        this.butterflyButton = (RelativeLayout) findViewById(R.id.btrfly_btn);
        this.coolButton = (RelativeLayout) findViewById(R.id.cool_btn);
        this.coupleButton = (RelativeLayout) findViewById(R.id.cpl_btn);
        this.dotButton = (RelativeLayout) findViewById(R.id.dot_btn);
        this.featherButton = (RelativeLayout) findViewById(R.id.fthr_btn);
        this.heartButton = (RelativeLayout) findViewById(R.id.hrt_btn);
        this.textButton = (RelativeLayout) findViewById(R.id.lv_btn);
        this.otherButton = (RelativeLayout) findViewById(R.id.othr_btn);
        this.strokeButton = (RelativeLayout) findViewById(R.id.strk_btn);
        HorizontalScrollView horizontalScrollView = (HorizontalScrollView) findViewById(R.id.hscroll);
    }

    /**
     * Colour 0 is transparent. Clearing every tab here lets onClick and onCreate give the border
     * to exactly one tab afterwards.
     */
    public void resetBackgrounds() {
        this.bubblesButton.setBackgroundColor(0);
        this.butterflyButton.setBackgroundColor(0);
        this.coolButton.setBackgroundColor(0);
        this.coupleButton.setBackgroundColor(0);
        this.dotButton.setBackgroundColor(0);
        this.featherButton.setBackgroundColor(0);
        this.heartButton.setBackgroundColor(0);
        this.textButton.setBackgroundColor(0);
        this.otherButton.setBackgroundColor(0);
        this.strokeButton.setBackgroundColor(0);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        RelativeLayout relativeLayout;
        // Each case sets the folder, reloads the grid and clears all tab backgrounds, then keeps
        // the tapped tab so that the single line after the switch gives it the border. Folder
        // strings must match the asset directory names exactly as written. An unknown id returns
        // early, leaving the grid and borders unchanged.
        switch (view.getId()) {
            case R.id.btrfly_btn:
                this.folderPath = "symb/Buterfly";
                loadStickers(this.folderPath);
                resetBackgrounds();
                relativeLayout = this.butterflyButton;
                break;
            case R.id.bub_btn:
                this.folderPath = "symb/Bubbles";
                loadStickers(this.folderPath);
                resetBackgrounds();
                relativeLayout = this.bubblesButton;
                break;
            case R.id.cool_btn:
                this.folderPath = "symb/Cools";
                loadStickers(this.folderPath);
                resetBackgrounds();
                relativeLayout = this.coolButton;
                break;
            case R.id.cpl_btn:
                this.folderPath = "symb/couple";
                loadStickers(this.folderPath);
                resetBackgrounds();
                relativeLayout = this.coupleButton;
                break;
            case R.id.dot_btn:
                this.folderPath = "symb/dot";
                loadStickers(this.folderPath);
                resetBackgrounds();
                relativeLayout = this.dotButton;
                break;
            case R.id.fthr_btn:
                this.folderPath = "symb/feather";
                loadStickers(this.folderPath);
                resetBackgrounds();
                relativeLayout = this.featherButton;
                break;
            case R.id.hrt_btn:
                this.folderPath = "symb/heart";
                loadStickers(this.folderPath);
                resetBackgrounds();
                relativeLayout = this.heartButton;
                break;
            case R.id.lv_btn:
                this.folderPath = "symb/text";
                loadStickers(this.folderPath);
                resetBackgrounds();
                relativeLayout = this.textButton;
                break;
            case R.id.othr_btn:
                this.folderPath = "symb/other";
                loadStickers(this.folderPath);
                resetBackgrounds();
                relativeLayout = this.otherButton;
                break;
            case R.id.strk_btn:
                this.folderPath = "symb/strok";
                loadStickers(this.folderPath);
                resetBackgrounds();
                relativeLayout = this.strokeButton;
                break;
            default:
                return;
        }
        relativeLayout.setBackgroundResource(R.drawable.add_border);
    }

    /**
     * setContentView must run before initViews so that findViewById resolves. Listeners are
     * attached only after the first grid is loaded.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_tattoo_grid);
        initViews();
        this.folderPath = "symb/couple";
        loadStickers(this.folderPath);
        this.bubblesButton.setOnClickListener(this);
        this.butterflyButton.setOnClickListener(this);
        this.coolButton.setOnClickListener(this);
        this.coupleButton.setOnClickListener(this);
        this.dotButton.setOnClickListener(this);
        this.featherButton.setOnClickListener(this);
        this.heartButton.setOnClickListener(this);
        this.textButton.setOnClickListener(this);
        this.otherButton.setOnClickListener(this);
        this.strokeButton.setOnClickListener(this);
        resetBackgrounds();
        // Outlines the couple tab to match the folder loaded above.
        this.coupleButton.setBackgroundResource(R.drawable.add_border);
    }

    /**
     * Shows each file of one asset folder as a square cell and reports the tapped file's path back
     * to the activity.
     */
    class Stickeradapter extends RecyclerView.Adapter<Stickeradapter.MyViewHolder> {

        ArrayList<String> names;
        String folder;
        int itemSize;

        public Stickeradapter(ArrayList<String> arrayList, String str) {
            // Cell size example: a 1080 px wide screen at density 3.0 gives (1080 - 3 * 30) / 3 =
            // 330 px. Density is cut to an int first, so 2.75 counts as 2 and reserves 60 px
            // instead.
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // three columns, leaving room for the spacing around them
            this.itemSize = (displayMetrics.widthPixels - ((int) (((float) ((int) getResources().getDisplayMetrics().density)) * 30.0f))) / 3;
            this.names = arrayList;
            this.folder = str;
        }

        @Override
        public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
            // Each cell is forced to a square of itemSize on every bind.
            myViewHolder.container.setLayoutParams(new RelativeLayout.LayoutParams(this.itemSize, this.itemSize));
            try {
                // The image is decoded from assets on each bind, using the folder, a slash and the
                // file name. A failed open only prints the stack trace.
                myViewHolder.image.setImageBitmap(BitmapFactory.decodeStream(CalliStickerGridActivity.this.getAssets().open(this.folder + "/" + ((String) this.names.get(i)))));
            } catch (IOException e) {
                e.printStackTrace();
            }
            myViewHolder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    // The returned path takes the same folder/name form as the one decoded above,
                    // using the position captured at bind time.
                    intent.putExtra("path", Stickeradapter.this.folder + "/" + ((String) Stickeradapter.this.names.get(i)));
                    // -1 is Activity.RESULT_OK, and the intent carries the path extra for the
                    // caller's result handler.
                    CalliStickerGridActivity.this.setResult(-1, intent);
                    CalliStickerGridActivity.this.finish();
                }
            });
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Inflating with attachToRoot false leaves attaching the view to the RecyclerView.
            return new MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.items, viewGroup, false));
        }

        @Override
        public int getItemCount() {
            return this.names.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public ImageView image;
            RelativeLayout container;

            public MyViewHolder(View view) {
                super(view);
                this.image = (ImageView) view.findViewById(R.id.symbol);
                this.container = (RelativeLayout) view.findViewById(R.id.rel);
            }
        }
    }
}
