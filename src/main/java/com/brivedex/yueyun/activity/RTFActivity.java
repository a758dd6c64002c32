/*
 * Shows a rich-text page: the title and HTML body arrive as Intent extras, the title goes in the
 * top bar, and the body is rendered with Html.fromHtml. The back button closes the page.
 */
package com.brivedex.yueyun.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;

import asum.xframework.xtopbar.callback.OnXTopBarListener;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.activity.designer.RTFActivityDesigner;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.tools.WindowsTools;
import com.brivedex.yueyun.vo.PayMethodVO;

public class RTFActivity extends BaseActivity{

    private RTFActivityDesigner uiDesigner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WindowsTools.color(this, XColor.BACKGROUND_WHITE,true);
        this.uiDesigner = (RTFActivityDesigner) this.designer.design(this, R.layout.activity_rtf);

        String title = getIntent().getStringExtra("title");
        // A missing title or content becomes an empty string, so later calls never run on null.
        if(title ==null){
            title = "";
        }
        // Titles longer than ten characters are cut. For example, a 12-character title shows its
        // first 10 characters plus "...".
        if (title.length() > 10) {
            title = title.substring(0, 10) + "...";
        }
        uiDesigner.topBar.getTitleTextView().setText(title);
        String str = getIntent().getStringExtra("content");
        if (str == null) {
            str = "";
        }
        Spanned info = Html.fromHtml(str);
        uiDesigner.contentTextView.setText(info);


        this.addListener();
    }

    private void addListener() {
        uiDesigner.topBar.setCallBack(new OnXTopBarListener() {
            @Override
            public void click(View view, int position) {
                RTFActivity.this.finish();
            }
        });
    }

    /**
     * Builds the page from a payment method's activity title and content. FLAG_ACTIVITY_NEW_TASK
     * lets callers start it from a context that is not an Activity.
     */
    public static void start(Context content, PayMethodVO vo) {
        Intent intent = new Intent(content, RTFActivity.class);
        intent.putExtra("content", vo.getActivityContent());
        intent.putExtra("title", vo.getActivityTitle());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        content.startActivity(intent);
    }
}
