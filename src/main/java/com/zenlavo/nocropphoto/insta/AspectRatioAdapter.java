/*
 * Shows a horizontal strip of nine fixed aspect-ratio icons and, on a tap, resizes the activity's
 * photo frame to that ratio. selectedRatio and selectedIndex are the selection state: onClick
 * writes them and onBindViewHolder reads selectedIndex to pick each row's icon. onClick fits the
 * frame inside the screen width and the current height of ratioLayout. It then centres the frame
 * with constraints on all four sides and rebinds every row so the highlight moves. The listener
 * must be the InstaActivity itself, because onClick casts it to reach that activity's views.
 */
package com.zenlavo.nocropphoto.insta;

import android.graphics.Point;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlavo.squareinpic.nocropphoto.R;

import java.util.Arrays;
import java.util.List;

import analytics.EventLogger;
import editor.RatioItem;

public final class AspectRatioAdapter extends RecyclerView.Adapter {

    /**
     * The list order sets each ratio's adapter position, and position 0 is the initial selection.
     * Each entry holds two numbers, the normal drawable and the highlighted drawable.
     */
    public final List<RatioItem> ratios = Arrays.asList(
            new RatioItem(1, 1, R.drawable.ratio_1_1, R.drawable.ratio_1_1_click),
            new RatioItem(4, 3, R.drawable.ratio_4_3, R.drawable.ratio_4_3_click),
            new RatioItem(3, 4, R.drawable.ratio_3_4, R.drawable.ratio_3_4_click),
            new RatioItem(5, 4, R.drawable.ratio_5_4, R.drawable.ratio_5_4_click),
            new RatioItem(4, 5, R.drawable.ratio_4_5, R.drawable.ratio_4_5_click),
            new RatioItem(3, 2, R.drawable.ratio_3_2, R.drawable.ratio_3_2_click),
            new RatioItem(2, 3, R.drawable.ratio_2_3, R.drawable.ratio_2_3_click),
            new RatioItem(9, 16, R.drawable.ratio_9_16, R.drawable.ratio_9_16_click),
            new RatioItem(16, 9, R.drawable.ratio_16_9, R.drawable.ratio_16_9_click));

    /**
     * Starts at the first entry, matching selectedIndex's default of 0, so the 1:1 icon is
     * highlighted before any tap.
     */
    public RatioItem selectedRatio = ratios.get(0);
    public int selectedIndex;
    /**
     * Set by InstaActivity in onCreate; when null, a tap only changes the highlight and leaves the
     * frame unchanged.
     */
    public OnRatioChangedListener listener;

    @NonNull
    @Override
    public AspectRatioViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        return new AspectRatioViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_aspect_ratio, parent, false));
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // This cast holds because onCreateViewHolder only ever creates AspectRatioViewHolder
        // instances.
        AspectRatioViewHolder viewHolder = (AspectRatioViewHolder) holder;
        RatioItem item = ratios.get(position);
        // The selected position shows item.iconClick, and every other position shows item.icon.
        viewHolder.preview.setImageResource(position == selectedIndex ?
                item.iconClick : item.icon);
    }

    @Override
    public int getItemCount() {
        return ratios.size();
    }

    /**
     * Declares no methods; it only types the listener field.
     */
    public interface OnRatioChangedListener {
    }

    public final class AspectRatioViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final ImageView preview;

        @SuppressWarnings("ConstantConditions")
        public AspectRatioViewHolder(@NonNull View itemView) {
            super(itemView);
            preview = itemView.findViewById(R.id.aspect_ratio_preview);
            // The holder is the click handler, so onClick can read its own adapter position.
            preview.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // ignore taps on the ratio that is already selected
            if (selectedIndex == getAdapterPosition()) return;
            selectedRatio = ratios.get(getLayoutPosition());
            selectedIndex = getAdapterPosition();
            if (listener != null) {
                InstaActivity instaActivity = (InstaActivity) listener;
                // The event is logged only when a listener is set.
                EventLogger.log("InstaActivity", "change_ratio");

                Display display = instaActivity.getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                // wrapHeight is the space available for the frame, and the screen width size.x is
                // the horizontal limit.
                int wrapHeight = instaActivity.ratioLayout.getHeight();
                int[] frameSize;
                // Taller-than-wide ratios try the full available height first. Example: getRatio()
                // 0.5 and wrapHeight 1600 give a width of 800. That is below a 1080 screen width,
                // so the frame is 800x1600; otherwise the width is clamped to the screen and the
                // height derived from it.
                if (selectedRatio.height > selectedRatio.width) {
                    if ((int) (selectedRatio.getRatio() * (float) wrapHeight) < size.x) {
                        frameSize = new int[]{(int) (selectedRatio.getRatio() * (float) wrapHeight), wrapHeight};
                    } else {
                        frameSize = new int[]{size.x, (int) (((float) size.x) / selectedRatio.getRatio())};
                    }
                } else if (((int) (((float) size.x) / selectedRatio.getRatio())) > wrapHeight) {
                    // Wide or square ratios whose screen-width-derived height would overflow
                    // wrapHeight are fitted to the height instead.
                    frameSize = new int[]{(int) (selectedRatio.getRatio() * (float) wrapHeight), wrapHeight};
                } else {
                    // Otherwise the frame spans the full screen width. Example: getRatio() 2.0 on
                    // a 1080 screen gives 1080x540.
                    frameSize = new int[]{size.x, 0};
                    frameSize[1] = (int) (((float) frameSize[0]) / selectedRatio.getRatio());
                }
                // New LayoutParams carry no constraints, so the four connections below are needed
                // to place the frame again.
                instaActivity.wrapLayout.setLayoutParams(new ConstraintLayout.LayoutParams(frameSize[0], frameSize[1]));
                ConstraintSet applyConstraintSet = new ConstraintSet();
                applyConstraintSet.clone(instaActivity.ratioLayout);
                // Connecting opposite sides to the parent centres wrapLayout both ways inside
                // ratioLayout.
                applyConstraintSet.connect(instaActivity.wrapLayout.getId(), ConstraintSet.TOP, instaActivity.ratioLayout.getId(), ConstraintSet.TOP);
                applyConstraintSet.connect(instaActivity.wrapLayout.getId(), ConstraintSet.LEFT, instaActivity.ratioLayout.getId(), ConstraintSet.LEFT);
                applyConstraintSet.connect(instaActivity.wrapLayout.getId(), ConstraintSet.BOTTOM, instaActivity.ratioLayout.getId(), ConstraintSet.BOTTOM);
                applyConstraintSet.connect(instaActivity.wrapLayout.getId(), ConstraintSet.RIGHT, instaActivity.ratioLayout.getId(), ConstraintSet.RIGHT);
                // apply the constraints to ratioLayout
                applyConstraintSet.applyTo(instaActivity.ratioLayout);
                instaActivity.ratioLayout.setConstraintSet(null);
                instaActivity.ratioLayout.requestLayout();
            }
            // Rebinds every row so the old selection goes back to icon and the new one shows
            // iconClick.
            notifyDataSetChanged();
        }
    }
}
