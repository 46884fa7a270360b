/*
 * Pairs a country code with its display name; setters assign without this because the capitalised
 * fields differ from the parameters.
 */
package com.norsanex.mokavideo.bean;

public class CountryBean {

    private String CountryCode;
    private String CountryName;

    public String getCountryName() {
        return CountryName;
    }

    public void setCountryName(String countryName) {
        CountryName = countryName;
    }

    public String getCountryCode() {
        return CountryCode;
    }

    public void setCountryCode(String countryCode) {
        CountryCode = countryCode;
    }
}
