/*
 * Demo screen for the picture selector: one button picks a gallery image and crops it to a 2:1
 * ratio, the other takes a camera photo with no crop, and either result is shown in the image
 * view. A single XPictureSelector created in onCreate serves both buttons. onActivityResult must
 * hand every result to it, because the selector learns of gallery, camera and crop returns only
 * through disposeResult.
 */
package asum.xframework.xmediaimgeselector;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import asum.xframework.R;
import asum.xframework.tools.XLog;
import asum.xframework.xmediaimgeselector.selecter.XPictureSelector;
import asum.xframework.xmediaimgeselector.selecter.XPictureSelectorCallBack;
import asum.xframework.xmediaimgeselector.tools.PermissionTools;

public class XMediaImageSelectorTestActivity extends Activity{

    private ImageView imageView;
    private XPictureSelector selector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xmediaimageselectortest);

        this.imageView=(ImageView)this.findViewById(R.id.activity_xmediaimageselectortest_imageview);
        this.selector=new XPictureSelector(this);
        // Asks for the storage write permission up front with a null callback, so the outcome of
        // the request is not acted on in this screen.
        new PermissionTools().check(this,null, Manifest.permission.WRITE_EXTERNAL_STORAGE);


        this.findViewById(R.id.activity_xmediaimageselectortest_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Each click sets the cache path, ratio and crop flag again, because these settings
               // live on the shared selector and would otherwise keep the values from the other
               // button's last click.
               XMediaImageSelectorTestActivity.this.selector.cachePath(null)
                       .proportion(2,1).needCrop(true)
                       .fromPicture(new XPictureSelectorCallBack() {
                           @Override
                           public void complete(boolean isSuccess, Uri uri) {
                               // Logs the success flag and Uri before the image view is given the
                               // Uri.
                               XLog.i("是否成功："+isSuccess+"："+uri);
                               XMediaImageSelectorTestActivity.this.imageView.setImageURI(uri);
                           }
                       });
            }
        });

        this.findViewById(R.id.activity_xmediaimageselectortest_button2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XMediaImageSelectorTestActivity.this.selector.cachePath(null)
                        .proportion(1,2).needCrop(false)
                        .fromCamera(new XPictureSelectorCallBack() {
                        @Override
                        public void complete(boolean isSuccess, Uri uri) {
                            XLog.i("是否成功："+isSuccess+"："+uri);
                            XMediaImageSelectorTestActivity.this.imageView.setImageURI(uri);
                            }
                });
            }
        });



    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding is required: with cropping on, the gallery or camera result only starts the
        // crop screen from here, and the crop result that comes back later is the one that reaches
        // the callback.
        this.selector.disposeResult(requestCode,resultCode,data);
    }
}
