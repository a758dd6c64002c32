/*
 * The ticket-purchase options panel. It builds its children through XDesigner, and either
 * initialize overload wires every tappable row to the matching method of one optional callback. It
 * also offers show methods that write service fee, promotion, insurance, reminder and
 * return-ticket state into those rows. Each tap handler checks for a null callback, so taps are
 * ignored until setCallBack is called. Every show method dereferences uiDesigner, so one
 * initialize overload must run first.
 */
package com.brivedex.yueyun.layout.buyticketactivitylayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.buyticketactivitylayout.designer.BuyTicketActivityExplainLayoutDesigner;
import com.brivedex.yueyun.tools.TextTools;
import com.brivedex.yueyun.vo.MemberPromotionActivityVO;
import com.brivedex.yueyun.vo.ServiceFeeVO;

import java.math.BigDecimal;
import java.util.Map;

public class BuyTicketActivityExplainLayout extends LinearLayout {
    private XDesigner designer;
    /**
     * Public so that callers can reach the child rows, for example serviceFeeLayout's own
     * uiDesigner.
     */
    public BuyTicketActivityExplainLayoutDesigner uiDesigner;

    private BuyTicketActivityExplainLayoutCallBack callBack;

    public BuyTicketActivityExplainLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * This overload passes explicit position and size to the designer, while the one without
     * arguments leaves them out. Both then attach the same listeners.
     */
    public void initialize(double x, double y, double w, double h) {
        designer = new XDesigner();
        uiDesigner = (BuyTicketActivityExplainLayoutDesigner) designer.design(this, -1,
                x, y, w, h);

        addListener();
    }

    public void initialize() {
        designer = new XDesigner();
        uiDesigner = (BuyTicketActivityExplainLayoutDesigner) designer.design(this, -1);

        addListener();
    }

    private void addListener() {
        uiDesigner.selectPrivilegeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callBack != null) {
                    callBack.selectPrivilege();
                }
            }
        });
        uiDesigner.selectInsuranceLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callBack != null) {
                    callBack.selectInsurance();
                }
            }
        });

        // The service fee text and its right-hand icon both report serviceFeeInfo(1), so the
        // callback cannot tell which of the two was tapped.
        uiDesigner.serviceFeeLayout.uiDesigner.contentTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.serviceFeeInfo(1);
                }
            }
        });

        uiDesigner.serviceFeeLayout.uiDesigner.coverImageViewToTextRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.serviceFeeInfo(1);
                }
            }
        });

        uiDesigner.explainLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callBack != null) {
                    callBack.explainLayout();
                }
            }
        });

        uiDesigner.couponLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callBack != null) {
                    callBack.couponLayout();
                }
            }
        });

        uiDesigner.insuranceTip1Layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.insuranceTip1();
                }
            }
        });

        uiDesigner.insuranceTip2Layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.insuranceTip2();
                }
            }
        });

        uiDesigner.isBuyReturnTicketLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callBack != null) {
                    callBack.clickBuyReturnTicket();
                }
            }
        });
    }

    /**
     * data is the multiplier shown after the fee, for example a count.
     */
    public void showServiceFeeData(ServiceFeeVO vo, int data) {
//        1、vo 为 null：清空右侧文字；
//        2、vo.getIsOpen()不为1，隐藏服务费栏目
//        3、vo.getIsOpen()返回1, 展示服务费
        if (vo == null) {
            // A null vo only clears the right text and leaves the row's visibility as it was.
            uiDesigner.serviceFeeLayout.showRight("");
        } else {
            try {
                String isOpen = vo.getIsOpen();
                Log.i("SearchTK", "isOpen:" + isOpen + ",fee" + vo.getFee());
                // If getIsOpen returns null, equals throws, and the outer catch only prints the
                // stack trace, so the row keeps its earlier state.
                if (isOpen.equals("1")) {
                    uiDesigner.serviceFeeLayout.setVisibility(VISIBLE);
                    float serviceFee = 0;
                    try {
                        // A fee that is null or not numeric is caught and shown as 0.
                        serviceFee = Float.parseFloat(vo.getFee());
                    } catch (Exception e) {

                    }
                    // The fee is shown with one decimal in the default locale: fee "5" with data 3
                    // shows " ￥ 5.0 x 3".
                    String fee = String.format("%.1f", serviceFee);
                    uiDesigner.serviceFeeLayout.showRight(" ￥ " + fee + " x " + data);
                } else {
                    uiDesigner.serviceFeeLayout.setVisibility(GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void showPrivilegeData(MemberPromotionActivityVO vo) {
        if (vo == null) {
            uiDesigner.selectPrivilegeLayout.showRight("未选择优惠");
        } else {
            try {
                String s = "已选";
                // The rule type picks the text: 0 shows the discount as an amount, 1 shows the
                // discount divided by ten as a rate, 2 shows the title, and any other type shows
                // only the prefix.
                int type = vo.getPromotionActivity().getRuleType();
                if (type == 0) {
                    s = "已选 ￥" + vo.getPromotionActivity().getDiscount();
                } else if (type == 1) {
                    // Dividing by 10 always gives an exact BigDecimal, so divide cannot throw
                    // here; a discount of 85 shows 8.5.
                    s = "已选 " + vo.getPromotionActivity().getDiscount().divide(new BigDecimal(10)) + " 折";
                } else if (type == 2) {
                    s = "已选" + vo.getPromotionActivity().getTitle();
                }
                TextView rightTextView = uiDesigner.selectPrivilegeLayout.getRightTextView();

                new TextTools();

                // The range 0 to 2 covers the two-character prefix that every branch above starts
                // with, so only that prefix is given TEXT_RED.
                rightTextView.setText(TextTools.changeTextColor(s,
                        0, 2, XColor.TEXT_RED));
            } catch (Exception e) {
                // Any failure, such as a null promotion activity or discount, falls back to the
                // same text as a null vo.
                uiDesigner.selectPrivilegeLayout.showRight("未选择优惠");
                e.printStackTrace();
            }
        }
    }

    public void showInsurance(String insurance) {
        // A null insurance string changes nothing, so the previous text stays.
        if (insurance != null) {
            try {
                TextView rightTextView = uiDesigner.selectInsuranceLayout.getRightTextView();

                rightTextView.setText(insurance);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void showKindlyReminder(Map<String, String> map) {
        if (map == null) {
            return;
        }
        // The keys "title" and "value" are read as they are; a missing key gives null to setText.
        uiDesigner.tipTextView.setText(map.get("title"));
        uiDesigner.tip1TextView.setText(map.get("value"));
    }

    public void showIsBuyReturnTicketLayout(boolean isSelect) {
        uiDesigner.isBuyReturnTicketLayout.showSelect(isSelect);
    }

    public void hideIsBuyReturnTicketLayout() {
        // The separator lineView3 is hidden together with the row so that no stray line is left
        // behind.
        uiDesigner.lineView3.setVisibility(GONE);
        uiDesigner.isBuyReturnTicketLayout.setVisibility(GONE);
    }

    public void setCallBack(BuyTicketActivityExplainLayoutCallBack callBack) {
        this.callBack = callBack;
    }

    public interface BuyTicketActivityExplainLayoutCallBack {
        void selectPrivilege();

        void selectInsurance();

        void serviceFeeInfo(int index);

        void explainLayout();

        void couponLayout();

        void insuranceTip1();

        void insuranceTip2();

        void clickBuyReturnTicket();
    }
}
