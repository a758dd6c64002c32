/*
 * Shows one tappable name chip per passenger and keeps one chip selected, displaying that
 * passenger's phone and ID number below the chips. showData rebuilds the chips in list order, so
 * chip i in uiDesigner.passengerItemList belongs to passenger i in passengerVOS, and
 * onClickPassenger relies on that pairing. Selection is matched by name, and the chosen
 * PassengerVO is kept for getPassengerVO. initialize must run before showData.
 */
package com.brivedex.yueyun.layout.buyticketactivitylayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import asum.xframework.xlayoutparam.utils.XPxArea;
import asum.xframework.xuidesign.utils.XDesigner;

import com.brivedex.yueyun.R;
import com.brivedex.yueyun.finaldata.FontSize;
import com.brivedex.yueyun.finaldata.XColor;
import com.brivedex.yueyun.layout.buyticketactivitylayout.designer.GetTicketPassengerLayoutDesigner;
import com.brivedex.yueyun.tools.ViewUtils;
import com.brivedex.yueyun.vo.PassengerVO;

import java.util.ArrayList;

/**
 *    取票人信息
 */
public class GetTicketPassengerLayout extends LinearLayout {


    private GetTicketPassengerLayoutDesigner uiDesigner;
    private XDesigner designer;
    /**
     * Holds the list last given to showData; chip taps are looked up in it.
     */
    private ArrayList<PassengerVO> passengerVOS;
    /**
     * Holds the current selection. It is not cleared when showData later receives an empty list.
     */
    private PassengerVO passengerVO;
    public GetTicketPassengerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public void initialize(){
        designer=new XDesigner();
        uiDesigner=(GetTicketPassengerLayoutDesigner)designer.design(this,-1);
        addListener();
    }
    /**
     * setOnClickListener replaces any earlier listener, so calling this again after a rebuild
     * leaves each chip with exactly one listener.
     */
    private void addListener(){
        for(TextView textView:uiDesigner.passengerItemList) {
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickPassenger(textView.getText().toString());
                }
            });
        }
    }
    /**
     * Every chip whose passenger has this name turns blue, and all the others turn gray. If two
     * passengers share a name, both chips turn blue and the later one becomes passengerVO.
     */
    private void onClickPassenger(String name){
        for(int i=0;i<passengerVOS.size();i++) {
            if(passengerVOS.get(i).getName().equals(name)){
                uiDesigner.passengerItemList.get(i).setBackgroundResource(R.drawable.sha_blue1_bglightblue_r24);
                uiDesigner.passengerItemList.get(i).setTextColor(XColor.TEXT_BLUE3);
                passengerVO=passengerVOS.get(i);
                uiDesigner.sjhTv.setText(passengerVO.getPhone());
                uiDesigner.sfzTv.setText(passengerVO.getIdcard());
            }else{
                uiDesigner.passengerItemList.get(i).setBackgroundResource(R.drawable.sha_gray2_lucency_r24);
                uiDesigner.passengerItemList.get(i).setTextColor(XColor.TEXT_BLACK);
            }
        }
    }
    public void showData(ArrayList<PassengerVO> passengerVOS){
        this.passengerVOS=passengerVOS;
        // A null or empty list hides the whole layout and leaves the old chips and selection in
        // place.
        if(passengerVOS==null||passengerVOS.isEmpty()){
            setVisibility(GONE);
        }else{
            setVisibility(VISIBLE);
            uiDesigner.passengerItemList.clear();
            uiDesigner.passengerListLayout.removeAllViews();
            for(int i=0;i<passengerVOS.size();i++) {
                addItem(passengerVOS.get(i));
            }
            // Keeps the previous selection when the new list contains it (by equals), and
            // otherwise selects the first passenger. For example, with previous pick B, the list
            // A, B, C keeps B selected, while the list A, C selects A.
            onClickPassenger(passengerVOS.contains(passengerVO)?passengerVO.getName():passengerVOS.get(0).getName());
            // This call is needed because the chips just created have no listener yet.
            addListener();
        }
    }
    /**
     * Chips start gray; onClickPassenger recolors the selected one afterwards.
     */
    private void addItem(PassengerVO passengerVO){
        TextView textView=new TextView(getContext());
        textView.setPadding(uiDesigner.padding/2,uiDesigner.padding/4,uiDesigner.padding/2,uiDesigner.padding/4);
        textView.setBackgroundResource(R.drawable.sha_gray2_lucency_r24);
        ViewUtils.of(textView).init(XColor.TEXT_BLACK, FontSize.s23(getContext()));
        textView.setText(passengerVO.getName());
        uiDesigner.passengerItemList.add(textView);
        uiDesigner.passengerListLayout.addView(textView);
        new XPxArea(textView).set(uiDesigner.padding,0,Integer.MAX_VALUE-1);
    }
    public PassengerVO getPassengerVO() {
        return passengerVO;
    }



}
