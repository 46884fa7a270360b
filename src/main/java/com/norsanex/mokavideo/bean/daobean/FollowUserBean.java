package com.norsanex.mokavideo.bean.daobean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class FollowUserBean {
    @Id(autoincrement = true)
    private Long Id;
    private Integer userid;
    private String nickname;

    //草稿Id 外键
    Long draftId;

    @Generated(hash = 440178807)
    public FollowUserBean(Long Id, Integer userid, String nickname, Long draftId) {
        this.Id = Id;
        this.userid = userid;
        this.nickname = nickname;
        this.draftId = draftId;
    }

    @Generated(hash = 403364299)
    public FollowUserBean() {
    }

    public Integer getUserid() {
        return this.userid;
    }

    public void setUserid(Integer userid) {
        this.userid = userid;
    }

    public String getNickname() {
        return this.nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public Long getDraftId() {
        return this.draftId;
    }

    public void setDraftId(Long draftId) {
        this.draftId = draftId;
    }

    public Long getId() {
        return this.Id;
    }

    public void setId(Long Id) {
        this.Id = Id;
    }
}
