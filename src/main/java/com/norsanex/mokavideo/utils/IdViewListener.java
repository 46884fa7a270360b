package com.norsanex.mokavideo.utils;

import android.view.View;

/**
 * Click on a user name span: clickId gets the user's id (or account), onClick the view.
 */
public interface IdViewListener {

    /**
     * Called with the id of the tapped name as text; onClick gets the view separately.
     */
    void clickId(String id);

    void onClick(View view);
}
