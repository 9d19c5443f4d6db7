package com.alvovex.familyelement.activity;

import static com.alvovex.familyelement.activity.aunt.InfosActivityTest.pickImage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import com.alvovex.familyelement.App;
import com.alvovex.familyelement.AppTestCase;
import com.alvovex.familyelement.R;
import com.alvovex.familyelement.utils.AddImageHelper;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AuthenticationActivityTest extends AppTestCase {

	@Test
	public void twoImagesSavedAsRzdata() throws Exception {
		Activity main = signIn(R.id.ay, "13600000004", "123456");
		main.findViewById(R.id.tab_my).performClick();
		idle(() -> true);
		main.findViewById(R.id.user_image_layout).performClick();
		Activity infos = next(main);
		infos.findViewById(R.id.authentication).performClick();
		AuthenticationActivity auth = next(infos);
		ViewGroup images = (ViewGroup) auth.findViewById(R.id.image_layout);
		AddImageHelper aih = ReflectionHelpers.getField(auth, "aih");
		pickImage(auth, images.getChildAt(0));
		auth.findViewById(R.id.commit).performClick(); // the upload is still running
		assertEquals("图片未添加或尚未提交成功", ShadowToast.getTextOfLatestToast());
		idle(aih::getupdatestate);
		pickImage(auth, images.getChildAt(1));
		idle(aih::getupdatestate);
		auth.findViewById(R.id.commit).performClick();
		idle(auth::isFinishing);
		assertEquals("数据上传成功", ShadowToast.getTextOfLatestToast());
		assertTrue(App.getApp().getTuser().getTbeemployed_rzdata().matches("upload/\\d+\\.jpg\\|upload/\\d+\\.jpg"));
	}
}
