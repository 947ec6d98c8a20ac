/*
 * Fills the screen with a SurfaceView. Once the surface exists, it opens the camera, shows the
 * preview on that surface and registers this activity for every preview frame. Each frame's
 * luminance goes to a ZXing QR code reader, and the first frame that decodes releases the camera,
 * returns RESULT_OK with the text and finishes. releaseCamera also runs on pause and on surface
 * loss, so the one camera field is given back whichever comes first. If the camera cannot be
 * opened, the result is RESULT_CANCELED.
 */
package fr.braratec.octodroid.qrcode;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;

/**
 * Shows the camera preview and decodes its frames until one holds a QR code, then returns the
 * code's text as the result (extra EXTRA_TEXT).
 */
public class QrCodeScanner extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    public static final String EXTRA_TEXT = "qr-code-text";

    private static final String TAG = "QrCodeScanner";

    private final QRCodeReader reader = new QRCodeReader();
    private SurfaceView preview;
    private Camera camera;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preview = new SurfaceView(this);
        preview.getHolder().addCallback(this);
        setContentView(preview);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Camera.open() returns null when there is no back-facing camera; the
            // NullPointerException on the next line is a RuntimeException and ends in the catch
            // below.
            camera = Camera.open();
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "surfaceCreated: camera unavailable", e);
            releaseCamera();
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
        releaseCamera();
    }

    private void releaseCamera() {
        if (camera != null) {
            // The callback is cleared before stopping and releasing, so no frame reaches
            // onPreviewFrame for a released camera. Nulling the field makes any later call do
            // nothing.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera frameCamera) {
        Camera.Size size = frameCamera.getParameters().getPreviewSize();
        // Takes the whole frame, unmirrored, as luminance: the reader uses the first width ×
        // height bytes, which are the Y plane of the preview data.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(
                data, size.width, size.height, 0, 0, size.width, size.height, false);
        try {
            Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
            releaseCamera();
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_TEXT, result.getText()));
            finish();
        } catch (ReaderException e) {
            // no QR code in this frame: wait for the next one
        } finally {
            reader.reset();
        }
    }
}
