/*
 * Lists the images saved in the app's folder under Pictures as a three-column grid, reloading the
 * folder on every resume. A tap opens ShareFromGallery with the tapped file's name. A long press
 * switches the adapter into selection mode, where taps toggle items and the options menu shows
 * delete and select-all. Selection lives in each ModelGallery's selected flag inside the
 * activity's photos list, which the inner adapter reads directly. The menu items, selectionMode
 * and that list must therefore be updated together. Deleting removes the files, asks the media
 * scanner to rescan them, and drops the entries from the list.
 */
package com.quadedor.photo3deditor.text3d.number.photoframe3d.effectmodule;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.R;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.databinding.ActivityCreatedPhotosBinding;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.effectmodule.Other.Util;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class MyCreatedPhotos extends AppCompatActivity implements AdapterView.OnItemClickListener {

    GridLayoutManager gridLayoutManager = null;
    ActivityCreatedPhotosBinding binding;
    /**
     * Read directly by GalleryRecycler; loadPhotos replaces this list, and the adapter then sees
     * the new one.
     */
    ArrayList<ModelGallery> photos = new ArrayList<>();
    GalleryRecycler galleryAdapter;
    /**
     * Not reset between loads, so if the folder later disappears it keeps the previous load's
     * names.
     */
    private String[] fileNames = null;
    /**
     * Both menu fields are set in onCreateOptionsMenu and are null before the menu is created;
     * onBackPressed's catch covers that case.
     */
    MenuItem deleteItem;
    MenuItem multiSelectItem;
    LinearLayout adContainer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_created_photos);

        // Resets a static field of ShareFromGallery each time this screen is created.
        ShareFromGallery.key = 0;
        Util.loadInterstitialAd(this);

        adContainer = findViewById(R.id.rel_ad);
        Util.showBannerAd(this, binding.bannerLayout, adContainer);
        // Starts at the top; item taps later overwrite it so loadPhotos can scroll back.
        Util.lastOpenedPosition = 0;

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.recyclerView.setHasFixedSize(true);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(mLayoutManager);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());

        gridLayoutManager = new GridLayoutManager(this, 3);
        // Replaces the LinearLayoutManager set above; only this three-column grid is used, and
        // loadPhotos scrolls through it.
        binding.recyclerView.setLayoutManager(gridLayoutManager);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and on every return, so deletions made elsewhere appear without a
        // manual refresh.
        loadPhotos();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_gallery, menu);

        deleteItem = menu.findItem(R.id.menu_delete);
        multiSelectItem = menu.findItem(R.id.menu_multi);

        // Both items stay hidden until a long press or tap selects something.
        deleteItem.setVisible(false);
        multiSelectItem.setVisible(false);
        return true;
    }

    private void loadPhotos() {
        photos = new ArrayList<>();
        //getting all file path
        Util.showProgressDialog(this);
        // Builds the same folder path that the delete code and the adapter build with
        // getExternalStoragePublicDirectory(DIRECTORY_PICTURES).
        File f = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Pictures/" + getString(R.string.app_name));
        if (f.exists()) {
            fileNames = f.list();
        }
        if (fileNames != null) {
            binding.txtNoPhotos.setVisibility(fileNames.length > 0 ? View.GONE : View.VISIBLE);
            // An empty folder shows the "no photos" text and empties the grid.
            if (fileNames.length > 0) {
                // Sorts names in descending string order, e.g. "b.jpg" comes before "a.jpg".
                Arrays.sort(fileNames, Collections.reverseOrder());

                // Scrolls back to the last opened position.
                gridLayoutManager.scrollToPosition(Util.lastOpenedPosition);

                for (String name : fileNames) {
                    photos.add(new ModelGallery(name, false));
                }

                galleryAdapter = new GalleryRecycler(this, photos);
                binding.recyclerView.setAdapter(galleryAdapter);
            } else if (galleryAdapter != null) {
                // The adapter reads photos, which is now empty.
                galleryAdapter.notifyDataSetChanged();
            }
        } else {
            binding.txtNoPhotos.setVisibility(View.VISIBLE);
        }
        Util.dismissProgressDialog();
    }

    /**
     * Once the scan completes, the callback pokes the content resolver for the scanned entry; if
     * that throws, it retries with the file path parsed as a Uri and prints both failures.
     */
    private void refreshMediaScan(final Context context, final File file) {
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {
                        try {
                            context.getContentResolver().update(uri, null, null, null);
                        } catch (Exception e) {
                            try {
                                context.getContentResolver().update(Uri.parse(path), null, null, null);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View arg1, int position, long id) {

        // Uses the sorted fileNames array, so a position matches the grid order produced by
        // loadPhotos.
        if (fileNames.length <= 0)
            return;

        Intent uri = new Intent(MyCreatedPhotos.this, ShareFromGallery.class);
        uri.putExtra("uri", fileNames[position]);
        startActivity(uri);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Finishing first means the up arrow closes the screen even when selection is active,
        // unlike the home branch in onOptionsItemSelected.
        finish();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {
        try {
            // The first back press with anything selected only clears the selection and hides the
            // menu; a later press finishes.
            if (galleryAdapter != null && galleryAdapter.getSelectedPhotos() != null
                    && galleryAdapter.getSelectedPhotos().size() > 0) {
                galleryAdapter.clearSelection();

                multiSelectItem.setVisible(false);
                deleteItem.setVisible(false);

            } else
                finish();
        } catch (Exception e) {
            e.printStackTrace();
            // Falls back to the default back behaviour, for example when the menu items are still
            // null.
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // Routes the toolbar home button through the same clear-selection-first logic.
                onBackPressed();
                break;

            case R.id.menu_delete:
                if (photos.size() > 0) {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("Confirmation");
                    builder.setMessage("Are you want to delete this creation ?");
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                ArrayList<ModelGallery> temp = new ArrayList<>();

                                for (ModelGallery photo : photos) {
                                    if (photo.isSelected()) {
                                        // Each file is found by its list name under
                                        // Pictures/<app_name>; the list entry is removed whether
                                        // or not delete() returns true.
                                        File file = new File(Environment
                                                .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                                                getString(R.string.app_name) + "/" + photo.getName());

                                        file.delete();
                                        temp.add(photo);
                                        refreshMediaScan(MyCreatedPhotos.this, file);
                                    }
                                }

                                // Removing after the loop avoids changing photos while the
                                // for-each still walks it.
                                photos.removeAll(temp);

                                // Nothing selected is left, so selection mode ends.
                                if (galleryAdapter.getSelectedPhotos().isEmpty()) {
                                    galleryAdapter.selectionMode = false;
                                    deleteItem.setVisible(false);
                                    multiSelectItem.setVisible(false);
                                }

                                dialog.cancel();
                                galleryAdapter.notifyDataSetChanged();
                                Toast.makeText(MyCreatedPhotos.this, "Photo Deleted From Gallery.", Toast.LENGTH_SHORT).show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    builder.create().show();
                }
                break;

            case R.id.menu_multi:
                if (photos.size() >= 0) {
                    // Acts as a toggle: with 3 photos and 1 selected it selects all, and with all
                    // 3 selected it clears them and hides the menu.
                    if (galleryAdapter.getSelectedPhotos().size() == photos.size()) {
                        galleryAdapter.clearSelection();

                        deleteItem.setVisible(false);
                        multiSelectItem.setVisible(false);
                    } else {
                        galleryAdapter.selectAll();
                        deleteItem.setVisible(true);
                        multiSelectItem.setVisible(true);
                    }
                }
                break;
        }
        return true;
    }

    /**
     * Ignores the list passed to its constructor and reads the activity's photos field, so it
     * always reflects the current list.
     */
    public class GalleryRecycler extends RecyclerView.Adapter<GalleryRecycler.MyViewHolder> {
        public boolean selectionMode = false;
        private Activity activity;
        private LayoutInflater inflater = null;

        public GalleryRecycler(Activity a, ArrayList<ModelGallery> list) {
            activity = a;
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public long getItemId(int position) {
            // Ids equal positions, so they shift when items are removed.
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            // Every position gets its own view type, so holders are pooled per position rather
            // than shared among positions.
            return position;
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            // Guards against binding while the list is empty.
            if (photos.size() > 0) {
                final ModelGallery photo = photos.get(position);
                File imgFile = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES),
                        activity.getString(R.string.app_name) + "/" + photo.getName());
                Picasso.with(activity)
                        .load(imgFile)
                        .into(holder.savedImage, new Callback() {
                            @Override
                            public void onSuccess() {
                                holder.progressBar.setVisibility(View.GONE);
                            }

                            @Override
                            public void onError() {
                                holder.progressBar.setVisibility(View.GONE);
                            }
                        });

                // Rebinds the selected look from the model flag, so scrolling keeps each item's
                // selection state.
                if (photo.isSelected()) {
                    holder.selectionIcon.setVisibility(View.VISIBLE);
                    holder.savedImage.setAlpha(0.5f);
                } else {
                    holder.selectionIcon.setVisibility(View.GONE);
                    holder.savedImage.setAlpha(1.0f);
                }
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        try {
                            // selectionMode is set before performClick, so the holder's click
                            // listener takes the toggle branch and selects this item instead of
                            // opening it.
                            selectionMode = true;
                            v.performClick();
                            deleteItem.setVisible(true);
                            multiSelectItem.setVisible(true);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                    }
                });
                System.gc();
            }
        }

        @Override
        public int getItemCount() {
            return photos.size();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(inflater.inflate(R.layout.list_gallary, parent, false));
        }

        /**
         * Returns a new list of selected names on each call; it is empty, never null, when nothing
         * is selected.
         */
        public ArrayList<String> getSelectedPhotos() {
            ArrayList<String> selected = new ArrayList<>();
            if (photos.size() > 0) {
                for (int i = 0; i < photos.size(); i++) {
                    if (photos.get(i).isSelected()) {
                        selected.add(photos.get(i).getName());
                    }
                }
            }

            return selected;
        }

        /**
         * Also ends selectionMode, so the next tap opens a photo instead of toggling it.
         */
        public void clearSelection() {
            selectionMode = false;
            if (photos.size() > 0)
                for (int i = 0; i < photos.size(); i++) {
                    photos.get(i).setSelected(false);
                }

            notifyDataSetChanged();
        }

        /**
         * Leaves selectionMode as it is; only clearSelection and the holder's tap logic change it.
         */
        public void selectAll() {
            if (photos.size() > 0)
                for (int i = 0; i < photos.size(); i++) {
                    photos.get(i).setSelected(true);
                }

            notifyDataSetChanged();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView savedImage, selectionIcon;
            SpinKitView progressBar;

            /**
             * The click listener is set once per holder and uses getAdapterPosition at tap time,
             * so it still hits the right item after removals.
             */
            MyViewHolder(final View view) {

                super(view);

                savedImage = view.findViewById(R.id.imgSaved);
                selectionIcon = view.findViewById(R.id.imgSelection);
                progressBar = view.findViewById(R.id.progressBar);

                view.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        try {
                            if (selectionMode) {
                                if (photos.size() > 0) {
                                    // getAdapterPosition returns -1 when the holder has no
                                    // position; photos.get then throws, and the catch below
                                    // absorbs it.
                                    if (photos.get(getAdapterPosition()).isSelected()) {
                                        photos.get(getAdapterPosition()).setSelected(false);
                                        // The view is updated directly rather than through notify
                                        // calls, so only this item redraws.
                                        selectionIcon.setVisibility(View.GONE);
                                        savedImage.setAlpha(1.0f);

                                    } else {
                                        photos.get(getAdapterPosition()).setSelected(true);
                                        selectionIcon.setVisibility(View.VISIBLE);
                                        savedImage.setAlpha(0.5f);

                                    }
                                }

                                // Keeps the mode and menu in step with the count: deselecting the
                                // last item leaves selection mode and hides both menu items.
                                if (getSelectedPhotos().size() == 0) {
                                    selectionMode = false;
                                    deleteItem.setVisible(false);
                                    multiSelectItem.setVisible(false);
                                } else {
                                    selectionMode = true;
                                    deleteItem.setVisible(true);
                                    multiSelectItem.setVisible(true);
                                }
                            } else {
                                selectionIcon.setVisibility(View.GONE);
                                savedImage.setAlpha(1.0f);

                                // Position taken at tap time so it matches the list after earlier
                                // deletions; it is also kept as lastOpenedPosition for the next load.
                                int currentPosition = getAdapterPosition();
                                Util.lastOpenedPosition = getAdapterPosition();
                                Util.lastOpenedPosition = getAdapterPosition();
                                Util.lastOpenedPosition = getAdapterPosition();

                                // Guards the photos.get below when the list is empty.
                                if (photos.size() <= 0)
                                    return;

                                Intent intent = new Intent(activity, ShareFromGallery.class);
                                // The extra named "uri" carries only the file name, not a full
                                // path or Uri.
                                intent.putExtra("uri", photos.get(currentPosition).getName());
                                activity.startActivity(intent);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            }
        }

    }
}
