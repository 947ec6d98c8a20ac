/*
 * Common base of the watch page fragments, each of which must accept printer state strings through
 * setPrinterState.
 */
package fr.braratec.printoid.wear.fragment;

import android.app.Fragment;
import android.support.annotation.NonNull;

import fr.braratec.printoid.wear.api.OctoPrintStatus;

public abstract class FragmentWear extends Fragment implements OctoPrintStatus
{
	public abstract void setPrinterState(@NonNull String state);
}
