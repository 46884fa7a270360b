package com.norsanex.mokavideo.bean.daobean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * One run of the release description: plain text (CONTENT) or an @-mention (AT) of user uid.
 * AtEditText edits value and reads type and uid directly; a draft stores the runs under its
 * draftId.
 */
@Entity
public class InputData {

    public static final int CONTENT = 0;
    public static final int AT = 1;

    @Id(autoincrement = true)
    private Long id;
    public String value;
    public int type;
    //@的用户id, 普通文字为-1
    public int uid;

    //草稿Id 外键
    Long draftId;

    public InputData(String value, int type, int uid) {
        this.value = value;
        this.type = type;
        this.uid = uid;
    }

    @Generated(hash = 1387235377)
    public InputData(Long id, String value, int type, int uid, Long draftId) {
        this.id = id;
        this.value = value;
        this.type = type;
        this.uid = uid;
        this.draftId = draftId;
    }

    @Generated(hash = 1373003738)
    public InputData() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUid() {
        return this.uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public Long getDraftId() {
        return this.draftId;
    }

    public void setDraftId(Long draftId) {
        this.draftId = draftId;
    }
}
