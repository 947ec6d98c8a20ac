package fr.braratec.octodroid.ui.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * Shows each value of a spinner as its text.
 */
public class TextSpinnerAdapter extends ArrayAdapter<Integer> {

    public TextSpinnerAdapter(Context context, Integer[] values) {
        super(context, android.R.layout.simple_spinner_item, values);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }
}
