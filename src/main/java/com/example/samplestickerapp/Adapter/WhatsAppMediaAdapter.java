/*
 * Shows media files as RecyclerView rows with native ad rows placed among them. getItemCount,
 * getItemViewType and itemIndex share one layout rule: raw position p holds an ad when p % 8 == 0,
 * and otherwise holds the media item at p - p/8 - 1. onCreateViewHolder picks a layout for each
 * view type. onBindViewHolder either loads the file into a media row and wires its buttons to the
 * MediaActionListener, or takes the next ad from the NativeAdsManager and shows a promo panel when
 * none is available. updateItems and clearItems replace the backing list and redraw every row.
 */
package com.example.samplestickerapp.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.example.samplestickerapp.utils.FileUtils;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;
import com.stickers.Royal_kathiyavadi.whatsappstickers.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WhatsAppMediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * getItemCount adds one ad row before every seven items, at positions 0, 8, 16 and so on, so
     * every item keeps a row of its own.
     */
    private List<MediaItem> items = new ArrayList<>();
    /**
     * Gets one entry for each bind of an ad row, in bind order. A null result from the manager is
     * added as well.
     */
    private List<NativeAd> nativeAds;
    /**
     * Used for the Glide requests, for creating the AdChoicesView and for starting the store
     * intent in the fallback panel.
     */
    Context context;

    /**
     * Each bind of an ad row asks this manager for another ad, even when the same position is
     * bound again.
     */
    NativeAdsManager adsManager;
    /**
     * Rebuilt from the parent's context on every onCreateViewHolder call and read only there.
     */
    LayoutInflater inflater;

    /**
     * Optional. While it is null, every button click in a media row is ignored.
     */
    private MediaActionListener listener;

    public WhatsAppMediaAdapter(Context context, NativeAdsManager adsManager) {
        this.context = context;
        this.adsManager = adsManager;
        nativeAds =  new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        // Adds ceil(n / 7) ad rows for n items. For n = 8: 8 + 14/7 = 10 rows, with ads at 0 and 8
        // and items at 1-7 and 9. n = 7 gives 8 rows, and n = 0 gives 0.
        return items.size() + (items.size() + 6) / 7;
    }

    // Same id for every position: item count plus one extra slot per three items
    @Override
    public long getItemId(int position) {
        // For 9 items this returns 9 + 9/3 = 12. For 3 items or fewer, extra stays 0 and the
        // result is just the size.
        int extra = 0;
        if (items.size() > 3) extra = items.size() / 3;
        return items.size() + extra;
    }

    // Every eighth position shows a native ad (type 2) instead of a media item (type 1)
    @Override
    public int getItemViewType(int position) {
        // Must agree with getItemCount and itemIndex: changing the 8 here also means changing the
        // 7 in getItemCount and the 8 in itemIndex.
        if (position % 8 == 0) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        inflater = LayoutInflater.from( parent.getContext() );
        // Stays null for any view type other than 1 or 2. getItemViewType produces only those two.
        RecyclerView.ViewHolder viewHolder = null;

        switch (viewType) {
            case 2:
                View adView = inflater.inflate(R.layout.item_native_ad, parent, false);
                viewHolder = new NativeAdViewHolder(adView);
                break;
            case 1:
                View view = inflater.inflate(R.layout.item_whatsapp_media, parent, false);
                viewHolder = new MyViewHolder( view );

                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // RecyclerView binds a holder created for getItemViewType(position), so the cast in each
        // branch matches the holder's class.
        switch (getItemViewType(position)) {
            case 1:
                final MyViewHolder viewHolder = (MyViewHolder) holder;
                // getItem skips the ad rows above this position.
                final MediaItem mediaItem = getItem(position);
                String path = mediaItem.getPath();
                // The extension picks the loading path. "jpg" in any letter case decodes the file
                // directly, and any other extension goes through Glide with a listener.
                String extension = FileUtils.getExtension(mediaItem.getPath());
                viewHolder.imgWhatsAppImage.setTag(null);
                final File file = new File(path);


                // This Glide load runs for every media row, whatever its extension.
                // thumbnail(1.0F) asks for a thumbnail at the full target size next to the main
                // load.
                Glide.with(context).load(file).thumbnail(1.0F).into(viewHolder.imgWhatsAppImage);
                if (extension.equalsIgnoreCase("jpg")) {

                    // decodeFile returns null when the file cannot be decoded. setImageBitmap then
                    // shows no bitmap.
                    Bitmap myBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());

                    viewHolder.imgWhatsAppImage.setImageBitmap(myBitmap);

                    // Both branches set llVideo's visibility, because a recycled holder may still
                    // carry the visibility from its previous item.
                    viewHolder.llVideo.setVisibility(View.GONE);
                }
                else {

                    Glide.with(context)
                            .load(mediaItem.getPath())
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                                    // On both success and failure the progress bar hides and
                                    // llVideo appears. Returning false lets Glide continue with
                                    // its own handling of the target.
                                    viewHolder.progressBar.setVisibility(View.GONE);
                                    viewHolder.llVideo.setVisibility(View.VISIBLE);
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    viewHolder.progressBar.setVisibility(View.GONE);
                                    viewHolder.llVideo.setVisibility(View.VISIBLE);
                                    return false;
                                }
                            })
                            .into(viewHolder.imgWhatsAppImage);


                }

                // Each bind replaces the click handlers, so a recycled holder reports this bind's
                // position and item, not those of its earlier item.
                viewHolder.imgWhatsAppImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemClick(position, mediaItem.getPath());
                        }
                    }
                });

                viewHolder.iv_download.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // Passes the row's progress, delete and download views so the listener
                            // can change them directly.
                            listener.onDownloadClick(position, v, viewHolder.circularProgressBar, viewHolder.delete, viewHolder.iv_download);
                        }
                    }
                });

                viewHolder.delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onDeleteClick(position);
                        }
                    }
                });

                viewHolder.ll_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onShareClick(position, v );
                        }
                    }
                });

                viewHolder.ll_whatsapp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onWhatsAppClick(position, v );
                        }
                    }
                });

                viewHolder.ll_facebook.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onFacebookClick(position, v, mediaItem.getPath() );
                        }
                    }
                });


                break;
            case 2:

                // A null result from the manager selects the promo panel in the else branch.
                NativeAd ad = adsManager.nextNativeAd();

                nativeAds.add(ad);

                NativeAdViewHolder adHolder = (NativeAdViewHolder) holder;
                // Cleared on every bind so a recycled ad row does not stack AdChoices views from
                // earlier ads. The fallback branch leaves it empty.
                adHolder.adChoicesContainer.removeAllViews();

                if (ad != null) {

                    // Each branch sets the visibility of both panels, since a recycled holder may
                    // come from the other branch.
                    adHolder.adUnit.setVisibility(View.VISIBLE);
                    adHolder.newsContainer.setVisibility(View.GONE);
                    adHolder.titleText.setText(ad.getAdvertiserName());
                    adHolder.bodyText.setText(ad.getAdBodyText());
                    adHolder.socialContextText.setText(ad.getAdSocialContext());
                    adHolder.sponsoredText.setText("Sponcerd");
                    adHolder.callToActionButton.setText(ad.getAdCallToAction());
                    // INVISIBLE rather than GONE keeps the button's space in the layout when the
                    // ad has no call to action.
                    adHolder.callToActionButton.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);

                    AdChoicesView adChoicesView = new AdChoicesView(context, ad, true);
                    adHolder.adChoicesContainer.addView(adChoicesView, 0);

                    // Create a list of clickable views
                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(adHolder.adIcon);
                    clickableViews.add(adHolder.mediaView);
                    clickableViews.add(adHolder.callToActionButton);

                    // Register the ad view and clickable views
                    ad.registerViewForInteraction(adHolder.itemView, adHolder.mediaView, adHolder.adIcon, clickableViews);
                }
                else {

                    adHolder.adUnit.setVisibility(View.GONE);
                    adHolder.newsContainer.setVisibility(View.VISIBLE);

                    adHolder.newsContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            context.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=" + "com.example.promoapp")));
                        }
                    });

                }

                break;
        }


    }

    /**
     * Also affects rows that are already bound, because every click handler reads this field at
     * click time.
     */
    public void setListener(MediaActionListener listener) {
        this.listener = listener;
    }


    /**
     * ButterKnife sets these fields from WhatsAppMediaAdapter$MyViewHolder_ViewBinding in the same
     * package, so circularProgressBar and delete must not become private.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.progressBar)
        public ProgressBar progressBar;

        @BindView(R.id.iv_imageview)
        public ImageView imgWhatsAppImage;

        @BindView(R.id.iv_download)
        public ImageView iv_download;

        @BindView(R.id.progressBar2)
        ProgressBar circularProgressBar;

        @BindView(R.id.delete_icon)
        ImageView delete;

        @BindView(R.id.ll_share)
        public View ll_share;

        @BindView(R.id.ll_whatsapp)
        public View ll_whatsapp;

        @BindView(R.id.ll_facebook)
        public View ll_facebook;

        @BindView(R.id.llVideo)
        public View llVideo;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Finds its views with findViewById instead of ButterKnife. An ID absent from item_native_ad
     * leaves that field null instead of throwing.
     */
    public class NativeAdViewHolder extends RecyclerView.ViewHolder {

        LinearLayout newsContainer;
        LinearLayout adUnit;
        MediaView mediaView;
        AdIconView adIcon;
        TextView titleText;
        TextView sponsoredText;
        TextView bodyText;
        TextView socialContextText;
        Button callToActionButton;
        LinearLayout adChoicesContainer;

        public NativeAdViewHolder(View itemView) {
            super(itemView);

            newsContainer = itemView.findViewById(R.id.ll_news);
            adUnit = itemView.findViewById(R.id.ad_unit);
            mediaView = itemView.findViewById(R.id.native_ad_media);
            titleText = itemView.findViewById(R.id.native_ad_title);
            bodyText = itemView.findViewById(R.id.native_ad_body);
            socialContextText = itemView.findViewById(R.id.native_ad_social_context);
            sponsoredText = itemView.findViewById(R.id.native_ad_sponsored_label);
            callToActionButton = itemView.findViewById(R.id.native_ad_call_to_action);
            adIcon = itemView.findViewById(R.id.native_ad_icon);
            adChoicesContainer = itemView.findViewById(R.id.ad_choices_container);

        }
    }

    /**
     * Positions passed to these callbacks are raw adapter positions, so they count ad slots too;
     * getItem maps them back to items.
     */
    public interface MediaActionListener {
       void onItemClick(int position, String path);
       void onDownloadClick(int position, View v, ProgressBar circularProgressBar, ImageView delete, ImageView iv_download);
       void onDeleteClick(int position);
       void onShareClick(int position, View v);
       void onFacebookClick(int position, View v, String path);
       void onWhatsAppClick(int position, View v);
    }

    /**
     * Copies the elements into the adapter's own list after emptying it, so later changes to the
     * caller's list are not seen. clearItems already notifies, so observers get two full
     * refreshes. A null list leaves the adapter empty before addAll throws.
     */
    public void updateItems(List<MediaItem> list) {
        clearItems();
        items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Takes a raw adapter position of a media row and skips the ad rows at and above it.
     */
    public MediaItem getItem(int position) {
        // Only media positions give a meaningful item. Position 0 maps to -1 and throws, and other
        // ad positions map to the row just before them (8 gives 6, the same as 7).
        return items.get(itemIndex(position));
    }

    /**
     * The index among the media items of the media row at this raw adapter position.
     */
    public static int itemIndex(int position) {
        // Position 9 gives 9 - 1 - 1 = 7, the eighth item, because ad rows sit at 0 and 8.
        return position - position / 8 - 1;
    }

    /**
     * Counts media items only, while getItemCount also counts the ad rows.
     */
    public int getMediaCount() {
        return items.size();
    }

    /**
     * After this, getItemCount is 0, so no ad rows remain either.
     */
    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }
}
