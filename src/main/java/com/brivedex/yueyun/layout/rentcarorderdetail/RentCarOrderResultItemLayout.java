/*
 * A single TextView line "name：¥ price" whose amount part is drawn in a caller-chosen color
 * through TextTools2. A null price shows as 0.
 */
package com.brivedex.yueyun.layout.rentcarorderdetail;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.brivedex.yueyun.tools.TextTools2;

import java.math.BigDecimal;

public class RentCarOrderResultItemLayout extends TextView
{

    public RentCarOrderResultItemLayout(Context context)
    {
        super(context);
    }


    public RentCarOrderResultItemLayout(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
    }


    public void showData(String name, BigDecimal price, int priceColor)
    {
        String text = "";
        String priceStr = "";
        if (price == null)
        {
            priceStr=BigDecimal.ZERO.toString();
        }
        else
        {
            priceStr=price.toString();
        }
        // The full-width colon is one character, so the colored range from name.length()+1 covers
        // "¥ " and the amount. For example, name "A" gives "A：¥ 5" colored from index 2 to 5. name
        // must be non-null because of name.length().
        text = name + "：¥ " + priceStr;

        new TextTools2(this, text)
                .changeTextColor(name.length() + 1, text.length(), priceColor)
                .show();
    }

}
