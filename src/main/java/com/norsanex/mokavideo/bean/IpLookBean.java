package com.norsanex.mokavideo.bean;

/**
 * IP lookup reply (read with Gson); country is compared with localised country names to preselect
 * the dialling code.
 */
public class IpLookBean {

    /**
     * Null when the lookup reply carries no country.
     */
    private String country;

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
