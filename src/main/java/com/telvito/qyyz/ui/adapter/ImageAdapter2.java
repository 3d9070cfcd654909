/*
 * Generic RecyclerView adapter that shows one image per item inside a FrameLayout built in code,
 * at a fixed size given in dp and with fixed margins. onBindViewHolder passes String items to
 * ImageLoader.load and sets Integer items as drawable resources. Any other type goes to an
 * overridable hook that does nothing by default. setData replaces the list and click listener
 * together and refreshes; until it is called the adapter reports no items.
 */
package com.telvito.qyyz.ui.adapter;

import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.telvito.qyyz.utils.ImageLoader;

import java.util.List;

public class ImageAdapter2<DATA> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<DATA> dataList;
    private final int widthDp;
    private final int heightDp;

    /**
     * Margins are applied to the image as given, in pixels, with no dp conversion.
     */
    private final int marginLeft, marginTop, marginRight, marginBottom;

    private OnItemClickListener<DATA> onItemClickListener;


    public ImageAdapter2(int widthDp, int heightDp, int marginLeft, int marginTop, int marginRight, int marginBottom) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
        this.marginLeft = marginLeft;
        this.marginTop = marginTop;
        this.marginRight = marginRight;
        this.marginBottom = marginBottom;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final DisplayMetrics displayMetrics = parent.getContext().getResources().getDisplayMetrics();
        // Converts dp to pixels, adding 0.5 before truncation to round to nearest. For example,
        // 41dp at density 2.75 is 112.75 px, which becomes 113.25 and then 113.
        final int width = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, widthDp, displayMetrics) + 0.5F);
        final int height = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, heightDp, displayMetrics) + 0.5F);
        FrameLayout layout = new FrameLayout(parent.getContext());
        ImageView imageView = new ImageView(parent.getContext());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height, Gravity.CENTER);
        layoutParams.leftMargin = marginLeft;
        layoutParams.topMargin = marginTop;
        layoutParams.rightMargin = marginRight;
        layoutParams.bottomMargin = marginBottom;
        layout.addView(imageView, layoutParams);
        return new RecyclerView.ViewHolder(layout) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FrameLayout layout = (FrameLayout) holder.itemView;
        // The image is the only child, added at index 0 in onCreateViewHolder.
        ImageView imageView = (ImageView) layout.getChildAt(0);
        DATA data = dataList.get(position);
        if (data instanceof String) {
            ImageLoader.load(layout.getContext(), imageView, ((String) data));
        } else if (data instanceof Integer) {
            imageView.setImageResource((Integer) data);
        } else {
            // Subclasses override this hook to bind other data types; without an override the
            // image view is left as it was.
            onBindViewHolder(imageView, position, data);
        }
        // The listener reports the position and item captured at bind time. A click does nothing
        // when no listener was given to setData.
        imageView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(imageView, position, data);
            }
        });
    }

    /**
     * Default no-op for items that are neither String nor Integer.
     */
    public void onBindViewHolder(ImageView imageView, int position, DATA data) {

    }

    public void setData(List<DATA> data, OnItemClickListener<DATA> onItemClickListener) {
        this.dataList = data;
        this.onItemClickListener = onItemClickListener;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // A null or empty list counts as zero items, so binding never reads a null list.
        return CollectionUtils.isEmpty(dataList) ? 0 : dataList.size();
    }

    public interface OnItemClickListener<DATA> {
        void onItemClick(ImageView imageView, int position, DATA data);
    }

}
