package com.quadedor.photo3deditor.text3d.number.photoframe3d.sticker;

import android.os.AsyncTask;

/**
 * Background task base of the effect, overlay and texture tasks.
 */
public abstract class MyAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
}
