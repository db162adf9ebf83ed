/*
 * Lists sticker packs offered by a remote service that are not yet on the device. onCreate
 * preloads a rewarded ad through a StickerStoreAdapter kept only for that, sets up a four-column
 * grid and calls loadStickers. loadStickers posts a JSON body to GetServices.stickerUrl. On
 * success, each entry whose title has no folder under the sticker directory becomes a
 * DownlaodSticker in a new adapter. When none are left, or when the request fails, the empty-state
 * layout replaces the grid.
 */
package com.quadedor.photo3deditor.text3d.number.photoframe3d.sticker;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.R;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.Service.GetData;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.Service.GetServices;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.Util.Base2Activity;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.sticker.moreSticker.DownlaodSticker;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StickerStoreActivity extends Base2Activity {

    /**
     * Used only to preload the rewarded ad; the list itself is shown by adapter.
     */
    StickerStoreAdapter storeAdapter;


    RecyclerView storeRecycler;
    LinearLayout emptyLayout;

    ImageView backButton;


    /**
     * Rebuilt on every successful response with a true flag.
     */
    private List<DownlaodSticker> stickerList;
    private StickerStoreAdapter adapter;
    private ProgressDialog progressDialog;
    Context context;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_sticker_store);
        context = StickerStoreActivity.this;


        storeAdapter = new StickerStoreAdapter(context);
        // An exception from the ad preload is printed and does not stop the screen from loading.
        try {
            if (GetServices.isNetworkAvailable(context)) {
                storeAdapter.loadRewardedAd(context, false);
            }
        }catch (Exception e){
            e.printStackTrace();
        }


        emptyLayout = (LinearLayout) findViewById(R.id.lnr_nodtafound);

        storeRecycler = (RecyclerView) findViewById(R.id.storeRecyclerview);
        // Four columns, orientation 1 (vertical), not reversed.
        storeRecycler.setLayoutManager(new GridLayoutManager(StickerStoreActivity.this, 4,1,false));
        // Shown while the request runs and dismissed in the success and failure callbacks.
        progressDialog = new ProgressDialog(StickerStoreActivity.this);
        progressDialog.setMessage("Please wait...");

        loadStickers();


        backButton = (ImageView) findViewById(R.id.btnBack);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public void loadStickers(){

        // Without a network nothing happens: no dialog, no request and no message.
        if (GetServices.isNetworkAvailable(StickerStoreActivity.this)) {
            // If building the JSON body fails, entity[0] stays null and the post is still sent.
            final StringEntity[] entity = {null};
            JSONObject jsonParams = new JSONObject();
            progressDialog.show();
            try {
                // The request body is a JSON object with one package_name field.
                jsonParams.put("package_name", "com.familytree.photoframe.photocollage.treephotoframe.photoeditor");
                entity[0] = new StringEntity(jsonParams.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            new GetData();
            AsyncHttpClient client = GetData.createClient(StickerStoreActivity.this, true);

            client.post(StickerStoreActivity.this, GetServices.stickerUrl, entity[0], "application/json", new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    // A null body returns before the dialog is dismissed.
                    if (response == null) {
                        return;
                    }
                    if (response != null) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        try {
                            // Only a true flag fills the list; with a false flag the dialog closes
                            // and the previous view state stays.
                            if (response != null && response.getBoolean("flag")) {
                                stickerList = new ArrayList();
                                JSONArray jsonArray = response.getJSONArray("data");
                                int i = 0;
                                // Covers every index from 0 to length - 1; an empty data array
                                // leaves the list empty and shows the empty layout.
                                while (i <= jsonArray.length() - 1) {

                                    JSONObject object = jsonArray.getJSONObject(i);
                                    // Each entry needs title, thumbnail, assets and an integer
                                    // assets_size. A missing key throws JSONException, which ends
                                    // the loop and leaves the view as it was.
                                    DownlaodSticker downlaodSticker = new DownlaodSticker(object.getString("title"), object.getString("thumbnail"), object.getString("assets"), object.getInt("assets_size"));
                                    // Uses the same path layout loadCategory reads, so a pack
                                    // already downloaded under its title is left out.
                                    String stickerDir = new File(StickerGalleryFragment.getStickerDirectory(StickerStoreActivity.this) + "/" + object.getString("title")).toString();
                                    File file = new File(stickerDir);
                                    if (!file.isDirectory()) {
                                        downlaodSticker.setDownloaded(false);
                                        stickerList.add(downlaodSticker);
                                    }

                                    i++;
                                }
                                if (stickerList.size() != 0) {
                                    emptyLayout.setVisibility(View.GONE);
                                    storeRecycler.setVisibility(View.VISIBLE);
                                    // context was set to this activity in onCreate, so the cast
                                    // holds.
                                    adapter = new StickerStoreAdapter((Activity) context, stickerList);
                                    storeRecycler.setAdapter(adapter);
                                } else {
                                    emptyLayout.setVisibility(View.VISIBLE);
                                    storeRecycler.setVisibility(View.GONE);
                                }

                            }
                        } catch (JSONException e2) {
                            e2.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject error) {
                    // error is null when no JSON body came back, as on a timeout or with no
                    // connection.
                    Log.e("failer", String.valueOf(error));
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    emptyLayout.setVisibility(View.VISIBLE);
                    storeRecycler.setVisibility(View.GONE);
                    Toast.makeText(StickerStoreActivity.this,"Something Went wrong",Toast.LENGTH_SHORT).show();

                }

                @Override
                public void onStart() {
                    super.onStart();
                }

                @Override
                public void onFailure(int i, Header[] headers, String responseString, Throwable throwable) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    emptyLayout.setVisibility(View.VISIBLE);
                    storeRecycler.setVisibility(View.GONE);
                    Toast.makeText(StickerStoreActivity.this, "Something Went wrong", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                }
            });


        }
    }
}
