/*
 * Shows one row of a picture-folder list: a cover thumbnail, a name and, for a single folder, an
 * image count. initialize must run before showData or isShow, because it builds the designer views
 * they use and attaches the row click. A click hands the bound folder to the callback. The row
 * bound from a whole folder list binds null, so the callback gets null for that entry.
 */
package com.brivedex.yueyun.layout;

import android.content.Context;
import android.view.View;

import asum.xframework.xmaterialview.view.MRelativeLayout;
import asum.xframework.xmediaimgeselector.vo.FolderVO;
import asum.xframework.xuidesign.utils.XDesigner;

import com.bumptech.glide.Glide;
import com.brivedex.yueyun.layout.designer.PictureFolderLayoutDesigner;

import java.util.ArrayList;

public class PictureFolderLayout extends MRelativeLayout {

    private PictureFolderLayoutCallBack callBack;

    private FolderVO folderVO;

    private PictureFolderLayoutDesigner uiDesigner;
    private XDesigner designer;

    //region 生命周期

    public PictureFolderLayout(Context context) {
        super(context);
    }

    public void initialize(double screenW, double screenH,double contentW,double contentH){
        designer = new XDesigner();
        uiDesigner = (PictureFolderLayoutDesigner) designer.design(PictureFolderLayout.this, -1,
                screenW,screenH,contentW,contentH);

        addListener();
    }

    private void addListener() {
        uiDesigner.layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback the click is ignored. folderVO is null here for the row bound
                // from a folder list.
                if(callBack!=null)callBack.click(folderVO);
            }
        });
    }
    //endregion

    //region 数据绑定

    public void showData(FolderVO folder) {
        this.folderVO = folder;
        uiDesigner.nameTextView.setText(folder.name);
        // The count is the folder's image total with a suffix, so 12 images gives "12张". The view
        // is made visible again because the list overload hides it.
        uiDesigner.countTextView.setText(folder.images.size() + "张");
        uiDesigner.countTextView.setVisibility(View.VISIBLE);
        // The cover is the folder's first image, so folder.images must not be empty.
        Glide.with(getContext()).load(folder.images.get(0).path ).into(uiDesigner.imageView);
    }

    public void showData(ArrayList<FolderVO> folders) {
        // Null marks this row as the combined entry rather than a single folder.
        this.folderVO = null;
        if (folders != null) {
            uiDesigner.nameTextView.setText("所有图片");
            uiDesigner.countTextView.setVisibility(View.GONE);
            // The cover comes from the first image of the first folder, so the list needs at least
            // one folder holding one image. A null list leaves the views as they were.
            Glide.with(getContext()).load(folders.get(0).images.get(0).path ).into(uiDesigner.imageView);
        }
    }

    public void isShow() {
        // This only shows the tip icon; nothing in this class hides it again.
        uiDesigner.tipImageView.setVisibility(VISIBLE);
    }
    //endregion


    //region 监听回调

    public void setCallBack(PictureFolderLayoutCallBack callBack) {
        this.callBack = callBack;
    }

    public interface PictureFolderLayoutCallBack {
        void click(FolderVO folder);
    }

    //endregion

}
