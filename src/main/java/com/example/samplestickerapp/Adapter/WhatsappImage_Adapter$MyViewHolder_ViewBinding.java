/*
 * Binds the two view fields of a WhatsappImage_Adapter.MyViewHolder from its row by ID. On unbind
 * it nulls them, so the holder drops its views.
 */
package com.example.samplestickerapp.Adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.stickers.Royal_kathiyavadi.whatsappstickers.R;

public class WhatsappImage_Adapter$MyViewHolder_ViewBinding implements Unbinder {
    private WhatsappImage_Adapter.MyViewHolder target;

    public WhatsappImage_Adapter$MyViewHolder_ViewBinding(WhatsappImage_Adapter.MyViewHolder target, View source) {
        this.target = target;
        target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
        // Unlike container, imgWhatsapp is also checked to be an ImageView. A missing ID throws in
        // either lookup.
        target.imgWhatsapp = Utils.findRequiredViewAsType(source, R.id.imgWhatsapp, "field 'imgWhatsapp'", ImageView.class);
    }

    @Override
    public void unbind() {
        WhatsappImage_Adapter.MyViewHolder target = this.target;
        // A repeated unbind finds the stored holder already null and returns.
        this.target = null;
        if (target == null) {
            return;
        }
        target.container = null;
        target.imgWhatsapp = null;
    }
}
