/*
 * Checks the aunt's identity authentication screen: images must be uploaded before committing, a
 * refused upload blocks the commit, and the saved list of image paths is joined with '|'. Each
 * test signs in as an aunt and reaches the screen through the "my" tab and the profile screen,
 * optionally with a saved path list placed on the user first.
 */
package com.alvovex.familyelement.activity;

import static com.alvovex.familyelement.activity.aunt.InfosActivityTest.pickImage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.ViewGroup;

import com.alvovex.familyelement.App;
import com.alvovex.familyelement.AppTestCase;
import com.alvovex.familyelement.R;
import com.alvovex.familyelement.utils.AddImageHelper;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Native graphics mode makes Robolectric run real bitmap code, which the picked images need.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AuthenticationActivityTest extends AppTestCase {

	/** Signs the aunt in and opens her authentication screen; a non-null rzdata is the list she has saved. */
	private static AuthenticationActivity open(String rzdata) throws Exception {
		Activity main = signIn(R.id.ay, "13600000004", "123456");
		// Set before the screen opens, so the authentication screen reads this list when it is
		// built.
		if (rzdata != null)
			App.getApp().getTuser().setTbeemployed_rzdata(rzdata);
		main.findViewById(R.id.tab_my).performClick();
		// Idles the main looper once so the "my" tab is shown before its profile area is clicked.
		idle(() -> true);
		main.findViewById(R.id.user_image_layout).performClick();
		Activity infos = next(main);
		infos.findViewById(R.id.authentication).performClick();
		return next(infos);
	}

	@Test
	public void twoImagesSavedAsRzdata() throws Exception {
		AuthenticationActivity auth = open(null);
		ViewGroup images = (ViewGroup) auth.findViewById(R.id.image_layout);
		AddImageHelper aih = ReflectionHelpers.getField(auth, "aih");
		// The third argument is 600 here and 0 below, where the image is empty and the server
		// refuses it.
		pickImage(auth, images.getChildAt(0), 600);
		auth.findViewById(R.id.commit).performClick(); // the upload is still running
		assertEquals("图片未添加或尚未提交成功", ShadowToast.getTextOfLatestToast());
		idle(aih::getupdatestate);
		pickImage(auth, images.getChildAt(1), 0); // the server refuses an empty image
		// AsyncTask.execute runs tasks one after another on a serial executor, so this empty task
		// finishes only after the upload task started before it.
		AsyncTask<Void, Void, Void> after = new AsyncTask<Void, Void, Void>() {
			protected Void doInBackground(Void... v) {
				return null;
			}
		}.execute(); // runs once the upload is answered
		idle(() -> after.getStatus() == AsyncTask.Status.FINISHED);
		// Clearing earlier toasts makes sure the text checked next comes from this commit.
		ShadowToast.reset();
		auth.findViewById(R.id.commit).performClick();
		assertEquals("图片未添加或尚未提交成功", ShadowToast.getTextOfLatestToast());
		pickImage(auth, images.getChildAt(1), 600);
		idle(aih::getupdatestate);
		auth.findViewById(R.id.commit).performClick();
		idle(auth::isFinishing);
		assertEquals("数据上传成功", ShadowToast.getTextOfLatestToast());
		// Each entry has the form upload/<digits>.jpg, and exactly two entries are saved.
		assertTrue(App.getApp().getTuser().getTbeemployed_rzdata().matches("upload/\\d+\\.jpg\\|upload/\\d+\\.jpg"));
	}

	@Test
	public void savedListWithEmptyFirstEntryShowsTheRest() throws Exception {
		// The leading '|' gives an empty first entry before the two saved paths.
		AuthenticationActivity auth = open("|upload/1.jpg|upload/2.jpg");
		auth.findViewById(R.id.commit).performClick();
		idle(auth::isFinishing);
		// Committing without changes saves the two paths with the empty entry and its separator
		// dropped.
		assertEquals("upload/1.jpg|upload/2.jpg", App.getApp().getTuser().getTbeemployed_rzdata());
	}
}
