/*
 * Serializable holder for a record of account, personal, location, rating and status fields. Each
 * field has one getter and one setter that store or return the value with no validation or
 * conversion. Identity is Tbeemployed_id alone, because equals and hashCode both read only that
 * int. Copies of the same record fetched at different times therefore compare equal even when
 * their other fields differ. Boolean fields use is-prefixed getters.
 */
package com.alvovex.familyelement.model;

/**
 * 月嫂实体类
 *
 */
public class Tbeemployed extends Base {
    /**
     * This is explicit so that adding fields keeps older serialized copies readable. Changing a
     * field's type still breaks them.
     */
    private static final long serialVersionUID = -961961335759716819L;
    /**
     * This is the sole key for equals and hashCode. It stays 0 until set, so every instance whose
     * id was never set equals every other such instance.
     */
    private int Tbeemployed_id;// ;#月嫂ID

    private String Tbeemployed_account;// ;#月嫂账号,唯一认证

    private String Tbeemployed_pwd;// ;#密码

    private String Tbeemployed_name;// ;#名字

    /**
     * Stored as a bare int; this class defines no mapping of its values.
     */
    private int Tbeemployed_sex;// ;#性别

    /**
     * A plain String with no format check; the setter stores whatever it receives, null included.
     */
    private String Tbeemployed_phone;// ;#联系电话,唯一认证

    private String Tbeemployed_img;// ;#头像

    private String Tbeemployed_intro;// ;#简介

    private String Tbeemployed_idnumber;// ;#身份证号

    private String Tbeemployed_eplace;// 籍贯

    private int Tbeemployed_height;// ;#身高,cm

    /**
     * Held as a long, unlike the int counters, so large time counts fit without overflow; nothing
     * here converts or checks it.
     */
    private long Tbeemployed_registertime;// ;#注册时间

    /**
     * Like Tbeemployed_rid below, this is a bare int id that this class neither loads nor checks.
     */
    private int Tbeemployed_sid;// ;#资质id

    private int Tbeemployed_rid;// ;#培训记录id

    private int Tbeemployed_rtype;// ;#月嫂来源类型

    /**
     * A primitive boolean, so it reads false until set.
     */
    private boolean Tbeemployed_isrz;// ;#是否需要认证

    private String Tbeemployed_rzdata; //认证资料

    private long Tbeemployed_losttime;// ;#到岗时间

    private int Tbeemployed_loginnum;// ;#登录次数

    /**
     * A state code kept as a raw int; its setter performs no range check.
     */
    private int Tbeemployed_state;// ;#到岗状态

    private int Tbeemployed_praisenum;// ;#好评条数

    private int Tbeemployed_collectnum;// 收藏人数

    /**
     * A float keeps about seven significant digits, so large amounts round. For example, 123456789
     * is stored as 123456792.
     */
    private float Tbeemployed_salary;

    private String Tbeemployed_province;

    private String Tbeemployed_city;

    private String Tbeemployed_county;

    /**
     * A float rating kept separate from the integer count in Tbeemployed_praisenum; neither is
     * derived from the other here.
     */
    private float Tbeemployed_praise;

    /**
     * An extra display field carried with the record; equality ignores it, as it ignores every
     * field except the id.
     */
    private String Tskill_name; // 证书名称

    /**
     * A primitive boolean read through isTbeemployed_recommend, false until set.
     */
    private boolean Tbeemployed_recommend;

    public String getTskill_name() {
        return Tskill_name;
    }

    public void setTskill_name(String tskill_name) {
        Tskill_name = tskill_name;
    }

    public boolean isTbeemployed_recommend() {
        return Tbeemployed_recommend;
    }

    public void setTbeemployed_recommend(boolean tbeemployed_recommend) {
        Tbeemployed_recommend = tbeemployed_recommend;
    }

    /**
     * Returns the identity key used by equals and hashCode. Changing it through setTbeemployed_id
     * while the object sits in a HashSet or HashMap leaves it in the wrong bucket.
     */
    public int getTbeemployed_id() {
        return Tbeemployed_id;
    }

    public void setTbeemployed_id(int tbeemployed_id) {
        Tbeemployed_id = tbeemployed_id;
    }

    public String getTbeemployed_account() {
        return Tbeemployed_account;
    }

    public void setTbeemployed_account(String tbeemployed_account) {
        Tbeemployed_account = tbeemployed_account;
    }

    public String getTbeemployed_pwd() {
        return Tbeemployed_pwd;
    }

    public void setTbeemployed_pwd(String tbeemployed_pwd) {
        Tbeemployed_pwd = tbeemployed_pwd;
    }

    public String getTbeemployed_name() {
        return Tbeemployed_name;
    }

    public void setTbeemployed_name(String tbeemployed_name) {
        Tbeemployed_name = tbeemployed_name;
    }

    public int getTbeemployed_sex() {
        return Tbeemployed_sex;
    }

    public void setTbeemployed_sex(int tbeemployed_sex) {
        Tbeemployed_sex = tbeemployed_sex;
    }

    public String getTbeemployed_phone() {
        return Tbeemployed_phone;
    }

    public void setTbeemployed_phone(String tbeemployed_phone) {
        Tbeemployed_phone = tbeemployed_phone;
    }

    public String getTbeemployed_img() {
        return Tbeemployed_img;
    }

    public void setTbeemployed_img(String tbeemployed_img) {
        Tbeemployed_img = tbeemployed_img;
    }

    public String getTbeemployed_intro() {
        return Tbeemployed_intro;
    }

    public void setTbeemployed_intro(String tbeemployed_intro) {
        Tbeemployed_intro = tbeemployed_intro;
    }

    public String getTbeemployed_idnumber() {
        return Tbeemployed_idnumber;
    }

    public void setTbeemployed_idnumber(String tbeemployed_idnumber) {
        Tbeemployed_idnumber = tbeemployed_idnumber;
    }

    public String getTbeemployed_eplace() {
        return Tbeemployed_eplace;
    }

    public void setTbeemployed_eplace(String tbeemployed_eplace) {
        Tbeemployed_eplace = tbeemployed_eplace;
    }

    public int getTbeemployed_height() {
        return Tbeemployed_height;
    }

    public void setTbeemployed_height(int tbeemployed_height) {
        Tbeemployed_height = tbeemployed_height;
    }

    public long getTbeemployed_registertime() {
        return Tbeemployed_registertime;
    }

    public void setTbeemployed_registertime(long tbeemployed_registertime) {
        Tbeemployed_registertime = tbeemployed_registertime;
    }

    public int getTbeemployed_sid() {
        return Tbeemployed_sid;
    }

    public void setTbeemployed_sid(int tbeemployed_sid) {
        Tbeemployed_sid = tbeemployed_sid;
    }

    public int getTbeemployed_rid() {
        return Tbeemployed_rid;
    }

    public void setTbeemployed_rid(int tbeemployed_rid) {
        Tbeemployed_rid = tbeemployed_rid;
    }

    public int getTbeemployed_rtype() {
        return Tbeemployed_rtype;
    }

    public void setTbeemployed_rtype(int tbeemployed_rtype) {
        Tbeemployed_rtype = tbeemployed_rtype;
    }

    /**
     * Getter for Tbeemployed_isrz; the boolean getter convention puts the is- prefix in front of
     * the field's own is.
     */
    public boolean isTbeemployed_isrz() {
        return Tbeemployed_isrz;
    }

    public void setTbeemployed_isrz(boolean tbeemployed_isrz) {
        Tbeemployed_isrz = tbeemployed_isrz;
    }

    public String getTbeemployed_rzdata() {
        return Tbeemployed_rzdata;
    }

    public void setTbeemployed_rzdata(String tbeemployed_rzdata) {
        Tbeemployed_rzdata = tbeemployed_rzdata;
    }

    public long getTbeemployed_losttime() {
        return Tbeemployed_losttime;
    }

    public void setTbeemployed_losttime(long tbeemployed_losttime) {
        Tbeemployed_losttime = tbeemployed_losttime;
    }

    public int getTbeemployed_loginnum() {
        return Tbeemployed_loginnum;
    }

    public void setTbeemployed_loginnum(int tbeemployed_loginnum) {
        Tbeemployed_loginnum = tbeemployed_loginnum;
    }

    public int getTbeemployed_state() {
        return Tbeemployed_state;
    }

    public void setTbeemployed_state(int tbeemployed_state) {
        Tbeemployed_state = tbeemployed_state;
    }

    public int getTbeemployed_praisenum() {
        return Tbeemployed_praisenum;
    }

    public void setTbeemployed_praisenum(int tbeemployed_praisenum) {
        Tbeemployed_praisenum = tbeemployed_praisenum;
    }

    public int getTbeemployed_collectnum() {
        return Tbeemployed_collectnum;
    }

    public void setTbeemployed_collectnum(int tbeemployed_collectnum) {
        Tbeemployed_collectnum = tbeemployed_collectnum;
    }

    public float getTbeemployed_salary() {
        return Tbeemployed_salary;
    }

    public void setTbeemployed_salary(float tbeemployed_salary) {
        Tbeemployed_salary = tbeemployed_salary;
    }

    public String getTbeemployed_province() {
        return Tbeemployed_province;
    }

    public void setTbeemployed_province(String tbeemployed_province) {
        Tbeemployed_province = tbeemployed_province;
    }

    public String getTbeemployed_city() {
        return Tbeemployed_city;
    }

    public void setTbeemployed_city(String tbeemployed_city) {
        Tbeemployed_city = tbeemployed_city;
    }

    public String getTbeemployed_county() {
        return Tbeemployed_county;
    }

    public void setTbeemployed_county(String tbeemployed_county) {
        Tbeemployed_county = tbeemployed_county;
    }

    public float getTbeemployed_praise() {
        return Tbeemployed_praise;
    }

    public void setTbeemployed_praise(float tbeemployed_praise) {
        Tbeemployed_praise = tbeemployed_praise;
    }

    /**
     * Equal only to another Tbeemployed, including subclasses, with the same id. For example,
     * records with id 12 named A and B are equal. A TbeemployedApply with id 12 fails the
     * instanceof test and is not equal, and null also yields false.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof Tbeemployed) {
            Tbeemployed e = (Tbeemployed) o;
            if (e.Tbeemployed_id == this.Tbeemployed_id) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the id itself so that equal objects share a hash; a HashSet given two id-12 copies
     * keeps only the first.
     */
    @Override
    public int hashCode() {
        return Tbeemployed_id;
    }
}
