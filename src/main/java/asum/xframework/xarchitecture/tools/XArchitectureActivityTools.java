/*
 * Creates an activity's presenter by reflection from its class and passes the activity's
 * lifecycle, intent, key and onEventMainThread calls straight to it, returning the presenter's
 * answer where there is one. It keeps the presenter in the inherited myPresenter, so the event
 * binding in XArchitectureTools reports to the same object.
 */
package asum.xframework.xarchitecture.tools;

import android.content.Intent;
import android.view.KeyEvent;

import asum.xframework.xarchitecture.baseactivity.XActivity;
import asum.xframework.xarchitecture.presenter.interfaces.IXArchitecturePresenter;
import asum.xframework.xuidesign.interfaces.IUIDesigner;

public class XArchitectureActivityTools extends XArchitectureTools {

    public XArchitectureActivityTools(Class<? extends IXArchitecturePresenter> aClass) {
        super(getPresent(aClass));
    }

    /**
     * Needs a public no-argument constructor. Any failure is printed and null is returned, which
     * then becomes myPresenter.
     */
    private static IXArchitecturePresenter getPresent(Class<? extends IXArchitecturePresenter> aClass) {
        try {
            return aClass.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void setUIDesigner(IUIDesigner uiDesigner){
        myPresenter.setUIDesigner(uiDesigner);
    }

    @Override
    public void bindChild(IXArchitecturePresenter child){
        child.setParentPresent(myPresenter);
    }


    public void onCreate(XActivity activity, Intent intent) {
        myPresenter.onCreate(activity, intent);
    }

    public void onDestroy() {

    }

    public void onResume() {
        myPresenter.onResume();
    }

    public void onPause() {
        myPresenter.onPause();
    }

    public void onNewIntent(Intent intent) {
        myPresenter.onNewIntent(intent);
    }

    /**
     * The presenter's boolean is returned unchanged, so true tells the activity that the key was
     * handled.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return myPresenter.onKeyDown(keyCode, event);
    }

    public boolean onEventMainThread(Object o) {
        return  myPresenter.onEventMainThread(o);
    }

}
