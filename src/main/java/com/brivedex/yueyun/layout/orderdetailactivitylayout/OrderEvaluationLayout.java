/*
 * Fills an order's evaluation card with the reviewer's name and round avatar, the time, the score,
 * the text, up to four photos and the first shop reply. showData hides the whole view when the
 * order or its evaluation is missing; otherwise it shows the view and sets each part from the
 * evaluation. Images arrive as a JSON array string and are spread over four fixed image views,
 * with unused slots hidden. The reply line and block appear only when replies exist, and
 * initialize must run first because every part is reached through uiDesigner.
 */
package com.brivedex.yueyun.layout.orderdetailactivitylayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import asum.xframework.xuidesign.utils.XDesigner;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.brivedex.yueyun.R;
import com.brivedex.yueyun.layout.orderdetailactivitylayout.designer.OrderEvaluationLayoutDesigner;
import com.brivedex.yueyun.tools.TimeTools2;
import com.brivedex.yueyun.vo.OrderEvaluationVo;
import com.brivedex.yueyun.vo.OrderVO;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class OrderEvaluationLayout extends RelativeLayout{

    private XDesigner designer;
    private OrderEvaluationLayoutDesigner uiDesigner;

    public OrderEvaluationLayout(Context context) {
        super(context);
    }


    public OrderEvaluationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(double pl,double pt,double pr,double pb) {
        designer = new XDesigner();
        uiDesigner = (OrderEvaluationLayoutDesigner) designer.design(this,-1,pl,pt,pr,pb);
    }

    public void showData(OrderVO orderVo) {
        if(orderVo == null){
            setVisibility(GONE);
            return;
        }
        // Both checks return before any child is touched, so the children keep whatever an earlier
        // call set.
        OrderEvaluationVo orderEvaluationVo =  orderVo.getOrderEvaluationVo();
        if(orderEvaluationVo == null){
            setVisibility(GONE);
            return;
        }
            // Made visible again because an earlier call with no evaluation may have hidden this
            // view.
            setVisibility(VISIBLE);
            uiDesigner.memberNameTv.setText(orderEvaluationVo.getMainer().getName());
            String imgUrl = "http:" + orderEvaluationVo.getMainer().getLogo();
            // Loads the avatar cropped to a circle using Glide's shared bitmap pool and shows the
            // default head drawable until the image arrives.
            Glide.with(getContext()).load(imgUrl).bitmapTransform(
                    new CropCircleTransformation(Glide.get(getContext()).getBitmapPool())
            ).placeholder(R.drawable.ic_default_userhead).into(uiDesigner.memberLogoIv);
            // Shows addTime with a four-digit year, two-digit month and day, and 24-hour hours,
            // minutes and seconds.
            uiDesigner.evaluationTimeTv.setText(TimeTools2.getStringByDate(orderEvaluationVo.getAddTime(),"yyyy/MM/dd HH:mm:ss"));
            uiDesigner.scoreLayout.showScore(orderEvaluationVo.getEvaluation().intValue());
            uiDesigner.contentTv.setText(orderEvaluationVo.getContent());
            if(orderEvaluationVo.getImages() == null ||orderEvaluationVo.getImages().isEmpty()){//有无图片
                uiDesigner.imgLayout.setVisibility(GONE);
            }else{
                List<String> imageUrls = JSON.parseArray(orderEvaluationVo.getImages(),String.class);
                // Returning here leaves the image area and the reply section as an earlier call
                // left them.
                if(imageUrls == null){
                    return;
                }
                uiDesigner.imgLayout.setVisibility(VISIBLE);
                // Only indexes 0 to 3 have a slot, so a fifth URL or any later one is skipped.
                for(int i = 0 ;i<imageUrls.size();i++){
                    ImageView imageView = null;
                    if(i == 0){
                        imageView = uiDesigner.img1Iv;
                    }else if(i == 1){
                        imageView = uiDesigner.img2Iv;
                    }else if(i == 2){
                        imageView = uiDesigner.img3Iv;
                    }else if(i == 3){
                        imageView = uiDesigner.img4Iv;
                    }
                    if(imageView != null){
                        imageView.setVisibility(VISIBLE);
                        Glide.with(getContext()).load(imageUrls.get(i)).into(imageView);
                    }
                }
                // Hides the slots past the URL count. For example, 2 URLs hide img3 and img4.
                // Slots that do receive an image are set back to VISIBLE in the loop above.
                for(int i = imageUrls.size();i<4;i++){
                    ImageView imageView = null;
                    if(i == 0){
                        imageView = uiDesigner.img1Iv;
                    }else if(i == 1){
                        imageView = uiDesigner.img2Iv;
                    }else if(i == 2){
                        imageView = uiDesigner.img3Iv;
                    }else if(i == 3){
                        imageView = uiDesigner.img4Iv;
                    }
                    if(imageView != null){
                        imageView.setVisibility(GONE);
                    }
                }
            }
           if(orderEvaluationVo.getReplys() == null || orderEvaluationVo.getReplys().isEmpty()){//有无商家回复
               uiDesigner.lineView.setVisibility(GONE);
               uiDesigner.serviceResponseLayout.setVisibility(GONE);
           }else{
               uiDesigner.lineView.setVisibility(VISIBLE);
               uiDesigner.serviceResponseLayout.setVisibility(VISIBLE);
               // Only the first reply's content is shown, however many replies exist.
               uiDesigner.serviceResponseContentTv.setText(orderEvaluationVo.getReplys().get(0).getContent());
           }
    }
}
