package com.norsanex.mokavideo.bean;

/**
 * One purchasable product; prices are display strings. producttype is a label such as "recommended"
 * (empty for none); select is the local selected state.
 */
public class ProductBean {

    private String productid;
    private String productname;
    /**
     * Kept as display text; nothing here turns either price into a number.
     */
    private String regularprice;
    private String currentprice;
    /**
     * An empty string means no label. Null is also possible when the reply omits the key.
     */
    private String producttype;
    /**
     * Local only; defaults to false, so a freshly loaded list has nothing selected until a caller
     * sets one.
     */
    private boolean select;

    public String getProductid() {
        return productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public String getProductname() {
        return productname;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public String getRegularprice() {
        return regularprice;
    }

    public void setRegularprice(String regularprice) {
        this.regularprice = regularprice;
    }

    public String getCurrentprice() {
        return currentprice;
    }

    public void setCurrentprice(String currentprice) {
        this.currentprice = currentprice;
    }

    public String getProducttype() {
        return producttype;
    }

    public void setProducttype(String producttype) {
        this.producttype = producttype;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
