/*
 * Builds a horizontal pager in code that holds only the .jpg entries of AppData.mediaFiles, in
 * list order, and opens it on the page whose path matches the picture extra.
 */
package com.example.samplestickerapp;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.example.samplestickerapp.Adapter.MediaItem;
import com.example.samplestickerapp.Adapter.WhatsappImage_Adapter;
import com.example.samplestickerapp.utils.AppData;
import com.example.samplestickerapp.utils.AppUtils;

/**
 * Pages through the WhatsApp pictures one screen each, opened at the tapped picture.
 */
public class whatsappImageSlideActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The snap helper settles each fling on a single page.
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        WhatsappImage_Adapter adapter = new WhatsappImage_Adapter(this);
        String picture = getIntent().getStringExtra("picture");
        int start = 0;
        for (MediaItem item : AppData.mediaFiles) {
            if (AppUtils.getExtension(item.getPath()).equalsIgnoreCase("jpg")) {
                if (item.getPath().equals(picture)) {
                    // The count before adding is the index this picture gets among pictures alone:
                    // for a.jpg, b.jpg, c.mp4, tapping b.jpg gives 1.
                    start = adapter.getItemCount();
                }
                adapter.addItem(item);
            }
        }
        recyclerView.setAdapter(adapter);
        // With no match, or no picture extra, start stays 0 and the first picture shows.
        recyclerView.scrollToPosition(start);
        setContentView(recyclerView);
    }
}
