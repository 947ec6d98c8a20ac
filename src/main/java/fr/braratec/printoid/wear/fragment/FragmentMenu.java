/*
 * Drives the watch's main menu. The connect icon asks the phone side, through the activity's
 * messenger, to toggle the printer connection, and the other icons tell the host MainWearActivity
 * to show a numbered page. Printer state and the connection flag may arrive before the views
 * exist, so they are stored in fields and replayed in onViewCreated. Every setter checks isAdded
 * and a non-null view before touching the UI.
 */
package fr.braratec.printoid.wear.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import fr.braratec.printoid.wear.MainWearActivity;
import fr.braratec.printoid.wear.R;
import fr.braratec.printoid.wear.tool.Vibration;
import fr.braratec.printoid.wear.ui.ThemeManager;
import fr.braratec.printoid.wearlibrary.specific.WearMessagePath;
import fr.braratec.printoid.wearlibrary.specific.WearMessageSender;

public class FragmentMenu extends FragmentWear implements View.OnClickListener, WearMessagePath
{
	/**
	 * Set in onCreate by casting getActivity(), so the host must be a MainWearActivity; used for
	 * the theme index, the messenger and page changes.
	 */
	private MainWearActivity mParent;

	private Vibration        mVibration;

	private ViewGroup mContainer;

	private ImageView mIvGotoStatus;
	private ImageView mIvGotoJog;
	private ImageView mIvGotoTemperatures;
	private ImageView mIvGotoFiles;
	private ImageView mIvGotoCommands;
	private ImageView mIvGotoStreaming;
	private ImageView mIvConnectPrinter;

	private TextView  mTvStatus;

	/**
	 * Starts at 1 and is read only in onClick, so setExtCount changes where the later buttons lead
	 * but moves no page by itself. It may be set before the fragment is created.
	 */
	private int     mExtCount = 1;
	/**
	 * Last state given to setPrinterState, kept so onViewCreated can replay it once the status
	 * view exists.
	 */
	private String  mPrinterState;
	/**
	 * Current connection flag; the connect icon sends its negation.
	 */
	private boolean mPrinterConnected;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		mParent = (MainWearActivity) getActivity();

		mVibration = new Vibration(getActivity());
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View root = inflater.inflate(R.layout.wear_fragment_menu, container, false);

		mTvStatus = root.findViewById(R.id.tv_status);
		mContainer = root.findViewById(R.id.container);

		mIvConnectPrinter = root.findViewById(R.id.iv_connect_printer);

		mIvGotoStatus = root.findViewById(R.id.iv_goto_status);
		mIvGotoJog = root.findViewById(R.id.iv_goto_jog);
		mIvGotoTemperatures = root.findViewById(R.id.iv_goto_temperature);
		mIvGotoFiles = root.findViewById(R.id.iv_goto_files);
		mIvGotoStreaming = root.findViewById(R.id.iv_goto_streaming);
		mIvGotoCommands = root.findViewById(R.id.iv_goto_commands);

		return root;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		mIvConnectPrinter.setOnClickListener(this);

		mIvGotoStatus.setOnClickListener(this);
		mIvGotoJog.setOnClickListener(this);
		mIvGotoTemperatures.setOnClickListener(this);
		mIvGotoFiles.setOnClickListener(this);

		// The streaming icon gets a listener only when the config_allow_feature_streaming resource
		// is true; otherwise its taps never reach onClick.
		if (getResources().getBoolean(R.bool.config_allow_feature_streaming))
		{
			mIvGotoStreaming.setOnClickListener(this);
		}

		mIvGotoCommands.setOnClickListener(this);

		// setPrinterState is replayed before onPrinterConnection, so the icon is picked from the
		// flag that setPrinterState has just set.
		if (!TextUtils.isEmpty(mPrinterState))
		{
			setPrinterState(mPrinterState);
		}

		onPrinterConnection(mPrinterConnected);

		ThemeManager.applyTheme(getActivity(), mContainer, mParent.getThemeIndex());
	}

	@Override
	public void onClick(View view)
	{
		// Every tap vibrates first, even one that matches no branch below.
		mVibration.normal();

		// extra temperature pages shift the pages that follow them
		int offsetTemperatures;

		// With mExtCount 4 the offset is 1, so Files opens page 5, Commands page 6 and Streaming
		// page 7. A count of 7 or more gives 2, and 1 or 2 gives 0. Status, Jog and Temperatures
		// always open pages 1 to 3.
		if (mExtCount > 6)
		{
			offsetTemperatures = 2;
		}
		else if (mExtCount > 2)
		{
			offsetTemperatures = 1;
		}
		else
		{
			offsetTemperatures = 0;
		}

		if (view.equals(mIvConnectPrinter))
		{
			// The request toggles the connection, but the stored flag changes only when a later
			// setPrinterState or onPrinterConnection call reports the result.
			WearMessageSender.sendConnectPrinterMessage(mParent.getMessenger(), !mPrinterConnected);
		}
		else if (view.equals(mIvGotoStatus))
		{
			mParent.goToPage(1);
		}
		else if (view.equals(mIvGotoJog))
		{
			mParent.goToPage(2);
		}
		else if (view.equals(mIvGotoTemperatures))
		{
			mParent.goToPage(3);
		}
		else if (view.equals(mIvGotoFiles))
		{
			mParent.goToPage(4 + offsetTemperatures);
		}
		else if (view.equals(mIvGotoCommands))
		{
			mParent.goToPage(5 + offsetTemperatures);
		}
		else if (view.equals(mIvGotoStreaming))
		{
			mParent.goToPage(6 + offsetTemperatures);
		}
	}

	@Override
	public void setPrinterState(@NonNull String state)
	{
		mPrinterState = state;

		// Before the view exists only the field is updated, and onViewCreated calls this method
		// again with it.
		if (isAdded() && mTvStatus != null)
		{
			// Each case sets the status text, the connection flag and whether the connect icon is
			// tappable. The icon is enabled only for PRINTER_DISCONNECTED, OPERATIONAL and
			// SENDING_FILE, so a printing or paused printer cannot be disconnected from here.
			switch (state)
			{
				case SERVER_OFFLINE:
					mTvStatus.setText(getString(R.string.octoprint_status, getString(R.string.printer_state_octo_disconnected)));

					onPrinterConnection(false);

					mIvConnectPrinter.setEnabled(false);
					break;

				case PRINTER_DISCONNECTED:
					mTvStatus.setText(getString(R.string.octoprint_status, getString(R.string.printer_state_disconnected)));

					onPrinterConnection(false);

					mIvConnectPrinter.setEnabled(true);
					break;

				case OPERATIONAL:
					mTvStatus.setText(getString(R.string.octoprint_status, getString(R.string.printer_state_ready)));

					onPrinterConnection(true);

					mIvConnectPrinter.setEnabled(true);
					break;

				case PRINTING:
					mTvStatus.setText(getString(R.string.octoprint_status, getString(R.string.printer_state_printing)));

					onPrinterConnection(true);

					mIvConnectPrinter.setEnabled(false);
					break;

				case PAUSED:
					mTvStatus.setText(getString(R.string.octoprint_status, getString(R.string.printer_state_paused)));

					onPrinterConnection(true);

					mIvConnectPrinter.setEnabled(false);
					break;

				case SENDING_FILE:
					// SENDING_FILE, ERROR and unlisted states show the raw state string instead of
					// a localized label.
					mTvStatus.setText(getString(R.string.octoprint_status, state));

					onPrinterConnection(true);

					mIvConnectPrinter.setEnabled(true);
					break;

				case ERROR:
					mTvStatus.setText(getString(R.string.octoprint_status, state));

					onPrinterConnection(false);

					mIvConnectPrinter.setEnabled(false);
					break;

				default:
					mTvStatus.setText(getString(R.string.octoprint_status, state));

					onPrinterConnection(false);

					mIvConnectPrinter.setEnabled(false);
					break;
			}
		}
	}

	/**
	 * Stores the flag even when the fragment is not added, so onViewCreated can set the icon
	 * later; only the image changes here, not whether the icon is enabled.
	 */
	public void onPrinterConnection(boolean connected)
	{
		mPrinterConnected = connected;

		if (isAdded() && mIvConnectPrinter != null)
		{
			mIvConnectPrinter.setImageResource(connected ? R.drawable.connected : R.drawable.disconnected);
		}
	}

	/**
	 * Only stores the count; the page offsets are computed from it on the next tap.
	 */
	public void setExtCount(int count)
	{
		mExtCount = count;
	}
}
