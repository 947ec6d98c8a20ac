/*
 * Shows the current print job on the watch and sends start, pause and stop requests through the
 * host activity's messenger. The job data is remaining time, time and G-code progress, file name
 * and a circular progress bar. Values pushed in before the view exists are kept in fields and
 * replayed in onViewCreated. setPrinterState then decides which of the play, pause and stop icons
 * are enabled, and clears the progress values whenever no print is running.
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
import fr.braratec.printoid.wear.api.Api;
import fr.braratec.printoid.wear.ui.ThemeManager;
import fr.braratec.printoid.wear.ui.widgets.CircularProgress;
import fr.braratec.printoid.wearlibrary.specific.WearMessagePath;
import fr.braratec.printoid.wearlibrary.specific.WearMessageSender;

public class FragmentPrintInfos extends FragmentWear implements View.OnClickListener, WearMessagePath
{
	private MainWearActivity mParent;

	private ViewGroup mContainer;

	private TextView       mTvRemainingTime;
	private TextView       mTvTimeProgress;
	private TextView       mTvGcodeProgress;
	private TextView       mTvFile;
	private CircularProgress mCirclarProgress;

	private ImageView mIvPlayPrint;
	private ImageView mIvPausePrint;
	private ImageView mIvStopPrint;

	/**
	 * Cached values where zero counts as unset, because onViewCreated replays each number only
	 * when it is greater than 0.
	 */
	private int  mRemainingTime;
	private double mTimeProgress;
	private double mGcodeProgress;
	/**
	 * Stored and replayed, but this fragment never shows it.
	 */
	private int    mPrintTime;
	private String mPrintFile;
	private String mPrinterState;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		mParent = (MainWearActivity) getActivity();
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View root = inflater.inflate(R.layout.wear_fragment_print_infos, container, false);

		mContainer = root.findViewById(R.id.container);

		mTvRemainingTime = root.findViewById(R.id.textView_remaining_time);
		mTvTimeProgress = root.findViewById(R.id.textView_time_progress);
		mTvGcodeProgress = root.findViewById(R.id.textView_gcode_progress);
		mTvFile = root.findViewById(R.id.textView_print_file);
		mCirclarProgress = root.findViewById(R.id.circularProgress);

		mIvPlayPrint = root.findViewById(R.id.iv_play);
		mIvPausePrint = root.findViewById(R.id.iv_pause);
		mIvStopPrint = root.findViewById(R.id.iv_stop);

		return root;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		mIvPlayPrint.setOnClickListener(this);
		mIvPausePrint.setOnClickListener(this);
		mIvStopPrint.setOnClickListener(this);

		// setPrinterState is replayed last, after the file name, so its branch sees the stored
		// file and can enable the play icon.
		if (mRemainingTime > 0)
		{
			setRemainingTime(mRemainingTime);
		}

		if (mTimeProgress > 0)
		{
			setTimeProgress(mTimeProgress);
		}

		if (mGcodeProgress > 0)
		{
			setGcodeProgress(mGcodeProgress);
		}

		if (mPrintTime > 0)
		{
			setPrintTime(mPrintTime);
		}

		if (!TextUtils.isEmpty(mPrintFile))
		{
			setPrintFile(mPrintFile);
		}

		if (!TextUtils.isEmpty(mPrinterState))
		{
			setPrinterState(mPrinterState);
		}

		mTvFile.requestFocus();

		ThemeManager.applyTheme(getActivity(), mContainer, mParent.getThemeIndex());
	}

	@Override
	public void onClick(View view)
	{
		if (view.equals(mIvPlayPrint))
		{
			WearMessageSender.sendPrintMessage(mParent.getMessenger(), WEAR_PRINT_START);
		}
		else if (view.equals(mIvPausePrint))
		{
			WearMessageSender.sendPrintMessage(mParent.getMessenger(), WEAR_PRINT_PAUSE);
		}
		else if (view.equals(mIvStopPrint))
		{
			WearMessageSender.sendPrintMessage(mParent.getMessenger(), WEAR_PRINT_STOP);
		}
	}

	@Override
	public void setPrinterState(@NonNull String state)
	{
		mPrinterState = state;

		if (isAdded() && mTvRemainingTime != null)
		{
			// PRINTING and PAUSED disable play, enable pause and stop, and push the cached values
			// back into the views.
			switch (state)
			{
				case PRINTING:
				case PAUSED:
					mIvPlayPrint.setEnabled(false);
					mIvPausePrint.setEnabled(true);
					mIvStopPrint.setEnabled(true);
					setRemainingTime(mRemainingTime);
					setTimeProgress(mTimeProgress);
					setGcodeProgress(mGcodeProgress);
					setPrintTime(mPrintTime);
					setPrintFile(mPrintFile);
					break;

				case SERVER_OFFLINE:
				case PRINTER_DISCONNECTED:
				case ERROR:
					// These states always end with play disabled, because the shared branch below
					// enables play only when the state is OPERATIONAL.
					mIvPlayPrint.setEnabled(false);
					// falls through to reset the print infos

				case OPERATIONAL:
				case SENDING_FILE:
				// For SENDING_FILE and unlisted states the play icon keeps whatever enabled state
				// it had, since neither test below matches. Pause and stop are always disabled in
				// this branch.
				default:
					mTvRemainingTime.setText(getString(R.string.remaining_time_none));
					mTvTimeProgress.setText(getString(R.string.time_progress_none));
					mTvGcodeProgress.setText(getString(R.string.gcode_progress_none));
					mCirclarProgress.setProgress(0);

					// Clearing the cache stops a later view recreation from replaying stale
					// progress. The file name and print time are kept.
					mRemainingTime = 0;
					mTimeProgress = 0;
					mGcodeProgress = 0;

					// The literal text "null" is treated like an empty name, so a file name made
					// from a null value shows as no file.
					if (TextUtils.isEmpty(mPrintFile) || "null".equals(mPrintFile))
					{
						mTvFile.setText(getString(R.string.print_file_none));

						if (mPrinterState == null || mPrinterState.equals(OPERATIONAL))
						{
							mIvPlayPrint.setEnabled(false);
						}
					}
					else
					{
						mTvFile.setText(getString(R.string.print_file, mPrintFile));

						if (mPrinterState != null && mPrinterState.equals(OPERATIONAL))
						{
							mIvPlayPrint.setEnabled(true);
						}
					}

					mIvPausePrint.setEnabled(false);
					mIvStopPrint.setEnabled(false);
					break;
			}
		}
	}

	public void setRemainingTime(int time)
	{
		mRemainingTime = time;

		if (isAdded() && mTvRemainingTime != null)
		{
			mTvRemainingTime.setText(Api.timeToHumanRead(time));
		}
	}

	public void setTimeProgress(double progress)
	{
		mTimeProgress = progress;

		if (isAdded() && mTvTimeProgress != null)
		{
			// The text gets the progress divided by 10 while the bar gets the raw value: for 450,
			// the format string receives 45.0 and the bar is set to 450.
			mTvTimeProgress.setText(getString(R.string.time_progress, progress/10));
			mCirclarProgress.setProgress((float)progress);
		}
	}

	public void setGcodeProgress(double progress)
	{
		mGcodeProgress = progress;

		if (isAdded() && mTvGcodeProgress != null)
		{
			mTvGcodeProgress.setText(getString(R.string.gcode_progress, progress/10));
		}
	}

	/**
	 * Uses the same file check and play-icon rule as the reset branch of setPrinterState, so a
	 * file that arrives while OPERATIONAL enables play without waiting for a new state.
	 */
	public void setPrintFile(String file)
	{
		mPrintFile = file;

		if (isAdded() && mTvFile != null)
		{
			if (TextUtils.isEmpty(file) || "null".equals(file))
			{
				mTvFile.setText(getString(R.string.print_file_none));

				if (mPrinterState == null || mPrinterState.equals(OPERATIONAL))
				{
					mIvPlayPrint.setEnabled(false);
				}
			}
			else
			{
				mTvFile.setText(getString(R.string.print_file, file));

				if (mPrinterState != null && mPrinterState.equals(OPERATIONAL))
				{
					mIvPlayPrint.setEnabled(true);
				}
			}
		}
	}

	/**
	 * Unlike the other setters, this never updates a view.
	 */
	public void setPrintTime(int time)
	{
		mPrintTime = time;
	}
}
