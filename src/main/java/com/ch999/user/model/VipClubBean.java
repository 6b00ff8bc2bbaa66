package com.ch999.user.model;

import java.util.List;

/** The VIP club page: the member's points and grade, coupons to exchange, privileges, welfare tiles, wishes and tasks. */
public class VipClubBean {
    private int points;
    private String gradeName;
    private List<CouponBean> coupons;
    private List<PrivilegeBean> privileges;
    private List<MenuBean> welfare;
    private List<String> wishes;
    private TaskInfoBean taskInfo;

    public int getPoints() {
        return points;
    }

    public String getGradeName() {
        return gradeName;
    }

    public List<CouponBean> getCoupons() {
        return coupons;
    }

    public List<PrivilegeBean> getPrivileges() {
        return privileges;
    }

    public List<MenuBean> getWelfare() {
        return welfare;
    }

    public List<String> getWishes() {
        return wishes;
    }

    public TaskInfoBean getTaskInfo() {
        return taskInfo;
    }

    /** A coupon code to exchange for points; type names it to the server. */
    public static class CouponBean {
        private int type;
        private String name;
        private int needPoint;

        public int getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public int getNeedPoint() {
            return needPoint;
        }
    }

    /** A privilege of the member's grade, with its description (HTML). */
    public static class PrivilegeBean {
        private String name;
        private String introduce;

        public String getName() {
            return name;
        }

        public String getIntroduce() {
            return introduce;
        }
    }

    /** A welfare tile: its picture and the page it opens. */
    public static class MenuBean {
        private String icon;
        private String link;

        public String getIcon() {
            return icon;
        }

        public String getLink() {
            return link;
        }
    }

    /** The member's tasks, each with the points it earns and whether it is done. */
    public static class TaskInfoBean {
        private List<TaskBean> tasks;

        public List<TaskBean> getTasks() {
            return tasks;
        }
    }

    public static class TaskBean {
        private String name;
        private int point;
        private boolean finished;

        public String getName() {
            return name;
        }

        public int getPoint() {
            return point;
        }

        public boolean isFinished() {
            return finished;
        }
    }
}
