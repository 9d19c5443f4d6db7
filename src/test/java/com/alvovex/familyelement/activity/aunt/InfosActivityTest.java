/*
 * Edits the profile for each of the three roles through the personal-info form. The steps cover
 * the name, the age, the sex from a pop-up, the native place from a three-level dialog (for the
 * two roles that have it), and a new head image picked and cropped through faked gallery and crop
 * results. After saving, the main screen is paused and resumed so it shows the profile again. The
 * test then waits until the uploaded blue image and the new name appear. pickImage is public so
 * that other tests can reuse the faked gallery and crop answers.
 */
package com.alvovex.familyelement.activity.aunt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.alvovex.familyelement.App;
import com.alvovex.familyelement.AppTestCase;
import com.alvovex.familyelement.R;
import com.alvovex.familyelement.activity.MainActivity;
import com.alvovex.familyelement.model.Tuser;
import com.alvovex.familyelement.utils.AddImageHelper;
import com.alvovex.familyelement.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Native graphics mode makes bitmaps really encode, decode and report their pixels, which save,
 * isBlue and the width check all rely on.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InfosActivityTest extends AppTestCase {

	@Test
	public void eachRoleEditsProfile() throws Exception {
		edit(R.id.gz, "13700000002", "刘二");
		// The stored county is the one chosen in the address dialog during the edit.
		assertEquals("430102", App.getApp().getTuser().getThirer_county());
		edit(R.id.ay, "13600000003", "李二");
		assertEquals(45, App.getApp().getTuser().getTbeemployed_height());
		edit(R.id.ywy, "13900000002", "王二");
		Tuser u = App.getApp().getTuser();
		assertEquals(0, u.getTsalesman_sex());
		// The head image is fetched over the network and decoded; the server serves it back 450
		// pixels wide, although 600 was cropped.
		assertEquals(450, BitmapFactory.decodeStream(new URL(Utils.getImageUrl(u.getTsalesman_img())).openStream()).getWidth());
	}

	private void edit(int role, String account, String name) throws Exception {
		MainActivity main = signIn(role, account, "123456");
		main.findViewById(R.id.tab_my).performClick();
		// An always-true condition just lets queued work run, so the personal tab's views exist
		// before they are clicked.
		idle(() -> true);
		main.findViewById(R.id.user_image_layout).performClick();
		InfosActivity infos = next(main);
		((EditText) infos.findViewById(R.id.name)).setText(name);
		((EditText) infos.findViewById(R.id.age)).setText("45");
		infos.findViewById(R.id.sex_textview).performClick();
		// The sex picker is a PopupWindow, found through the application's shadow rather than the
		// activity's. The first child of the first child of pop_root is the option that gets
		// clicked.
		View pop = shadowOf(App.getApp()).getLatestPopupWindow().getContentView();
		((ViewGroup) ((ViewGroup) pop.findViewById(R.id.pop_root)).getChildAt(0)).getChildAt(0).performClick();
		pop.findViewById(R.id.pn_ok).performClick();
		assertEquals("男", ((TextView) infos.findViewById(R.id.sex_textview)).getText().toString());
		if (role != R.id.ywy) {
			infos.findViewById(R.id.address).performClick();
			Dialog d = ShadowDialog.getLatestDialog();
			((ListView) d.findViewById(R.id.province)).performItemClick(null, 1, 0);
			// Confirming with only a province chosen is refused, so the dialog requires a city and
			// a county as well.
			d.findViewById(R.id.pn_ok).performClick();
			assertEquals("籍贯请选择完整", ShadowToast.getTextOfLatestToast());
			((ListView) d.findViewById(R.id.city)).performItemClick(null, 0, 0);
			((ListView) d.findViewById(R.id.counties)).performItemClick(null, 0, 0);
			d.findViewById(R.id.pn_ok).performClick();
			// Once all three levels are chosen, the dialog writes them joined together into the
			// address field.
			assertEquals("湖南省长沙市芙蓉区", ((TextView) infos.findViewById(R.id.address)).getText().toString());
		}
		pickImage(infos, infos.findViewById(R.id.image), 600);
		infos.findViewById(R.id.confirm).performClick();
		// The first confirm only starts the head-image upload. Confirm is pressed again after the
		// upload flag, read through reflection from the private aih field, turns true; renaming
		// that field breaks this test.
		assertEquals("头像上传中", ShadowToast.getTextOfLatestToast());
		AddImageHelper aih = ReflectionHelpers.getField(infos, "aih");
		idle(aih::getupdatestate);
		if (role == R.id.ay) { // an empty age is refused and the form stays open
			((EditText) infos.findViewById(R.id.age)).setText("");
			infos.findViewById(R.id.confirm).performClick();
			assertEquals("请输入正确的年龄", ShadowToast.getTextOfLatestToast());
			((EditText) infos.findViewById(R.id.age)).setText("45");
		}
		infos.findViewById(R.id.confirm).performClick();
		idle(infos::isFinishing);
		// Pausing and resuming MainActivity through the instrumentation makes it reload the
		// profile it shows.
		InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
		InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
		ImageView head = (ImageView) main.findViewById(R.id.user_head);
		idle(() -> isBlue(head)); // the uploaded image, as the server serves it back
		assertTrue(isBlue(head));
		assertEquals(name, ((TextView) main.findViewById(R.id.user_name)).getText().toString());
	}

	/** Taps the image, picks a photo in the gallery and crops it (size 0: an empty file), answering as those screens would. */
	public static void pickImage(Activity a, View image, int size) throws Exception {
		// Tapping the image opens a pop-up of image sources, and pop_choose_item_3 is the entry
		// that leads to the gallery pick request.
		image.performClick();
		shadowOf(App.getApp()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_choose_item_3).performClick();
		Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
		File photo = new File(a.getCacheDir(), "photo.jpg");
		// The source photo is an 800-pixel blue PNG written to the activity's cache directory.
		save(photo, 800);
		// Answering the pick request makes the activity start its crop request, so that request
		// can only be read after this call.
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		Intent crop = shadowOf(a).getNextStartedActivityForResult().intent;
		// The crop intent names, through MediaStore.EXTRA_OUTPUT, the file it expects its result
		// in, and the test writes that file itself.
		Uri out = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// With size 0 the file is left empty, for callers that test a crop with no usable image.
		if (size > 0)
			save(new File(out.getPath()), size);
		else
			new File(out.getPath()).createNewFile();
		shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, out));
	}

	/**
	 * Color.BLUE is 0xFF0000FF, and an unsigned shift right by 8 drops the blue byte, leaving
	 * 0xFF0000 only when alpha is full and red and green are zero. Any drawable that is not a
	 * bitmap, such as a placeholder, counts as not blue.
	 */
	private static boolean isBlue(ImageView v) {
		return v.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) v.getDrawable()).getBitmap().getPixel(9, 9) >>> 8 == 0xFF0000;
	}

	private static void save(File f, int size) throws Exception {
		// An ARGB_8888 bitmap saved as PNG keeps the colour exact, because PNG is lossless and
		// ignores the quality value; isBlue depends on that exact colour.
		Bitmap b = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		b.eraseColor(Color.BLUE);
		try (FileOutputStream out = new FileOutputStream(f)) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
