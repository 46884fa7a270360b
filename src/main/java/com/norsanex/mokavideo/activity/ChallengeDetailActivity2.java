/*
 * Shows the activity_challenge_detail_second layout through XInject; both setup hooks are empty,
 * adding no behavior.
 */
package com.norsanex.mokavideo.activity;

import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.base.BaseActivity;
import com.norsanex.mutils.XInject;

@XInject(contentViewId = R.layout.activity_challenge_detail_second)
public class ChallengeDetailActivity2 extends BaseActivity {


    @Override
    protected void beforeInitView() {

    }

    @Override
    protected void initView() {}


}
