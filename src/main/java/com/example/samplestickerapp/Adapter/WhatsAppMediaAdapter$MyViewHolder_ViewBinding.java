/*
 * Fills the nine view fields of a WhatsAppMediaAdapter.MyViewHolder from a media row and clears
 * them again. The constructor finds each ID in the inflated row and also checks the class of the
 * image and progress views. unbind nulls every field, so the holder no longer refers to the row's
 * views.
 */
package com.example.samplestickerapp.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.stickers.Royal_kathiyavadi.whatsappstickers.R;

public class WhatsAppMediaAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private WhatsAppMediaAdapter.MyViewHolder target;

    public WhatsAppMediaAdapter$MyViewHolder_ViewBinding(WhatsAppMediaAdapter.MyViewHolder target, View source) {
        this.target = target;
        // Each lookup throws if the row lacks the ID, and a typed lookup also throws if the view
        // has another class. The quoted text names the field in that error.
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.imgWhatsAppImage = Utils.findRequiredViewAsType(source, R.id.iv_imageview, "field 'imgWhatsAppImage'", ImageView.class);
        target.iv_download = Utils.findRequiredViewAsType(source, R.id.iv_download, "field 'iv_download'", ImageView.class);
        target.circularProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar2, "field 'circularProgressBar'", ProgressBar.class);
        target.delete = Utils.findRequiredViewAsType(source, R.id.delete_icon, "field 'delete'", ImageView.class);
        target.ll_share = Utils.findRequiredView(source, R.id.ll_share, "field 'll_share'");
        target.ll_whatsapp = Utils.findRequiredView(source, R.id.ll_whatsapp, "field 'll_whatsapp'");
        target.ll_facebook = Utils.findRequiredView(source, R.id.ll_facebook, "field 'll_facebook'");
        target.llVideo = Utils.findRequiredView(source, R.id.llVideo, "field 'llVideo'");
    }

    @Override
    public void unbind() {
        WhatsAppMediaAdapter.MyViewHolder target = this.target;
        // Nulling the stored holder first turns any later unbind call into a no-op.
        this.target = null;
        if (target == null) {
            return;
        }
        target.progressBar = null;
        target.imgWhatsAppImage = null;
        target.iv_download = null;
        target.circularProgressBar = null;
        target.delete = null;
        target.ll_share = null;
        target.ll_whatsapp = null;
        target.ll_facebook = null;
        target.llVideo = null;
    }
}
