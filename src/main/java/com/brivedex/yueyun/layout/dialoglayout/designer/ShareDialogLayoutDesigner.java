/*
 * Lays out a horizontal strip of share targets, with one tappable cell per entry and each cell
 * showing an icon above a name. design reads the icons and names from positional arguments 4 and
 * 5. setWidgets then builds one MLinearLayout per name, stores it in functionLayouts and uses the
 * loop index as its view id. A cell's id therefore equals its index in names, resIds and
 * functionLayouts.
 */
package com.brivedex.yueyun.layout.dialoglayout.designer;

import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xmaterialview.view.MLinearLayout;
import asum.xframework.xuidesign.utils.view.TextViewTools;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.designer.LayoutDesigner;

import java.util.ArrayList;

public class ShareDialogLayoutDesigner extends LayoutDesigner {
    public ArrayList<MLinearLayout> functionLayouts;

    private LinearLayout layout;
    /**
     * Icon resources paired with names by index; public so other code can read which resource a
     * cell shows.
     */
    public int[] resIds;
    private String[] names;

    @Override
    protected void design(Object... args) {
        // Arguments 0 to 3 are not read here. resIds needs at least names.length entries, or the
        // loop throws ArrayIndexOutOfBoundsException.
        resIds = (int[]) args[4];
        names = (String[]) args[5];
    }


    @Override
    protected void getWidgets() {
        layout = (LinearLayout) designer.getContentLayout();

        functionLayouts = new ArrayList<>();
    }

    @Override
    protected void setWidgets() {
        layout.setBackgroundColor(XColor.BACKGROUND_WHITE);
        layout.setOrientation(LinearLayout.HORIZONTAL);

        new XPxArea(layout)
                .set(x, y, w, h);

        //循环布局
        {
            // Every cell gets an equal share of the screen width, so more names make narrower
            // cells. For example, a screenW of 1080 with 4 names gives cells 270 wide.
            double widthBase = screenW / names.length;

            for (int i = 0; i < names.length; i++) {
                MLinearLayout functionLayout = new MLinearLayout(context);
                functionLayouts.add(functionLayout);
                {
                    layout.addView(functionLayout);
                    // The ids run 0, 1, 2 and so on in loop order, matching each cell's position
                    // in functionLayouts.
                    functionLayout.setId(i);
                    functionLayout.setBackgroundResource(R.drawable.shape_roundrect_white_white);
                    functionLayout.setPadding(0, padding, 0, padding);
                    functionLayout.setOrientation(LinearLayout.VERTICAL);
                    new XPxArea(functionLayout)
                            .set(0, 0, widthBase, XPxArea.Definition.WRAP_CONTENT);
                    //图标
                    ImageView functionImageView = new ImageView(context);
                    {
                        functionImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        // The icon is set as the view's background, which Android stretches to
                        // fill the view's bounds.
                        functionImageView.setBackgroundResource(resIds[i]);
                        functionLayout.addView(functionImageView);
                        new XPxArea(functionImageView)
                                .set(XPxArea.Definition.CENTER, 0, screenW * 0.1);
                    }
                    //名称
                    TextView functionNameTextView = new TextView(context);
                    {
                        functionNameTextView.setText(names[i]);
                        new TextViewTools(functionNameTextView)
                                .defaulPadding(false)
                                .grav(Gravity.CENTER)
                                .textColor(XColor.TEXT_BLACK)
                                .sizePx(FontSize.s20(context));
                        functionLayout.addView(functionNameTextView);
                        new XPxArea(functionNameTextView)
                                .set(XPxArea.Definition.CENTER, padding / 2, XPxArea.Definition.WRAP_CONTENT);
                    }
                }
            }
        }
    }
}
