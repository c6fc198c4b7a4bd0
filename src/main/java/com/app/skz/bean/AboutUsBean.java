/*
 * Plain holder for seven string fields of site and contact details, each with one getter and one
 * setter; nothing is checked, trimmed or defaulted.
 */
package com.app.skz.bean;

/**
 * Every field starts as null and stays null until its setter runs. Getters return the stored
 * reference as it is, so an empty string and a missing value remain different. Field and accessor
 * names keep their underscores and spelling exactly, including wx_offical_account.
 */
public class AboutUsBean  {

    private String site_logo;
    private String site_name;
    private String version;
    private String official_website;
    private String wx_offical_account;
    private String qq;
    private String customer_mobile;

    public String getSite_logo() {
        return site_logo;
    }

    public void setSite_logo(String site_logo) {
        this.site_logo = site_logo;
    }

    public String getSite_name() {
        return site_name;
    }

    public void setSite_name(String site_name) {
        this.site_name = site_name;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getOfficial_website() {
        return official_website;
    }

    public void setOfficial_website(String official_website) {
        this.official_website = official_website;
    }

    public String getWx_offical_account() {
        return wx_offical_account;
    }

    public void setWx_offical_account(String wx_offical_account) {
        this.wx_offical_account = wx_offical_account;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getCustomer_mobile() {
        return customer_mobile;
    }

    public void setCustomer_mobile(String customer_mobile) {
        this.customer_mobile = customer_mobile;
    }
}
