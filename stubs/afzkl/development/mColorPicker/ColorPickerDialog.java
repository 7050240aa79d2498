// Stand-in for the outside colour-picker library afzkl.development.mColorPicker, which no package
// registry serves: a small working replacement with only the members the app calls.
package afzkl.development.mColorPicker;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * An AlertDialog where the colour is picked with alpha, red, green and blue sliders above a
 * preview of it.
 */
public class ColorPickerDialog extends AlertDialog implements SeekBar.OnSeekBarChangeListener {

	/**
	 * Each 0–255 slider change rebuilds the colour through getColor and repaints the preview; the
	 * alpha slider starts hidden but keeps the initial alpha, which getColor still uses.
	 */
	private final View preview;

	private final SeekBar alpha, red, green, blue;

	public ColorPickerDialog(Context context, int initialColor) {
		super(context);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		preview = new View(context);
		layout.addView(preview, LinearLayout.LayoutParams.MATCH_PARENT, 100);
		alpha = addSlider(layout, Color.alpha(initialColor));
		red = addSlider(layout, Color.red(initialColor));
		green = addSlider(layout, Color.green(initialColor));
		blue = addSlider(layout, Color.blue(initialColor));
		alpha.setVisibility(View.GONE);
		preview.setBackgroundColor(getColor());
		setView(layout);
	}

	private SeekBar addSlider(LinearLayout layout, int value) {
		SeekBar slider = new SeekBar(getContext());
		slider.setMax(255);
		slider.setProgress(value);
		slider.setOnSeekBarChangeListener(this);
		layout.addView(slider);
		return slider;
	}

	public void setAlphaSliderVisible(boolean visible) {
		alpha.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public int getColor() {
		return Color.argb(alpha.getProgress(), red.getProgress(), green.getProgress(), blue.getProgress());
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		preview.setBackgroundColor(getColor());
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

}
