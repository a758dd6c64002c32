/*
 * A test widget that, on click, sends its parent a message built by XWTools.pack with type 1 and
 * one XW entry whose key is "data"; any message it receives is ignored.
 */
package asum.xframework.xwidget.test;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import asum.xframework.xwidget.tools.XWTools;
import asum.xframework.xwidget.view.XRelativeLayout;
import asum.xframework.xwidget.vo.XW;

import java.util.Map;

/**
 * XWidget 测试控件：点击自身时向父级发送一条消息，内容在 "data" 键下。
 */
public class FirstView extends XRelativeLayout {

    public FirstView(Context context) {
        super(context);
        // Registers itself as its own click listener, so a tap reaches onClick and then
        // createClickRequest.
        setOnClickListener(this);
    }

    public FirstView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    @Override
    public void createClickRequest(View view) {
        toParent(XWTools.pack(1, new XW("data", "FirstView被点击")));
    }

    @Override
    public void response(int type, Map<String, Object> data) {

    }
}
