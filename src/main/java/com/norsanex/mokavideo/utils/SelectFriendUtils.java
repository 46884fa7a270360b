/*
 * Joins the selected friends into "uidx-nickName" pairs separated by commas, so two friends give
 * for example "7-Ann,9-Bo". A null or empty list yields an empty string.
 */
package com.norsanex.mokavideo.utils;

import com.norsanex.mokavideo.bean.FollowBean;

import java.util.List;

public class SelectFriendUtils {
    public static String getAtUidxNickName(List<FollowBean> selectFriendList){
        StringBuilder sb=new StringBuilder();
        if (selectFriendList==null)
            return "";
        for (int i = 0; i < selectFriendList.size(); i++) {
            FollowBean mFriendBean=selectFriendList.get(i);
            // A comma goes after every entry except the last, so there is no trailing separator.
            if (i!=selectFriendList.size()-1){
                sb.append(mFriendBean.getUidx()).append("-")
                        .append(mFriendBean.getNickName()).append(",");
            }else {
                sb.append(mFriendBean.getUidx()).append("-")
                        .append(mFriendBean.getNickName());
            }
        }
        return selectFriendList.size()!=0?sb.toString():"";
    }
}
