/*
 * Binds an AnnouncementVO to a notice row showing a fixed icon, the title, the date, and either a
 * cover image or the text content. Clicking the frame passes the bound announcement to beClick
 * with code 0.
 */
package com.brivedex.yueyun.xlistviewitem;

import android.content.Context;
import android.view.View;

import asum.xframework.xrecyclerview.item.XBaseRecyclerViewItem;
import asum.xframework.xuidesign.utils.XDesigner;

import com.bumptech.glide.Glide;
import com.brivedex.yueyun.R;
import com.brivedex.yueyun.tools.TimeTools;
import com.brivedex.yueyun.vo.AnnouncementVO;
import com.brivedex.yueyun.xlistviewitem.designer.NoticeXListViewItemDesigner;

public class NoticeXListViewItem extends XBaseRecyclerViewItem {


    private AnnouncementVO announcementVO;
    private NoticeXListViewItemDesigner uiDesigner;
    private XDesigner designer;

    public NoticeXListViewItem(Context context) {
        super(context);
    }

    @Override
    public void initialize() {
        designer = new XDesigner();

        uiDesigner = (NoticeXListViewItemDesigner) designer.design(this, -1);

        addListener();
    }

    private void addListener() {
        uiDesigner.frameLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                beClick(announcementVO, 0);
            }
        });
    }

    @Override
    public void showData(Object data) {
        announcementVO = (AnnouncementVO) data;
        // showData dereferences the VO without a null check, so callers must bind a non-null
        // announcement that has a non-null addTime.
        Glide.with(getContext()).load(R.mipmap.icon_notice_new).into(uiDesigner.tipImageView);
        uiDesigner.titleTextView.setText(announcementVO.getTitle());
        uiDesigner.timeTextView.setText(TimeTools.getTimeByFormat(
                announcementVO.getAddTime().getTime(), "yyyy-MM-dd"));
        // Both divider lines are reset to visible first because the row may be reused. Only the
        // case with no image and no content below hides them again.
        uiDesigner.line1View.setVisibility(View.VISIBLE);
        uiDesigner.line2View.setVisibility(View.VISIBLE);
        // An image wins over text: when an image is present the content is not shown, even if it
        // exists.
        if (announcementVO.getImage() != null) {
            Glide.with(getContext()).load(announcementVO.getImage()).into(uiDesigner.coverIv);
            uiDesigner.coverIv.setVisibility(View.VISIBLE);
            uiDesigner.coverTv.setVisibility(View.GONE);
        } else {
            // Null content is shown as an empty string rather than passing null to setText.
            uiDesigner.coverTv.setText(announcementVO.getContent() == null ? "" : announcementVO.getContent());
            uiDesigner.coverIv.setVisibility(View.GONE);
            uiDesigner.coverTv.setVisibility(View.VISIBLE);
            if (announcementVO.getContent() == null) {
                uiDesigner.line1View.setVisibility(View.GONE);
                uiDesigner.line2View.setVisibility(View.GONE);
            }
        }
    }
}
