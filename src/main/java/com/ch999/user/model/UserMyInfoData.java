package com.ch999.user.model;

/** Reply bean of a user-centre request; the screens of this build read none of its fields. */
public class UserMyInfoData {
}
