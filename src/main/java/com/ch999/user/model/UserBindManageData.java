package com.ch999.user.model;

/** The server's answer when a third-party account is already bound to another user. */
public class UserBindManageData {
    private RebindTip rebindTip;

    public RebindTip getRebindTip() {
        return rebindTip;
    }

    public void setRebindTip(RebindTip rebindTip) {
        this.rebindTip = rebindTip;
    }

    public static class RebindTip {
        private String rebindTips;

        public String getRebindTips() {
            return rebindTips;
        }

        public void setRebindTips(String rebindTips) {
            this.rebindTips = rebindTips;
        }
    }
}
