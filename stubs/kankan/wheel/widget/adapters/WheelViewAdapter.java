// Stand-in for kankan.wheel.widget.adapters.WheelViewAdapter (Android-wheel library, not served by any registry).
package kankan.wheel.widget.adapters;

import android.view.View;
import android.view.ViewGroup;

/**
 * The library's interface also has getEmptyItem and methods to register and unregister data-set
 * observers.
 */
public interface WheelViewAdapter {
	int getItemsCount();

	View getItem(int index, View convertView, ViewGroup parent);
}
