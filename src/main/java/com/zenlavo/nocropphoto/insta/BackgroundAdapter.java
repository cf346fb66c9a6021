/*
 * Adapter for a fixed row of five resource images. Each bound view gets a click listener that
 * writes straight into the InstaActivity's blurImageView. Nothing records the current choice; the
 * last tap simply wins.
 */
package com.zenlavo.nocropphoto.insta;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlavo.squareinpic.nocropphoto.R;

/**
 * The backgrounds that can stand behind the photo in blurView: first the photo's blurred copy,
 * then the background images. A tap shows the chosen one.
 */
public final class BackgroundAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** Index 0 previews the blurred copy; the others are the backgrounds themselves. */
    public final int[] backgrounds = {R.drawable.bg_blur, R.drawable.bg_1, R.drawable.bg_2, R.drawable.bg_3, R.drawable.bg_4};
    /**
     * Kept only to be cast back to InstaActivity when an item is tapped.
     */
    public final OnBackgroundSelectedListener listener;

    public BackgroundAdapter(Context context, OnBackgroundSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_background, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ImageView preview = holder.itemView.findViewById(R.id.background_preview);
        // Position indexes backgrounds directly, so the array order is the on-screen order.
        preview.setImageResource(backgrounds[position]);
        preview.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // Like the other adapters, this relies on the listener being an InstaActivity.
                InstaActivity instaActivity = (InstaActivity) listener;
                // Index 0 restores the activity's own blurredBitmap rather than showing bg_blur,
                // so the blur always matches the current photo.
                if (position == 0) {
                    instaActivity.blurImageView.setImageBitmap(instaActivity.blurredBitmap);
                } else {
                    // For example, position 2 sets bg_2 as a resource drawable.
                    instaActivity.blurImageView.setImageResource(backgrounds[position]);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Always five; adding an id to backgrounds adds an item.
        return backgrounds.length;
    }

    /**
     * This interface has no methods; a tap relies on the listener being an InstaActivity.
     */
    public interface OnBackgroundSelectedListener {
    }
}
