/*
 * Shows MediaItem images in a RecyclerView using a single row layout. Items arrive one at a time
 * through addItem, and each one triggers a full redraw. onCreateViewHolder and onBindViewHolder
 * hand off to createItemViewHolder and bindViewHolder. The bind step loads the item's uri with
 * Glide into the row's ImageView.
 */
package com.example.samplestickerapp.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.stickers.Royal_kathiyavadi.whatsappstickers.R;

import java.util.ArrayList;
import java.util.List;

public class WhatsappImage_Adapter extends RecyclerView.Adapter {

    private List<MediaItem> items = new ArrayList<>();
    Context context;


    public WhatsappImage_Adapter(Context context) {
        this.context = context;
    }



    @Override
    public int getItemCount() {
        // No extra rows are added, so an adapter position is the item's index in the list.
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored because every row uses the same layout.
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((MyViewHolder) holder, position);

    }

    public MyViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_whataspp_image, parent, false);
        return new MyViewHolder(view);
    }

    public void bindViewHolder(final MyViewHolder viewHolder, final int position) {


        // The position is used as a list index without any offset.
        final MediaItem mediaItem = items.get(position);

        // Placeholder drawable is shown as thumbnail while the image loads
        Glide.with(context).load( mediaItem.uri ).thumbnail( Glide.with(context).load( R.drawable.load  ) ).into( viewHolder.imgWhatsapp );




    }

    public void addItem(MediaItem mediaItem) {
        // Appends at the end and redraws every row with notifyDataSetChanged, not only the new
        // one.
        items.add(mediaItem);
        notifyDataSetChanged();
    }

    public MediaItem getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside the list.
        return items.get(position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgWhatsapp)
        ImageView imgWhatsapp;

        /**
         * The row layout must contain a view with this ID or binding throws.
         */
        @BindView(R.id.container)
        View container;


        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
