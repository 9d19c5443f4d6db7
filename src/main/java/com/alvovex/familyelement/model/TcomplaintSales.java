/*
 * Serializable holder for one member entry with an unread count and an ordering time; its identity
 * is the pair of User_id and User_type.
 */
package com.alvovex.familyelement.model;

public class TcomplaintSales extends Base {
    private static final long serialVersionUID = 7477766874268670630L;
    /**
     * 成员身份：1雇主，2月嫂，3业务员
     */
    private int User_type;  //成员身份：1雇主，2月嫂，3业务员
    /**
     * 成员姓名
     */
    private String User_name; // 成员用户名
    /**
     * 成员ID
     */
    private int User_id;  //成员ID
    /**
     * 成员图片
     */
    private String User_img; // 用户头像
    /**
     * 未读数量
     */
    private int count;  //未读数量
    /**
     * (条件排序)
     */
    private int new_time;  //最近一条消息的时间(条件排序)

    public String getUser_name() {
        return User_name;
    }

    public void setUser_name(String user_name) {
        User_name = user_name;
    }

    public int getUser_id() {
        return User_id;
    }

    public void setUser_id(int user_id) {
        User_id = user_id;
    }

    public int getUser_type() {
        return User_type;
    }

    public void setUser_type(int user_type) {
        User_type = user_type;
    }

    public String getUser_img() {
        return User_img;
    }

    public void setUser_img(String user_img) {
        User_img = user_img;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * A plain int getter; the class defines no ordering of its own.
     */
    public int getNew_time() {
        return new_time;
    }

    public void setNew_time(int new_time) {
        this.new_time = new_time;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof TcomplaintSales) {
            TcomplaintSales e = (TcomplaintSales) o;
            // Both parts must match, so id 4 with type 1 differs from id 4 with type 2. The same
            // numeric id can therefore appear once per member type.
            if (e.User_id == this.User_id && e.User_type == this.User_type) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Combines both keys that equals checks. Id 4 with type 2 gives 31*4+2 = 126, while id 4
        // with type 1 gives 125.
        return 31 * User_id + User_type;
    }

}
