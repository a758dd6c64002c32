/*
 * Handles WebView file-upload requests by opening a system content picker and passing the picked
 * Uri back to whichever page callback is waiting. Requests arrive through openFileChooser
 * (single-Uri callback) or onShowFileChooser (Uri-array callback). Each one stores its callback in
 * a field and ends in openFileChooserActivity. The host Activity must forward its onActivityResult
 * here, where the request code picks the path: acceptFlag_pic results go through
 * onActivityResultAboveL or straight to the single callback, and acceptFlag_video results go
 * through disposeResultUrl. Every result then passes through cancel, which leaves both callback
 * fields null.
 */
package com.teldedor.library.webview;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.teldedor.library.permission.PermissionRequestUtils;
import com.teldedor.library.utils.IntentUtils;

/**
 * Use for WebView Load File
 */

public class WebChromeAcceptFileClient extends WebChromeClient {
    /**
     * Request codes that onActivityResult compares the returned code against to choose the photo
     * or video path.
     */
    protected static final int acceptFlag_pic = 0;
    protected static final int acceptFlag_video = 1;
    protected Activity activity;
    /**
     * Request code used by openFileChooserActivity; nothing in this class assigns it, so it stays
     * 0, equal to acceptFlag_pic, and picker results take the photo path.
     */
    protected int acceptFlag;
    protected String acceptType = "*/*";
    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> uploadMessageAboveL;
    /**
     * Set by takePhoto once camera permission is granted; onActivityResultAboveL reads it and then
     * clears it.
     */
    private Uri takePhotoUri;

    public WebChromeAcceptFileClient(Activity activity) {
        this.activity = activity;
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        uploadMessage = uploadMsg;
        showAcceptTypeDialog();
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        this.acceptType = acceptType;
        uploadMessage = uploadMsg;
        showAcceptTypeDialog();
    }

    @Override public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        if (Build.VERSION.SDK_INT >= 21) {
            String[] acceptTypes = fileChooserParams.getAcceptTypes();
            if (acceptTypes != null && acceptTypes.length != 0) acceptType = acceptTypes[0];
        }
        uploadMessageAboveL = filePathCallback;
        showAcceptTypeDialog();
        // Returning true tells WebView that this client will answer filePathCallback.
        return true;
    }

    protected void showAcceptTypeDialog() {
        openFileChooserActivity();
    }

    protected void takePhoto() {
        PermissionRequestUtils.requestPerms(activity, new PermissionRequestUtils.CallBack() {
            @Override public void requestGranted() {
                // Uses acceptFlag_pic as the request code so the camera result lands in the photo
                // branch of onActivityResult.
                takePhotoUri = IntentUtils.takePhoto(activity, acceptFlag_pic);
            }
        }, Manifest.permission.CAMERA);
    }

    protected void recordVideo() {
        // The result comes back under acceptFlag_video and is handed to disposeResultUrl.
        IntentUtils.recordVideo(activity, 10, acceptFlag_video);
    }

    protected void openFileChooserActivity() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType(acceptType);

        activity.startActivityForResult(Intent.createChooser(i, ""), acceptFlag);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        // null when the user backed out (non-OK result) or no intent came back.
        Uri result = (intent == null || resultCode != Activity.RESULT_OK) ? null : intent.getData();

        if (requestCode == acceptFlag_pic) {
            // Android5.0 以上
            if (uploadMessageAboveL != null) {
                // Always answers the array callback here, because requestCode is acceptFlag_pic
                // and the callback is non-null, so the early return there is never taken.
                onActivityResultAboveL(requestCode, resultCode, intent);
                uploadMessageAboveL = null;
            } else
                // Android5.0 以下
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(result);
                    uploadMessage = null;
                }
        } else if (requestCode == acceptFlag_video) {
            disposeResultUrl(result);
        }

        // Answers any callback the branches left pending, such as one for an unknown request code,
        // with an empty result; when a branch already answered, both fields are null and this does
        // nothing.
        cancel();

    }

    /**
     * Wraps a single Uri for whichever callback is waiting; a null result becomes an empty array
     * or Uri.EMPTY, so the page still gets an answer.
     */
    protected void disposeResultUrl(Uri result) {
        if (uploadMessageAboveL != null) {
            if (result != null)
                uploadMessageAboveL.onReceiveValue(new Uri[]{result});
            else
                uploadMessageAboveL.onReceiveValue(new Uri[]{});
        } else if (uploadMessage != null) {
            if (result != null)
                uploadMessage.onReceiveValue(result);
            else
                uploadMessage.onReceiveValue(Uri.EMPTY);
        }

        uploadMessageAboveL = null;
        uploadMessage = null;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != acceptFlag_pic || uploadMessageAboveL == null)
            return;

        // Uses the photo Uri only when the request succeeded and a photo was taken, so the default
        // results array never holds null. The photo Uri is used once.
        Uri[] results = {};
        if (resultCode == Activity.RESULT_OK && takePhotoUri != null)
            results = new Uri[]{takePhotoUri};
        takePhotoUri = null;

        if (resultCode == Activity.RESULT_OK && intent != null) {
            String dataString = intent.getDataString();
            ClipData clipData = intent.getClipData();
            // A multi-select result lists every Uri in its ClipData, replacing the photo Uri.
            if (clipData != null) {
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    results[i] = item.getUri();
                }
            }

            // A data string wins over ClipData: an intent with three clip items and a data string
            // yields one Uri.
            if (dataString != null)
                results = new Uri[]{Uri.parse(dataString)};
        }

        uploadMessageAboveL.onReceiveValue(results);
    }

    protected void cancel() {
        if (uploadMessageAboveL != null)
            uploadMessageAboveL.onReceiveValue(new Uri[]{});
        else if (uploadMessage != null)
            uploadMessage.onReceiveValue(Uri.EMPTY);

        uploadMessageAboveL = null;
        uploadMessage = null;
    }
}
