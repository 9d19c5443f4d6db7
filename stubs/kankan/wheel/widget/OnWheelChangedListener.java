// Stand-in for kankan.wheel.widget.OnWheelChangedListener (Android-wheel library, not served by any registry).
package kankan.wheel.widget;

public interface OnWheelChangedListener {
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
