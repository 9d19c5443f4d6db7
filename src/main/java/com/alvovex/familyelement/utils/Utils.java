/*
 * Static helpers shared across the app. They map server status codes to display labels and turn
 * server image fields into URLs for SelfImageLoader. They pass Serializable extras between
 * activities, keyed by class simple name, and merge or parse lists and JSON with fastjson. They
 * also send Volley GET and POST requests through one lazily created RequestQueue. Every request
 * path builds its query with initUrl, sets the same retry policy, and routes results through
 * postOnResponse or postOnErrorResponse into an ICallBack; the dialog variants show a
 * ProgressDialog and dismiss it in both listeners.
 */
package com.alvovex.familyelement.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.alvovex.familyelement.App;
import com.alvovex.familyelement.R;
import com.alvovex.familyelement.activity.LoginChooseActivity;
import com.alvovex.familyelement.net.CustomRequest;
import com.alvovex.familyelement.net.ICallBack;
import com.alvovex.familyelement.net.NetSatus;
import com.alvovex.familyelement.net.PrefixUrl;
import com.soundcloud.android.crop.SelfImageLoader;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {

    /**
     * Returns null rather than an empty array when the input is null or empty, so callers must
     * null-check before indexing.
     */
    public static String[] getUrls(String urls) {
        return TextUtils.isEmpty(urls) ? null : urls.split(Constant.SPLIT_1);
    }

    public static String getImageUrl(String image) {
        if (image != null) {
            image = image.replace("/\"","\"");
            if (image.contains(",")) {
                if (image.contains("http://")) {
                    image = image.split(",")[0];
                } else {
                    image = String.format("%s/%s", PrefixUrl.BACKURL, image.split(",")[0]);
                }
            } else {
                if (!image.contains("http://")) {
                    image = String.format("%s%s", PrefixUrl.BACKURL + "/", image);
                }
            }
        }

        return image;
    }

    /**
     * Takes the first entry split on Constant.SPLIT_1 and resolves it through getImageUrl; null or
     * empty input yields "" rather than null.
     */
    public static String getCourseFirstImg(String images) {
        return !isEmpty(images) ? getImageUrl(images.split(Constant.SPLIT_1)[0]) : "";
    }

    public static String getDateText(Calendar date) {
        // %tF renders the millisecond value as an ISO date in yyyy-MM-dd form.
        return String.format("%tF", date.getTimeInMillis());
    }
    public static String getreplystate(boolean ishandle,boolean isread){
        // When isread is false the unread label is returned whatever ishandle is; ishandle only
        // chooses between the two labels once read.
        return isread?ishandle?"已处理":"已查看":"待查看";
    }
    public static String getsex(int sex){
        // Only 1 selects the first label; 0 and every other value give the second.
        return sex==1?"女":"男";
    }
    public static String getways(int ways){
        // Values 0, 1 and 2 each have a unit label; any other value, negative included, falls
        // through to the last one.
        return ways==0?"月":ways==1?"天":ways==2?"时":"次";
    }
    public static String getCourseState(int state) {
        // States 0 and 1 have their own labels; 2 and every other value share the same finished
        // label.
        return state == 0 ? "报名中" : state == 1 ? "授课中" : state==2?"已完结":"已完结";

    }
    /**
     * Skill 0 uses the star scale for lvl 1 to 6; any other skill uses the scale for lvl 7 to 10.
     * A lvl outside the chosen scale falls back to that scale's lowest label, e.g. skill 0 with
     * lvl 8 gives the one-star label.
     */
    public static String getskilllvl(int skill,int lvl) {
        String  s;
        if(skill == 0) {
            switch (lvl){
                case 1:
                    s="一星";
                    break;
                case 2:
                    s="二星";
                    break;
                case 3:
                    s="三星";
                    break;
                case 4:
                    s="四星";
                    break;
                case 5:
                    s="五星";
                    break;
                case 6:
                    s="金牌";
                    break;
                default:
                    s="一星";
                    break;
            }
        }else {
            switch (lvl){
                case 7:
                    s="初级";
                    break;
                case 8:
                    s="中级";
                    break;
                case 9:
                    s="高级";
                    break;
                case 10:
                    s="金牌";
                    break;
                default:
                    s="初级";
                    break;
            }
        }
        return  s;
    }
    public static String getCourseStateMy(int state) {
        // States 0 to 4 each map to a label; anything above 4 or below 0 reuses the state-4 label.
        return state == 0 ? "线下支付进行中" : state == 1 ? "待确认" : state==2?"已报名":state==3?"培训中":state==4?"培训完结":"培训完结";
    }



    public static String getAuntState (int state) {
        // States 0 to 5 each map to a label; any other value reuses the state-5 label.
        return state == 0 ? "潜在" : state == 1 ? "待训" : state==2?"在训":state==3?"上岗":state==4?"待岗":state==5?"离岗":"离岗";

    }
    public static String getThirerState (int state) {
        // Only 1 has a distinct label; 0 and every other value share the first label.
        return state == 0 ? "意向客户" : state == 1 ? "合作客户" : "意向客户";

    }
    public static String getorderState(int state) {
        // States 1 to 7 each map to a label; 0 and out-of-range values reuse the state-1 label.
        return state == 1 ? "未支付" : state == 2 ? "平台处理中" : state==3?"已支付":state==4?"派单中":state==5?"服务中":state==6?"已完结":state==7?"已取消":"未支付";
    }

    public static ImageView getImageView(Context context, String imgUrl) {
        // Inflated without a parent, so the layout root itself must be an ImageView or the cast
        // throws; loading starts at once through displayApiImage, which resolves relative paths.
        ImageView iv = (ImageView) LayoutInflater.from(context).inflate(R.layout.view_banner_image, null);
        displayApiImage(imgUrl, iv);
        return iv;
    }

    /**
     * 从相册获取图片后，获取图片的真实路径
     */
    public static String uriToRealPath(Activity context, Uri uri) {
        // Asks MediaStore for the DATA column of the picked uri and reads only the first row; the
        // cursor is closed before the path is returned.
        Cursor cursor = MediaStore.Images.Media.query(context.getContentResolver(), uri, new String[]{MediaStore.Images.Media.DATA});
        cursor.moveToFirst();
        String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
        cursor.close();
        return path;
    }

    public static String getLocalImageUrl(String image) {
        return String.format("file://%s", TextUtils.isEmpty(image) ? "" : image);
    }

    public static void displayLocalImage(String image, ImageView iv, int defaultId) {
        L.i(image);
        SelfImageLoader.displayImage(getLocalImageUrl(image), iv, defaultId);
    }

    public static void displayLocalImage(String image, ImageView iv) {
        SelfImageLoader.displayImage(getLocalImageUrl(image), iv);
    }

    public static void displayApiImage(String image, ImageView iv) {
        // Resolves through getImageUrl, so relative server paths get the BACKURL prefix and comma
        // lists keep their first entry.
        String url = getImageUrl(image);
        L.i("displayApiImage url = " + url);
        SelfImageLoader.displayImage(url, iv);
    }

    public static void displayApiImage(String image, ImageView iv, int failId) {
        // Uses the same drawable for the loading and the failure placeholder.
        displayApiImage(image, iv, failId, failId);
    }

    public static void displayApiImage(String image, ImageView iv, int loadingId, int failId) {
        String url = getImageUrl(image);
        L.i("displayApiImage url = " + url);
        SelfImageLoader.displayImage(url, iv, loadingId, failId);
    }

    /**
     * 初始化网络状态
     */
    public static void initNetStatus(Context context) {
        // Writes its result into the static NetSatus flags instead of returning it, so callers
        // read NetSatus afterwards.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager != null) {
            NetworkInfo netInfo = manager.getActiveNetworkInfo();
            if (netInfo != null && netInfo.isConnected()) {
                NetSatus.isNetConnect = true;
                // The wifi flag is set when the type is TYPE_WIFI, and is also forced true below
                // when the type name contains "WIFI" and a subtype name exists.
                NetSatus.isWifiConnect = netInfo.getType() == ConnectivityManager.TYPE_WIFI;
                if (netInfo.getSubtypeName() != null && netInfo.getTypeName().contains("WIFI")) {
                    NetSatus.isWifiConnect = true;
                }

                // Returning here ensures the clearing below runs only when there is no manager or
                // no connected active network.
                return;
            }
        }

        NetSatus.isNetConnect = false;
        NetSatus.isWifiConnect = false;
    }

    /**
     * 跳转页面
     */
    public static void setViewOnclickToStartActivity(View view, final Activity activity, final Class<? extends Activity> class1, final Serializable... ss) {
        // The extras are captured when the listener is bound, so every click starts the target
        // with those same values.
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(activity, class1, ss);
            }
        });
    }

    /**
     * 跳转页面
     */
    public static void startActivity(Activity activity, Class<? extends Activity> class1, boolean is) {
        Intent intent = new Intent(activity.getApplicationContext(), class1);
        // Stored under the key "Boolean", the simple name of the class, which is the key
        // getBooleanExtra reads back.
        intent.putExtra(Boolean.class.getSimpleName(), is);
        activity.startActivity(intent);
    }

    public static void startActivity(Activity activity, Class<? extends Activity> class1, Serializable... ss) {
        Intent intent = new Intent(activity.getApplicationContext(), class1);

        // Each extra is keyed by its runtime class simple name, so two arguments of the same class
        // collide and the last one wins; empty varargs add no extras.
        for (Serializable s : ss)
            putSerExtra(intent, s);
        activity.startActivity(intent);
    }

    /**
     * 跳转页面(activity请务必重载onActivityResult方法)
     */
    public static void startActivityForResult(Activity activity, Class<? extends Activity> class1, Serializable... ss) {
        Intent intent = new Intent(activity.getApplicationContext(), class1);
        for (Serializable s : ss)
            putSerExtra(intent, s);
        // The request code is always 3, so the caller's onActivityResult has to check for 3.
        activity.startActivityForResult(intent, 3);

    }

    public static <T extends Serializable> void putSerExtra(Intent intent, T t) {
        // The key is the runtime class simple name, e.g. a String is stored under "String", and a
        // subclass instance under the subclass name; getSerExtra must be given that same class to
        // find it.
        intent.putExtra(t.getClass().getSimpleName(), t);
    }

    public static <T extends Serializable> T getSerExtra(Intent intent, Class<T> t) {
        // A null intent or a missing key gives null; the cast is unchecked.
        return intent == null ? null : (T) intent.getSerializableExtra(t.getSimpleName());
    }

    public static <T extends Parcelable> T getParcelableExtra(Intent intent, Class<T> t) {
        return intent == null ? null : intent.getParcelableExtra(t.getSimpleName());
    }

    public static boolean getBooleanExtra(Intent intent) {
        // Defaults to true when the intent is null or carries no boolean under the shared key.
        return getBooleanExtra(intent, true);
    }

    public static boolean getBooleanExtra(Intent intent, boolean deV) {
        return intent != null ? intent.getBooleanExtra(Boolean.class.getSimpleName(), deV) : deV;
    }

    /**
     * 获取当前时间（秒）
     */
    public static long currentTime() {
        // Unix time in whole seconds; the milliseconds are truncated.
        return System.currentTimeMillis() / 1000;
    }


    public static String getTimeStrByLong(long time) {
        return getTimeByLong(time, "yyyy-MM-dd HH:mm");
    }

    public static String getTimeByLong(long time, String format) {
        // Accepts either seconds or milliseconds because secTimeToMillstime normalizes first; the
        // pattern is formatted with Locale.CHINA and a fresh SimpleDateFormat on each call.
        long millstime = secTimeToMillstime(time);
        Date d = new Date(millstime);
        SimpleDateFormat df = new SimpleDateFormat(format, Locale.CHINA);
        return df.format(d);
    }

    /**
     * 秒时间（10位长度）转豪秒时间（13位长度）
     *
     * @param secTime 秒时间
     * @return 毫秒时间
     */
    public static long secTimeToMillstime(long secTime) {
        // Anything below 10^10 is taken as seconds: 1,500,000,000 becomes 1,500,000,000,000 ms,
        // while a 13-digit value such as 1,500,000,000,000 passes through unchanged.
        return (secTime < 10000000000l) ? secTime * 1000 : secTime;
    }

    public static <T> ArrayList<T> asList(T... ins) {
        ArrayList<T> data = new ArrayList<T>();
        // A null varargs array gives an empty list, never null.
        if (ins != null)
            for (T t : ins) {
                data.add(t);
            }
        return data;
    }

    public static <T> List<T> subList(List<T> list, int start, int listCount) {
        // A null source list returns null. Otherwise elements whose index i satisfies start <= i <
        // listCount are kept, so listCount works as an exclusive end index: start 2 and listCount
        // 5 on ten items gives indices 2, 3 and 4. Bounds past the end simply yield fewer items.
        List<T> data = list == null ? null : new ArrayList<T>();
        if (data != null)
            for (int i = 0; i < list.size(); i++) {
                if (i >= start && i < listCount)
                    data.add(list.get(i));
            }
        return data;
    }


    /**
     * Merges by equals. An item already present replaces the existing element at the same
     * position, keeping the order but swapping in the new instance. A new item is appended. Only
     * appends are counted, so the result is the number of genuinely new items.
     */
    public static <T> int addToList(List<T> list, T... subitem) {
        int count = 0;
        if (list != null && subitem != null) {
            for (T t : subitem) {
                int index = list.indexOf(t);
                if (index > -1) {
                    list.remove(index);
                    list.add(index, t);
                } else {
                    list.add(t);
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Same replace-or-append merge as the varargs form, driven by a list; the count again covers
     * appends only.
     */
    public static <T> int addToList(List<T> list, List<? extends T> items) {
        int count = 0;
        if (list != null && items != null) {
            for (T t : items) {

                int index = list.indexOf(t);
                if (index > -1) {
                    list.remove(index);
                    list.add(index, t);
                } else {
                    list.add(t);
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Stops once addCount new items have been appended; replacements never count toward the limit.
     * For example, with addCount 2 and items a (already present), b, c, d: a is replaced, b and c
     * are appended, and d is skipped, returning 2. An addCount of 0 or less still stops after the
     * first append.
     */
    public static <T> int addToList(List<T> list, int addCount, T... subitem) {
        int count = 0;
        if (list != null && subitem != null) {
            for (T t : subitem) {

                int index = list.indexOf(t);
                if (index > -1) {
                    list.remove(index);
                    list.add(index, t);
                } else {
                    list.add(t);
                    if (++count >= addCount)
                        break;
                }
            }
        }
        return count;
    }

    /**
     * Removes only the first equal element for each argument, so a value present twice needs two
     * arguments to clear both; returns how many were actually removed.
     */
    public static <T> int removeFromList(List<T> list, T... subitem) {
        int count = 0;
        if (list != null && subitem != null) {
            for (T t : subitem) {

                int index = list.indexOf(t);
                if (index > -1) {
                    list.remove(index);
                    count++;
                }
            }
        }
        return count;
    }

    public static int getPageCount(int allCount, int baseNum) {
        // Gives the last zero-based page index: 20 items at 10 per page gives 1, and 25 gives 2.
        // An allCount of 0 gives -1, and a baseNum of 0 throws ArithmeticException.
        return allCount % baseNum == 0 ? allCount / baseNum - 1 : allCount / baseNum;
    }

    public static boolean isEmpty(Map<String, Object> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    @SuppressLint("NewApi")
    public static boolean isEmpty(String string) {
        return string == null || string.isEmpty();
    }

    public static boolean isListHasIndex(List<?> list, int index) {
        // True only for an index in the range 0 to size minus 1 of a non-null list.
        return list != null && list.size() > index && index >= 0;
    }

    public static int size(List<?> list) {
        return isEmpty(list) ? 0 : list.size();
    }

    public static <T> int size(T[] list) {
        return list != null ? list.length : 0;
    }

    public static <T> List<T> emptyList() {
        // A new mutable ArrayList on every call, so callers may add to it.
        return new ArrayList<>();
    }

    public static <K, V> HashMap<K, V> emptyHashMap() {
        return new HashMap<>();
    }

    /**
     * Converts the top-level JSON object to a HashMap. Array values become lists of maps, and each
     * element is re-serialized and parsed recursively. Objects not inside an array stay as
     * fastjson JSONObject values. Array elements are cast to JSONObject, so an array of primitives
     * throws ClassCastException. Null or empty input gives an empty map.
     */
    public static Map<String, Object> parseJSON2Map(String jsonStr) {
        Map<String, Object> map = new HashMap<String, Object>();
        if (!TextUtils.isEmpty(jsonStr)) {
            JSONObject json = JSONObject.parseObject(jsonStr);
            for (Object k : json.keySet()) {
                Object v = json.get(k);
                if (v instanceof JSONArray) {
                    List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
                    Iterator<Object> it = ((JSONArray) v).iterator();
                    while (it.hasNext()) {
                        JSONObject json2 = (JSONObject) it.next();
                        list.add(parseJSON2Map(json2.toString()));
                    }
                    map.put(k.toString(), list);
                } else {
                    map.put(k.toString(), v);
                }
            }
        }
        return map;
    }

    public static <T> List<T> parseArray(String string, Class<T> t) {
        // Null and the literal "[]" short-circuit to a new empty list; any other text goes to
        // fastjson.
        return (string != null && !string.equals("[]")) ? JSON.parseArray(string, t) : emptyList();
    }

    @SuppressWarnings("unchecked")
    public static <T> T parse(String string, Class<T> t) {
        T result = null;
        // Null, "{}" and "null" return null without parsing. A String target returns the input
        // unchanged. A JSONException is printed and leaves the result null.
        if (string != null && !string.equals("{}") && !string.equals("null"))
            if (t == String.class) {
                result = (T) string;
            } else {
                try {
                    result = JSON.parseObject(string, t);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        return result;
    }


    /**
     * One queue shared by every request helper; it is created on first use and kept for the life
     * of the process.
     */
    private static RequestQueue queue;

    /**
     * 所有请求共用一个队列，第一次用到时创建
     */
    private static RequestQueue getQueue(Context context) {
        if (queue == null)
            queue = Volley.newRequestQueue(context.getApplicationContext());
        return queue;
    }

    public static void post(String url, Map<String, Object> map, final org.json.JSONObject json, final ICallBack callBack, final Context app) {
        RequestQueue mQueue = getQueue(app);

        // Query parameters go into the URL through initUrl, while json is sent as the request
        // body.
        if (!isEmpty(map))
            url = initUrl(url, map);
        L.i("post url = " + url + ", json = " + json);
        // post开始
        JsonObjectRequest jor = new JsonObjectRequest(Request.Method.POST, url, json,
                new Response.Listener<org.json.JSONObject>() {
                    @Override
                    public void onResponse(org.json.JSONObject response) {
                        L.i("onResponse response = " + response);

                        postOnResponse(response, callBack);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The error text comes from VolleyErrorHelper, unlike the dialog variants, which
                // pass error.toString().
                postOnErrorResponse(VolleyErrorHelper.getMessage(error, app), callBack);
                L.e(error.getMessage());
            }
        });
        // Each attempt uses Constant.MY_SOCKET_TIMEOUT_MS with one retry; a backoff multiplier of
        // 1.0 keeps the retry timeout the same.
        jor.setRetryPolicy(new DefaultRetryPolicy(Constant.MY_SOCKET_TIMEOUT_MS,
                1, 1.0f));
        mQueue.add(jor);
    }

    public static void post(String url, Map<String, Object> map, final String json, final ICallBack callBack, final Context app) {
        try {
            // A malformed json string is printed as a JSONException and no request is queued, so
            // the callback is never called.
            post(url, map, new org.json.JSONObject(json), callBack, app);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
    }

    public static void post(String url, final String json, final ICallBack callBack, final Context app) {
        post(url, null, json, callBack, app);
    }

    public static void post(String url, Map<String, Object> urlMap, final Map<String, Object> map, final ICallBack callBack, final Context app) {
        // The body map is turned into an org.json object, and urlMap becomes the query string.
        post(url, urlMap, new org.json.JSONObject(map), callBack, app);
    }

    public static void post1(String url, Map<String, Object> map, final Map<String, String> map1, final ICallBack callBack, final Context app) {
        RequestQueue mQueue = getQueue(app);

        if (!isEmpty(map))
            url = initUrl(url, map);
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST,
                url, map1, new Response.Listener<org.json.JSONObject>() {
            @Override
            public void onResponse(org.json.JSONObject response) {

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(Constant.MY_SOCKET_TIMEOUT_MS, 1, 1.0f));
        mQueue.add(jsObjRequest);
    }

    public static void post(String url, final Map<String, Object> map, final ICallBack callBack, final Context app) {
        // No query parameters; the map is sent only as the JSON body.
        post(url, null, map, callBack, app);
    }

    public static void dialogPost(final Activity mActivity, final String msg, String url, final Map<String, Object> map, final ICallBack callBack) {
        dialogPost(mActivity, msg, url, null, map, callBack);
    }

    public static void dialogPost(final Activity mActivity, final String msg, String url, Map<String, Object> map, final Map<String, Object> map2, final ICallBack callBack) {
        // map becomes the query string and map2 the JSON body.
        dialogPost(mActivity, msg, url, map, new org.json.JSONObject(map2), callBack);
    }

    public static void dialogPost(final Activity mActivity, final String msg, String url, final String json, final ICallBack callBack) {
        dialogPost(mActivity, msg, url, null, json, callBack);
    }

    public static void dialogPost(final Activity mActivity, final String msg, String url, Map<String, Object> map, final String json, final ICallBack callBack) {
        try {
            // A malformed json string only prints the exception; the dialog is never created and
            // the callback is never called.
            dialogPost(mActivity, msg, url, map, new org.json.JSONObject(json), callBack);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
    }

    public static void dialogPost(final Activity mActivity, final String msg, String url, Map<String, Object> map, final org.json.JSONObject json, final ICallBack callBack) {
        // The dialog is shown before the request is queued and is dismissed in both listeners only
        // after the callback has run, so it stays up through the callback's work.
        final ProgressDialog dialog = new ProgressDialog(mActivity);
        // A null msg falls back to a default wait message.
        dialog.setMessage(msg == null ? "请稍等..." : msg);
        dialog.show();

        if (!isEmpty(map))
            url = initUrl(url, map);
        L.i("post url = " + url + ", json = " + json);

        RequestQueue mQueue = getQueue(mActivity);
        // post开始
        JsonObjectRequest jor = new JsonObjectRequest(Request.Method.POST, url, json,
                new Response.Listener<org.json.JSONObject>() {
                    @Override
                    public void onResponse(org.json.JSONObject response) {
                        L.i("onResponse response = " + response);
                        postOnResponse(response, callBack);
                        dialog.dismiss();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                postOnErrorResponse(error.toString(), callBack);
                dialog.dismiss();
            }
        });
        jor.setRetryPolicy(new DefaultRetryPolicy(Constant.MY_SOCKET_TIMEOUT_MS, 1, 1.0f));
        mQueue.add(jor);
    }

    public static void get(String url, Map<String, Object> map, final ICallBack callBack, final Context app) {
        // A null or empty map leaves the URL unchanged, because initUrl checks isEmpty itself.
        url = initUrl(url, map);
        RequestQueue mQueue = getQueue(app);
        L.i("get url = " + url);
        // get开始
        StringRequest sr = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String result) {
                        L.i("onResponse result = " + result);
                        try {
                            // The body is parsed as an org.json object; text that is not a JSON
                            // object is reported through failed, with the raw result attached.
                            postOnResponse(new org.json.JSONObject(result), callBack);
                        } catch (org.json.JSONException e) {
                            e.printStackTrace();
                            postOnErrorResponse("解析数据错误：result = " + result, callBack);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                postOnErrorResponse(VolleyErrorHelper.getMessage(error, app), callBack);
                L.e(error.getMessage());
            }
        });
        sr.setRetryPolicy(new DefaultRetryPolicy(Constant.MY_SOCKET_TIMEOUT_MS, 1, 1.0f));
        mQueue.add(sr);
    }

    public static void dialogGet(final Activity mActivity, final String msg, String url, final ICallBack callBack) {
        dialogGet(mActivity, msg, url, null, callBack);
    }

    public static void dialogGet(final Activity mActivity, final String msg, String url, Map<String, Object> map, final ICallBack callBack) {
        final ProgressDialog dialog = new ProgressDialog(mActivity);
        dialog.setMessage(msg == null ? "请稍等..." : msg);
        dialog.show();

        if (!isEmpty(map))
            url = initUrl(url, map);
        L.i("get url = " + url);

        RequestQueue mQueue = getQueue(mActivity);
        // get开始
        StringRequest sr = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String result) {
                        L.i("onResponse result = " + result);
                        try {
                            postOnResponse(new org.json.JSONObject(result), callBack);
                            // Dismissed in both the parse-success and the parse-failure branch,
                            // after the callback has been told.
                            dialog.dismiss();
                        } catch (org.json.JSONException e) {
                            e.printStackTrace();
                            postOnErrorResponse("解析数据错误：result = " + result, callBack);
                            dialog.dismiss();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                L.i("onErrorResponse error = " + error.toString());
                Utils.postOnErrorResponse(error.toString(), callBack);
                dialog.dismiss();
            }
        });
        sr.setRetryPolicy(new DefaultRetryPolicy(Constant.MY_SOCKET_TIMEOUT_MS, 1, 1.0f));
        mQueue.add(sr);
    }

    /**
     * Appends entries as ?k=v&k=v in the map's iteration order, which HashMap does not fix. Only
     * String values under the keys "name" and "Account" are URL-encoded as UTF-8; other values are
     * appended through their string form. For example, {"name":"a b"} gives url?name=a+b.
     */
    public static String initUrl(String url, Map<String, Object> map) {
        if (!isEmpty(map)) {
            StringBuffer sb = new StringBuffer(url);
            int i = 0;
            for (Map.Entry<String, Object> item : map.entrySet()) {
                sb.append(i == 0 ? "?" : "&");
                sb.append(item.getKey()).append("=");
                Object value = item.getValue();
                if (item.getKey().equals("name") && value instanceof String) {
                    try {
                        // URLEncoder turns spaces into '+' and percent-encodes non-ASCII bytes; on
                        // the encoding exception the raw value is used instead.
                        value = URLEncoder.encode(item.getValue().toString(), "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        value = item.getValue();
                    }
                }
                if (item.getKey().equals("Account") && value instanceof String) {
                    try {
                        value = URLEncoder.encode(item.getValue().toString(), "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        value = item.getValue();
                    }
                }
                sb.append(value);
                i++;
            }
            url = sb.toString();
        }
        return url;
    }

    /**
     * A null callback silently drops the message.
     */
    protected static void postOnErrorResponse(String string, ICallBack callBack) {
        if (callBack != null)
            callBack.failed(string);
    }

    private static void postOnResponse(org.json.JSONObject response, ICallBack callBack) {
        // A null response becomes a failure with a fixed message, so success always receives a
        // non-null object.
        if (response != null) {
            if (callBack != null)
                callBack.success(response);
        } else {
            postOnErrorResponse("没有获取到数据", callBack);
        }
    }

    // 拨打电话
    public static void callPhone(Activity activity, String arr) {
        if (activity != null) {
            try {
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call. Any exception, such as no activity to handle the intent, is swallowed.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + arr));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            } catch (Exception e) {
            }
        }
    }

    /**
     * 手机号码验证
     */
    public static boolean isPhone(String phoneNumber) {
        if (phoneNumber != null) {
            // matches() requires the whole string to fit Android's generic Patterns.PHONE; a null
            // input returns false.
            Pattern pattern = Patterns.PHONE;
            Matcher matcher = pattern.matcher(phoneNumber);
            return matcher.matches();
        } else {
            return false;
        }

    }

    // 发送短信
    public static void sendMsg(Activity activity, String arr, String content) {
        if (activity != null) {
            try {
                // The smsto scheme, together with the sms_body extra, opens a messaging app with
                // recipient and text filled in; exceptions are swallowed.
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + arr));
                intent.putExtra("sms_body", content);
                activity.startActivity(intent);
            } catch (Exception e) {
            }
        }
    }

    /**
     * 查看手机是否插入sim卡
     */
    public static boolean noSimCard(Context context){
        // True only for SIM_STATE_ABSENT; unknown or locked states count as a card being present.
        return TelephonyManager.SIM_STATE_ABSENT==getSimState(context);
    }

    /**
     * @return TelephonyManager.SIM_STATE_UNKNOWN 0,
     *         SIM_STATE_ABSENT 1,
     *         SIM_STATE_PIN_REQUIRED 2,
     *         SIM_STATE_PUK_REQUIRED 3,
     *         SIM_STATE_NETWORK_LOCKED 4,
     *         SIM_STATE_READY 5
     */
    public static int getSimState(Context context) {
        TelephonyManager mTelephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        int simState = mTelephonyManager.getSimState();

        // The message is only logged; the method returns the raw state code.
        String hintMessage = "default";
        switch (simState) {
            case TelephonyManager.SIM_STATE_UNKNOWN:
                hintMessage = "Unknown";
                break;

            case TelephonyManager.SIM_STATE_ABSENT:
                hintMessage = "no SIM card is available in the device";
                break;

            case TelephonyManager.SIM_STATE_PIN_REQUIRED:
                hintMessage = "Locked: requires the user's SIM PIN to unlock";
                break;

            case TelephonyManager.SIM_STATE_PUK_REQUIRED:
                hintMessage = "Locked: requires the user's SIM PUK to unlock ";
                break;
            case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
                hintMessage = "Locked: requries a network PIN to unlock";
                break;
            case TelephonyManager.SIM_STATE_READY:
                hintMessage = "Ready";
                break;

            default:
                break;
        }

        L.i(hintMessage);

        return simState;
    }

    /**
     * Shared double-press flag for every activity that calls exitBy2Click.
     */
    private static Boolean isExit = false;
    /**
     * The first call shows the hint and arms the flag for 2000 ms. A second call inside that
     * window runs exitLogin and finishes the activity. A Timer thread clears the flag, and each
     * first press creates a new Timer.
     */
    public static void exitBy2Click(Activity activity,String exitHint) {

        if (isExit) {
            App.getApp().exitLogin();

            activity.finish();

        } else {
            isExit = true; // 准备退出
            Toast.makeText(activity, exitHint, Toast.LENGTH_SHORT)
                    .show();
            Timer tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false; // 取消退出
                }
            }, 2000); // 2秒后重置退出标记

        }
    }

    /**
     * 退出
     */
    public static void exitapp(Activity activity) {
        // Clears the login through App, opens LoginChooseActivity with no extras, then finishes
        // the current activity.
        App.getApp().exitLogin();
        startActivity(activity, LoginChooseActivity.class);
        activity.finish();
    }
    /*设置Mywebview属性*/
    public static final void initWebView(WebView web, String content) {
        // Using BACKURL as the base URL lets relative links and image paths in the HTML resolve
        // against the server.
        web.loadDataWithBaseURL(PrefixUrl.BACKURL, content, "text/html", "utf-8", null);

        web.getSettings().setJavaScriptEnabled(true);
        web.getSettings().setSupportZoom(true);
        web.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        web.getSettings().setBuiltInZoomControls(true);
        web.getSettings().setLoadsImagesAutomatically(true);
        web.getSettings().setLoadWithOverviewMode(true);
        web.getSettings().setDomStorageEnabled(true);
        // Consuming the long click keeps the WebView from starting text selection or a context
        // menu.
        web.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        // Returning true consumes every touch before the WebView handles it, so it does not
        // scroll, zoom or follow links by touch, even though zoom is enabled above.
        web.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent arg1) {
                return true;
            }
        });

    }

}
