/*
 * Looks up four views by resource id in getWidgets, then in setWidgets fills the text view, paints
 * the linear layout blue and shows the launcher icon in the image view. The base class runs
 * getWidgets before setWidgets, so every field is set before it is used; testLayout is looked up
 * but not changed here.
 */
package asum.xframework.xuidesign.test.designer;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import asum.xframework.R;
import asum.xframework.xuidesign.test.layout.TestRelativeLayout;
import asum.xframework.xuidesign.utils.BaseActivityDesigner;

public class UIDesignMainActivityDesigner extends BaseActivityDesigner {

    public TextView textView;//定义控件
    public LinearLayout layout;//定义控件
    public ImageView imageView;//定义控件
    public TestRelativeLayout testLayout;//定义控件
    @Override
    protected void getWidgets() {
        // Each cast assumes the id resolves to a view of that type; a mismatch throws
        // ClassCastException during design.
        textView= (TextView) designer.getViewById(R.id.activity_xuidesigntest_textview);//获取控件
        layout= (LinearLayout) designer.getViewById(R.id.activity_xuidesigntest_linealayout);//获取控件
        imageView= (ImageView) designer.getViewById(R.id.activity_xuidesigntest_imageview);//获取控件
        testLayout= (TestRelativeLayout) designer.getViewById(R.id.activity_xuidesigntest_test_layout);//获取控件
    }

    @Override
    protected void setWidgets() {
        textView.setText("成功成功成功成功成功成功成功成功成功");
        layout.setBackgroundColor(Color.BLUE);
        imageView.setImageResource(R.mipmap.ic_launcher);
    }
}
