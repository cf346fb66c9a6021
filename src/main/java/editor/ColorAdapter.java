/*
 * Builds one swatch per colour in the border_colors resource array. The colour is drawn as the
 * item's background. On a tap it is wrapped in a ColorDrawable that replaces whatever
 * blurImageView showed.
 */
package editor;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlavo.nocropphoto.insta.InstaActivity;
import com.zenlavo.squareinpic.nocropphoto.R;

/** The border colours. A tap fills InstaActivity's blurView, which the padding bar uncovers, with that colour. */
public final class ColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final int[] colors;
    public final EditorCallback callback;

    public ColorAdapter(Context context, EditorCallback callback) {
        // Read once at construction; the array's order is the row's order, so in the test position
        // 4 gives 0xFF4CAF50.
        this.colors = context.getResources().getIntArray(R.array.border_colors);
        this.callback = callback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_color, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Captured per bind; when a holder is rebound, a new listener with the new colour replaces
        // the old one.
        final int color = colors[position];
        holder.itemView.setBackgroundColor(color);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                ((InstaActivity) callback).blurImageView.setImageDrawable(new ColorDrawable(color));
            }
        });
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }
}
