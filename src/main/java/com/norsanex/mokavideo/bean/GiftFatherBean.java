package com.norsanex.mokavideo.bean;

import com.norsanex.mokavideo.bean.daobean.GiftBean;
import java.util.List;

/**
 * Gift list reply; each result entry is a GiftBean.
 */
public class GiftFatherBean {

    private String errorcode;
    /**
     * No initial value, so a reply without result leaves this null rather than an empty list.
     */
    private List<GiftBean> result;

    public String getErrorcode() {
        return errorcode;
    }

    public void setErrorcode(String errorcode) {
        this.errorcode = errorcode;
    }

    public List<GiftBean> getResult() {
        return result;
    }

    public void setResult(List<GiftBean> result) {
        this.result = result;
    }
}
