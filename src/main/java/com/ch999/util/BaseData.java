package com.ch999.util;

/** The signed-in user's kept data: id, mobile and chosen city. */
public interface BaseData {
    String getUserId();

    String getUserMobile();

    int getCityId();

    String getCityName();
}
