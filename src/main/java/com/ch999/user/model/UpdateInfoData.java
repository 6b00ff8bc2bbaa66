/*
 * A getter and setter bean for one profile change; UserProfilePresenter.updateUserInfo takes such
 * a change already serialized to JSON. A caller sets updateCode and the field that code names.
 */
package com.ch999.user.model;

import java.io.Serializable;

/**
 * One profile change, sent as JSON. updateCode says which field changes: 1 nickname, 2 user name,
 * 3 email, 4 mobile, 5 real name, 9 the add-order SMS check (addCode).
 */
public class UpdateInfoData implements Serializable {
    /**
     * Defaults to 0, which none of the listed codes uses, so a caller must set it for the change
     * to name a field.
     */
    private int updateCode;
    /**
     * A boolean that defaults to false, so code 9 sends false unless set.
     */
    private boolean addCode;
    private String mobile;
    private String nickName;
    private String userName;
    private String email;
    private String realName;
    /**
     * oldPassword and verifyCode are plain text fields with no check here; they stay null unless
     * set.
     */
    private String oldPassword;
    private String verifyCode;

    public int getUpdateCode() {
        return updateCode;
    }

    public void setUpdateCode(int updateCode) {
        this.updateCode = updateCode;
    }

    public boolean isAddCode() {
        return addCode;
    }

    public void setAddCode(boolean addCode) {
        this.addCode = addCode;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getOldPassword() {
        return oldPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}
