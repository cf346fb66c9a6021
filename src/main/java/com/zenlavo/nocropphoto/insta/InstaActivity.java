/*
 * Loads one photo from a path passed in the intent, shows it sharp over a blurred copy inside a
 * resizable frame, and saves that frame as a JPEG. onCreate wires three tabs, each showing one of
 * the ratio list, the background list or the padding panel. It also sizes the frame to a
 * screen-width square and starts LoadImageTask. LoadImageTask decodes the file downscaled to the
 * screen width, applies its EXIF rotation and blurs a copy with RenderScript. Both tasks show the
 * loading overlay while they run. SaveImageTask writes a snapshot of wrapLayout to the cache
 * directory and passes the resulting Uri to AdManager.
 */
package com.zenlavo.nocropphoto.insta;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlavo.squareinpic.nocropphoto.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import ads.AdManager;

import callback.BackPressCallback;

import editor.ColorAdapter;
import editor.EditorCallback;
import editor.ImageSaveCallback;

public class InstaActivity extends Activity implements AspectRatioAdapter.OnRatioChangedListener, BackgroundAdapter.OnBackgroundSelectedListener, EditorCallback {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Filled in LoadImageTask.onPreExecute from the "SELECTED_PHOTOS" intent extra before
     * doInBackground reads it.
     */
    public String selectedPhotoPath;
    public FrameLayout wrapLayout;
    public ImageView photoView, blurImageView;
    public RelativeLayout loadingView;
    public RecyclerView ratioList, backgroundList;
    public TextView ratioTab, backgroundTab, borderTab;
    public LinearLayout paddingLayout;
    public ConstraintLayout ratioLayout;
    /**
     * Set together in LoadImageTask.onPostExecute from the task's two-element result; onDestroy
     * releases them.
     */
    public Bitmap originalBitmap, blurredBitmap;

    /**
     * Showing sets FLAG_NOT_TOUCHABLE so the window ignores touches while the overlay is up;
     * hiding clears the flag. Only the showing path swallows exceptions.
     */
    public void showLoading(boolean show) {
        if (show) {
            try {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                loadingView.setVisibility(View.VISIBLE);
            } catch (Exception ignored) {
            }
            // Returns so the hiding steps below do not undo the overlay just shown.
            return;
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Back presses go through the ad manager with a BackPressCallback instead of calling
        // super.onBackPressed.
        AdManager.Holder.INSTANCE.show(this, new BackPressCallback(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.insta_layout);

        AspectRatioAdapter ratioAdapter = new AspectRatioAdapter();
        // Registering this activity is required, because the adapter casts its listener to
        // InstaActivity to resize the frame.
        ratioAdapter.listener = this;
        loadingView = findViewById(R.id.loadingView);
        // Hidden until LoadImageTask.onPreExecute shows it.
        loadingView.setVisibility(View.GONE);
        ratioList = findViewById(R.id.fixed_ratio_list);
        ratioList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        ratioList.setAdapter(ratioAdapter);

        backgroundList = findViewById(R.id.rv_background);
        backgroundList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        backgroundList.setAdapter(new BackgroundAdapter(this, this));
        // Only the ratio list is visible at start; the background list and the padding panel start
        // hidden.
        backgroundList.setVisibility(View.GONE);

        ratioTab = findViewById(R.id.ratio);
        // Each of the three tab handlers shows its own panel, hides the other two, and gives its
        // own tab the accent colour and underline while resetting the others. A new tab has to be
        // added to all three handlers.
        ratioTab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                InstaActivity.this.ratioList.setVisibility(View.VISIBLE);
                InstaActivity.this.backgroundList.setVisibility(View.GONE);
                InstaActivity.this.paddingLayout.setVisibility(View.GONE);
                ratioTab.setTextColor(getResources().getColor(R.color.colorAccent));
                ratioTab.setBackground(getResources().getDrawable(R.drawable.border_bottom));
                backgroundTab.setTextColor(getResources().getColor(R.color.text_color_edit));
                borderTab.setTextColor(getResources().getColor(R.color.text_color_edit));
                // Resource id 0 removes the underline background from the tabs that are not
                // selected.
                backgroundTab.setBackgroundResource(0);
                borderTab.setBackgroundResource(0);
            }
        });

        backgroundTab = findViewById(R.id.background);
        backgroundTab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                InstaActivity.this.ratioList.setVisibility(View.GONE);
                InstaActivity.this.backgroundList.setVisibility(View.VISIBLE);
                InstaActivity.this.paddingLayout.setVisibility(View.GONE);
                backgroundTab.setTextColor(getResources().getColor(R.color.colorAccent));
                backgroundTab.setBackground(getResources().getDrawable(R.drawable.border_bottom));
                ratioTab.setTextColor(getResources().getColor(R.color.text_color_edit));
                borderTab.setTextColor(getResources().getColor(R.color.text_color_edit));
                ratioTab.setBackgroundResource(0);
                borderTab.setBackgroundResource(0);

            }
        });

        // Assigned after the tab listeners that use it; this is fine because those listeners only
        // run on a later tap.
        paddingLayout = findViewById(R.id.instagramPadding);
        paddingLayout.setVisibility(View.GONE);

        borderTab = findViewById(R.id.border);
        borderTab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                InstaActivity.this.paddingLayout.setVisibility(View.VISIBLE);
                InstaActivity.this.ratioList.setVisibility(View.GONE);
                InstaActivity.this.backgroundList.setVisibility(View.GONE);
                borderTab.setTextColor(getResources().getColor(R.color.colorAccent));
                borderTab.setBackground(getResources().getDrawable(R.drawable.border_bottom));
                backgroundTab.setTextColor(getResources().getColor(R.color.text_color_edit));
                ratioTab.setTextColor(getResources().getColor(R.color.text_color_edit));
                backgroundTab.setBackgroundResource(0);
                ratioTab.setBackgroundResource(0);
            }
        });

        RecyclerView listColor = findViewById(R.id.rv_colors);
        listColor.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        listColor.setHasFixedSize(true);
        listColor.setAdapter(new ColorAdapter(this, this));

        SeekBar barPadding = findViewById(R.id.paddingInsta);
        barPadding.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is taken as dp and converted to pixels. Example: progress 10 at density
                // 2.0 gives a 20 px margin on every side, which insets the photo inside its
                // FrameLayout parent.
                int margin = (int) (progress * InstaActivity.this.getResources().getDisplayMetrics().density);
                // The cast requires photoView's parent to be a FrameLayout.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) InstaActivity.this.photoView.getLayoutParams();
                params.setMargins(margin, margin, margin, margin);
                // Setting the params again triggers a relayout with the new margins.
                InstaActivity.this.photoView.setLayoutParams(params);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        photoView = findViewById(R.id.instagramPhoto);
        photoView.setAdjustViewBounds(true);
        Display display = this.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        ratioLayout = findViewById(R.id.ratioLayout);
        blurImageView = findViewById(R.id.blurView);
        wrapLayout = findViewById(R.id.wrapInstagram);
        // The initial frame is a screen-width square, which matches the adapter's default 1:1
        // selection.
        wrapLayout.setLayoutParams(new ConstraintLayout.LayoutParams(size.x, size.x));
        ConstraintSet applyConstraintSet = new ConstraintSet();
        applyConstraintSet.clone(this.ratioLayout);
        // Connecting all four sides to ratioLayout centres the frame, the same way
        // AspectRatioAdapter does after a ratio change.
        applyConstraintSet.connect(this.wrapLayout.getId(), ConstraintSet.TOP, this.ratioLayout.getId(), ConstraintSet.TOP);
        applyConstraintSet.connect(this.wrapLayout.getId(), ConstraintSet.LEFT, this.ratioLayout.getId(), ConstraintSet.LEFT);
        applyConstraintSet.connect(this.wrapLayout.getId(), ConstraintSet.BOTTOM, this.ratioLayout.getId(), ConstraintSet.BOTTOM);
        applyConstraintSet.connect(this.wrapLayout.getId(), ConstraintSet.RIGHT, this.ratioLayout.getId(), ConstraintSet.RIGHT);
        // apply the constraints to ratioLayout
        applyConstraintSet.applyTo(this.ratioLayout);
        ratioLayout.setConstraintSet(null);
        ratioLayout.requestLayout();

        findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                finish();
            }
        });

        findViewById(R.id.imgSave).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // Turning the cache off and on again discards any stale snapshot, so
                // getDrawingCache captures the frame as it looks now.
                InstaActivity.this.wrapLayout.setDrawingCacheEnabled(false);
                InstaActivity.this.wrapLayout.setDrawingCacheEnabled(true);
                // The captured bitmap goes to SaveImageTask, which copies and then recycles it.
                new SaveImageTask().execute(InstaActivity.this.wrapLayout.getDrawingCache(false));
            }
        });

        // Started last, because onPreExecute uses loadingView, which must already be assigned.
        new LoadImageTask().execute();
    }

    public final class LoadImageTask extends AsyncTask<Void, Void, List<Bitmap>> {

        public void onPreExecute() {
            super.onPreExecute();
            loadingView.setVisibility(View.VISIBLE);
            // Read on the main thread so doInBackground only reads a field.
            selectedPhotoPath = InstaActivity.this.getIntent().getStringExtra("SELECTED_PHOTOS");
        }

        public List<Bitmap> doInBackground(Void... params) {
            Bitmap bmp = null;
            String imgPath = selectedPhotoPath;
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // The screen width in pixels is the target size for the photo's longer side.
            int maxSize = displayMetrics.widthPixels;
            try {
                // Check image size
                BitmapFactory.Options opts = new BitmapFactory.Options();
                // A bounds-only decode fills outWidth and outHeight without allocating pixels.
                opts.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(imgPath, opts);
                int sampleSize = 1;
                int largestSide = Math.max(opts.outWidth, opts.outHeight);
                BitmapFactory.Options decodeOpts = new BitmapFactory.Options();
                int step = sampleSize;
                // Finds the largest step whose step*maxSize does not exceed the longer side.
                // Example: 4000 and 1080 give 1080, 2160 and 3240, then 4320 exceeds, so
                // sampleSize is 3. The decoder may round that down to a power of two, so an exact
                // rescale follows.
                while (true) {
                    if (step >= Integer.MAX_VALUE) {
                        sampleSize = step;
                        break;
                    }
                    int scaledSize = step * maxSize;
                    if (scaledSize > largestSide) {
                        sampleSize = step - 1;
                        break;
                    }
                    step++;
                }
                decodeOpts.inSampleSize = sampleSize;
                // An image no larger than maxSize, or a file whose bounds could not be read, gives
                // 0 here, so it is decoded at full size.
                if(decodeOpts.inSampleSize <= 0){
                    decodeOpts.inSampleSize = 1;
                }
                Bitmap bitmap = BitmapFactory.decodeFile(imgPath, decodeOpts);
                // Scale to (exact) size width/height
                if (bitmap != null) {
                    Matrix matrix = new Matrix();
                    // Scale to (exact) sizes
                    if (bitmap.getWidth() > maxSize || bitmap.getHeight() > maxSize) {
                        int imgW = bitmap.getWidth();
                        int imgH = bitmap.getHeight();
                        // A fresh Options object is used here only to hold the target width and
                        // height.
                        opts = new BitmapFactory.Options();
                        float ratio = imgW > imgH ? ((float) maxSize / (float) imgW) : ((float) maxSize / (float) imgH);
                        opts.outWidth = (int) ((float) imgW * ratio + 0.5F);
                        opts.outHeight = (int) ((float) imgH * ratio + 0.5F);
                        matrix.postScale((float) opts.outWidth / (float) bitmap.getWidth(), (float) opts.outHeight / (float) bitmap.getHeight());
                    }
                    // Check orientation
                    int degree = 0;
                    // Only the three pure rotations change degree; every other orientation value,
                    // including mirrored ones, leaves 0.
                    if (!TextUtils.isEmpty(imgPath)) {
                        try {
                            ExifInterface exif = new ExifInterface(imgPath);
                            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                            switch (orientation) {
                                case ExifInterface.ORIENTATION_ROTATE_90:
                                    degree = 90;
                                    break;
                                case ExifInterface.ORIENTATION_ROTATE_180:
                                    degree = 180;
                                    break;
                                case ExifInterface.ORIENTATION_ROTATE_270:
                                    degree = 270;
                                    break;
                            }
                        } catch (IOException e) {
                            // If EXIF cannot be read, the image is kept unrotated.
                            Log.e("ImageUtils", "Unable to get image exif orientation", e);
                        }
                    }
                    // Scale and rotation share one matrix, so createBitmap applies both in a
                    // single filtered pass.
                    matrix.postRotate(degree);
                    bmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                }
            } catch (OutOfMemoryError ignored) {
            }
            if (bmp != null) {
                List<Bitmap> list = new ArrayList<>();
                list.add(bmp);
                // A mutable ARGB_8888 copy matches the U8_4 element that the blur script is
                // created with.
                Bitmap bitmap = bmp.copy(Bitmap.Config.ARGB_8888, true);
                // A second bitmap of the same size is the output target that the blur result
                // overwrites.
                Bitmap blurred = Bitmap.createBitmap(bitmap);
                RenderScript rs = RenderScript.create(InstaActivity.this);
                ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
                Allocation input = Allocation.createFromBitmap(rs, bitmap);
                Allocation output = Allocation.createFromBitmap(rs, blurred);
                // ScriptIntrinsicBlur accepts radii above 0 up to 25.
                blur.setRadius(20);
                blur.setInput(input);
                blur.forEach(output);
                output.copyTo(blurred);
                // The RenderScript objects are destroyed only after copyTo has moved the result
                // into blurred.
                input.destroy();
                output.destroy();
                blur.destroy();
                rs.destroy();
                // Index 0 is the sharp bitmap and index 1 the blurred one; onPostExecute relies on
                // this order.
                list.add(blurred);
                return list;
            }
            return null;
        }

        @Override public void onPostExecute(List<Bitmap> list) {
            super.onPostExecute(list);
            loadingView.setVisibility(View.GONE);
            // A null result, meaning a failed decode, only hides the overlay.
            if (list != null && list.size() > 1) {
                originalBitmap = list.get(0);
                blurredBitmap = list.get(1);
                photoView.setImageBitmap(originalBitmap);
                blurImageView.setImageBitmap(blurredBitmap);
            }
        }
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // Only the blurred bitmap is recycled; originalBitmap is just dropped.
        if (blurredBitmap != null) {
            blurredBitmap.recycle();
            blurredBitmap = null;
        }
        originalBitmap = null;
    }

    public final class SaveImageTask extends AsyncTask<Bitmap, Void, Uri> {

        public void onPreExecute() {
            showLoading(true);
        }

        public Uri doInBackground(Bitmap... sourceBitmap) {
            Uri savedUri = null;
            Bitmap saveBitmap;
            // A null or already recycled capture, or a failed write, yields a null Uri, and
            // onPostExecute then returns without calling AdManager.
            if (sourceBitmap[0] != null && !sourceBitmap[0].isRecycled()) {
                // The drawing-cache bitmap is copied and then recycled, so only the copy is
                // written.
                saveBitmap = sourceBitmap[0].copy(Bitmap.Config.ARGB_8888, true);
                sourceBitmap[0].recycle();
                sourceBitmap[0] = null;
                // The file name is fixed, so each save overwrites the previous temp.jpg.
                File file = new File(getCacheDir(), "temp.jpg");

                try (FileOutputStream out = new FileOutputStream(file)) {
                    // A false return from compress becomes an IOException, which takes the catch
                    // path and returns null.
                    if (!saveBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                        throw new IOException("JPEG compression failed");
                    }
                    out.flush();
                    saveBitmap.recycle();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    return null;
                } catch (IOException e) {
                    e.printStackTrace();
                    return null;
                }
                // The result is a file-scheme Uri pointing into the app's cache directory.
                savedUri = Uri.fromFile(file);

            }
            return savedUri;
        }

        @Override
        public void onPostExecute(Uri uri) {
            showLoading(false);
            // Frees the snapshot that the save button built.
            wrapLayout.destroyDrawingCache();
            if (uri == null || TextUtils.isEmpty(uri.toString())) {
                return;
            }
            // The Uri is handed to the ad manager inside an ImageSaveCallback.
            AdManager.Holder.INSTANCE.show(InstaActivity.this, new ImageSaveCallback(this, uri));
        }
    }
}
