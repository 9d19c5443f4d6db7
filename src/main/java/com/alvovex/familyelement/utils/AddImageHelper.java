/*
 * Lets the user fill a row of image slots inside a LinearLayout: tapping a slot opens a bottom
 * popup to choose camera or gallery, and the picked picture is cropped, scaled and posted as a
 * multipart upload. Each row is a HelperParams holding its slots, slot budget and filled-slot map,
 * keyed by container in hpMap, and this helper is the click listener of every slot. A tap stores
 * curIv and curHp, which every later step reads. The Activity must forward onActivityResult to
 * resume the chain. On success the server URL goes into the static path and reaches the CallBack
 * on the main thread.
 */
package com.alvovex.familyelement.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alvovex.familyelement.App;
import com.alvovex.familyelement.R;
import com.alvovex.familyelement.enums.EMinModule;
import com.alvovex.familyelement.net.PrefixUrl;
import com.soundcloud.android.crop.Crop;
import com.soundcloud.android.crop.util.ImageUtils;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ContentBody;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class AddImageHelper implements OnClickListener {
    /**
     * Holds one row's state: the container, the LayoutParams copied to new slots, the slots in
     * display order whose tags carry their image URLs, the remaining slot budget and the file
     * picked for each slot.
     */
    public static class HelperParams {
        private LinearLayout      ll;
        private LayoutParams      lp;
        /**
         * Slots that already received a picked file; isAddNew checks it so that filling a slot
         * adds a new empty slot only the first time.
         */
        private Map<ImageView, File> map;
        private List<ImageView>      ivList;
        private String            url;
        private int               resId = R.drawable.add_148;
        /**
         * Remaining slot budget, counting the first slot. addNewImageView takes one unit per new
         * slot and refuses once it reaches 1, so max 3 allows slot 0 plus two more.
         */
        private int               max = 3;
        private EMinModule              minModule = EMinModule.HEAD;

        /**
         * The given ImageView becomes slot 0; initItem attaches it to ll only if it has no parent
         * yet.
         */
        public HelperParams(LinearLayout ll, ImageView iv, EMinModule minModule) {
            this.ll = ll;
            this.minModule = minModule;
            map = Utils.emptyHashMap();
            ivList = Utils.emptyList();
            ivList.add(iv);
        }

        public HelperParams setMax(int max) {
            this.max = max;
            return this;
        }

        public HelperParams setResId(int resId) {
            this.resId = resId;
            return this;
        }

        public HelperParams setUrl(String url) {
            this.url = url;
            return this;
        }

        public HelperParams setLp(LayoutParams lp) {
            this.lp = lp;
            return this;
        }

        public LinearLayout getLl() {
            return ll;
        }

        public Map<ImageView, File> getMap() {
            return map;
        }

        public int getMax() {
            return max;
        }

        public LayoutParams getLp() {
            return lp;
        }

        public int getResId() {
            return resId;
        }

        /**
         * Loads one slot per piece returned by Utils.getUrls. When the first piece is empty, it is
         * skipped, so urls[1] fills slot 0 and urls[i] fills slot i-1. Extra slots are created
         * only while the budget allows, and pieces beyond it are dropped. With max 3 and "a|b|c",
         * slots 0 to 2 get a, b and c. add calls this, so setUrl, setMax, setResId and setLp must
         * be applied before the row is added.
         */
        public void init(OnClickListener aih) {
            if (TextUtils.isEmpty(url)) {
                initItem(aih, url, 0);
            } else if (url.contains(Constant.SPLIT)) {
                String[] urls = Utils.getUrls(url);
                if (Utils.isEmpty(urls[0])) {
                    initItem(aih, urls[1], 0);
                    for (int i = 2; i < urls.length; i++) {
                        if (addNewImageView(aih)) {
                            initItem(aih, urls[i], i - 1);
                        }
                    }
                } else {
                    initItem(aih, urls[0], 0);
                    for (int i = 1; i < urls.length; i++) {
                        if (addNewImageView(aih)) {
                            initItem(aih, urls[i], i);
                        }
                    }
                }
            } else {
                initItem(aih, url, 0);
            }
        }

        /**
         * Tags the slot with its URL, which may be empty or null, so getKeyList can rebuild the
         * joined string. An unattached slot is added to ll. An attached slot instead lends its
         * LayoutParams, so later slots match its size.
         */
        private void initItem(OnClickListener aih, String imgUrl, int index) {
            ImageView iv = ivList.get(index);
            iv.setTag(imgUrl);
            if (iv.getParent() == null) {
                ll.addView(iv);
            } else {
                lp = iv.getLayoutParams();
            }
            if (TextUtils.isEmpty(imgUrl)) {
                iv.setImageResource(resId);
            } else {
                Utils.displayApiImage(imgUrl, iv, resId);
            }
            iv.setOnClickListener(aih);
        }

        /**
         * Appends a placeholder slot that uses lp and costs one unit of max. It returns false and
         * adds nothing once max is 1 or less.
         */
        public boolean addNewImageView(OnClickListener aih) {
            boolean result = false;
            if (max > 1) {
                max--;
                ImageView child = new ImageView(ll.getContext());
                child.setImageResource(resId);
                ivList.add(child);
                ll.addView(child, lp);
                child.setOnClickListener(aih);
                result = true;
            }
            return result;
        }

        /**
         * Joins slot tags with Constant.SPLIT in slot order and stops at the first null tag, so
         * that slot and every later one are left out. For example, tags "a", "b", null, "c" give
         * "a|b".
         */
        public String getKeyList() {
            int length = Utils.size(ivList);
            if (length == 0) {
                return "";
            } else {
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < length; i++) {
                    if (null == ivList.get(i).getTag()) {
                        break;
                    }
                    if (i == 0) {
                        sb.append(ivList.get(i).getTag());
                    } else {
                        sb.append(Constant.SPLIT);
                        sb.append(ivList.get(i).getTag());
                    }
                }
                return sb.toString();
            }
            
        }
        public EMinModule getMinModule() {
        	return minModule;
        }

    }

    /**
     * complete receives the uploaded file's server URL together with the slot that shows it.
     */
    public static interface CallBack {
        public void complete(String url, View view);

        public void progress(String url, double progress);
    }

    /**
     * Neither flag is assigned anywhere else, so every picture is cropped first and then scaled to
     * 450x450 before upload.
     */
    private boolean        isCrop = true, isZoom = true;

    // 旧图像对象
    private ImageView       curIv;
    /**
     * Row of the last tapped slot; set in onClick and read by uploadFile and isAddNew when the
     * activity result comes back.
     */
    private HelperParams    curHp;

    private Activity        activity;
    /**
     * Camera output file, or the resolved gallery file; the input to nextOperation.
     */
    private File            tempFile;
    private Map<LinearLayout, HelperParams> hpMap;
    /**
     * Written by post on a background thread and read by the handler on the main thread; shared by
     * all instances.
     */
    static String           path = null;
    Handler                 handler;

    CallBack                back;
    /**
     * Cleared when an upload starts and set back only in the handler, and only when a callback is
     * registered.
     */
    boolean                 done = true;
    String                  requestURL = PrefixUrl.UPLOADFILE;

    public AddImageHelper(Activity activity) {
        this.activity = activity;
        initHandler();
        hpMap = Utils.emptyHashMap();
    }

    public AddImageHelper(Activity activity, HelperParams hp) {
        this.activity = activity;
        initHandler();
        hpMap = Utils.emptyHashMap();
        add(hp);
    }

    public AddImageHelper(Activity activity, LinearLayout ll, ImageView iv, EMinModule minModule) {
        this.activity = activity;
        initHandler();
        hpMap = Utils.emptyHashMap();
        add(new HelperParams(ll, iv, minModule));
    }

    /**
     * Runs init before registering the row, so its slots are attached and wired to this listener.
     * Rows are keyed by container, so a second HelperParams for the same LinearLayout replaces the
     * first.
     */
    public AddImageHelper add(HelperParams hp) {
        hp.init(this);
        hpMap.put(hp.getLl(), hp);
        return this;
    }

    public String getKeyList(LinearLayout ll) {
        HelperParams hp = hpMap.get(ll);
        return hp == null ? "" : hp.getKeyList();
    }

    @Override
    public void onClick(View v) {
        // The row is looked up by the tapped view's parent, so only direct children of a
        // registered container resolve. The container's Integer tag picks the menu: null, 0 or any
        // other value shows camera and gallery, 1 hides gallery, and 2 logs and shows nothing.
        curIv = (ImageView) v;
        curHp = hpMap.get(v.getParent());
        boolean chooselocal = true;
        if (curHp.getLl().getTag() != null) {
            if ((Integer) curHp.getLl().getTag() == 0) {
                chooselocal = true;
            } else if ((Integer) curHp.getLl().getTag() == 1) {
                chooselocal = false;
            } else if ((Integer) curHp.getLl().getTag() == 2) {
                L.i("该用户头像不可更改");
                return;
            }
        }
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.pop_choose_item, null);
        final PopupWindow pop = new PopupWindow(contentView, LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT, true);
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        pop.setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.text_gray)));
        TextView pop_choose_item_1 = (TextView) contentView.findViewById(R.id.pop_choose_item_1);
        View pop_choose_line_1 = contentView.findViewById(R.id.pop_choose_line_1);
        TextView pop_choose_item_2 = (TextView) contentView.findViewById(R.id.pop_choose_item_2);
        TextView pop_choose_item_3 = (TextView) contentView.findViewById(R.id.pop_choose_item_3);
        if (chooselocal) {
            pop_choose_item_3.setVisibility(View.VISIBLE);
        } else {
            pop_choose_item_3.setVisibility(View.GONE);
        }
        TextView pop_choose_cancel = (TextView) contentView.findViewById(R.id.pop_choose_cancel);
        // The first item and its divider are always hidden, so the menu offers only camera,
        // gallery and cancel.
        pop_choose_line_1.setVisibility(View.GONE);
        pop_choose_item_1.setVisibility(View.GONE);
        OnClickListener listener = new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Errors from dismissing are swallowed so the chosen action still runs. Cancel
                // matches no case and only dismisses.
                try {
                    pop.dismiss();
                } catch (Exception e) {

                }
                switch (v.getId()) {
                case R.id.pop_choose_item_2:
                    // The file the camera will write to is kept, because the REQUEST_CAMERA result
                    // carries no path.
                    tempFile = SysMediaUtils.selectPicFromCamera(activity);
                    break;
                case R.id.pop_choose_item_3:
                    SysMediaUtils.selectPicFromLocal(activity);
                    break;
                }

            }
        };
        pop_choose_item_2.setOnClickListener(listener);
        pop_choose_item_3.setOnClickListener(listener);
        pop_choose_cancel.setOnClickListener(listener);
        pop.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Cropping hands off to the crop activity, whose result arrives as Crop.REQUEST_CROP and then
     * reaches uploadFile.
     */
    private void nextOperation() {
        if (isCrop) {
            ImageUtils.beginCrop(activity, Uri.fromFile(tempFile));
        } else {
            uploadFile(tempFile);
        }
    }

    /**
     * Writes a 450x450 copy into a new cache file, shows it in curIv and starts the upload. The
     * row then grows by one empty slot if this slot was not filled before. The upload is
     * asynchronous, so the new slot appears before the server answers.
     */
    private void uploadFile(File file) {
        if (isZoom) {
            File fitFile = ImageUtils.getCacheDir(activity, ".jpg");
            file = ImageUtils.saveZoomImageFile(file.getAbsolutePath(), fitFile.getAbsolutePath(),
                    450, 450);
        }
        ImageUtils.showImgFromUri(curIv, Uri.fromFile(file));
        upload(file);
        if (isAddNew(file)) {
            curHp.addNewImageView(this);
        }
    }

    /**
     * post runs off the main thread. onPostExecute runs on the main thread and, only on success,
     * sends curIv as it is at completion time to the handler.
     */
    private void upload(final File file) {
        AsyncTask<Void, Void, Boolean> task = new AsyncTask<Void, Void, Boolean>() {

            @Override
            protected Boolean doInBackground(Void... arg0) {
                return post(requestURL, null, file.getName(), file);
            }

            @Override
            protected void onPostExecute(Boolean result) {
                super.onPostExecute(result);
                L.i("result:" + result);
                if (result) {
                    Message msg = Message.obtain();
                    msg.what = Constant.UPDATE_USER_FACE;
                    msg.obj = curIv;
                    L.i("---zzz---" + msg.obj);
                    handler.sendMessage(msg);
                }
            }
        };
        done = false;
        task.execute();
    }

    /**
     * Returns false while an upload is pending, and true again once the handler has delivered the
     * result to a callback.
     */
    public boolean getupdatestate(){
        return done;
    }

    /**
     * Resumes the chain started by onClick. A camera result is used only if the file now exists,
     * and a gallery result only if data is present.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
        case SysMediaUtils.REQUEST_CAMERA:
            if (tempFile != null && tempFile.exists()) {
                nextOperation();
            }
            break;
        case SysMediaUtils.REQUEST_LOCAL:
            if (data != null) {
                Uri uri = data.getData();

                // Gallery URIs are turned into a File so that cropping and scaling can work on a
                // path.
                tempFile = getFile(uri);
                nextOperation();
            }
            break;
        case Crop.REQUEST_CROP:
            if (data != null) {
                File file = ImageUtils.handleCrop(resultCode, data);
                if (file == null) {
                    // A crop that yields no file shows a short toast and uploads nothing.
                    Toast.makeText(activity, "截图失败", Toast.LENGTH_SHORT).show();
                } else {
                    uploadFile(file);
                }
            }
            break;
        }
    }

    private void initHandler() {
        // Bound to the main looper so the callback can touch views. On UPDATE_USER_FACE it empties
        // the cache directory used by the crop and scale steps, then passes path and curIv to the
        // callback.
        handler = new Handler(Looper.getMainLooper()) {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                case Constant.UPDATE_USER_FACE:
                    CallBack compl = getCallBack();
                    ImageUtils.clearCacheDir(activity);
                    if (compl != null) {
                        compl.complete(path, curIv);
                        done = true;
                    }
                    break;
                }
            }
        };

    }

    /**
     * Sends the file as part "file" with "type" set to the current user's role id and "User_id"
     * set to the user id, each URL-encoded and sent as UTF-8 text. It returns true only for HTTP
     * 200 with a body whose JSON has data.url, which is stored in path. For example, a body of
     * {"data":{"url":"x"}} sets path to "x". Any other status, an I/O error or a different JSON
     * shape gives false. The connection manager is shut down on every path.
     */
    public static boolean post(String requestURL, Map<String, Object> params, String filename,
            File file) {
        HttpClient httpClient = new DefaultHttpClient();
        HttpContext localContext = new BasicHttpContext();
        HttpPost httpPost = new HttpPost(requestURL);
        try {

            MultipartEntity entity = new MultipartEntity();
            String typestr = URLEncoder.encode(String.valueOf(App.getApp().getUserRole().getId()), "UTF-8");
            String useridstr = URLEncoder.encode(String.valueOf(App.getApp().getTuserId()), "UTF-8");
            ContentBody cbFile = new FileBody(file, "image/jpeg");
            //字符串编码设置charset=UTF-8
            StringBody type = new StringBody(typestr, Charset.forName("UTF-8"));
            StringBody userid = new StringBody(useridstr, Charset.forName("UTF-8"));
            entity.addPart("file", cbFile);
            entity.addPart("type", type);
            entity.addPart("User_id", userid);

            httpPost.setEntity(entity);
            HttpResponse response = httpClient.execute(httpPost, localContext);
            HttpEntity e = response.getEntity();
            int stateCode = response.getStatusLine().getStatusCode();
            if (e != null && stateCode == HttpStatus.SC_OK) {
                String backContent = EntityUtils.toString(e);
                L.i("---zzz---stateCode = " + stateCode + ",backContent = " + backContent);
                try {
                    JSONObject data = new JSONObject(backContent);
                    path = data.getJSONObject("data").getString("url");
                } catch (JSONException el) {
                    el.printStackTrace();
                    return false;
                }
                return true;

            }
            L.i("---zzz---stateCode = " + stateCode);
        } catch (IOException ei) {
            ei.printStackTrace();
            L.i("---zzz---" + ei);
        } finally {
            httpClient.getConnectionManager().shutdown();
        }
        return false;
    }

    protected CallBack getCallBack() {
        return back;
    }

    public void setcallback(CallBack callback) {
        back = callback;

    }

    /**
     * Tries the URI's decoded path, then its encoded path, then Utils.uriToRealPath. The last
     * candidate is returned even if it does not exist.
     */
    private File getFile(Uri uri) {
        // 将uri地址转化为本地路径
        File tempFile = new File(uri.getPath());
        if (!tempFile.exists()) {
            tempFile = new File(uri.getEncodedPath());
        }
        if (!tempFile.exists()) {
            tempFile = new File(Utils.uriToRealPath(activity, uri));
        }
        return tempFile;
    }

    /**
     * Reads the DATA column of the first row returned for the URI.
     */
    public String getRealPathFromURI(Uri contentUri) {
        String[] proj = { MediaStore.Images.Media.DATA };
        Cursor cursor = activity.getContentResolver().query(contentUri, proj, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        String realPath = cursor.getString(column_index);
        cursor.close();
        return realPath;
    }

    /**
     * Also shows the local file in curIv. It returns true only when this slot is recorded in the
     * row's map for the first time, and false if the file is missing or nothing has been tapped.
     */
    private boolean isAddNew(File file) {
        boolean result = false;
        if (curHp != null && curIv != null && FileUtils.isFileExists(file)) {
            Utils.displayLocalImage(file.getAbsolutePath(), curIv,
                    curHp.getResId());
            if (!curHp.getMap().containsKey(curIv)) {
                curHp.getMap().put(curIv, file);
                result = true;
            }
        }
        return result;
    }
}
