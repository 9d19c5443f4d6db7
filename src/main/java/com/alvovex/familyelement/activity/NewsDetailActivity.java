/*
 * Shows one news item passed in as a serialized intent extra: its title, author, date, a header
 * image, and the HTML body in a web view meant for use inside a scroll view. If the extra is
 * missing, the screen shows an error toast and closes before any layout is inflated.
 */
package com.alvovex.familyelement.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvovex.familyelement.BaseActivity;
import com.alvovex.familyelement.R;
import com.alvovex.familyelement.model.Tnewsinfo;
import com.alvovex.familyelement.utils.Utils;
import com.alvovex.familyelement.views.WebViewForScrollView;
import com.soundcloud.android.crop.SelfImageLoader;

public class NewsDetailActivity extends BaseActivity {

    private TextView title;
    private TextView author;
    private TextView time;
    private WebViewForScrollView content;
    private ImageView showimg;
    private Tnewsinfo tnewsinfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("资讯详情");
        tnewsinfo = Utils.getSerExtra(getIntent(), Tnewsinfo.class);
        if (tnewsinfo == null) {
            showToast("数据错误");
            finish();
            // Returning here skips setContentView and initview, which would otherwise read from
            // the missing tnewsinfo.
            return;
        }
        initMyTitleBar();

        setContentView(R.layout.activity_news_detail);
        initview();
    }

    private void initview() {
        title = (TextView) findViewById(R.id.title);

        author = (TextView) findViewById(R.id.author);

        time = (TextView) findViewById(R.id.time);

        content = (WebViewForScrollView) findViewById(R.id.content);

        showimg = (ImageView) findViewById(R.id.showimg);

        setdata();
    }

    private void setdata() {

        title.setText(tnewsinfo.getTnewsinfo_title());
        author.setText(tnewsinfo.getTnewsinfo_author());
        // Formats the timestamp as year-month-day only, with no time of day.
        time.setText(Utils.getTimeByLong(tnewsinfo.getTnewsinfo_time(), "yyyy-MM-dd"));

        SelfImageLoader.displayImage(Utils.getImageUrl(tnewsinfo.getTnewsinfo_showimg()), showimg,
                R.drawable.image_user);
        // 替换掉图片，不允许htm中的图片用原来大小
        String data = tnewsinfo.getTnewsinfo_content().replace("<img", "<img style='max-width:90%;height:auto;'");
        // The web view loads the modified HTML, not the raw content.
        Utils.initWebView(content, data);
    }
}
