// Stand-in for kankan.wheel.widget.adapters.AbstractWheelTextAdapter (Android-wheel library, not served by any
// registry): makes one text row per item, from an item layout if given, else a plain centred TextView.
package kankan.wheel.widget.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

	protected Context context;
	protected int itemResource, itemTextResource;

	protected AbstractWheelTextAdapter(Context context) {
		this(context, 0, 0);
	}

	protected AbstractWheelTextAdapter(Context context, int itemResource) {
		this(context, itemResource, 0);
	}

	protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
		this.context = context;
		this.itemResource = itemResource;
		this.itemTextResource = itemTextResource;
	}

	protected abstract CharSequence getItemText(int index);

	@Override
	public View getItem(int index, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = itemResource == 0 ? new TextView(context)
					: LayoutInflater.from(context).inflate(itemResource, parent, false);
		}
		TextView text = (TextView) (itemTextResource == 0 ? view : view.findViewById(itemTextResource));
		if (itemResource == 0) {
			text.setGravity(Gravity.CENTER);
			// Size 18 here, where the library's default is 24; the library also sets one line and
			// a bold sans-serif face.
			text.setTextSize(18);
			text.setTextColor(0xFF585858);
			text.setPadding(0, 12, 0, 12);
		}
		text.setText(getItemText(index));
		return view;
	}
}
