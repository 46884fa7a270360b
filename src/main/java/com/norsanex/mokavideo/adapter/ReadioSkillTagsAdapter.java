/*
 * Shows skill tags as a circular icon plus a name, taking data from one of two lists depending on
 * num. It uses the same recycle_readio_item layout as RadioAppraiseTagsAdpater, but reveals the
 * skill section and hides the appraise one. num equal to 2 selects the LoginResultBean list, and
 * any other value selects the OtherUserBean list. Item count and binding use the same test, so
 * only the chosen list needs to be set.
 */
package com.norsanex.mokavideo.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.bean.LoginResultBean;
import com.norsanex.mokavideo.bean.OtherUserBean;
import com.norsanex.mokavideo.utils.GlideCircleTransform;
import com.zhihu.matisse.GlideApp;

import java.util.List;

public class ReadioSkillTagsAdapter extends RecyclerView.Adapter<ReadioSkillTagsAdapter.MyViewHodler> {
    /**
     * Used for Glide loads in onBindViewHolder, rather than the parent view's context.
     */
    Context context;
    List<LoginResultBean.RadioSkillTagsBean> radioSkillTagsBeanList;
    List<OtherUserBean.RadioSkillTagsBean> radioSkillTagsBeanOtherList;
    /**
     * 2 selects radioSkillTagsBeanList, and any other value selects radioSkillTagsBeanOtherList.
     */
    int num;

    public ReadioSkillTagsAdapter(Context context, List<LoginResultBean.RadioSkillTagsBean> radioSkillTagsBeanList, int num, List<OtherUserBean.RadioSkillTagsBean> radioSkillTagsBeanOtherList) {
        this.context = context;
        this.radioSkillTagsBeanList = radioSkillTagsBeanList;
        this.radioSkillTagsBeanOtherList = radioSkillTagsBeanOtherList;
        this.num = num;

    }

    @NonNull
    @Override
    public MyViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_readio_item, parent, false);
        MyViewHodler myViewHodler = new MyViewHodler(inflate);
        return myViewHodler;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHodler hodler, int position) {

        // Both sections are set on every bind because the layout is shared with the appraise
        // adapter.
        hodler.ll_radio_skill.setVisibility(View.VISIBLE);
        hodler.ll_radio_appraise.setVisibility(View.GONE);
        if (num == 2) {
            // The icon is cropped to a circle by GlideCircleTransform. dontAnimate avoids a fade,
            // and the ancher_skills drawable shows until the image loads.
            GlideApp.with(context).load(radioSkillTagsBeanList.get(position).getImage_rul())
                    .transform(new GlideCircleTransform(context))
                    .dontAnimate()
                    .placeholder(R.drawable.ancher_skills)
                    .into(hodler.iv_ancher_skills);
            hodler.tv_ancher_skills.setText(radioSkillTagsBeanList.get(position).getSkillname());
        } else {
            GlideApp.with(context).load(radioSkillTagsBeanOtherList.get(position).getImage_rul())
                    .transform(new GlideCircleTransform(context))
                    .dontAnimate()
                    .placeholder(R.drawable.ancher_skills)
                    .into(hodler.iv_ancher_skills);
            hodler.tv_ancher_skills.setText(radioSkillTagsBeanOtherList.get(position).getSkillname());
        }

    }

    @Override
    public int getItemCount() {
        // Must match the list choice in onBindViewHolder so positions stay in range.
        if (num == 2) {
            return radioSkillTagsBeanList.size();
        } else {
            return radioSkillTagsBeanOtherList.size();
        }
    }

    class MyViewHodler extends RecyclerView.ViewHolder {

        TextView tv_ancher_skills;
        ImageView iv_ancher_skills;
        LinearLayout ll_radio_skill;
        LinearLayout ll_radio_appraise;

        public MyViewHodler(View itemView) {
            super(itemView);
            tv_ancher_skills = (TextView) itemView.findViewById(R.id.tv_ancher_skills);
            iv_ancher_skills = (ImageView) itemView.findViewById(R.id.iv_ancher_skills);
            ll_radio_skill = (LinearLayout) itemView.findViewById(R.id.ll_radio_skill);
            ll_radio_appraise = (LinearLayout) itemView.findViewById(R.id.ll_radio_appraise);

        }
    }
}
