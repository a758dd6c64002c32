/*
 * Customizes the inherited image picker. The base class supplies allImageVOs and allFolderVOs, and
 * the judgeFinish override marks already chosen images and fills the grid. theSelectImageVOs,
 * seeded from the "selected" extra, is the one list of chosen images. Grid taps, the preview
 * dialog and the folder dialog change that list or the shown folder, then call showData and
 * showCountData to redraw. Images are matched to the chosen list by file path, because the items
 * parsed from the extra are separate objects from the loaded ones. The complete button posts the
 * chosen list through EventBus and closes the page.
 */
package com.brivedex.yueyun.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;

import asum.xframework.xdialog.dialog.XCustomDialog;
import asum.xframework.xdialog.interfaces.OnCustomDialogCallBack;
import asum.xframework.xmediaimgeselector.activity.XSelectPictureActivity;
import asum.xframework.xmediaimgeselector.vo.FolderVO;
import asum.xframework.xmediaimgeselector.vo.ImageVO;
import asum.xframework.xtopbar.callback.OnXTopBarListener;
import asum.xframework.xuidesign.utils.XDesigner;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.brivedex.yueyun.R;
import com.brivedex.yueyun.activity.designer.SelectPictureActivityDesigner;
import com.brivedex.yueyun.adapter.PictureAdapter;
import com.brivedex.yueyun.dialog.SeePictureDialog;
import com.brivedex.yueyun.dialog.SelectFolderDialog;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.SelectPictureFunctionLayout;
import com.brivedex.yueyun.tools.WindowsTools;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectPictureActivity extends XSelectPictureActivity {
    private SelectPictureActivityDesigner uiDesigner;
    private XDesigner designer;
    private PictureAdapter adapter;//适配器

    private boolean needCamera;//判断是否在第一位显示拍照按钮
    private int maxCount;//通过传递过来的量，判断最多能选择的图片
    /**
     * type also changes behaviour: 0 hides the complete button, and 1 lets a tap open a preview.
     */
    private int type;//类型，默认为0

    private FolderVO theShowFolder;//选择的文件夹，如果是null的话，显示所有图片
    private ArrayList<ImageVO> theSelectImageVOs;//已选择图片

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowsTools.color(this, XColor.THEME_GREEN);
        designer=new XDesigner();
        uiDesigner=(SelectPictureActivityDesigner) designer.design(this,R.layout.activity_selectpicture);

        // By default the camera entry is shown and maxCount is 0, so if a caller passes no
        // max_count, no new image can be ticked.
        needCamera=getIntent().getBooleanExtra("need_camera",true);
        type=getIntent().getIntExtra("type",0);
        maxCount=getIntent().getIntExtra("max_count",0);
        String selectImageVOsStr=getIntent().getStringExtra("selected");
        try {
            theSelectImageVOs=(ArrayList<ImageVO>) JSON.parseArray(selectImageVOsStr,ImageVO.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A missing or unparseable "selected" extra leaves an empty list, so later size checks and
        // loops need no null checks.
        if(theSelectImageVOs==null)theSelectImageVOs=new ArrayList<>();
        // The grid only receives this adapter in judgeFinish, after the images have been marked.
        adapter=new PictureAdapter(getApplicationContext(),uiDesigner.size,type);
        addListener();
    }

    /**
     * 添加监听事件
     */
    private void addListener(){
        uiDesigner.topBar.setCallBack(new OnXTopBarListener() {
            @Override
            public void click(View v, int position) {
                finish();
            }
        });

        uiDesigner.gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Image loading is paused during a fling and resumed for every other scroll state,
                // so thumbnails are not fetched for rows that are flying past.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
                    Glide.with(getApplicationContext()).pauseRequests();
                } else {
                    Glide.with(getApplicationContext()).resumeRequests();
                }
            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

        uiDesigner.functionLayout.setCallBack(new SelectPictureFunctionLayout.SelectPictureFunctionLayoutCallBack() {
            @Override
            public void clickFloder() {
                showSelectFolderDialog();
            }

            @Override
            public void clickPreview() {
                showSeePictureDialog(null);
            }
        });

        adapter.setCallBack(new PictureAdapter.ImageAdapterCallBack() {
            @Override
            public void select(ImageVO imageVO) {
                // A tick can always be removed, but a new tick needs room. With maxCount 3 and
                // three images chosen, tapping an unticked image does nothing, while tapping a
                // ticked one drops the count to 2.
                if(imageVO.isSelect || theSelectImageVOs.size()<maxCount) {
                    imageVO.isSelect = !imageVO.isSelect;
                    addOrDelImage(imageVO);
                    showData();
                    showCountData();
                }
            }

            @Override
            public void click(ImageVO imageVO) {
                // Only type 1 opens the single-image preview on tap.
                if(type==1){
                    showSeePictureDialog(imageVO);
                }
            }
        });

        uiDesigner.completeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectFinish();
            }
        });
    }

    /**
     * 将该图片加入或删除
     * @param selectImageVO
     */
    private void addOrDelImage(ImageVO selectImageVO){
        if(selectImageVO!=null){
            if(selectImageVO.isSelect){
                theSelectImageVOs.add(selectImageVO);
            }else{
                for (int i = 0; i < theSelectImageVOs.size(); i++) {
                    // Removal goes by path because the list may hold a different object for the
                    // same file, such as one parsed from the intent extra.
                    if(theSelectImageVOs.get(i).path.equals(selectImageVO.path)){
                        theSelectImageVOs.remove(i);
                        break;
                    }
                }
            }
        }else{//selectImageVO为null，则需要删除没有选中的照片
            // Clears every entry whose flag was turned off, for example in the preview dialog; i--
            // re-checks the index the next item shifted into. For [a ticked, b unticked, c
            // unticked], removing b at index 1 moves c to index 1, and i-- makes the loop test it
            // next.
            for (int i = 0; i < theSelectImageVOs.size(); i++) {
                if(!theSelectImageVOs.get(i).isSelect){
                    theSelectImageVOs.remove(i);
                    i--;
                }
            }
        }
    }

    /**
     * 显示图片对话框
     */
    private void showSeePictureDialog(ImageVO selectImageVO){
        SeePictureDialog dialog=new SeePictureDialog(this, new OnCustomDialogCallBack() {
            @Override
            public void click(int position, Object data, XCustomDialog dialog) {
                // Position 0 commits the preview: unticked images are dropped from the chosen
                // list, the grid and counter are redrawn, and the dialog closes. Position 1 passes
                // one image, which is added or removed by its current flag without a redraw.
                if(position==0){
                    addOrDelImage(null);
                    showData();
                    showCountData();
                    dialog.dismiss();
                }else if(position==1){
                    addOrDelImage((ImageVO) data);
                }
            }
        },true);
        // Given an image, the dialog previews just that image; without one it previews all chosen
        // images, and if none are chosen no dialog is shown.
        if(selectImageVO!=null){
            dialog.show();
            dialog.setImageVO(selectImageVO);
        }else if(theSelectImageVOs.size()>0){
            dialog.show();
            dialog.setImageVOs(theSelectImageVOs);
        }
    }

    /**
     * 显示目录选择对话框
     */
    private void showSelectFolderDialog(){
        SelectFolderDialog dialog=new SelectFolderDialog(this, new OnCustomDialogCallBack() {
            @Override
            public void click(int position, Object data, XCustomDialog dialog) {
                // The tapped folder becomes the shown one, and a null folder makes showData go
                // back to all images.
                theShowFolder=(FolderVO) data;
                showData();
                dialog.dismiss();
            }
        },true,allFolderVOs,theShowFolder);
        dialog.show();
    }

    @Override
    public void judgeFinish() {
        // Both the full list and each folder's list are marked, so chosen images show ticked in
        // any view.
        if(allImageVOs==null)allImageVOs=new ArrayList<>();
        markSelected(allImageVOs);
        if(allFolderVOs!=null){
            for (FolderVO folderVO : allFolderVOs) {
                markSelected(folderVO.images);
            }
        }
        // The camera placeholder has no path and id -1. It is only added to the all-images list,
        // so folder views show no camera entry.
        if(needCamera)allImageVOs.add(0,new ImageVO(null,null,-1L));
        uiDesigner.gridView.setAdapter(adapter);
        showData();
        showCountData();
    }

    /**
     * 将已选择的图片在列表中标记为选中
     */
    private void markSelected(List<ImageVO> imageVOs){
        if(imageVOs==null)return;
        for (ImageVO imageVO : imageVOs) {
            for (ImageVO selectImageVO : theSelectImageVOs) {
                // Null paths, such as the camera entry's, never match.
                if(imageVO.path!=null && imageVO.path.equals(selectImageVO.path)){
                    imageVO.isSelect=true;
                    break;
                }
            }
        }
    }

    private void showData(){
        if(theShowFolder==null){
            if(allImageVOs!=null){
                adapter.setData(allImageVOs);
                adapter.notifyDataSetChanged();
            }
            // The "all images" title is only set when folders exist.
            if(allFolderVOs!=null && allFolderVOs.size()>0){
                uiDesigner.functionLayout.showData("所有图片",type);
            }
        }else{
            // Shows the chosen folder's own image list and names the function bar after it.
            if(theShowFolder!=null && theShowFolder.images!=null){
                adapter.setData(theShowFolder.images);
                adapter.notifyDataSetChanged();
            }
            if(theShowFolder!=null){
                uiDesigner.functionLayout.showData(theShowFolder.name,type);
            }
        }
    }

    private void showCountData(){
        // Type 0 hides the complete button, so that mode returns nothing through selectFinish.
        if(type==0){
            uiDesigner.completeButton.setVisibility(View.GONE);
        }else{
            // Shows the count against the limit; for example, 2 chosen with a limit of 9 gives
            // "完成2/9".
            uiDesigner.completeButton.setText("完成"+theSelectImageVOs.size()+"/"+maxCount);
        }
    }

    /**
     * 通过eventBus传递选择好的图片
     */
    private void selectFinish(){
        // The whole chosen list is posted, including images that were already chosen when the page
        // opened.
        EventBus.getDefault().post(theSelectImageVOs);
        finish();
    }
}
