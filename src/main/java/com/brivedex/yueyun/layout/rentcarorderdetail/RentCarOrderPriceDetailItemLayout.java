/*
 * One row of the price breakdown: a name, a price, and for unit-priced rows a tip line such as "¥
 * 100 x 3". initialize builds the views via XDesigner. The showData overloads, showMultiplyData
 * and showDivideData then each rewrite nameTv and priceTv, and the last two also rewrite tipTv.
 * Null amounts are treated as zero throughout.
 */
package com.brivedex.yueyun.layout.rentcarorderdetail;

import android.content.Context;
import android.widget.RelativeLayout;

import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.layout.rentcarorderdetail.designer.RentCarOrderPriceDetailItemLayoutDesigner;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class RentCarOrderPriceDetailItemLayout extends RelativeLayout
{

    private XDesigner designer;
    /**
     * Public, so callers can reach the row's views directly.
     */
    public RentCarOrderPriceDetailItemLayoutDesigner uiDesigner;


    public RentCarOrderPriceDetailItemLayout(Context context)
    {
        super(context);
    }


    public void initialize()
    {
        designer = new XDesigner();
        uiDesigner = (RentCarOrderPriceDetailItemLayoutDesigner) designer.design(this, -1);
    }


    /**
     * Sets the price text verbatim, with no currency prefix, and leaves tipTv untouched.
     */
    public void showData(String name, String price)
    {
        uiDesigner.nameTv.setText(name);
        uiDesigner.priceTv.setText(price);
    }


    public void showData(String name, BigDecimal price)
    {
        if (price == null)
        {
            price = BigDecimal.ZERO;
        }

        uiDesigner.nameTv.setText(name);
        // BigDecimal.toString keeps the value's scale, so 12.50 shows as "¥ 12.50" and 12.5 as "¥
        // 12.5".
        uiDesigner.priceTv.setText(String.format("¥ %s", price.toString()));
    }


    /**
     * The total is unit price times count. For example, 99.5 and 3 give the tip "¥ 99.5 x 3" and
     * the price "¥ 298.5"; the product's scale is the sum of both scales.
     */
    public void showMultiplyData(String name, BigDecimal price, BigDecimal count)
    {
        if (price == null)
        {
            price = BigDecimal.ZERO;
        }
        if (count == null)
        {
            count = BigDecimal.ZERO;
        }

        uiDesigner.nameTv.setText(name);
        uiDesigner.tipTv.setText(String.format("¥ %s x %s", price.toString(), count.toString()));
        uiDesigner.priceTv.setText(String.format("¥ %s", price.multiply(count).toString()));
    }


    /**
     * The reverse of showMultiplyData: price is the total, and the unit price in the tip is
     * derived by dividing the total by count.
     */
    public void showDivideData(String name, BigDecimal price, BigDecimal count)
    {
        if (price == null)
        {
            price = BigDecimal.ZERO;
        }
        if (count == null)
        {
            count = BigDecimal.ZERO;
        }

        // Rounding the total to two decimals first means the unit price is divided from the
        // rounded total, and the total always shows two decimals.
        price=price.setScale(2, RoundingMode.HALF_UP);
        String itemPrice = "";
        // A zero count would make divide throw ArithmeticException, so the unit price falls back
        // to the total. Otherwise, a total of 100 with count 3 gives the tip "¥ 33.33 x 3" and the
        // price "¥ 100.00".
        if(count.floatValue()==0){
            itemPrice=price.toString();
        }
        else{
            itemPrice=price.divide(count,2,RoundingMode.HALF_UP).toString();
        }

        uiDesigner.nameTv.setText(name);
        uiDesigner.tipTv.setText(String.format("¥ %s x %s", itemPrice, count.toString()));
        uiDesigner.priceTv.setText(String.format("¥ %s", price.toString()));
    }

}
