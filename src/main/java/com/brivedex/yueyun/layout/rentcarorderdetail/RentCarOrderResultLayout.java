/*
 * Shows the settlement section of a rental order, visible only when the order status is 41. It
 * holds an optional evaluation block and five rows from uiDesigner.items: three deductions in red
 * and two deposit refunds in yellow. showData decides each child's visibility from the order and
 * must follow initialize. items needs at least five entries.
 */
package com.brivedex.yueyun.layout.rentcarorderdetail;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.rentcarorderdetail.designer.RentCarOrderResultLayoutDesigner;
import com.brivedex.yueyun.vo.CrOrderVo;

public class RentCarOrderResultLayout extends LinearLayout
{

    private XDesigner designer;
    private RentCarOrderResultLayoutDesigner uiDesigner;


    public RentCarOrderResultLayout(Context context)
    {
        super(context);
    }


    public void initialize()
    {
        designer = new XDesigner();
        uiDesigner = (RentCarOrderResultLayoutDesigner) designer.design(this, -1);
    }


    public void showData(CrOrderVo order)
    {
        // getStatus() must be non-null because intValue is called on it. Any status other than 41
        // hides the whole layout and leaves the children as they were.
        if (order.getStatus().intValue() == 41)
        {
            setVisibility(View.VISIBLE);

            // The separator lineV follows the evaluation block's visibility, so both show or hide
            // together.
            if (order.getEvaluation() == null)
            {
                uiDesigner.evaluateResultLayout.setVisibility(View.GONE);
                uiDesigner.lineV.setVisibility(View.GONE);
            }
            else
            {
                uiDesigner.evaluateResultLayout.setVisibility(View.VISIBLE);
                uiDesigner.lineV.setVisibility(View.VISIBLE);
                uiDesigner.evaluateResultLayout.showData(
                        order.getEvaluation().getEvaluation(),
                        order.getEvaluation().getContent());
            }

            // Within status 41 the three deduction rows are always filled, and a null fee shows as
            // ¥ 0 through RentCarOrderResultItemLayout.
            uiDesigner.items.get(0).showData("扣除违章处理费", order.getIllegalFee(), XColor.TEXT_RED);
            uiDesigner.items.get(1).showData("扣除车辆定损", order.getCarLossFee(), XColor.TEXT_RED);
            uiDesigner.items.get(2).showData("扣除违约金", order.getPenaltyFee(), XColor.TEXT_RED);


            // Without a deposit record, both refund rows are hidden.
            if (order.getDepositRecord() == null)
            {
                uiDesigner.items.get(3).setVisibility(View.GONE);
                uiDesigner.items.get(4).setVisibility(View.GONE);
            }
            else
            {
                // With a record, each refund row is shown and filled only when its status is 10.
                // Otherwise this method does not set its visibility, so it keeps whatever state it
                // already had.
                if(order.getDepositRecord().getCrStatus()==10)
                {
                    uiDesigner.items.get(3).setVisibility(View.VISIBLE);
                    uiDesigner.items.get(3).showData("返回租车押金",
                            order.getDepositRecord().getCrDeposit(), XColor.TEXT_YELLOW);
                }
                if(order.getDepositRecord().getIllegalStatus()==10)
                {
                    uiDesigner.items.get(4).setVisibility(View.VISIBLE);
                    uiDesigner.items.get(4).showData("返回违章押金",
                            order.getDepositRecord().getIllegalDeposit(), XColor.TEXT_YELLOW);
                }
            }


        }
        else
        {
            setVisibility(View.GONE);
        }
    }

}
