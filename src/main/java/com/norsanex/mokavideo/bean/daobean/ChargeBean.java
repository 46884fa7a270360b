package com.norsanex.mokavideo.bean.daobean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * A purchase kept on the device until the server has confirmed it; the fields are the values
 * sent with Integral/GoogleUpdateProduct. Added with schema version 6.
 */
@Entity
public class ChargeBean {
    @Id(autoincrement = true)
    private Long id;
    private int userId;
    private String orderCode;
    private String bankOrderCode;
    private String productId;
    private String thirdOrderId;

    @Generated(hash = 1716374651)
    public ChargeBean(Long id, int userId, String orderCode, String bankOrderCode,
            String productId, String thirdOrderId) {
        this.id = id;
        this.userId = userId;
        this.orderCode = orderCode;
        this.bankOrderCode = bankOrderCode;
        this.productId = productId;
        this.thirdOrderId = thirdOrderId;
    }

    @Generated(hash = 1183545440)
    public ChargeBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getUserId() {
        return this.userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getOrderCode() {
        return this.orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getBankOrderCode() {
        return this.bankOrderCode;
    }

    public void setBankOrderCode(String bankOrderCode) {
        this.bankOrderCode = bankOrderCode;
    }

    public String getProductId() {
        return this.productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getThirdOrderId() {
        return this.thirdOrderId;
    }

    public void setThirdOrderId(String thirdOrderId) {
        this.thirdOrderId = thirdOrderId;
    }
}
