/*
 * Binds the three views of a category row to a VideoCategoryListAdapter.MyViewHolder and later
 * clears them. The constructor finds each view by ID in the row and stores it in the holder's
 * field, and unbind sets those fields back to null.
 */
package com.example.samplestickerapp.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.stickers.Royal_kathiyavadi.whatsappstickers.R;

public class VideoCategoryListAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private VideoCategoryListAdapter.MyViewHolder target;

    public VideoCategoryListAdapter$MyViewHolder_ViewBinding(VideoCategoryListAdapter.MyViewHolder target, View source) {
        this.target = target;
        target.imgCategory = Utils.findRequiredViewAsType(source, R.id.imgCategory, "field 'imgCategory'", ImageView.class);
        target.tvCategoryName = Utils.findRequiredViewAsType(source, R.id.tvCategoryName, "field 'tvCategoryName'", TextView.class);
        target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
    }

    @Override
    public void unbind() {
        VideoCategoryListAdapter.MyViewHolder target = this.target;
        // The stored holder is cleared before the null check, so a second unbind call returns
        // without doing anything.
        this.target = null;
        if (target == null) {
            return;
        }
        target.imgCategory = null;
        target.tvCategoryName = null;
        target.container = null;
    }
}
