package com.norsanex.mokavideo.bean.daobean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * One search history entry: the searched name, its SearchRecordManager.RecordType and, for a
 * video tag, the tag image.
 */
@Entity
public class SearchRecord {
    @Id(autoincrement = true)
    private Long recordId;
    private String name;
    private int type;
    private String imgUrl;

    @Generated(hash = 1858787412)
    public SearchRecord(Long recordId, String name, int type, String imgUrl) {
        this.recordId = recordId;
        this.name = name;
        this.type = type;
        this.imgUrl = imgUrl;
    }

    @Generated(hash = 839789598)
    public SearchRecord() {
    }

    public Long getRecordId() {
        return this.recordId;
    }

    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getImgUrl() {
        return this.imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
