/*
 * Applies photo effects and layer blends to bitmaps. applyEffect turns a menu index and three mode
 * flags into one internal effect number, then sends the image to one of four processors: a bitmap
 * filter library, a GPU filter set through the shared GPUImage, a filter pack, or per-pixel
 * luminance tints computed in Java. The other methods decode bundled overlay or texture resources,
 * stretch them over a copy of the image and draw them with a Porter-Duff blend mode. All state is
 * static: applyEffect replaces gpuImage and activity on every call, and applyGpuFilter depends on
 * gpuImage having been set there first.
 */
package com.quadedor.photo3deditor.text3d.number.photoframe3d.editor;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff.Mode;
import android.graphics.PorterDuffXfermode;
import android.os.Build;

import androidx.fragment.app.Fragment;

import com.zomato.photofilters.FilterPack;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHazeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSketchFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;

import net.alhazmy13.imagefilter.ImageFilter;
import net.alhazmy13.imagefilter.ImageFilter.Filter;

public class ImageEffectFragment extends Fragment {

    /**
     * Shared GPU renderer, rebuilt at the start of every applyEffect call; applyGpuFilter sets its
     * filter and applyEffect then renders with it, so the two calls must stay in that order.
     */
    public static GPUImage gpuImage;
    static {
        // Runs once when the class is initialised, so the native library is loaded before any
        // effect method can run.
        System.loadLibrary("NativeImageProcessor");
    }
    /**
     * Holds the context passed to the latest applyEffect call, cast to Activity; the filter pack
     * branches read it.
     */
    static Activity activity;
    /**
     * Only the length of this array (21) is read in this class, in the range check of applyEffect:
     * 21 + 16 gives the cutoff 37.
     */
    private static String[] item = { "None", "Gray", "Sepia", "Gotham",
            "Relief","Average Blur", "Oil", "Neon", "Pixelate", "Tv", "Invert", "Block",
            "Old", "Sharpen", "Light", "Lomo", "Hdr", "Gaussian Blur",
            "Soft Glow", "Sketch", "Motion Blur" };

    /**
     * Strength used by the GPU filters in applyGpuFilter; with the default 2.0 the gamma is 2.0,
     * exposure 0.5, hue 20 and the vignette centre (0.5, 0.5). It is public and mutable, so a
     * change affects every filter built afterwards.
     */
    public static float intensity = 2.0f;

    /**
     * Maps a menu index plus mode flags to one effect and returns a new bitmap, or null for
     * "none", unknown indexes and API level 7. Every branch passes the filter a mutable ARGB_8888
     * copy of mbitmap rather than mbitmap itself. Internal numbers 0–19 use ImageFilter, 20–35 GPU
     * filters 1–16, 36–51 FilterPack presets, 52 applyLuminanceShift and 53–61 applyLuminanceTint.
     */
    public static Bitmap applyEffect(Context context, int id, Bitmap mbitmap,
                                     boolean isMonluminance, boolean isMonluminanceTab,
                                     boolean isMontage
    ) {
        // A new GPUImage is created on every call, so a filter set during an earlier call is never
        // reused here.
        gpuImage = new GPUImage(context);
        // context must be an Activity; otherwise this cast throws ClassCastException before any
        // effect is applied.
        activity = (Activity) context;
        // Indexes of 37 or more are reset to 0 and end as null. The check runs before the offsets
        // are added, so 36 with the montage flag still reaches 56 and then 55.
        if (id >= item.length + 16) {
            id = 0;
        }
        // The flags only shift positive indexes, so 0 always stays "none". The offsets add up when
        // flags are combined: index 1 becomes 21 with montage, 17 with one luminance flag, 37 with
        // montage and one luminance flag, and 33 with both luminance flags.
        if (isMontage) {
            if (id > 0) {
                id += 20;
            }
        }
        if (isMonluminance) {
            if (id > 0) {
                id += 16;
            }
        }

        if (isMonluminanceTab) {
            if (id > 0) {
                id += 16;
            }
        }

        // Shifts to a zero-based effect number. For example, index 1 with no flags gives 0 (GRAY),
        // index 1 with montage gives 20 (GPU filter 1, gamma), and index 17 with montage gives 36
        // (FilterPack.e).
        id = id - 1;

        // On API level 7 no effect is attempted and the caller gets null.
        if (Build.VERSION.SDK_INT == 7) {
            return null;
        }

        // -1 comes only from index 0 ("None"); the caller receives null rather than a copy of the
        // image.
        if (id == -1) {
            return null;
        } else if (id == 0) {

            // Numbers 0 and 2–19 pass the copy to ImageFilter.applyFilter with a fixed Filter
            // constant each.
            return ImageFilter.applyFilter(
                    mbitmap.copy(Bitmap.Config.ARGB_8888, true),
                    Filter.GRAY);
        } else if (id == 1) {
            // Number 1 uses the local colour-matrix tint, and the result is a second new bitmap
            // drawn from the copy.
            mbitmap = applyVintageTint(mbitmap.copy(Bitmap.Config.ARGB_8888,
                    true));
            return mbitmap;
        } else if (id == 2) {
            return ImageFilter.applyFilter(
                    mbitmap.copy(Bitmap.Config.ARGB_8888, true),
                    Filter.GOTHAM);
        } else if (id == 3) {
            return ImageFilter.applyFilter(
                    mbitmap.copy(Bitmap.Config.ARGB_8888,
                            true), Filter.RELIEF);
        } else if (id == 4) {
            return ImageFilter.applyFilter(
                    mbitmap.copy(Bitmap.Config.ARGB_8888, true),
                    Filter.AVERAGE_BLUR);
        } else if (id == 5) {
            return ImageFilter.applyFilter(
                    mbitmap.copy(Bitmap.Config.ARGB_8888, true),
                    Filter.OIL);
        } else if (id == 6) {
            return ImageFilter.applyFilter(
                    mbitmap.copy(Bitmap.Config.ARGB_8888, true),
                    Filter.NEON);
        } else if (id == 7) {
            return ImageFilter.applyFilter(
                    mbitmap.copy(Bitmap.Config.ARGB_8888, true),
                    Filter.PIXELATE);
        } else if (id == 8) {
            return ImageFilter.applyFilter(
                    mbitmap.copy(Bitmap.Config.ARGB_8888, true), Filter.TV);
        } else if (id == 9) {
            return ImageFilter.applyFilter(
                    mbitmap.copy(Bitmap.Config.ARGB_8888, true),
                    Filter.INVERT);
        } else if (id == 10) {
            return ImageFilter.applyFilter(
                    mbitmap.copy(Bitmap.Config.ARGB_8888, true),
                    Filter.BLOCK);
        } else if (id == 11) {
            return ImageFilter.applyFilter(
                    mbitmap.copy(Bitmap.Config.ARGB_8888, true), Filter.OLD);
        } else if (id == 12) {
            return ImageFilter.applyFilter(
                    mbitmap.copy(Bitmap.Config.ARGB_8888, true),
                    Filter.SHARPEN);
        } else if (id == 13) {
            return ImageFilter.applyFilter(
                    mbitmap.copy(Bitmap.Config.ARGB_8888, true),
                    Filter.LIGHT);
        } else if (id == 14) {
            return ImageFilter.applyFilter(
                    mbitmap.copy(Bitmap.Config.ARGB_8888, true),
                    Filter.LOMO);
        } else if (id == 15) {
            return ImageFilter.applyFilter(
                    mbitmap.copy(Bitmap.Config.ARGB_8888, true), Filter.HDR);
        } else if (id == 16) {
            return ImageFilter.applyFilter(
                    mbitmap.copy(Bitmap.Config.ARGB_8888, true),
                    Filter.GAUSSIAN_BLUR);
        } else if (id == 17) {
            return ImageFilter.applyFilter(
                    mbitmap.copy(Bitmap.Config.ARGB_8888, true),
                    Filter.SOFT_GLOW);
        } else if (id == 18) {
            return ImageFilter.applyFilter(
                    mbitmap.copy(Bitmap.Config.ARGB_8888, true),
                    Filter.SKETCH);
        } else if (id == 19) {
            return ImageFilter.applyFilter(
                    mbitmap.copy(Bitmap.Config.ARGB_8888, true),
                    Filter.MOTION_BLUR);
        }else if (id  == 20) {
            // Numbers 20–35 map to GPU cases id - 19, so 20 → case 1 (gamma) and 35 → case 16
            // (invert). The filter must be set on gpuImage before getBitmapWithFilterApplied
            // renders the copy.
            applyGpuFilter(1);
            return gpuImage.getBitmapWithFilterApplied(mbitmap.copy(Bitmap.Config.ARGB_8888, true));
        }else if (id  == 21) {
            applyGpuFilter(2);
            return gpuImage.getBitmapWithFilterApplied(mbitmap.copy(Bitmap.Config.ARGB_8888, true));
        }else if (id  == 22) {
            applyGpuFilter(3);

            return gpuImage.getBitmapWithFilterApplied(mbitmap.copy(Bitmap.Config.ARGB_8888,
                    true));
        }else if (id  == 23) {
            applyGpuFilter(4);

            return gpuImage.getBitmapWithFilterApplied(mbitmap.copy(Bitmap.Config.ARGB_8888, true));
        }else if (id  == 24) {
            applyGpuFilter(5);

            return gpuImage.getBitmapWithFilterApplied(mbitmap.copy(Bitmap.Config.ARGB_8888, true));
        }else if (id  == 25) {
            applyGpuFilter(6);

            return gpuImage.getBitmapWithFilterApplied(mbitmap.copy(Bitmap.Config.ARGB_8888, true));
        }else if (id  == 26) {
            applyGpuFilter(7);

            return gpuImage.getBitmapWithFilterApplied(mbitmap.copy(Bitmap.Config.ARGB_8888, true));
        }else if (id  == 27) {
            applyGpuFilter(8);

            return gpuImage.getBitmapWithFilterApplied(mbitmap.copy(Bitmap.Config.ARGB_8888, true));
        }else if (id  == 28) {
            applyGpuFilter(9);

            return gpuImage.getBitmapWithFilterApplied(mbitmap.copy(Bitmap.Config.ARGB_8888, true));
        }else if (id  == 29) {
            applyGpuFilter(10);

            return gpuImage.getBitmapWithFilterApplied(mbitmap.copy(Bitmap.Config.ARGB_8888, true));
        }else if (id  == 30) {
            applyGpuFilter(11);

            return gpuImage.getBitmapWithFilterApplied(mbitmap.copy(Bitmap.Config.ARGB_8888, true));
        }else if (id  == 31) {
            applyGpuFilter(12);

            return gpuImage.getBitmapWithFilterApplied(mbitmap.copy(Bitmap.Config.ARGB_8888, true));
        }else if (id  == 32) {
            applyGpuFilter(13);

            return gpuImage.getBitmapWithFilterApplied(mbitmap.copy(Bitmap.Config.ARGB_8888, true));
        }else if (id  == 33) {
            applyGpuFilter(14);

            return gpuImage.getBitmapWithFilterApplied(mbitmap.copy(Bitmap.Config.ARGB_8888, true));
        }else if (id  == 34) {
            applyGpuFilter(15);

            return gpuImage.getBitmapWithFilterApplied(mbitmap.copy(Bitmap.Config.ARGB_8888, true));
        }else if (id  == 35) {
            applyGpuFilter(16);

            return gpuImage.getBitmapWithFilterApplied(mbitmap.copy(Bitmap.Config.ARGB_8888, true));
        }else if (id == 36) {
            // Numbers 36–51 run one FilterPack preset each, built from the stored activity.
            // Numbers 37 and 42 both call FilterPack.b.
            return FilterPack.e(activity).processFilter(mbitmap.copy(Bitmap.Config.ARGB_8888, true));
        } else if (id == 37) {
            return FilterPack.b(activity).processFilter(mbitmap.copy(Bitmap.Config.ARGB_8888, true));
        } else if (id == 38) {
            return FilterPack.m(activity).processFilter(mbitmap.copy(Bitmap.Config.ARGB_8888, true));
        } else if (id == 39) {
            return FilterPack.j(activity).processFilter(mbitmap.copy(Bitmap.Config.ARGB_8888, true));
        } else if (id == 40) {
            return FilterPack.n(activity).processFilter(mbitmap.copy(Bitmap.Config.ARGB_8888, true));
        } else if (id == 41) {
            return FilterPack.c(activity).processFilter(mbitmap.copy(Bitmap.Config.ARGB_8888, true));
        } else if (id == 42) {
            return FilterPack.b(activity).processFilter(mbitmap.copy(Bitmap.Config.ARGB_8888, true));
        } else if (id == 43) {
            return FilterPack.o(activity).processFilter(mbitmap.copy(Bitmap.Config.ARGB_8888, true));
        } else if (id == 44) {
            return FilterPack.l(activity).processFilter(mbitmap.copy(Bitmap.Config.ARGB_8888, true));
        } else if (id == 45) {
            return FilterPack.i(activity).processFilter(mbitmap.copy(Bitmap.Config.ARGB_8888, true));
        } else if (id == 46) {
            return FilterPack.h(activity).processFilter(mbitmap.copy(Bitmap.Config.ARGB_8888, true));
        } else if (id == 47) {
            return FilterPack.f(activity).processFilter(mbitmap.copy(Bitmap.Config.ARGB_8888, true));
        } else if (id == 48) {
            return FilterPack.a(activity).processFilter(mbitmap.copy(Bitmap.Config.ARGB_8888, true));
        } else if (id == 49) {
            return FilterPack.g(activity).processFilter(mbitmap.copy(Bitmap.Config.ARGB_8888, true));
        } else if (id == 50) {
            return FilterPack.k(activity).processFilter(mbitmap.copy(Bitmap.Config.ARGB_8888, true));
        } else if (id == 51) {
            return FilterPack.d(activity).processFilter(mbitmap.copy(Bitmap.Config.ARGB_8888, true));
        }  else if (id == 52) {
            // Number 52 is the only caller of applyLuminanceShift. With brightVal 5 and tints (5,
            // 6, 0), a pixel of luminance 100 becomes (125, 130, 100).
            mbitmap = mbitmap.copy(Bitmap.Config.ARGB_8888, true);
            mbitmap = applyLuminanceShift(mbitmap, 5, 5, 6, 0);
            return mbitmap;
        }  else if (id == 53) {
            mbitmap = mbitmap.copy(Bitmap.Config.ARGB_8888, true);
            // Numbers 53–61 differ only in arguments. Each channel becomes the pixel luminance
            // plus brightVal times its tint; here (5, 0, 10) at brightness 5 adds 25 to red and 50
            // to blue.
            mbitmap = applyLuminanceTint(mbitmap, 5, 5, 0, 10);
            return mbitmap;
        } else  if (id == 54) {
            mbitmap = mbitmap.copy(Bitmap.Config.ARGB_8888, true);
            mbitmap = applyLuminanceTint(mbitmap, 5, 0, 10, 0);
            return mbitmap;
        } else if (id == 55) {
            mbitmap = mbitmap.copy(Bitmap.Config.ARGB_8888, true);
            mbitmap = applyLuminanceTint(mbitmap, 15, 5, 0, 10);
            return mbitmap;
        } else if (id == 56) {
            mbitmap = mbitmap.copy(Bitmap.Config.ARGB_8888, true);
            mbitmap = applyLuminanceTint(mbitmap, 5, 10, 0, 0);
            return mbitmap;
        } else if (id == 57) {
            mbitmap = mbitmap.copy(Bitmap.Config.ARGB_8888, true);
            mbitmap = applyLuminanceTint(mbitmap, 5, 10, 10, 10);
            return mbitmap;
        } else if (id == 58) {
            mbitmap = mbitmap.copy(Bitmap.Config.ARGB_8888, true);
            mbitmap = applyLuminanceTint(mbitmap, 15, 5, 5, 10);
            return mbitmap;
        } else if (id == 59) {
            mbitmap = mbitmap.copy(Bitmap.Config.ARGB_8888, true);
            mbitmap = applyLuminanceTint(mbitmap, 20, 0, 0, 0);
            return mbitmap;
        } else if (id == 60) {
            mbitmap = mbitmap.copy(Bitmap.Config.ARGB_8888, true);
            mbitmap = applyLuminanceTint(mbitmap, 15, 10, 5, 0);
            return mbitmap;
        } else if (id == 61) {
            mbitmap = mbitmap.copy(Bitmap.Config.ARGB_8888, true);
            mbitmap = applyLuminanceTint(mbitmap, 5, 10, 5, 15);
            return mbitmap;
        } else {
            // Numbers above 61 and below -1 also return null; these are reachable when flags are
            // combined, e.g. index 36 with all three flags gives 87, or when the index is
            // negative.
            return null;
        }
    }

    // VintageTint: desaturate, then reduce the blue channel
    public static Bitmap applyVintageTint(Bitmap orignal) {
        ColorMatrix colorMatrix = new ColorMatrix();
        // Saturation 0 turns every pixel into its weighted grey before any channel scaling.
        colorMatrix.setSaturation(0);

        ColorMatrix colorMatrix2 = new ColorMatrix();
        // Multiplies blue by 0.8 and keeps red, green and alpha, so a grey of 200 becomes (200,
        // 200, 160).
        colorMatrix2.setScale(1, 1, 0.8f, 1);

        // postConcat applies colorMatrix2 after the desaturation, so the blue reduction acts on
        // the grey values rather than on the original colours.
        colorMatrix.postConcat(colorMatrix2);

        ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(
                colorMatrix);

        // Draws into a new ARGB_8888 bitmap of the same size, so orignal is only read and is never
        // modified.
        Bitmap bitmap = Bitmap.createBitmap(orignal.getWidth(),
                orignal.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        Paint paint = new Paint();
        paint.setColorFilter(colorFilter);

        canvas.drawBitmap(orignal, 0, 0, paint);

        return bitmap;
    }


    /**
     * Returns 1 for every argument; value is never read.
     */
    public static int getUnitValue(int value) {
        return 1;
    }
    // thumb for overlay block
    public static Bitmap loadEffectThumbnail(Bitmap mbitmap, int id,
                                             Context context) {
        // Stays null when id is 0 or not a valid index into OVERLAY_THUMBS, and null is then
        // returned.
        Bitmap effectThumb = null;

        // mbitmap is only measured here, to decide on rotation; its pixels are never read.
        int mTWidth = mbitmap.getWidth();
        int mTHeight = mbitmap.getHeight();

        BitmapFactory.Options mOptions = new BitmapFactory.Options();
        mOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // Decodes at full size when more than 1.024E07 is reported as available memory; otherwise
        // the sample size of 2 halves each dimension, so a 1000×800 resource decodes as 500×400.
        mOptions.inSampleSize = EffectThumbImageUtility.getAvailableMemory() >
                1.024E07 ? 1 : 2;
        if (id > 0 && id < EffectThumbImageUtility.OVERLAY_THUMBS.length) {
            effectThumb = BitmapFactory.decodeResource(context.getResources(),
                    EffectThumbImageUtility.OVERLAY_THUMBS[id], mOptions);
            // Forces ARGB_8888 for the result. The older bitmap is recycled only when copy
            // produced a different object, so a bitmap that is still returned is never recycled.
            if (effectThumb.getConfig() != Bitmap.Config.ARGB_8888) {
                Bitmap temp = effectThumb.copy(Bitmap.Config.ARGB_8888, false);
                if (temp != effectThumb) {
                    effectThumb.recycle();
                }
                effectThumb = temp;
            }
            int oThumbWidth = effectThumb.getWidth();
            int oThumbHeight = effectThumb.getHeight();

            // rotate the thumb when its orientation differs from the image
            if ((mTHeight > mTWidth && oThumbHeight < oThumbWidth) ||
                    (mTHeight < mTWidth && oThumbHeight > oThumbWidth)) {
                // A square image or square thumb never meets either condition, so it is never
                // rotated. A landscape 400×300 thumb on a portrait image comes out as 300×400.
                Matrix matrix = new Matrix();
                matrix.postRotate(90.0f);

                Bitmap temp = Bitmap.createBitmap(effectThumb, 0, 0, effectThumb.getWidth(),
                        effectThumb.getHeight(), matrix, true);
                if (temp != effectThumb) {
                    effectThumb.recycle();
                }
                effectThumb = temp;
            }
        }
        return effectThumb;
    }

    //overlay with layersblock
    public static Bitmap blendOverlayResource(Bitmap mBitmap, int id,
                                              boolean secondList, Context context) {


        // Always works on a mutable ARGB_8888 copy, so mBitmap is never drawn on; for id 0 this
        // unmodified copy is returned.
        Bitmap oBitmap = mBitmap.copy(Bitmap.Config.ARGB_8888, true);

        if (id != 0) {
            Paint pnt = new Paint(Paint.ANTI_ALIAS_FLAG);
            // SCREEN is the default for any MODE_TABLE entry that is neither MODE_ONE nor
            // MODE_TWO. MODE_TWO uses OVERLAY only above API level 10 and falls back to MULTIPLY
            // otherwise.
            Mode blendMode = Mode.SCREEN;
            if (EffectThumbImageUtility.MODE_TABLE[id] ==
                    EffectThumbImageUtility.MODE_ONE) {
                blendMode = Mode.MULTIPLY;
            } else if (EffectThumbImageUtility.MODE_TABLE[id] ==
                    EffectThumbImageUtility.MODE_TWO &&
                    Build.VERSION.SDK_INT > 10) {
                blendMode = Mode.OVERLAY;
            } else if (EffectThumbImageUtility.MODE_TABLE[id] ==
                    EffectThumbImageUtility.MODE_TWO &&
                    Build.VERSION.SDK_INT <= 10) {
                blendMode = Mode.MULTIPLY;
            }
            pnt.setXfermode(new PorterDuffXfermode(blendMode));

            Matrix matrix = new Matrix();
            float oWidth = oBitmap.getWidth();
            float oHeight = oBitmap.getHeight();

            float layerWidth = 0;
            float layerHeight = 0;
            Bitmap layer = null;

            // secondList selects EFFECT2_THUMBS, decoded with default options; otherwise
            // TEXTURE_THUMBS is used with the same memory-based sample size as
            // loadEffectThumbnail. In both cases id indexes the chosen array and MODE_TABLE.
            if (secondList) {
                layer = BitmapFactory.decodeResource(context.getResources(),
                        EffectThumbImageUtility.EFFECT2_THUMBS[id]);
            } else {
                BitmapFactory.Options mOptions = new BitmapFactory.Options();
                mOptions.inSampleSize = EffectThumbImageUtility.getAvailableMemory() >
                        1.024E07
                        ? 1
                        : 2;
                layer = BitmapFactory.decodeResource(context.getResources(),
                        EffectThumbImageUtility.TEXTURE_THUMBS[id], mOptions);
            }

            layerWidth = layer.getWidth();
            layerHeight = layer.getHeight();

            // The layer is stretched on each axis separately so it exactly covers the image, even
            // when the aspect ratios differ: a 540×960 layer over a 1080×1440 image scales by 2.0
            // and 1.5.
            float scalex = oWidth / layerWidth;
            float scaley = oHeight / layerHeight;

            matrix.reset();

            Canvas canvas = new Canvas(oBitmap);
            matrix.postScale(scalex, scaley);
            canvas.drawBitmap(layer, matrix, pnt);

            // The decoded layer belongs to this method and is recycled once it has been drawn; the
            // returned bitmap holds only the blended pixels.
            if (layer != null && oBitmap != layer) {
                layer.recycle();
            }
        }

        return oBitmap;
    }

    // layersType block
    public static Bitmap blendBitmapLayer(Bitmap mLayer, Bitmap mBottom,
                                          int mergeType) {
        Bitmap bmOverlay = mBottom.copy(Bitmap.Config.ARGB_8888, true);
        Paint pnt = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Bitmap filtering smooths the stretched layer when the scale factors are not 1.
        pnt.setFilterBitmap(true);

        Mode blendMode = Mode.SCREEN;
        if (mergeType == 0) {
            blendMode = Mode.OVERLAY;
        }

        PorterDuffXfermode mPorterDuffXfermode = new PorterDuffXfermode(
                blendMode);

        // Setting the Xfermode to null removes the blend mode built just above, so the layer is
        // drawn with the normal source-over rule.
        if (mergeType == 2) {
            mPorterDuffXfermode = null;
        }
        pnt.setXfermode(mPorterDuffXfermode);

        Matrix matrix = new Matrix();
        float oWidth = bmOverlay.getWidth();
        float oHeight = bmOverlay.getHeight();

        float layerWidth = 0;
        float layerHeight = 0;
        Bitmap layer = mLayer;

        layerWidth = layer.getWidth();
        layerHeight = layer.getHeight();

        // Same per-axis stretch as in blendOverlayResource; a 500×500 layer on an 800×600 base
        // scales by 1.6 and 1.2.
        float scalex = oWidth / layerWidth;
        float scaley = oHeight / layerHeight;

        matrix.reset();

        Canvas canvas = new Canvas(bmOverlay);
        matrix.postScale(scalex, scaley);
        canvas.drawBitmap(layer, matrix, pnt);

        return bmOverlay;

    }

    /**
     * Sets the filter on the static gpuImage and returns nothing, so applyEffect must render with
     * gpuImage afterwards. Cases 1–16 each install one filter built from intensity or fixed
     * values.
     */
    private static void applyGpuFilter(int i) {

        switch (i) {
            // Case 0 and the default case change nothing, so gpuImage keeps whatever filter it
            // already had.
            case 0:
                break;

            case 1:

                gpuImage.setFilter(new GPUImageGammaFilter(intensity));
                break;
            case 2:

                gpuImage.setFilter(new GPUImageGaussianBlurFilter());


                break;
            case 3:
                gpuImage.setFilter(new GPUImageGrayscaleFilter());

                break;
            case 4:
                // Exposure is a quarter of intensity: 0.5 with the default 2.0.
                gpuImage.setFilter(new GPUImageExposureFilter(intensity / 4));

                break;
            case 5:
                // Hue is intensity times 10: 20 with the default.
                gpuImage.setFilter(new GPUImageHueFilter(intensity * 10.0f));

                break;
            case 6:
                // The vignette centre is (intensity / 4, intensity / 4), which is (0.5, 0.5) at
                // the default. The colour is {0.3, 0, 0}, and the fade starts at 0.1 and ends at
                // 0.7.
                gpuImage.setFilter(new GPUImageVignetteFilter(new PointF(
                        intensity / 4, intensity / 4) ,new float[]{ 0.3f, 0.0f,
                        0.0f },0.1f, 0.7f));

                break;
            case 7:
                gpuImage.setFilter(new GPUImageSepiaToneFilter());

                break;
            case 8:

                // Cases 8, 9 and 10 each multiply a single channel by 1.2: red here, then green,
                // then blue.
                gpuImage.setFilter(new GPUImageRGBFilter(1.2f, 1f, 1f));


                break;
            case 9:

                gpuImage.setFilter(new GPUImageRGBFilter(1f, 1.2f, 1f));


                break;
            case 10:

                gpuImage.setFilter(new GPUImageRGBFilter(1f,1f, 1.2f));

                break;
            case 11:
                gpuImage.setFilter(new GPUImageMonochromeFilter());

                break;
            case 12:
                gpuImage.setFilter(new GPUImageSharpenFilter());

                break;
            case 13:
                gpuImage.setFilter(new GPUImageEmbossFilter());
                break;
            case 14:
                gpuImage.setFilter(new GPUImageHazeFilter());
                break;
            case 15:
                gpuImage.setFilter(new GPUImageSketchFilter());


                break;

            case 16:
                gpuImage.setFilter(new GPUImageColorInvertFilter());

                break;

            default:
                break;
        }
    }


    /**
     * Apply Luminance tint.
     *
     * @param sourceImage  the source image
     * @param brightVal    brightness factor applied to each tint
     * @param redTintVal   red tint
     * @param greenTintVal green tint
     * @param blueTintVal  blue tint
     * @return the bitmap
     */
    // FILTERS- Luminance, Brightness, and tinting the view
    public static Bitmap applyLuminanceTint(Bitmap sourceImage, int brightVal,
                                            double redTintVal, double greenTintVal, double blueTintVal)
    {
        // Reads every pixel with getPixel and writes it with setPixel, column by column (i is x, j
        // is y). The work grows with width × height, and a new bitmap with the source's config is
        // returned.
        int height = sourceImage.getHeight();
        int width = sourceImage.getWidth();
        Bitmap alteredBitMap = Bitmap.createBitmap(width, height,
                sourceImage.getConfig()); // creating a new bitmap
        for (int i = 0; i < width; i++) {
            for (int j = 0; j < height; j++) {
                int col = sourceImage.getPixel(i, j);
                int alpha = Color.alpha(col);
                int red = Color.red(col);
                int green = Color.green(col);
                int blue = Color.blue(col);

                // Luminance weights 0.3, 0.59 and 0.11 add up to 1, and the result is truncated.
                // For (200, 100, 50), lum is 124.5, which becomes 124. With brightVal 5 and tints
                // (5, 0, 10), the pixel becomes (149, 124, 174).
                int lum = (int) (0.3d * red + 0.59d * green + 0.11d * blue); // get
                // pixel
                // luminance
                red = (int) (lum + (brightVal * redTintVal));
                green = (int) (lum + (brightVal * greenTintVal));
                blue = (int) (lum + (brightVal * blueTintVal));

                // Results above 255 are capped. With the non-negative arguments passed from
                // applyEffect, a channel never falls below lum, so only this upper cap is reached:
                // lum 240 with +50 gives 255.
                if (red > 255) {
                    red = 255;
                }
                if (green > 255) {
                    green = 255;
                }
                if (blue > 255) {
                    blue = 255;
                }
                // The source alpha is carried over unchanged; only the colour channels are
                // replaced by the tinted luminance.
                col = Color.argb(alpha, red, green, blue);
                alteredBitMap.setPixel(i, j, col);
            }
        }
        return alteredBitMap;
    }

    /**
     * Apply luminance filter
     *
     * @param sourceImage  the source image
     * @param brightVal    brightness factor applied to each tint
     * @param redTintVal   red tint
     * @param greenTintVal green tint
     * @param blueTintVal  blue tint
     * @return the bitmap
     */
    public static Bitmap applyLuminanceShift(Bitmap sourceImage, int brightVal,
                                             double redTintVal, double greenTintVal, double blueTintVal)
    {
        // Runs the same per-pixel loop and formula as applyLuminanceTint and also returns a new
        // bitmap with the source's config. In applyEffect it is called only with brightVal 5 and
        // tints (5, 6, 0).
        int height = sourceImage.getHeight();
        int width = sourceImage.getWidth();
        Bitmap alteredBitMap = Bitmap.createBitmap(width, height,
                sourceImage.getConfig()); // creating a new bitmap
        for (int i = 0; i < width; i++) {
            for (int j = 0; j < height; j++) {
                int col = sourceImage.getPixel(i, j);
                int alpha = Color.alpha(col);
                int red = Color.red(col);
                int green = Color.green(col);
                int blue = Color.blue(col);

                // Example with the arguments from applyEffect: for (100, 200, 50), lum is 30 + 118
                // + 5.5 = 153.5, which becomes 153. The output is (178, 183, 153).
                int lum = (int) (0.3d * red + 0.59d * green + 0.11d * blue); // get
                // pixel
                // luminance
                red = (int) (lum + (brightVal * redTintVal));
                green = (int) (lum + (brightVal * greenTintVal));
                blue = (int) (lum + (brightVal * blueTintVal));

                // Channels are capped at 255 as in applyLuminanceTint: lum 240 plus 30 on green
                // gives 255.
                if (red > 255) {
                    red = 255;
                }
                if (green > 255) {
                    green = 255;
                }
                if (blue > 255) {
                    blue = 255;
                }
                col = Color.argb(alpha, red, green, blue);
                alteredBitMap.setPixel(i, j, col);
            }
        }
        return alteredBitMap;
    }
}
