package fr.braratec.octodroid.ui.view.text;

import android.content.Context;
import android.widget.TextView;

/**
 * The app's plain text view.
 */
public class DefaultTextView extends TextView {

    public DefaultTextView(Context context) {
        super(context);
    }
}
