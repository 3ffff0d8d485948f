/*
 * Shows the camera preview on a full-size SurfaceView and tries to decode a code from every
 * preview frame. On the first success it closes the camera, opens http and https text as a web
 * page or shows other text in a toast, and ends the screen. The camera opens only when the surface
 * exists and camera permission is granted, so it is tried both on surface creation and on the
 * permission answer. It is released when the surface is destroyed.
 */
package cn.dorvivex.shoppingmall.zxing;

import android.Manifest;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Process;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.dorvivex.shoppingmall.common.NavigationHelper;
import cn.dorvivex.shoppingmall.ui.BaseHeadActivity;
import cn.dorvivex.shoppingmall.unit.ToastUtil;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

/**
 * 扫一扫：解码相机预览中的二维码，网址在网页中打开，其他内容直接显示
 */
public class MipcaActivityCapture extends BaseHeadActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    /**
     * Non-null only between surfaceCreated and surfaceDestroyed. The permission callback relies on
     * it to know whether opening the camera can go ahead.
     */
    private SurfaceHolder surfaceHolder;
    /**
     * Non-null while the camera is open, which lets openCamera return early instead of opening the
     * camera twice.
     */
    private Camera camera;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeadTitle("扫一扫");
        SurfaceView previewView = new SurfaceView(this);
        setContentView(previewView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        previewView.getHolder().addCallback(this);
        // Android 6.0以下安装时已授予相机权限，不会走到这里
        if (!hasCameraPermission()) {
            // The result callback ignores the request code; any answer leads to openCamera, which
            // checks the permission again.
            requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (surfaceHolder != null) {
            // Without a surface yet, surfaceCreated opens the camera later instead.
            openCamera();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceHolder = null;
        closeCamera();
    }

    private void openCamera() {
        if (camera != null || !hasCameraPermission()) {
            return;
        }
        try {
            camera = Camera.open();
            camera.setPreviewDisplay(surfaceHolder);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
            closeCamera();
            ToastUtil.show("无法打开相机", this);
            finish();
        }
    }

    private boolean hasCameraPermission() {
        return checkPermission(Manifest.permission.CAMERA, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }

    private void closeCamera() {
        if (camera != null) {
            // The callback is cleared before the camera is released, so no more frames are
            // delivered to this activity.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * 每一帧预览都尝试解码，找到二维码前继续预览
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Reads the frame as luminance data of the preview size, over the whole frame with no crop
        // and no mirroring.
        Camera.Size size = camera.getParameters().getPreviewSize();
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        String text;
        try {
            // A new reader per frame tries all the formats it supports. NotFoundException means no
            // code was found in this frame, so the method returns and waits for the next frame.
            text = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (NotFoundException e) {
            return;
        }
        // Closing first stops later frames from decoding again while this result is handled.
        closeCamera();
        if (text.startsWith("http://") || text.startsWith("https://")) {
            NavigationHelper.openWebUrl(this, "扫一扫", text);
        } else {
            ToastUtil.show(text, this);
        }
        finish();
    }
}
