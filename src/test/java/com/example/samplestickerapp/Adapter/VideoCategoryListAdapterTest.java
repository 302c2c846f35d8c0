/*
 * Checks that VideoCategoryListAdapter creates and binds a row whose holder exposes its image,
 * name and container views.
 */
package com.example.samplestickerapp.Adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideoCategoryListAdapterTest {

    @Test
    public void showsOneBoundCategoryRow() {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        list.setAdapter(new VideoCategoryListAdapter());
        // Measuring and laying out by hand at 320 by 480 makes the RecyclerView create and bind
        // rows without a window.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 480);
        // Only one row is laid out in that box.
        assertEquals(1, list.getChildCount());
        VideoCategoryListAdapter.MyViewHolder row = (VideoCategoryListAdapter.MyViewHolder) list.getChildViewHolder(list.getChildAt(0));
        assertNotNull(row.imgCategory);
        assertNotNull(row.tvCategoryName);
        // The holder's container is the row's root view itself.
        assertEquals(row.itemView, row.container);
    }
}
