/*
 * Signs in under the R.id.ywy role, opens the promo-code screen and checks both the printed code
 * and the QR image behind it. The bitmap's pixels are read out and decoded with ZXing, so the test
 * fails if the image is missing, cannot be read, or carries a different text than the label.
 */
package com.alvovex.familyelement.activity;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvovex.familyelement.AppTestCase;
import com.alvovex.familyelement.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MyCodeActivityTest extends AppTestCase {

	@Test
	public void promoCodeAndItsQrCode() throws Exception {
		signIn(R.id.ywy, "13900000001", "123456");
		MyCodeActivity a = Robolectric.buildActivity(MyCodeActivity.class).setup().get();
		TextView code = (TextView) a.findViewById(R.id.mycode);
		// The code arrives from a request, so the label is empty until the reply is handled;
		// asserting before this wait would read an empty string.
		idle(() -> code.length() > 0);
		assertEquals("S10001", code.getText().toString());
		assertEquals("李业务", ((TextView) a.findViewById(R.id.user_name)).getText().toString());
		// Throws a ClassCastException if the image view holds anything other than a
		// BitmapDrawable, for instance before the QR has been drawn.
		Bitmap qr = ((BitmapDrawable) ((ImageView) a.findViewById(R.id.code_image)).getDrawable()).getBitmap();
		int w = qr.getWidth(), h = qr.getHeight();
		int[] px = new int[w * h];
		// getPixels fills px row by row with stride w, giving the packed ARGB layout that
		// RGBLuminanceSource takes.
		qr.getPixels(px, 0, w, 0, 0, w, h);
		assertEquals("S10001", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, px)))).getText());
	}
}
