package com.ch999.user.model;

import java.util.List;

/** The settings page's index (member/settingIndex): the server's own rows for the system settings group. */
public class SettingUserCenterData {
    private List<UserSettingData> userSettingList;

    public List<UserSettingData> getUserSettingList() {
        return userSettingList;
    }
}
