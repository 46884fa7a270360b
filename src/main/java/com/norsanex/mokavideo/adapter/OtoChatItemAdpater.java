/*
 * Shows a string array as a list of text tags, one row per entry. OtoChatAdpater fills it from a
 * comma-split skill string. Empty strings produce a hidden row instead of an empty chip.
 */
package com.norsanex.mokavideo.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norsanex.mokavideo.R;

public class OtoChatItemAdpater extends RecyclerView.Adapter<OtoChatItemAdpater.MyViewHodler> {


    public Context mContext;
    /**
     * Held as given. getItemCount reads its length, so it must not be null.
     */
    public String[] mData;

    public OtoChatItemAdpater(Context context, String[] mData) {
        this.mContext = context;
        this.mData = mData;
    }

    @NonNull
    @Override
    public OtoChatItemAdpater.MyViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflate call has no parent, so layout params from the item's root are not applied
        // against the RecyclerView.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_otochat_item, null);
        MyViewHodler myViewHodler = new MyViewHodler(inflate);
        return myViewHodler;
    }

    @Override
    public void onBindViewHolder(@NonNull OtoChatItemAdpater.MyViewHodler hodler, int position) {

        // Both branches set visibility, because a recycled holder may have been hidden by an
        // earlier empty entry.
        if ("".equals(mData[position])) {
            hodler.tv_biaoqian.setVisibility(View.GONE);
        }else{
            hodler.tv_biaoqian.setVisibility(View.VISIBLE);
            hodler.tv_biaoqian.setText(mData[position]);
            Log.e("OtoChatItemAdpater",mData[position]);
        }

    }

    @Override
    public int getItemCount() {
        return mData.length;
    }

    class MyViewHodler extends RecyclerView.ViewHolder {

        TextView tv_biaoqian;


        public MyViewHodler(View itemView) {
            super(itemView);
            tv_biaoqian = (TextView) itemView.findViewById(R.id.tv_biaoqian);

        }
    }


}
