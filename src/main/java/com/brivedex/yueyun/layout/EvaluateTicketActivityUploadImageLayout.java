/*
 * Shows a fixed set of picture slots for attaching images to an evaluation. Filled slots show the
 * chosen images with a delete icon, the next slot acts as an add button, and the rest are hidden.
 * initialize builds the slots through XDesigner, creates the empty placeholder image and registers
 * one listener per slot. A slot's image path decides the event: with a path, select reports del
 * and click reports click; with a null path, both report select.
 */
package com.brivedex.yueyun.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import asum.xframework.xmediaimgeselector.vo.ImageVO;
import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.layout.designer.EvaluateTicketActivityUploadImageLayoutDesigner;

import java.util.ArrayList;

public class EvaluateTicketActivityUploadImageLayout extends LinearLayout {
    private XDesigner designer;
    private EvaluateTicketActivityUploadImageLayoutDesigner uiDesigner;

    private EvaluateTicketActivityUploadImageLayoutCallBack callBack;

    /**
     * The placeholder has a null path and is shared by every empty slot. That null path is what
     * makes a slot's events request a new image.
     */
    private ImageVO defaultImageVO;


    public EvaluateTicketActivityUploadImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(double x, double y, double width, double height) {
        designer = new XDesigner();
        uiDesigner = (EvaluateTicketActivityUploadImageLayoutDesigner) designer.design(this, -1, x, y, width, height);

        defaultImageVO = new ImageVO();
        defaultImageVO.setSelect(false);
        defaultImageVO.setPath(null);

        addListener();
    }

    private void addListener() {
        for (PictureLayout pictureLayout : uiDesigner.pictureLayouts) {
            pictureLayout.setCallBack(new PictureLayout.PictureLayoutCallBack() {
                @Override
                public void select(ImageVO vo) {
                    if (callBack != null) {
                        if(vo.getPath()!=null){
                            callBack.del(vo);
                        }else{
                            callBack.select();
                        }
                    }
                }

                @Override
                public void click(ImageVO vo) {
                    if(vo.getPath()!=null){
                         callBack.click(vo);
                    }else{
                        callBack.select();
                    }

                }
            });
        }
    }

    /**
     * With a list, slot i shows image i when one exists, the slot whose index equals the list size
     * becomes the placeholder, and later slots are hidden. For example, with 4 slots and 2 images,
     * slots 0 and 1 show images, slot 2 is the placeholder and slot 3 is gone. If the list fills
     * every slot, no placeholder appears.
     */
    public void showData(ArrayList<ImageVO> selectImageList) {
        if (selectImageList != null) {
            for (int i = 0; i < uiDesigner.pictureLayouts.size(); i++) {
                if (i >= selectImageList.size()) {
                    if(i==selectImageList.size()){
                        uiDesigner.pictureLayouts.get(i).showData(defaultImageVO, R.drawable.shape_lucency,R.drawable.shape_lucency);
                        uiDesigner.pictureLayouts.get(i).setVisibility(VISIBLE);
                    }else{
                        uiDesigner.pictureLayouts.get(i).setVisibility(GONE);
                    }
                } else {
                    uiDesigner.pictureLayouts.get(i).showData(selectImageList.get(i), R.drawable.ic_del,R.drawable.shape_lucency);
                    uiDesigner.pictureLayouts.get(i).setVisibility(VISIBLE);
                }
            }

        }else{
            // Without a list, only the first slot is visible, and it shows the placeholder.
            for (int i = 1; i < uiDesigner.pictureLayouts.size(); i++) {
                uiDesigner.pictureLayouts.get(i).setVisibility(GONE);
                uiDesigner.pictureLayouts.get(i).showData(defaultImageVO, R.drawable.ic_del,R.drawable.shape_lucency);
            }
            uiDesigner.pictureLayouts.get(0).setVisibility(VISIBLE);
            uiDesigner.pictureLayouts.get(0).showData(defaultImageVO, R.drawable.ic_del,R.drawable.shape_lucency);
        }
    }

    public void setCallBack(EvaluateTicketActivityUploadImageLayoutCallBack callBack) {
        this.callBack = callBack;
    }

    public interface EvaluateTicketActivityUploadImageLayoutCallBack {
        void select();

        void del(ImageVO imageVO);

        void click(ImageVO imageVO);
    }
}
