/*
 * Holds an invitation code mapped from JSON; its getter returns an empty string instead of null
 * when no code was set.
 */
package com.norsanex.mokavideo.bean;

import com.google.gson.annotations.SerializedName;

public class InstallData {

    @SerializedName("invitationCode")
    private String invitationCode;

    public String getInvitationCode() {
        return invitationCode == null ? "" : invitationCode;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }
}
