/*
 * Inflates the error layout and puts the "title" and "message" arguments into its two text views.
 * It then themes the whole view with the index stored under "theme-index" in the "settings"
 * preferences, or 0 when that is absent.
 */
package fr.braratec.printoid.wear.fragment;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import fr.braratec.printoid.wear.R;
import fr.braratec.printoid.wear.ui.ThemeManager;

/**
 * Error screen: shows the "title" and "message" arguments.
 */
public class FragmentError extends Fragment
{
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View root = inflater.inflate(R.layout.wear_fragment_error, container, false);

		Bundle arguments = getArguments();
		// Without arguments the texts stay as the layout defines them; a missing key gives null,
		// which a TextView shows as empty.
		if (arguments != null)
		{
			((TextView) root.findViewById(R.id.tv_error_title)).setText(arguments.getString("title"));
			((TextView) root.findViewById(R.id.tv_error_message)).setText(arguments.getString("message"));
		}

		ThemeManager.applyTheme(getActivity(), root, getActivity().getSharedPreferences("settings", Context.MODE_PRIVATE).getInt("theme-index", 0));

		return root;
	}
}
