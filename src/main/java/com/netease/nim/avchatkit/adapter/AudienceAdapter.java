/*
 * Shows chat room users as circular avatars in a RecyclerView and reports avatar taps to a
 * listener. Filling the list from a set, through the constructor or setNewData, keeps at most the
 * first 100 users in the set's iteration order; addData appends without that cap. Each list change
 * calls notifyDataSetChanged, so every row is rebound.
 */
package com.netease.nim.avchatkit.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.netease.nim.avchatkit.R;
import com.netease.nim.avchatkit.bean.ChatRoomUserBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class AudienceAdapter extends RecyclerView.Adapter {

    private List<ChatRoomUserBean> datas=new ArrayList<>();
    private Context mContext;

    public AudienceAdapter(Context context,Set<ChatRoomUserBean> list) {
        mContext=context;
        datas.addAll(list);
        if (datas.size()>100){
            // datas becomes a view over the first 100 entries of the list just filled, e.g. 130
            // users keep indices 0 to 99.
            datas=datas.subList(0,100);
        }
    }

    /**
     * Leaves datas as the empty list from its field initializer until addData or setNewData fills
     * it.
     */
    public AudienceAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @android.support.annotation.NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@android.support.annotation.NonNull ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.item_audience,parent,false);

        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@android.support.annotation.NonNull RecyclerView.ViewHolder holder, int position) {
         ImageView ivhead = ((Holder) holder).ivhead;
        // The placeholder avatar shows until Glide finishes loading the photo, and the loaded
        // image is cropped to a circle.
        RequestOptions mOptions = RequestOptions.bitmapTransform(new CircleCrop()).placeholder(R.drawable.audience_head);
        Glide.with(mContext).load(datas.get(position).getSzPhoto()).apply(mOptions).into(ivhead);
        ivhead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener!=null){
                    // position is fixed when the row is bound, so the user passed is whatever sits
                    // at that index of datas when the tap happens.
                    onItemClickListener.onItemClick(datas.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        ImageView ivhead;

        public Holder(View itemView) {
            super(itemView);
            ivhead = (ImageView) itemView.findViewById(R.id.iv_head);

        }
    }

    /**
     * Removes every entry with a matching index, so duplicates all go; removing through the
     * iterator avoids a ConcurrentModificationException during the loop.
     */
    public void removeUser(int nUserIdx) {
        Iterator<ChatRoomUserBean> iterator = datas.iterator();
        while (iterator.hasNext()){
            if (iterator.next().getnUserIdx() == nUserIdx){
                iterator.remove();
            }
        }
        notifyDataSetChanged();
    }

    public void addData(ChatRoomUserBean chatRoomUserBean) {
        datas.add(chatRoomUserBean);
        notifyDataSetChanged();
    }

    public void setNewData(Set<ChatRoomUserBean> chatRoomUserBeanSet) {
        if (datas==null){
            datas=new ArrayList<>();
        }
        datas.clear();
        datas.addAll(chatRoomUserBeanSet);
        if (datas.size()>100){
            // Copies the first 100 entries into a new ArrayList, e.g. 150 users leave indices 0 to
            // 99.
            datas=new ArrayList<>(datas.subList(0,100));
        }
        notifyDataSetChanged();
    }

    public interface OnItemClickListener{
        void onItemClick(ChatRoomUserBean chatRoomUserBean);
    }

    /**
     * Null until setOnItemClickListener is called; taps are ignored while it is null.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
