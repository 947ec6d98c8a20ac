// Stand-in for the wear support library (not served here; its WearableActivity needs the watch's
// own library): an Activity with the ambient mode calls. No device here enters ambient mode.
package android.support.wearable.activity;

import android.app.Activity;
import android.os.Bundle;

public class WearableActivity extends Activity {

    private boolean mAmbientEnabled;
    private boolean mAmbient;

    public void setAmbientEnabled() {
        mAmbientEnabled = true;
    }

    public boolean isAmbient() {
        return mAmbientEnabled && mAmbient;
    }

    public void onEnterAmbient(Bundle ambientDetails) {
        mAmbient = true;
    }

    public void onUpdateAmbient() {
    }

    public void onExitAmbient() {
        mAmbient = false;
    }
}
