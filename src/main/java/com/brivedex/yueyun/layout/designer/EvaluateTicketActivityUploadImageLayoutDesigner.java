/*
 * Builds a white, padded upload card with a black caption above a RelativeLayout that holds four
 * picture slots in one row. Each slot is created hidden and also appended to the public
 * pictureLayouts list in index order, so a slot can be reached and shown by its position.
 * getWidgets must run first because it creates the list and the container that addImageView fills.
 */
package com.brivedex.yueyun.layout.designer;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.PictureLayout;

import java.util.ArrayList;

public class EvaluateTicketActivityUploadImageLayoutDesigner extends LayoutDesigner {

    public LinearLayout layout;

    private TextView tipTextView;

    private RelativeLayout imageLayout;

    public ArrayList<PictureLayout> pictureLayouts;

    @Override
    protected void design(Object... args) {

    }

    @Override
    protected void getWidgets() {

        layout = (LinearLayout) designer.getContentLayout();

        tipTextView = new TextView(context);

        imageLayout = new RelativeLayout(context);

        pictureLayouts = new ArrayList<>();

    }

    @Override
    protected void setWidgets() {

        layout.setPadding(padding, padding, padding, padding);

        layout.setOrientation(LinearLayout.VERTICAL);

        layout.setBackgroundColor(XColor.BACKGROUND_WHITE);

        new XPxArea(layout).set(x, y, w, h);

        layout.addView(tipTextView);

        tipTextView.setText("上传图片");

        new TextViewTools(tipTextView).defaulPadding(false).textColor(XColor.TEXT_BLACK).sizePx(FontSize.s25(context));

        new XPxArea(tipTextView).set(0, 0, XPxArea.Definition.WRAP_CONTENT);

        layout.addView(imageLayout);

        new XPxArea(imageLayout).set(0, padding, XPxArea.Definition.FILL_PARENT, XPxArea.Definition.WRAP_CONTENT);

        // Exactly four slots are built, indices 0 to 3, so index / 4 is always 0 and all of them
        // share the first row.
        for (int i = 0; i < 4; i++){

            addImageView(i);

        }

    }

    private void addImageView(final int index){

        // screenW and padding are ints, so the division truncates before being widened to double;
        // e.g. screenW 1080 and padding 20 give (1080 - 100) / 4 = 245.
        double itemW = (screenW - 5 * padding) / 4;

        PictureLayout pictureLayout = new PictureLayout(context);

        imageLayout.addView(pictureLayout);

        pictureLayouts.add(pictureLayout);

        // Ids run from 1 to 4, so no slot gets id 0.
        pictureLayout.setId(index + 1);

        pictureLayout.setVisibility(View.GONE);

        // Each column step is padding + itemW wide; with itemW 245 and padding 20, index 2 sits at
        // x = 265 * 2 = 530 and y = 0.
        pictureLayout.initialize((padding + itemW) * (index % 4), (index / 4) * (padding + itemW), itemW, itemW, 1);

    }

}
