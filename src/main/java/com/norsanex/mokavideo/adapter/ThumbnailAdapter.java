/*
 * Shows a list of bitmaps in iv_video_frame views whose size is set in code at bind time. The
 * width comes from the caller and the height is fixed.
 */
package com.norsanex.mokavideo.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.norsanex.mokavideo.R;
import com.norsanex.mutils.Utils;
import com.ysl.omnipotentadapter.recyclerview.OmnipotentRVAdapter;
import com.ysl.omnipotentadapter.recyclerview.OmnipotentRVHolder;

public class ThumbnailAdapter extends OmnipotentRVAdapter<Bitmap> {
    private int thumbWidth;
    private Context context;
    public ThumbnailAdapter(Context context, int thumbWidth, int... layoutRes) {
        super(context, layoutRes);
        this.thumbWidth = thumbWidth;
        this.context = context;
    }

    @Override
    protected void onBindData(OmnipotentRVHolder holder, final int position, final Bitmap item) {
        ImageView imageView = holder.getView(R.id.iv_video_frame);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        // The width arrives from the constructor in pixels, while the height is 34 dp converted
        // with Utils.dip2px. Every thumbnail gets the same box whatever the bitmap's size.
        params.width = thumbWidth;
        params.height = Utils.dip2px(context, 34);
        imageView.setLayoutParams(params);

        imageView.setImageBitmap(item);
    }

}
