/*
 * Renders one ticket page: the check-in gate, the passenger name, and a QR code plus a barcode
 * drawn from the same content string, with only one of the two visible. isShowBarCode holds that
 * choice. The change icon toggles it, while changeQrCode sets it outright, and both paths update
 * the two images and the icon the same way. initialize must run before showData.
 */
package com.brivedex.yueyun.layout;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.layout.designer.TicketDetailActivityQRCodeItemLayoutDesigner;
import com.brivedex.yueyun.tools.QRCodeTools;

public class TicketDetailActivityQRCodeItemLayout extends RelativeLayout {

    /**
     * True while the barcode is showing; a new instance starts with false.
     */
    private boolean isShowBarCode;
    private XDesigner designer;
    private TicketDetailActivityQRCodeItemLayoutDesigner uiDesigner;

    public TicketDetailActivityQRCodeItemLayout(Context context) {
        super(context);
    }




    public void initialize() {
        designer = new XDesigner();
        uiDesigner = (TicketDetailActivityQRCodeItemLayoutDesigner) designer.design(this, -1);
        addListener();
    }

    private void addListener(){
        uiDesigner.changeImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The icon switches to the mode not currently shown; for example, the QR icon
                // appears while the barcode is visible.
                isShowBarCode=!isShowBarCode;
                uiDesigner.qrCodeImageView.setVisibility(isShowBarCode?GONE:VISIBLE);
                uiDesigner.barCodeImageView.setVisibility(isShowBarCode?VISIBLE:GONE);
                uiDesigner.changeImageView.setBackgroundResource(isShowBarCode? R.mipmap.icon_qrcode:R.mipmap.icon_barcode);
            }
        });
    }


    public void showData(String gate,String content,String name) {
        if (gate!=null&&!gate.isEmpty()){
            uiDesigner.checkInTextView.setText("检票口："+gate);
        }else{
            uiDesigner.checkInTextView.setText("");
        }

        if (name!=null&&!name.isEmpty()){
            uiDesigner.nameTextView.setText("("+name+")");
        }else{
            uiDesigner.nameTextView.setText("");
        }

        // Missing content becomes -1 so both codes still render, and the ID line below then shows
        // an error text instead of a number.
        if (content==null||content.length()==0){
            content="-1";
        }
        ImageView qrCodeImageView = uiDesigner.qrCodeImageView;
        // The QR size is a quarter of screen height, for example 500 for a 2000 screen. The
        // barcode is screen width minus two paddings wide and a tenth of screen height high, so a
        // width of 1080 and a padding of 40 give 1000 by 200.
        qrCodeImageView.setImageBitmap(QRCodeTools.getCode(content,uiDesigner.screenH*0.25));
        ImageView barCodeImageView = uiDesigner.barCodeImageView;
        barCodeImageView.setImageBitmap(QRCodeTools.encodeAsBitmap(content,uiDesigner.screenW-uiDesigner.padding*2, (int) (uiDesigner.screenH*0.1)));
        if (content.equals("-1")){
            uiDesigner.idTextView.setText("出票号：出票号出错");
        }else{
            uiDesigner.idTextView.setText("出票号："+content);
        }
    }

    public void changeQrCode(int index){
        // Index 0 selects the QR code; any other index selects the barcode.
        if (index==0){
            isShowBarCode=false;
        }else{
            isShowBarCode=true;
        }
        uiDesigner.qrCodeImageView.setVisibility(isShowBarCode?GONE:VISIBLE);
        uiDesigner.barCodeImageView.setVisibility(isShowBarCode?VISIBLE:GONE);
        uiDesigner.changeImageView.setBackgroundResource(isShowBarCode? R.mipmap.icon_qrcode:R.mipmap.icon_barcode);
    }
}
