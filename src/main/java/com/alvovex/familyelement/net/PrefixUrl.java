/*
 * Builds every request URL from one base, so the single system property familyelement.server
 * redirects the whole client to another server. The property is read once, when this class
 * initializes, so setting it later changes nothing. BACKURL takes the property as is, BASE_URL
 * appends /v1 to it, and each endpoint constant concatenates a path onto BASE_URL. SERVER is not a
 * compile-time constant, so none of these strings are inlined into other classes; they are all
 * computed at class initialization.
 */
package com.alvovex.familyelement.net;

public final class PrefixUrl {

	/** 服务器：系统属性 familyelement.server（如 http://127.0.0.1:8123），未设置时用下面的默认主机 */
	private static final String SERVER = System.getProperty("familyelement.server");
	/**
	 * The property value is used verbatim: a trailing slash is not stripped, so a value ending in
	 * / gives a BASE_URL containing //v1.
	 */
	public static final String BACKURL = SERVER != null ? SERVER : "https://admin.homecare.example";
	/**
	 * With the property unset, BACKURL and BASE_URL fall back to different hosts; with it set,
	 * both point at the same server.
	 */
	public static final String BASE_URL = SERVER != null ? SERVER + "/v1" : "https://api.homecare.example/v1";
	// 资讯列表
	public final static String GETNEWSTYPE = BASE_URL + "/tnewsinfo/listcate";
	public final static String GETNEWSLIST = BASE_URL + "/tnewsinfo/listnews";
	public final static String FEEDBACK = BASE_URL + "/tfeedback/infeedback";// 意见反馈
	public final static String UPLOADFILE = BASE_URL + "/uploadimg/loadone";
	
	//雇主
	public final static String THIRERUPDATEDATA = BASE_URL + "/thirer/updatedata";
	public final static String THIRERLISTCOLLECT = BASE_URL + "/thirer/listcollect";
	public final static String THIRERGETORDERED = BASE_URL + "/thirer/getordered";
	public final static String ESTMATE = BASE_URL + "/thirer/estmate";//雇主评价
	
	//技能
	public final static String SKILLAPPLY= BASE_URL + "/tskillapply/upskill";
	
	//个人
	public final static String TVOUCHERUSEVOUC = BASE_URL + "/tvoucher/usevouc";
	public final static String TVOUCHERLISTOWN = BASE_URL + "/tvoucher/listown";
	public final static String TINDEXPROFILE = BASE_URL + "/tindex/profile";
	public final static String TGAINRECORDGAIN = BASE_URL + "/tgainrecord/listgain";
	public final static String TGAINRECORDTOTAL = BASE_URL + "/tgainrecord/total";
	
	//技能
	public final static String SKILLLIST = BASE_URL + "/tskill/listskill";
	
	//技能雇主
	public final static String TSKILLLISTTBSKILL = BASE_URL + "/tskill/listtbskill";
	public final static String TENROLLTBENROLLS = BASE_URL + "/tenroll/tbenrolls";//投保记录
	//工人
	/**拥有的技能和被推荐的雇主**/
	public final static String TRECOMMENDLISTTBYED = BASE_URL + "/trecommend/listtbyed";
	/**推荐技能的工人**/
	public final static String TRECOMMENDLISTHIRER = BASE_URL + "/trecommend/listhirer";
	//订单类型
	public final static String TORDERMORDER = BASE_URL + "/torder/morder";
	public final static String TORDERHIORDER = BASE_URL + "/torder/hiorder";
	public final static String TORDERLISTORDER = BASE_URL + "/torder/listorder";
	public final static String TORDERLISTORDERS = BASE_URL + "/torder/listorders";
	/*工人与雇主*/
     /*工人*/
     public final static String TSALESMAN= BASE_URL+"/tsalesman";
     public final static String TSALESMANLISTCOMER= BASE_URL+"/tsalesman/listcomer";
     public final static String TSALESMANLISTCOMPLAI= BASE_URL+"/tsalesman/listcomplai";
     public final static String TSALESMANUPDATEDATA= BASE_URL+"/tsalesman/updatedata";
     /*雇主*/
     public final static String TBEEMPLOYEDCOLLECT= BASE_URL+"/tbeemployed/collect";
     public final static String TBEEMPLOYEDFINDONE= BASE_URL+"/tbeemployed/findone";
     public final static String TBEEMPLOYEDGETESBYTB= BASE_URL+"/tbeemployed/getesbytb";
     public final static String TBEEMPLOYEDPLARTBYER= BASE_URL+"/tbeemployed/plartbyer";
     public final static String TBEEMPLOYEDPRAISE= BASE_URL+"/tbeemployed/praise";
     public final static String TBEEMPLOYEDRECOMMEND= BASE_URL+"/tbeemployed/recommend";
     /*投诉*/ 
     public final static String TCOMPLAINTCOMPLAINT= BASE_URL+"/tcomplaint/complaint";
     public final static String TCOMPLAINTRCOMPLAIN= BASE_URL+"/tcomplaint/rcomplain";
     //课程
     public static final String TCOURSE =BASE_URL+"/tcourse";
     public static final String TCOURSELISTCOURSE =BASE_URL+"/tcourse/listcourse";
     /**学校列表*/
     public static final String TSERVICELISTSERVICE =BASE_URL+"/tservice/listservice";
     /****认证相关****/
	public final static String SENDSMS = BASE_URL + "/tindex/sendsms";
	/**
	 * This differs from SENDSMS only in the path segment sendms, so the two name distinct
	 * endpoints.
	 */
	public final static String SENDMS = BASE_URL + "/tindex/sendms";
	public final static String SECODE = BASE_URL + "/tindex/secode";
	/**
	 * The constant name and the path differ: this posts to updatepwd.
	 */
	public final static String PWDCHANGE = BASE_URL + "/tindex/updatepwd";
	public final static String LOGIN = BASE_URL + "/tindex/login";
	public final static String REGISTER = BASE_URL + "/tindex/register";
	public static final String BEEMPLOYED_UPDATEDATA = BASE_URL +"/tbeemployed/updatedata";
	
	 public final static String COURSETENROLL = BASE_URL + "/tenroll/upenroll";//课程投保
	/**
	 * OrderPayActivity posts its payment request here and hands the returned data to Pingpp as the
	 * charge.
	 */
	public final static String PAYORDER = BASE_URL + "/pay/payorder";//支付 charge
}
