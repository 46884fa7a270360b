/*
 * Mutable event bundling two nickname strings and a list of FollowBean entries. The constructor
 * and setSelectFriendList store the list reference as given, so later changes to the caller's list
 * show through getSelectFriendList. No field is checked for null, so any of the three may be null.
 */
package com.norsanex.mokavideo.rxbus.event;

import com.norsanex.mokavideo.bean.FollowBean;

import java.util.List;

public class DialogEvent {

    String atUidxNickName;

    String nickName;

    List<FollowBean> selectFriendList;

    public DialogEvent(String atUidxNickName, String nickName, List<FollowBean> selectFriendList) {
        this.atUidxNickName = atUidxNickName;
        this.nickName = nickName;
        this.selectFriendList = selectFriendList;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAtUidxNickName() {
        return atUidxNickName;
    }

    public void setAtUidxNickName(String atUidxNickName) {
        this.atUidxNickName = atUidxNickName;
    }

    public List<FollowBean> getSelectFriendList() {
        return selectFriendList;
    }

    public void setSelectFriendList(List<FollowBean> selectFriendList) {
        this.selectFriendList = selectFriendList;
    }
}
