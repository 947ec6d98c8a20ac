/*
 * Shows camera frames on the watch, pulled one at a time. setBitmap stores each frame, draws it if
 * the image view exists and then asks the supplied listener for the next frame. onViewCreated
 * redraws the last stored frame.
 */
package fr.braratec.printoid.wear.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import fr.braratec.printoid.wear.MainWearActivity;
import fr.braratec.printoid.wear.R;
import fr.braratec.printoid.wear.ui.ThemeManager;
import fr.braratec.printoid.wearlibrary.specific.WearMessagePath;

public class FragmentStreaming extends FragmentWear implements WearMessagePath
{
	/**
	 * setBitmap calls this right after handling each frame, letting the caller chain frame
	 * requests.
	 */
	public interface OnRequestNextFrameListener
	{
		void onRequestNextFrame();
	}

	private MainWearActivity mParent;

	private ImageView mIvStreaming;

	private Bitmap mBitmap;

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
		View root = inflater.inflate(R.layout.wear_fragment_streaming, container, false);

		mIvStreaming = root.findViewById(R.id.iv_streaming);

		return root;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		if (!TextUtils.isEmpty(mPrinterState))
		{
			setPrinterState(mPrinterState);
		}

		// The callback is null here, so recreating the view redraws the cached frame without
		// requesting another one.
		setBitmap(mBitmap, null);

		ThemeManager.applyTheme(getActivity(), mIvStreaming, mParent.getThemeIndex());
	}

	@Override
	public void setPrinterState(@NonNull String state)
	{
		mPrinterState = state;

		if (!isAdded() && mIvStreaming != null)
		{
		}
	}

	public void setBitmap(@Nullable Bitmap bitmap, @Nullable OnRequestNextFrameListener callback)
	{
		mBitmap = bitmap;

		// A null bitmap still replaces the cached frame but leaves the previous image on screen.
		if (mIvStreaming != null && mBitmap != null)
		{
			mIvStreaming.setImageBitmap(bitmap);
		}

		// Runs even before the view is created, so frame requests keep going.
		if (callback != null)
		{
			callback.onRequestNextFrame();
		}
	}
}
