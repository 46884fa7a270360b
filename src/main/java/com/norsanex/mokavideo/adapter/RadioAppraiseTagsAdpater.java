/*
 * Shows evaluation tags as "name count" text rows, choosing one of two source lists by the num
 * flag. num equal to 2 reads the LoginResultBean list, and any other value reads the OtherUserBean
 * list. getItemCount and onBindViewHolder apply the same test, so only the selected list has to be
 * non-null. The shared recycle_readio_item layout holds both a skill section and an appraise
 * section, and this adapter shows only the appraise part.
 */
package com.norsanex.mokavideo.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.bean.LoginResultBean;
import com.norsanex.mokavideo.bean.OtherUserBean;

import java.util.List;

public class RadioAppraiseTagsAdpater extends RecyclerView.Adapter<RadioAppraiseTagsAdpater.MyViewHodler> {

    Context context;
    List<LoginResultBean.RadioAppraiseTagsBean> radioAppraiseTagsBeanList;
    List<OtherUserBean.RadioAppraiseTagsBean> radioAppraiseTagsBeanOtherList;
    /**
     * Source selector: 2 means the LoginResultBean list, and anything else means the OtherUserBean
     * list.
     */
    int num;

    public RadioAppraiseTagsAdpater(Context context, List<LoginResultBean.RadioAppraiseTagsBean> radioAppraiseTagsBeanList, int num, List<OtherUserBean.RadioAppraiseTagsBean> radioAppraiseTagsBeanOtherList) {
        this.context = context;
        this.radioAppraiseTagsBeanList = radioAppraiseTagsBeanList;
        this.radioAppraiseTagsBeanOtherList = radioAppraiseTagsBeanOtherList;
        this.num = num;
    }

    @NonNull
    @Override
    public RadioAppraiseTagsAdpater.MyViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_readio_item, parent, false);
        MyViewHodler myViewHodler = new MyViewHodler(inflate);
        return myViewHodler;
    }

    @Override
    public void onBindViewHolder(@NonNull RadioAppraiseTagsAdpater.MyViewHodler hodler, int position) {
        // The layout is shared with ReadioSkillTagsAdapter, so both sections are set explicitly to
        // show only the appraise section.
        hodler.ll_radio_skill.setVisibility(View.GONE);
        hodler.ll_radio_appraise.setVisibility(View.VISIBLE);

        if (num == 2) {
            // Text is the trimmed skill name, a space, then the count. For example, " Funny " with
            // 3 gives "Funny 3". A null skill name would throw here.
            hodler.tv_radio_appraise.setText(radioAppraiseTagsBeanList.get(position).getSkillname().trim() + " " + radioAppraiseTagsBeanList.get(position).getNums());
        } else {
            hodler.tv_radio_appraise.setText(radioAppraiseTagsBeanOtherList.get(position).getSkillname().trim() + " " + radioAppraiseTagsBeanOtherList.get(position).getNums());
        }


    }

    @Override
    public int getItemCount() {
        // Must pick the same list as onBindViewHolder, or positions would index past the list
        // being bound.
        if (num == 2) {
            return radioAppraiseTagsBeanList.size();
        } else {
            return radioAppraiseTagsBeanOtherList.size();
        }
    }

    class MyViewHodler extends RecyclerView.ViewHolder {
        LinearLayout ll_radio_skill;
        LinearLayout ll_radio_appraise;
        TextView tv_radio_appraise;

        public MyViewHodler(View itemView) {
            super(itemView);
            ll_radio_skill = (LinearLayout) itemView.findViewById(R.id.ll_radio_skill);
            ll_radio_appraise = (LinearLayout) itemView.findViewById(R.id.ll_radio_appraise);
            tv_radio_appraise = (TextView) itemView.findViewById(R.id.tv_radio_appraise);
        }
    }
}
