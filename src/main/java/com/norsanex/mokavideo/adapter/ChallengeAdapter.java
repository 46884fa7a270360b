/*
 * Binds topic entries, putting each one's name, count and description into three text views.
 */
package com.norsanex.mokavideo.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;

import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.bean.ChallengeDetailBean;
import com.ysl.omnipotentadapter.recyclerview.OmnipotentRVAdapter;
import com.ysl.omnipotentadapter.recyclerview.OmnipotentRVHolder;

/**
 * @Description 话题适配器
 */

public class ChallengeAdapter extends OmnipotentRVAdapter<ChallengeDetailBean> {

    public ChallengeAdapter(Context context, @LayoutRes int... mLayouts) {
        super(context, mLayouts);
    }

    @Override
    protected void onBindData(OmnipotentRVHolder holder, int position, ChallengeDetailBean item) {
        holder.setText(R.id.tv_challenge_name, item.getChallengeName());
        // The count is converted to its decimal text before it is shown.
        holder.setText(R.id.tv_challenge_num, String.valueOf(item.getCnt()));
        holder.setText(R.id.tv_challenge_desc, item.getChallengeDes());
    }
}
