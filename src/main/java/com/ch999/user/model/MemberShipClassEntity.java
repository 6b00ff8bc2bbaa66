package com.ch999.user.model;

/** Reply bean of a VIP-club request; the screens of this build read none of its fields. */
public class MemberShipClassEntity {
}
