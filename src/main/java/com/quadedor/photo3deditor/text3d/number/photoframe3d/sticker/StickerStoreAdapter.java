/*
 * Lists downloadable stickers in a RecyclerView and puts each download behind a rewarded video ad.
 * Tapping a sticker that isn't downloaded yet records it, builds its target path and, when online,
 * asks the user to watch an ad. A finished ad, or a no-fill failure while loading one on demand,
 * starts DownloadFileFromURL. That task streams the file behind a progress dialog and, if the
 * length matches, unzips it into the sticker directory and finishes the host activity with the
 * sticker name as result. Dialogs, the chosen sticker, its path, the ad instance and the reward
 * flag are static fields shared by the adapter, the ad listener and the task, so each new flow
 * overwrites the last one's values.
 */
package com.quadedor.photo3deditor.text3d.number.photoframe3d.sticker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.R;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.Util.Utills;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.sticker.moreSticker.DownlaodSticker;
import com.sasank.roundedhorizontalprogress.RoundedHorizontalProgressBar;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

public class StickerStoreAdapter extends RecyclerView.Adapter<StickerStoreAdapter.MyViewHolder>{
    /**
     * Activity given to the constructor; it is the context for the premium and loader dialogs and
     * for building the download path.
     */
    Activity activity;
    /**
     * Assigned during binding; after a successful unzip it receives setResult and finish, and it
     * is the context for the ad reload after every download.
     */
    public static Activity hostActivity;

    public static Dialog downloadDialog;
    public static Dialog loaderDialog;
    public static Dialog premiumDialog;
    /**
     * Rebound by showDownloadDialog to the newest dialog's views, so onProgressUpdate always
     * writes to the dialog currently shown.
     */
    public static RoundedHorizontalProgressBar progressBar;
    public static TextView progressText;

    /**
     * Every bind overwrites this, which is why the click handler assigns it again before any
     * download uses it.
     */
    public static DownlaodSticker selectedSticker;
    /**
     * Download folder plus sticker name, built on click; the ad listener reads it when it starts
     * the task.
     */
    public static StringBuilder filePath;
    public static int position;

    public static RewardedVideoAd rewardedVideoAd;
    /**
     * Set by either onRewarded or onRewardedVideoCompleted; cleared on click, before an auto-shown
     * ad and on load failure; read when the ad closes to decide whether the download starts.
     */
    public static Boolean rewardEarned = false;

    private List<DownlaodSticker> stickers;
    /**
     * Stays true unless the cancel button clears it; the read loop and onPostExecute both check
     * it, and the failure branch of onPostExecute sets it back to true.
     */
    private boolean downloading = true;

    /**
     * Opens a non-cancelable prompt; Watch opens a loader dialog and calls showRewardAd, which
     * stays up until an ad shows, closes or a no-fill failure starts the download.
     */
    private void showPremiumDialog()
    {
        premiumDialog = new Dialog(activity);
        premiumDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        premiumDialog.setContentView(R.layout.layout_premium);
        premiumDialog.setCancelable(false);
        premiumDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        premiumDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        AppCompatTextView txtMessage = premiumDialog.findViewById(R.id.txt_message);
        Button btnCancel = premiumDialog.findViewById(R.id.btn_cancel);
        Button btnWatch = premiumDialog.findViewById(R.id.btn_watch);

        txtMessage.setText("Please Watch Full Video Ad to Use This Sticker");

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(premiumDialog != null)
                    premiumDialog.dismiss();
            }
        });

        btnWatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loaderDialog = new Dialog(activity);
                loaderDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                loaderDialog.setContentView(R.layout.layoutr_loader);
                loaderDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                loaderDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                if(loaderDialog != null)
                    loaderDialog.show();

                showRewardAd(activity);
            }
        });

        if(premiumDialog != null)
            premiumDialog.show();
    }

    /**
     * Runs from onPreExecute on the UI thread, so the static progress views point at this dialog
     * before any progress arrives; the context is cast to Activity for the native ad.
     */
    public void showDownloadDialog(Context context)
    {
        downloadDialog = new Dialog(context);
        downloadDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        downloadDialog.setContentView(R.layout.download_dialog);
        downloadDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        downloadDialog.setCanceledOnTouchOutside(false);
        downloadDialog.setCancelable(false);

        TextView effectName = (TextView)downloadDialog.findViewById(R.id.tv_effect_name);
        effectName.setText(selectedSticker.getName());
        progressBar =(RoundedHorizontalProgressBar) downloadDialog.findViewById(R.id.rh_progress_bar);
        progressText = (TextView)downloadDialog.findViewById(R.id.download_progress);
        LinearLayout lnrAdMob = downloadDialog.findViewById(R.id.lnr_nativead);

        Utills.showNativeAd((Activity)context, lnrAdMob);

        final AppCompatButton b = (AppCompatButton) downloadDialog.findViewById(R.id.bt_cancel);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Utills.animateClick(b);

                // The background loop breaks on its next chunk, and onPostExecute then fails the
                // success check and deletes the partial file.
                downloading = false;

                // The dialog is cancelled 100 ms after the click, through a Handler on the thread
                // running the click listener.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        downloadDialog.cancel();;
                    }
                },100);
            }
        });

        if(downloadDialog != null)
            downloadDialog.show();
    }

    /**
     * Folder named by a string resource directly under external storage; mkdir creates only that
     * last level. The trailing separator lets a sticker name be appended directly.
     */
    public static String getDownloadPath(Activity context)
    {
        File appFolder = new File(Environment.getExternalStorageDirectory() + File.separator + context.getResources().getString(R.string.download_directory));
        if (!appFolder.exists())
            appFolder.mkdir();
        return appFolder.getAbsolutePath() + File.separator;
    }

    /**
     * Both paths are made canonical, which resolves ".." and links, then the target must start
     * with the base plus a separator. Example: base /s and name "../x" give /x, so false; name "a"
     * gives /s/a, so true. An IOException also yields false.
     */
    private static boolean isInsideFolder(String baseFolder, String name)
    {
        try {
            String base = new File(baseFolder).getCanonicalPath();
            String target = new File(baseFolder, name).getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Holds the thumbnail and name views of one download_theme item.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView statusText;
        public ImageView thumbnail;

        public MyViewHolder(View view) {
            super(view);
            thumbnail = (ImageView) view.findViewById(R.id.effectItem);
            statusText = view.findViewById(R.id.txt_stickerstatus);
        }
    }

    /**
     * Downloads one sticker archive; the expected size drives both the percentage shown and the
     * final length check.
     */
    class DownloadFileFromURL extends AsyncTask<String, String, String> {

        Context context;
        String filePath, url;
        int fileSize;
        DownloadFileFromURL(Context context,String url, String filePath, TextView progressText,int fileSize,
                            RoundedHorizontalProgressBar progressBar, Dialog loaderDialog ) {
            this.filePath = filePath;
            this.url = url;
            this.fileSize = fileSize;
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // showing progress dialog

            showDownloadDialog(context);
        }

        /**
         * Copies the stream to filePath in 1024-byte chunks and publishes a percentage after each
         * read. Any exception is only logged, so onPostExecute judges the result by the file's
         * length alone.
         */
        @Override
        protected String doInBackground(String... f_url) {
            int count;
            try {
                URL url = new URL(this.url);
                URLConnection conection = url.openConnection();
                conection.connect();
                conection.getContentLength();

                // download the file
                InputStream input = new BufferedInputStream(url.openStream(),
                        8192);

                // Output stream
                OutputStream output = new FileOutputStream(filePath);

                byte data[] = new byte[1024];

                long total = 0;

                // The flag is checked before writing, so the chunk read when a cancel is seen is
                // discarded.
                while ((count = input.read(data)) != -1) {
                    // total is a long, so total * 100 is not bounded by int range before dividing;
                    // for fileSize 2048, the first 1024-byte chunk gives 50.
                    total += count;
                    // publishing the progress....
                    if(downloading) {
                        // After this onProgressUpdate will be called
                        publishProgress("" + (int) ((total * 100) / fileSize));
                        // writing data to file
                        output.write(data, 0, count);
                    }else
                        break;

                }

                // flushing output
                output.flush();

                // closing streams
                output.close();
                input.close();
            } catch (Exception e) {
                Log.e("Error: ", e.getMessage()+".");
            }

            return null;
        }


        /**
         * Values above 100, which occur when more bytes arrive than fileSize, are shown as 100%; a
         * parse failure is only printed.
         */
        protected void onProgressUpdate(String... progress) {

            try {

                if(Integer.parseInt(progress[0]) <= 100) {
                    progressBar.setProgress(Integer.parseInt(progress[0]));
                    progressText.setText(Integer.parseInt(progress[0])+"%");
                }else {
                    progressBar.setProgress(100);
                    progressText.setText("100%");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.d("Downloading Progress","===>>>>"+Integer.parseInt(progress[0]));
        }


        @Override
        protected void onPostExecute(String unused) {

            File file = new File(filePath);

            // Success needs the file to exist, no cancel, and a length exactly equal to the size
            // of selectedSticker as it is at completion time.
            if(file.exists() && downloading && file.length() == selectedSticker.getFileSize())
            {
                try
                {
                    String zipFilePath = (StickerGalleryFragment.getStickerDirectory((Activity)context));

                    // The name is checked again against the sticker directory; if it resolves
                    // outside, the archive is deleted and no result is returned.
                    if (isInsideFolder(zipFilePath, selectedSticker.getName())) {
                        FileZipOperation.unzip(filePath, zipFilePath + selectedSticker.getName() + File.separator);

                        boolean isDeleted = new File(filePath).delete();

                        Log.d("DELETED "," "+isDeleted);

                        if (downloadDialog != null)
                            downloadDialog.dismiss();

                        // The caller receives the sticker name under the extra "result" with
                        // RESULT_OK.
                        Intent returnIntent = new Intent();
                        returnIntent.putExtra("result", selectedSticker.getName());
                        hostActivity.setResult(Activity.RESULT_OK, returnIntent);
                        hostActivity.finish();
                    } else {
                        new File(filePath).delete();

                        if (downloadDialog != null)
                            downloadDialog.dismiss();
                    }

                }catch (Error e)
                {
                    Log.e("IOEXCEPTION: ",e.toString()+".");
                }
            }
            else
            {
                // Reset so the next download is not treated as cancelled.
                downloading = true;
                // The dialog also closes when the download failed before any file was written.
                downloadDialog.dismiss();
                // A partial file is removed and the progress views return to zero.
                if(new File(filePath).exists())
                {
                    progressBar.setProgress(0);
                    progressText.setText("0 %");

                    new File(filePath).delete();
                }
            }
            // Every outcome ends by preloading a new ad with autoDownload false, so it is ready
            // without showing itself.
            loadRewardedAd(hostActivity,false);
        }
    }

    /**
     * Initialises MobileAds and loads into the shared ad instance. With autoDownload true the ad
     * is shown as soon as it loads; with false it is only preloaded.
     */
    public void loadRewardedAd(final Context context, final Boolean autoDownload)
    {
        try {
            MobileAds.initialize(context, context.getResources().getString(R.string.googlerewardvideoAd));
            rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context);
            rewardedVideoAd.loadAd(context.getResources().getString(R.string.googlerewardvideoAd),
                    new AdRequest.Builder().build());

            rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
                @Override
                public void onRewardedVideoAdLoaded() {
                    // On-demand path: clear the flag, close the loader and show the ad through
                    // showRewardAd.
                    if(autoDownload)
                    {
                        rewardEarned = false;
                        if(loaderDialog != null)
                            loaderDialog.dismiss();
                        showRewardAd(context);
                    }
                }

                @Override
                public void onRewarded(RewardItem rewardItem) {
                    if (!rewardEarned) {
                        rewardEarned = true;
                    }
                }

                @Override
                public void onRewardedVideoAdClosed() {
                    if(loaderDialog != null)
                        loaderDialog.dismiss();

                    // Without a reward only a toast appears; the premium dialog stays open, so
                    // Watch can be tapped again.
                    if(!rewardEarned)
                        Toast.makeText(context,"Please Watch Full Video Ad to Use This Sticker.",Toast.LENGTH_LONG).show();
                    else
                    {
                        if(premiumDialog != null)
                            premiumDialog.dismiss();

                        // With a reward the prompt closes and the download starts from the current
                        // selectedSticker and filePath.
                        new DownloadFileFromURL(context,selectedSticker.getDownloadUrl(),
                                filePath.toString(),progressText,selectedSticker.getFileSize(),
                                progressBar,downloadDialog).
                                execute();
                    }
                }
                @Override
                public void onRewardedVideoAdOpened() {

                }
                @Override
                public void onRewardedVideoStarted() {

                }
                @Override
                public void onRewardedVideoAdLeftApplication() {

                }

                @Override
                public void onRewardedVideoCompleted() {
                    if (!rewardEarned) {
                        rewardEarned = true;
                    }
                }

                @Override
                public void onRewardedVideoAdFailedToLoad(int errorCode) {
                    // The flag is cleared on every failure. Only on-demand loads that got no fill
                    // go on to download without an ad. Every failure then starts another preload.
                    Boolean isComplete = false;
                    rewardEarned = isComplete;

                    if(autoDownload)
                    {
                        // no ad available: let the download go ahead without one
                        if(errorCode == AdRequest.ERROR_CODE_NO_FILL)
                        {
                            if(premiumDialog != null)
                                premiumDialog.dismiss();

                            if(loaderDialog != null)
                                loaderDialog.dismiss();

                            new DownloadFileFromURL(context,selectedSticker.getDownloadUrl(),
                                    filePath.toString(),progressText,selectedSticker.getFileSize(),
                                    progressBar,downloadDialog).
                                    execute();
                        }
                    }
                    loadRewardedAd(context,isComplete);
                }
            });
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Both the list and the activity are needed by binding and clicks.
     */
    public StickerStoreAdapter(Activity activity, List<DownlaodSticker> stickers) {
        this.stickers = stickers;
        this.activity = activity;
    }

    public StickerStoreAdapter(Context context) {
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.download_theme, parent, false);
        return new MyViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // Loads the thumbnail with Glide and records the activity as hostActivity in the same
        // expression.
        selectedSticker = stickers.get(position);

        Glide.with((hostActivity = activity)).load(selectedSticker.getThumbnailUrl()).into(holder.thumbnail);

        holder.statusText.setText(stickers.get(position).getName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selectedSticker = stickers.get(position);

                // Stickers already downloaded ignore taps. For others, a name that resolves
                // outside the download folder stops here, and when offline nothing follows the
                // path setup.
                if(!stickers.get(position).isDownloaded())
                {
                    String downloadPath = getDownloadPath(activity);
                    if (!isInsideFolder(downloadPath, selectedSticker.getName()))
                        return;

                    StickerStoreAdapter.position = position;

                    filePath = new StringBuilder();
                    filePath.append(downloadPath);
                    filePath.append(selectedSticker.getName());

                    if(Utills.isNetworkConnected(activity)) {
                        rewardEarned = false;
                        showPremiumDialog();
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return stickers.size();
    }

    /**
     * rewardedVideoAd must already have been created by loadRewardedAd. When no ad is loaded, it
     * requests one with autoDownload true, whose loaded callback calls back here to show it; when
     * offline it only shows a toast.
     */
    public void showRewardAd(Context context)
    {
        if (Utills.isNetworkConnected(context))
        {
            if (rewardedVideoAd.isLoaded())
                rewardedVideoAd.show();
            else
                loadRewardedAd(context,true);

        } else {
            Utills.showToast(context, "Network lost..");
        }
    }
}
