/*
 * Shows service-fee information and lets the user place a call to ask for an invoice. onCreate
 * shows the fee row and the apply button only when a serviceFee extra exists and orderType is 1, 2
 * or 11. initDlg builds the prompt dialog that the apply button opens; the dialog's confirm button
 * dials the support line through PhoneUtil with ACTION_DIAL.
 */
package com.brivedex.yueyun.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import asum.xframework.xtopbar.callback.OnXTopBarListener;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.activity.designer.ServiceFeeActivityDesigner;
import com.brivedex.yueyun.dialog.BaseDialog;
import com.brivedex.yueyun.tools.PhoneUtil;
import com.brivedex.yueyun.tools.WindowsTools;

public class ServiceFeeActivity extends BaseActivity
{
    private ServiceFeeActivityDesigner uiDesigner;
    private BaseDialog serviceFeeDlg;
    private String serviceFee;
    /**
     * Copies of the fee shown; defaults are 0 when the extras are missing.
     */
    private int serviceFeeCount;
    private int orderType;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        WindowsTools.fullScreen(this);
        uiDesigner = (ServiceFeeActivityDesigner) designer.design(this, R.layout.activity_service_fee);
        serviceFee = getIntent().getStringExtra("serviceFee");
        serviceFeeCount = getIntent().getIntExtra("serviceFeeCount", 0);
        orderType = getIntent().getIntExtra("orderType", 0);
        // start puts none of these extras, so a launch through start never reaches this branch.
        if (null != serviceFee && (orderType == 1 || orderType == 2 || orderType == 11))
        {
            uiDesigner.serviceFeePriceLayout.setVisibility(View.VISIBLE);
            // Example: serviceFee "5" and serviceFeeCount 2 show "￥5x2份".
            uiDesigner.serviceFeePriceLayout.showRight("￥" + serviceFee + "x" + serviceFeeCount + "份");
            uiDesigner.applyTv.setVisibility(View.VISIBLE);
        }
        // The dialog must exist before the apply button can be tapped, because the click handler
        // calls serviceFeeDlg.show() without a null check.
        initDlg();
        addListener();

    }

    private void addListener()
    {
        uiDesigner.topBar.setCallBack(new OnXTopBarListener()
        {
            @Override
            public void click(View v, int action)
            {
                switch (action)
                {
                    // Only action 0 closes the screen.
                    case 0:
                        finish();
                        break;
                }
            }
        });

        uiDesigner.applyTv.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                serviceFeeDlg.show();
            }
        });
    }

    public static void start(Context context)
    {
        Intent intent = new Intent(context, ServiceFeeActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void initDlg()
    {
        serviceFeeDlg = new BaseDialog(this)
        {

            @Override
            public int getLayoutResId()
            {
                return R.layout.dlg_prompt;
            }
        };

        // A touch outside the dialog does not close it; the cancel and confirm buttons both
        // dismiss it.
        serviceFeeDlg.setCanceledOnTouchOutside(false);
        serviceFeeDlg.setGravity(Gravity.CENTER);

        TextView tv_dlg_prompt_content = (TextView) serviceFeeDlg.findViewById(R.id.dlg_prompt_content);
        View tv_dlg_prompt_cancel = serviceFeeDlg.findViewById(R.id.dlg_prompt_cancel);
        tv_dlg_prompt_cancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                serviceFeeDlg.dismiss();
            }
        });
        TextView tv_dlg_prompt_confirm = (TextView) serviceFeeDlg.findViewById(R.id.dlg_prompt_confirm);
        tv_dlg_prompt_confirm.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // ACTION_DIAL opens the dialer with the number filled in, so the user still places
                // the call.
                PhoneUtil.call(getApplicationContext(), "02055501234", Intent.ACTION_DIAL);
                serviceFeeDlg.dismiss();
            }
        });
        tv_dlg_prompt_content.setText("服务费开票模块正在建设中，如需开票，可致电020-55501234");
        tv_dlg_prompt_confirm.setText("拨打电话");
    }
}
