package com.norsanex.mokavideo.fragment.backHelper;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import java.util.List;

/**
 * 分发返回键事件: offers the back press to the activity's fragments, last added first. Only a
 * visible fragment that is the user-visible page and implements FragmentBackHandler can take it.
 */
public class BackHandlerHelper {

    /**
     * @return true when one of the fragments handled the back press; the activity then must not
     * handle it itself
     */
    public static boolean handleBackPress(FragmentActivity activity) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (isFragmentBackHandled(fragments.get(i))) {
                return true;
            }
        }
        return false;
    }

    private static boolean isFragmentBackHandled(Fragment fragment) {
        return fragment != null
                && fragment.isVisible()
                && fragment.getUserVisibleHint()
                && fragment instanceof FragmentBackHandler
                && ((FragmentBackHandler) fragment).onBackPressed();
    }
}
