package com.ch999.jiujibase.model;

/** The user centre's recommendations; no screen of this build reads its fields. */
public class UserCenterRecommendBean {
}
