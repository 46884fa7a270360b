/*
 * Hosts a FollowDetailFragment in the fl container, under a translucent status bar with text
 * styled for a dark background. The fragment gets setFromAc(1) before it is added, and the
 * transaction is committed without a tag.
 */
package com.norsanex.mokavideo.activity;

import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.base.BaseActivity;
import com.norsanex.mokavideo.fragment.FollowDetailFragment;
import com.norsanex.mokavideo.utils.StatusbarUtils;
import com.norsanex.mutils.XInject;

@XInject(contentViewId = R.layout.activity_user_info)
public class UserInfoActivity extends BaseActivity {


  @BindView(R.id.fl)
  FrameLayout fl;

  @Override
  protected void beforeInitView() {
    StatusbarUtils.enableTranslucentStatusbar(this);
    StatusbarUtils.setStatusBarTextThem(this, false);
  }

  @Override
  protected void initView() {
    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
    FollowDetailFragment fragment = new FollowDetailFragment();
    // The value is set while the fragment is still detached, before the transaction adds it.
    fragment.setFromAc(1);
    fragmentTransaction.add(R.id.fl, fragment);
    fragmentTransaction.commit();
  }
}
