/*
 * Adds a new passenger, or edits an existing one, and reports the saved result back to the caller.
 * Edit mode is chosen when the "passengerVO" extra parses to a non-null object; the title then
 * changes and the form is filled in from it. Card types and ticket types load in separate
 * requests. In edit mode the loaded ticket types preselect the one matching the passenger. Saving
 * checks the form fields in a fixed order and sends them through PassengerRequest, with isSaving
 * blocking repeated taps until the reply comes back. On success the saved passenger is posted on
 * EventBus, is also returned through setResult in edit mode, and the screen closes.
 */
package com.brivedex.yueyun.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import asum.xframework.xhttphandler.tools.XHttpHandler;
import asum.xframework.xtopbar.callback.OnXTopBarListener;

import com.alibaba.fastjson.JSON;
import com.brivedex.yueyun.R;
import com.brivedex.yueyun.activity.designer.NewPassengerActivityDesigner;
import com.brivedex.yueyun.request.GetPersonCardTypeRequest;
import com.brivedex.yueyun.request.GetTicketTypeRequest;
import com.brivedex.yueyun.request.PassengerRequest;
import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;
import com.brivedex.yueyun.tools.CheckMobileTools;
import com.brivedex.yueyun.tools.JSONTools;
import com.brivedex.yueyun.tools.ToastTools;
import com.brivedex.yueyun.tools.WindowsTools;
import com.brivedex.yueyun.vo.CardTypeVO;
import com.brivedex.yueyun.vo.PassengerVO;
import com.brivedex.yueyun.vo.TicketTypeVO;
import com.teldedor.library.utils.CheckUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class NewPassengerActivity extends BaseActivity
{
    private NewPassengerActivityDesigner uiDesigner;
    private boolean isEditPassenger= false;
    private PassengerVO passengerVO;

    private ArrayList<TicketTypeVO> ticketTypeVOs;
    /**
     * Set either by the edit-mode preselection or by a tap in the grid; saving is refused while it
     * is null, and its getType is sent as the ticket type.
     */
    private TicketTypeVO theSelectTicketTypeVO;
    private ArrayList<CardTypeVO > cardTypeVOs;

    /**
     * True from the moment a save request is sent until its reply arrives, whatever the outcome;
     * while it is true the save button only shows a toast.
     */
    private boolean isSaving=false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        WindowsTools.fullScreen(this);
        uiDesigner=(NewPassengerActivityDesigner)designer.design(NewPassengerActivity.this,R.layout.activity_newpassenger);
        String str=getIntent().getStringExtra("passengerVO");
        // If the extra is missing, parses to null or throws, passengerVO stays null and the screen
        // stays in add mode.
        try {
            passengerVO= JSON.parseObject(str,PassengerVO.class);
            if(passengerVO !=null)
            {
                isEditPassenger=true;
                showData();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // Listeners and both loads run in either mode, after the edit-mode form has been filled.
        addListener();
        loadData();
    }

    private void showData()
    {
        if(isEditPassenger)
        {
            uiDesigner.topBar.getTitleTextView().setText("修改乘客信息");
            uiDesigner.passengerInfoLayout.showData(passengerVO);
        }
    }

    private void addListener()
    {
        uiDesigner.topBar.setCallBack(new OnXTopBarListener() {
            @Override
            public void click(View v, int position) {
                // Only position 0 closes the screen; the keyboard is hidden first.
                if(position==0)
                {
                    uiDesigner.passengerInfoLayout.hideKeyBoard();
                    finish();
                }
            }
        });

        uiDesigner.saveTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isSaving)
                {
                    ToastTools.show(getApplicationContext(),isEditPassenger==true?"正在修改乘客信息，请稍后...":"正在添加乘客，请稍后...");
                }else{
                    addEditPassenger();
                }
            }
        });
    }

    private void loadData()
    {
        GetPersonCardTypeRequest.load(this, new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String json) {
                if(result== XHttpHandler.Result.SUCCESS)
                {
                    cardTypeVOs= (ArrayList<CardTypeVO>) JSON.parseArray(json,CardTypeVO.class);
                }
            }
        });

        GetTicketTypeRequest.load(this, new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String json) {
                if(result== XHttpHandler.Result.SUCCESS)
                {
                    ticketTypeVOs= (ArrayList<TicketTypeVO>) JSON.parseArray(json,TicketTypeVO.class);


                        // In edit mode, the first ticket type whose getType equals the passenger's
                        // rchType becomes the selection, and break keeps that first match.
                        if(passengerVO!=null) {
                            for (TicketTypeVO ticketTypeVO : ticketTypeVOs) {
                                if(ticketTypeVO.getType() == passengerVO.getRchType()){
                                    theSelectTicketTypeVO = ticketTypeVO;
                                    break;
                                }
                            }
                        }

                }

                // These run even when the request fails, so the grid click handler is attached
                // either way.
                showTicketTypeData();
                initTicketTypeSelect();
            }
        });
    }

    /**
     * Appends the loaded types to the layout's own list, so the grid shows whatever that list
     * already held plus the new entries.
     */
    private void initTicketTypeSelect() {
        if (ticketTypeVOs!=null){
            uiDesigner.passengerInfoLayout.uiDesigner.ticketTypeVOS.addAll(ticketTypeVOs);
        }
        uiDesigner.passengerInfoLayout.uiDesigner.ticketTypeGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks only the tapped entry as selected and records it: tapping position 1 of
                // three entries leaves the flags false, true, false.
                for (int i = 0; i < uiDesigner.passengerInfoLayout.uiDesigner.ticketTypeVOS.size(); i++) {
                    if(position==i){
                        uiDesigner.passengerInfoLayout.uiDesigner.ticketTypeVOS.get(i).setSelected(true);
                        theSelectTicketTypeVO = uiDesigner.passengerInfoLayout.uiDesigner.ticketTypeVOS.get(i);
                    }else {
                        uiDesigner.passengerInfoLayout.uiDesigner.ticketTypeVOS.get(i).setSelected(false);
                    }
                }
                uiDesigner.passengerInfoLayout.uiDesigner.ticketTypeGridAdapter.notifyDataSetChanged();
            }
        });
        uiDesigner.passengerInfoLayout.uiDesigner.ticketTypeGridAdapter.notifyDataSetChanged();
    }

    private void showTicketTypeData()
    {
    }

    private void addEditPassenger()
    {
        String name=uiDesigner.passengerInfoLayout.getNameValue();
        String idCard= uiDesigner.passengerInfoLayout.getIdCardValue();
        String mobile= uiDesigner.passengerInfoLayout.getMobileValue();
        // The ID is lowercased for the check and uppercased again when sent, so a trailing "X" is
        // checked as "x" and sent as "X".
        if(idCard!=null)
            idCard=idCard.toLowerCase();
        // Checks stop at the first failure, with one toast: ID format, name, ID presence, ticket
        // type, then the mobile number's presence and format.
        if(!CheckUtils.isIdCard(idCard))
        {
            ToastTools.show(getApplicationContext(),"请输入正确的证件号码");
            return;
        }
        if(name==null || name.equals(""))
        {
            ToastTools.show(getApplicationContext(),"姓名不能为空");
            return;
        }
        if(idCard==null || idCard.equals(""))
        {
            ToastTools.show(getApplicationContext(),"身份证号不能为空");
            return;
        }
        if(theSelectTicketTypeVO==null)
        {
            ToastTools.show(getApplicationContext(),"购票类型不能为空");
            return;
        }
        if (mobile==null || mobile.equals("")){
            ToastTools.show(getApplicationContext(),"手机号码不能为空");
            return;
        }else {
            if(!CheckMobileTools.isMobile(mobile)){
                ToastTools.show(getApplicationContext(),"请输入正确的手机号码");
                return;
            }
        }

        // Both the flag and the button text are set before the request, so taps during the request
        // only show the waiting toast.
        isSaving=true;
        uiDesigner.saveTextView.setText(isEditPassenger==true?"正在修改乘客信息，请稍后...":"正在添加乘客，请稍后...");
        uiDesigner.passengerInfoLayout.hideKeyBoard();
        // Sends the existing id in edit mode and -1 in add mode, together with the selected type,
        // the name, the fixed "id" value, the ID and the mobile number.
        PassengerRequest.addEditPassenger(this, isEditPassenger==true? passengerVO.getId() :-1, theSelectTicketTypeVO.getType(), name, "id", idCard.toUpperCase(),mobile, new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result resuilt, String json) {
                if(resuilt== XHttpHandler.Result.SUCCESS)
                {
                    String result= JSONTools.getValueByKey(json,"result");
                    // On success the server's saved passenger replaces passengerVO, so both the
                    // result and the event carry the server's copy.
                    passengerVO= JSON.parseObject(result,PassengerVO.class);
                    addSuccess();
                }
                // Runs for every outcome, so a failed save re-enables the button; after success it
                // runs after finish has been called.
                uiDesigner.saveTextView.setText("保存");
                isSaving=false;
            }
        });
    }

    /**
     * Result code 1 with the passenger as JSON is set only in edit mode, while the EventBus post
     * happens in both modes.
     */
    private void addSuccess()
    {
        if(isEditPassenger)
        {
            Intent intent=new Intent();
            String str= JSON.toJSONString(passengerVO);
            intent.putExtra("passengerVO",str);
            setResult(1,intent);
        }
        uiDesigner.passengerInfoLayout.hideKeyBoard();
        EventBus.getDefault().post(passengerVO);
        finish();
    }

    /**
     * The passenger is passed as a JSON string, and request code 1 lets the caller read the edited
     * result.
     */
    public static void start(Activity activity,PassengerVO passengerVO)
    {
        Intent intent=new Intent(activity,NewPassengerActivity.class);
        String str= JSON.toJSONString(passengerVO);
        intent.putExtra("passengerVO",str);
        activity.startActivityForResult(intent,1);
    }
}
