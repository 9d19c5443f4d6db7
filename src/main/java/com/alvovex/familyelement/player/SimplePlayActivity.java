/*
 * Plays one course video in a VideoView with the system media controls. The video address arrives
 * as a String extra; without it the screen shows a message and closes before any layout is set.
 */
package com.alvovex.familyelement.player;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.alvovex.familyelement.BaseActivity;
import com.alvovex.familyelement.R;
import com.alvovex.familyelement.utils.Utils;

/**
 * 课程视频播放，视频地址为传入的String
 */
public class SimplePlayActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("课程视频");
		initMyTitleBar();
		String url = Utils.getSerExtra(getIntent(), String.class);
		// Checked before setContentView so that an empty address never creates the player; the
		// return stops onCreate right after finish().
		if (Utils.isEmpty(url)) {
			showToast("视频地址有误！");
			finish();
			return;
		}
		setContentView(R.layout.activity_simple_play);
		VideoView video = (VideoView) findViewById(R.id.video);
		// The MediaController gives the user play, pause and seek controls anchored to the video.
		video.setMediaController(new MediaController(this));
		video.setVideoURI(Uri.parse(url));
		video.start();
	}
}
