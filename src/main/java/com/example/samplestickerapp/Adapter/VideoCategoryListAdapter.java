/*
 * Inflates item_video_category rows for a RecyclerView. Each new row gets a MyViewHolder whose
 * fields ButterKnife fills from the layout while the holder is being built.
 */
package com.example.samplestickerapp.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.stickers.Royal_kathiyavadi.whatsappstickers.R;

public class VideoCategoryListAdapter extends RecyclerView.Adapter {


    public VideoCategoryListAdapter() {

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, the RecyclerView adds the row itself, and the parent's layout
        // params still apply to it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_category, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((MyViewHolder) holder, position);

    }


    public void bindViewHolder(final MyViewHolder viewHolder, final int position) {


    }

    @Override
    public int getItemCount() {
        return 1;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgCategory)
        ImageView imgCategory;

        @BindView(R.id.tvCategoryName)
        TextView tvCategoryName;

        @BindView(R.id.container)
        View container;


        public MyViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind finds VideoCategoryListAdapter$MyViewHolder_ViewBinding by this
            // holder's class name and assigns the three fields. It throws if the row lacks any of
            // the IDs.
            ButterKnife.bind(this, itemView);
        }
    }
}
