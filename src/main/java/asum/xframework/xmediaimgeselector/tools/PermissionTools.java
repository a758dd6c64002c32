/*
 * Checks runtime permissions and, when any is missing, asks the system for the whole list under
 * one request code. If every permission is already granted, the callback fires at once with all
 * results set to granted. Otherwise it fires only when the activity passes its
 * onRequestPermissionsResult arguments to this object, so the same instance that called check must
 * receive them.
 */
package asum.xframework.xmediaimgeselector.tools;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class PermissionTools {

    private static final int CODE=2016;

    private PermissionToolsCallBack callBack=null;

    /**
     * 检测权限
     * @param activity
     */
    public void check(Activity activity,PermissionToolsCallBack callBack,String ... permissionss){

        this.callBack=callBack;

        // Collects the missing permissions, with def counting them; the request below still asks
        // for the full list, not only these.
        String [] redString=new String[permissionss.length];
        int def=0;
        for (int i = 0; i <permissionss.length ; i++) {

            //获取权限是否成功
            int red= ContextCompat.checkSelfPermission(activity,permissionss[i]);
            if(red!=PackageManager.PERMISSION_GRANTED){
                redString[def++]=permissionss[i];
            }
        }

        if(def==0){
            if(callBack!=null){
                // Builds a result array matching the input, so two granted permissions give two
                // PERMISSION_GRANTED entries; with no permissions passed, both arrays are empty.
                int [] ints=new int[permissionss.length];
                for (int i = 0; i <permissionss.length ; i++) {
                    ints[i]=PackageManager.PERMISSION_GRANTED;
                }
                callBack.requestResult(permissionss,ints);
            }
        }else{
            ActivityCompat.requestPermissions(activity,permissionss,CODE);
        }


    }

    /**
     * 是否有这些权限
     * @param activity
     * @param permissions
     * @return
     */
    public boolean haveThisPermissions(Activity activity,String ... permissions){

        // Stops at the first permission not granted; an empty list returns true.
        for (int i = 0; i <permissions.length ; i++) {
            int re= ContextCompat.checkSelfPermission(activity,permissions[i]);
            if(re!=PackageManager.PERMISSION_GRANTED){
               return false;
            }
        }
        return true;
    }


    /**
     * 回调
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    public void onRequestPermissionsResult(int requestCode,  String[] permissions,int[] grantResults){
       if(requestCode==CODE&&this.callBack!=null){
           this.callBack.requestResult(permissions,grantResults);
       }
    }

    public interface PermissionToolsCallBack{
        void requestResult(String [] permissions,int [] grantResults);
    }


}
