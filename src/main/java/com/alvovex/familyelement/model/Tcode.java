/*
 * Serializable holder that links a user id and a role type to a stored code path, with plain
 * accessors. It does not override equals, so instances compare by object identity.
 */
package com.alvovex.familyelement.model;

/**
 * 业务员二维码实体类
 *
 */
public class Tcode extends Base {

    private static final long serialVersionUID = 5608921910862167513L;

    private int Tcode_id;// ;#自增主键

    /**
     * The setter stores any int without checking it against the listed values.
     */
    private int Tcode_type;// ;#角色类型：1业务员，2月嫂，3雇主

    private int Tcode_uid;// ;#用户id

    private String Tcode_codeurl;// ;#二维码路径

    public int getTcode_id() {
        return Tcode_id;
    }

    public void setTcode_id(int tcode_id) {
        Tcode_id = tcode_id;
    }

    public int getTcode_type() {
        return Tcode_type;
    }

    public void setTcode_type(int tcode_type) {
        Tcode_type = tcode_type;
    }

    public int getTcode_uid() {
        return Tcode_uid;
    }

    public void setTcode_uid(int tcode_uid) {
        Tcode_uid = tcode_uid;
    }

    public String getTcode_codeurl() {
        return Tcode_codeurl;
    }

    public void setTcode_codeurl(String tcode_codeurl) {
        Tcode_codeurl = tcode_codeurl;
    }

}
