package fr.braratec.octodroid.ui.dialog;

import android.content.Context;

/**
 * Pops a short message.
 */
public class Toast {

    private final Context mContext;

    public Toast(Context context) {
        mContext = context;
    }

    /**
     * @param duration android.widget.Toast.LENGTH_SHORT (0) or LENGTH_LONG (1)
     */
    public void pop(int message, int duration) {
        android.widget.Toast.makeText(mContext, message, duration).show();
    }
}
