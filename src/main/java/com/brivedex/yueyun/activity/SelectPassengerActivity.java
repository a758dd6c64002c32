/*
 * Lists the user's saved passengers, either for picking travellers or, when opened from the main
 * page, only for managing saved information. Each passenger carries two selection flags: newSelect
 * for the current on-screen tick and oldSelect for what has been confirmed. Confirming copies new
 * into old and posts the whole list through EventBus. Passengers already chosen elsewhere arrive
 * as JSON in the "passengerVOs" extra and are re-marked by id each time showData runs. Tapping a
 * row opens the editor, long-pressing offers deletion, and passengers delivered as events through
 * onEventMainThread are inserted or replaced by id.
 */
package com.brivedex.yueyun.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import asum.xframework.xdialog.dialog.XCustomDialog;
import asum.xframework.xdialog.interfaces.OnCustomDialogCallBack;
import asum.xframework.xhttphandler.tools.XHttpHandler;
import asum.xframework.xrecyclerview.callback.OnXBaseRecyclerCallBack;
import asum.xframework.xtopbar.callback.OnXTopBarListener;

import com.alibaba.fastjson.JSON;
import com.brivedex.yueyun.R;
import com.brivedex.yueyun.activity.designer.SelectPassengerActivityDesigner;
import com.brivedex.yueyun.dialog.OperationDialog;
import com.brivedex.yueyun.manager.MyInfoManager;
import com.brivedex.yueyun.request.PassengerRequest;
import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;
import com.brivedex.yueyun.tools.JSONTools;
import com.brivedex.yueyun.tools.ToastTools;
import com.brivedex.yueyun.tools.WindowsTools;
import com.brivedex.yueyun.vo.PassengerVO;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class SelectPassengerActivity extends BaseActivity {
    private SelectPassengerActivityDesigner uiDesigner;

    private ArrayList<PassengerVO> passengerVOs;
    private ArrayList<PassengerVO> theSelectPassengerVOs;//传过来已经被选择的乘客
    private boolean isFromMainActivity;//判断是否是从主页点击常用信息进来的页面
    private boolean isEditPassenger;//判断是否是修改乘客；
    /**
     * Holds the last passenger received through onEventMainThread.
     */
    private PassengerVO passengerVO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WindowsTools.fullScreen(this);
        // designer is not declared in this class, so it comes from BaseActivity; the layout
        // resource decides which views uiDesigner exposes.
        uiDesigner=(SelectPassengerActivityDesigner) designer.design(this,R.layout.activity_selectpassenger);

        isFromMainActivity=getIntent().getBooleanExtra("isFromMainActivity",false);
        uiDesigner.topBar.getTitleTextView().setText(isFromMainActivity?"常用信息":"选择乘客");

        // Only picking mode reads the preselected list; main-page mode hides the confirm button
        // because nothing is returned from it.
        if(!isFromMainActivity){
            String theSelectPassengerStr=getIntent().getStringExtra("passengerVOs");
            try{
                theSelectPassengerVOs=(ArrayList<PassengerVO>) JSON.parseArray(theSelectPassengerStr,PassengerVO.class);
            }catch (Exception e){
                e.printStackTrace();
            }
        }else{
            uiDesigner.confirmTv.setVisibility(View.GONE);
        }
        loadData();
        addListener();
    }

    /**
     * 获取常用信息列表
     */
    private void loadData(){
        PassengerRequest.loadPassengerList(this, new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String jsonStr) {
                if(result== XHttpHandler.Result.SUCCESS){
                    // In main-page mode each loaded item is tagged with 1 in isFromMainActivity,
                    // while picking mode keeps the parsed value.
                    passengerVOs=(ArrayList<PassengerVO>) JSON.parseArray(JSONTools.getValueByKey(jsonStr,"result"),PassengerVO.class);
                    if(passengerVOs!=null){
                        if(isFromMainActivity){
                            for (int i = 0; i < passengerVOs.size(); i++) {
                                passengerVOs.get(i).setIsFromMainActivity(1);
                            }
                        }
                    }
                }
                // showData also runs on failure, so a failed first load shows the prompt to add a
                // passenger.
                showData();
            }
        });
    }

    private void addListener(){
        uiDesigner.topBar.setCallBack(new OnXTopBarListener() {
            @Override
            public void click(View v, int position) {
                // Only position 0 of the top bar is handled, and it closes the page.
                if(position==0) finish();
            }
        });

        uiDesigner.confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing until the list has loaded.
                if(passengerVOs==null) return;
                for (int i = 0; i < passengerVOs.size(); i++) {
                    // Commits the current ticks: a passenger ticked on this visit gets oldSelect
                    // true and an unticked one gets false, so the receiver can read oldSelect
                    // alone.
                    passengerVOs.get(i).setOldSelect(passengerVOs.get(i).isNewSelect());
                }
                // The posted object is the full list, not only the selected passengers.
                EventBus.getDefault().post(passengerVOs);
                finish();
            }
        });

        uiDesigner.addPassengerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoNewPassengerActivity();
            }
        });

        uiDesigner.passengerListView.setItemCallBack(new OnXBaseRecyclerCallBack() {
            @Override
            public void onClick(Object data, int position) {
                // A tap opens the editor with this passenger serialized to JSON, while the
                // no-argument overload opens it empty for a new passenger.
                gotoNewPassengerActivity((PassengerVO) data);
            }

            @Override
            public void onLongClick(Object data, int position) {
                deletePassenger((PassengerVO) data);
            }
        });
    }

    /**
     * 长按删除乘客
     * @param passengerVO
     */
    private void deletePassenger(PassengerVO passengerVO) {
        new OperationDialog(this, new OnCustomDialogCallBack() {
            @Override
            public void click(int position, Object data, XCustomDialog dialog) {
                // Position 0 is the first button, labelled delete. Any button closes the dialog,
                // but the request only goes out for position 0.
                if(position==0) {
                    PassengerRequest.deletePassenger(getApplicationContext(), passengerVO.getId(), new OnXHttpHandlerCallBack() {
                        @Override
                        public void complete(XHttpHandler.Result result, String jsonStr) {
                            // The list only changes when the call succeeds and the reply text
                            // contains "success"; any other reply leaves the list as it was and
                            // shows no message.
                            if(result== XHttpHandler.Result.SUCCESS && jsonStr.contains("success")){
                                passengerVOs.remove(passengerVO);
                                showData();
                                ToastTools.show(getApplicationContext(),"删除成功！");
                            }
                        }
                    });
                }
                dialog.dismiss();
            }
        },true,2,"删除提示","是否删除乘客"+passengerVO.getName()+"?","删除","取消").show();
    }

    private void showData(){
        // A null list and an empty list both show the prompt to add a passenger and give the list
        // view an empty list.
        if(passengerVOs==null || passengerVOs.size()==0){
            uiDesigner.passengerFootLayout.showData("没有乘客，请添加乘客");
            uiDesigner.passengerListView.showData(new ArrayList<PassengerVO>());
        }else{
            // Re-applies the passed-in selection on every refresh: for each passed passenger with
            // oldSelect true, any loaded passenger with the same id gets both flags set to true.
            // This step only ever sets flags and never clears them.
            if(theSelectPassengerVOs!=null){
                for (int i = 0; i < theSelectPassengerVOs.size(); i++) {
                    if(theSelectPassengerVOs.get(i).isOldSelect()){
                        for (int j = 0; j < passengerVOs.size(); j++) {
                            if(theSelectPassengerVOs.get(i).getId()==passengerVOs.get(j).getId()){
                                passengerVOs.get(j).setOldSelect(true);
                                passengerVOs.get(j).setNewSelect(true);
                            }
                        }
                    }
                }
            }
            uiDesigner.passengerListView.showData(passengerVOs);
            uiDesigner.passengerFootLayout.showData("加载完毕");
        }
    }

    private void gotoNewPassengerActivity(){
        Intent intent=new Intent(this,NewPassengerActivity.class);
        startActivity(intent);
    }

    private void gotoNewPassengerActivity(PassengerVO passengerVO){
        Intent intent=new Intent(this,NewPassengerActivity.class);
        intent.putExtra("passengerVO", JSON.toJSONString(passengerVO));
        startActivity(intent);
    }

    @Override
    public void onEventMainThread(Object data) {
        super.onEventMainThread(data);
        // Events of other types are left to the base class call above.
        if(data instanceof PassengerVO){
            passengerVO=(PassengerVO) data;
            if(passengerVOs==null)passengerVOs=new ArrayList<>();
            if(passengerVO!=null){
                // The incoming passenger is tagged 1 in main-page mode and 0 otherwise.
                passengerVO.setIsFromMainActivity(isFromMainActivity?1:0);
                isEditPassenger=false;
                // Matching by id tells an edit from a new passenger. An edited passenger is
                // removed from its old position and appended at the end, and the loop stops at the
                // first match. For example, [A, B, C] with an edited B becomes [A, C, B], while a
                // new id is simply appended.
                for (int i = 0; i < passengerVOs.size(); i++) {
                    if(passengerVOs.get(i).getId()==passengerVO.getId()){
                        isEditPassenger=true;

                        passengerVOs.remove(i);
                        passengerVOs.add(passengerVO);
                        showData();
                        break;
                    }
                }
                if(!isEditPassenger){
                    passengerVOs.add(passengerVO);
                    showData();
                }
            }
        }
    }

    public static void start(Context context,boolean isFromMainActivity){
        // Without a stored user, the login page opens instead of this one.
        if(MyInfoManager.getUserVO(context)==null) {
            LoginActivity.start(context);
        }else{
            Intent intent=new Intent(context,SelectPassengerActivity.class);
            intent.putExtra("isFromMainActivity",isFromMainActivity);
            // NEW_TASK lets callers pass a context that is not an Activity, such as an application
            // context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

    }
}
