/*
 * Scrollable form for binding an identity card and a driver licence: three text fields, three
 * picture slots and a submit button. initialize builds the views and attaches listeners, and every
 * user action then goes to the registered callback. A top bar click finishes, each picture slot
 * requests a picture by index 0, 1 or 2, and submit sends the trimmed field texts with the three
 * stored picture paths. The owner hands chosen pictures back through showPic with the same index.
 * It can also prefill fields with the show methods, which lock each field against editing.
 */
package com.brivedex.yueyun.layout.bindingidcaractivity;

import android.content.Context;
import android.view.View;
import android.widget.ScrollView;

import asum.xframework.xtopbar.callback.OnXTopBarListener;
import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.layout.bindingidcaractivity.designer.BindingIdCardActivityLayoutDesigner;

public class BindingIdCardActivityLayout extends ScrollView {
    //<editor-fold desc="声明UI">
    private BindingIdCardActivityLayoutDesigner uiDesigner;
    //</editor-fold>
    //<editor-fold desc="声明对象">
    private XDesigner designer;
    /**
     * Every listener checks this for null, so clicks made before setCallBack do nothing.
     */
    private BindingIdCardActivityLayoutCallBack callBack;
    //</editor-fold>

    //<editor-fold desc="构造函数">
    public BindingIdCardActivityLayout(Context context) {
        super(context);
    }
    //</editor-fold>

    //<editor-fold desc="方法">
    public void initialize() {
        designer = new XDesigner();
        uiDesigner = (BindingIdCardActivityLayoutDesigner) designer.design(this, LayoutParams.MATCH_PARENT);
        addListener();
    }

    private void addListener() {
        // Any top bar position triggers clickFinish, because the position argument is not read.
        uiDesigner.topBar.setCallBack(new OnXTopBarListener() {
            @Override
            public void click(View v, int position) {
                if (callBack != null) callBack.clickFinish();
            }
        });
        uiDesigner.idCardFrontPicLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // These indexes must match the cases in showPic: 0 is the card front, 1 the card
                // back, 2 the driver licence.
                if (callBack != null) callBack.selectPic(0);
            }
        });
        uiDesigner.idCardBackPicLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) callBack.selectPic(1);
            }
        });
        uiDesigner.driverLicensePicLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) callBack.selectPic(2);
            }
        });
        uiDesigner.submitTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    // Text fields are trimmed but paths are not. Each path is whatever its slot
                    // last received through showPic, and null for a slot that never got one.
                    callBack.clickSubmit(
                            uiDesigner.nameEditText.getText().toString().trim(),
                            uiDesigner.idCardEditText.getText().toString().trim(),
                            uiDesigner.driverLicenseEditText.getText().toString().trim(),
                            uiDesigner.idCardFrontPicLayout.getPicPath(),
                            uiDesigner.idCardBackPicLayout.getPicPath(),
                            uiDesigner.driverLicensePicLayout.getPicPath()
                    );
                }
            }
        });
    }

    /**
     * Fills and disables the field, so a later submit sends this value unchanged.
     */
    public void showName(String name) {
        uiDesigner.nameEditText.setText(name);
        uiDesigner.nameEditText.setEnabled(false);
    }

    public void showIdCard(String idCard) {
        uiDesigner.idCardEditText.setText(idCard);
        uiDesigner.idCardEditText.setEnabled(false);
    }

    public void showDriverLicense(String driverLicense) {
        uiDesigner.driverLicenseEditText.setText(driverLicense);
        uiDesigner.driverLicenseEditText.setEnabled(false);
    }

    /**
     * GONE rather than INVISIBLE, so the hidden button also gives up its space in the layout.
     */
    public void showSubmitBtn(boolean show) {
        uiDesigner.submitTextView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showPic(int position, String picPath) {
        // Indexes outside 0 to 2 match no case and are ignored.
        switch (position) {
            case 0:
                uiDesigner.idCardFrontPicLayout.showPic(picPath);
                break;
            case 1:
                uiDesigner.idCardBackPicLayout.showPic(picPath);
                break;
            case 2:
                uiDesigner.driverLicensePicLayout.showPic(picPath);
                break;
        }
    }
    //</editor-fold>

    //<editor-fold desc="内部回调">
    //<editor-fold desc="内部类回调">
    public interface BindingIdCardActivityLayoutCallBack {
        void clickFinish();

        void clickSubmit(String name, String idCard, String drivingCard, String IdCardFrontPath, String IdCardBackPath, String drivingCardPath);

        void selectPic(int pos);
    }
    //</editor-fold>

    //<editor-fold desc="回调注册方法">
    public void setCallBack(BindingIdCardActivityLayoutCallBack callBack) {
        this.callBack = callBack;
    }
    //</editor-fold>
    //</editor-fold>
}
