/*
 * Shared constants: separators for joining and splitting multi-value strings, mutable global
 * refresh flags, activity request codes, Handler message codes and success response codes.
 */
package com.alvovex.familyelement.utils;

/**
 * 项目配置数据类
 */
public class Constant {
    /*---------保存联系人----------*/
    public static final String      KEY_NAME             = "name";
    public static final String      KEY_PWD              = "pwd";

    /*---------分割数据----------*/
    public static final String      SPLIT                = "|";
    /**
     * Escaped form of SPLIT for regex-based splitting such as String.split, where a bare pipe is a
     * regex metacharacter.
     */
    public static final String      SPLIT_1              = "\\|";
    public static final String      SPLIT1               = ";";
    public static final String      SPLIT2               = ",";
    /*---------更改是否更新数据----------*/

    public static boolean           ISREFRESH            = false;
    public static boolean           ISUSERCHANGED        = false;
    /*---------是否Debug模式----------*/

    public static final boolean     DEBUG                = false;

    /*---------ID request code----------*/

    // 相机拍照时
    public static final int         PHOTO_REQUEST_CAMERA = 0;

    // 从相册选择时
    public static final int         PHOTO_REQUEST_GALLERY = 1;
    public static final int         ADDRESS_REQUEST      = 2;
    public static final int         ALTER_REQUEST        = 3;

    /*---------Data----------*/

    public static final String      TABLE_USERINFO       = "userInfo";

    public static final String      BASE_URL             = "http://admin.homeservice.example/";

    /**
     * 默认每页显示的item数量
     */
    public static final int         DEFAULT_SIZE         = 10;

    /**
     * 缓存的时间
     */
    public static final int         CACHE_DATA_TIME      = 86400;

    /** Handler中的标识更新头像的过程 */
    public static final int         UPDATE_USER_FACE     = 10;

    /** Handler中的标识更新进度条的过程 */
    public static final int         UPDATE_ING           = 11;

    public static final String      SHENG                = "省";

    /*-----------请求配置----------*/
    /** 返回数据成功代码 */
    public static final int         RESCODEGET           = 200;
    /** 增加数据成功代码 */
    public static final int         RESCODEADD           = 201;
    /** 删除数据成功代码 */
    public final static int         RESCODEDELETE        = 204;
    /** Send Request Timeout */
    public static final int         MY_SOCKET_TIMEOUT_MS = 5000;
}
