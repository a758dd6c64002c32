package asum.xframework.xdialog.interfaces;

import asum.xframework.xdialog.dialog.XCustomDialog;

/**
 * 自定义对话框回调
 */
public abstract class OnCustomDialogCallBack {

    /**
     * 对话框内的点击
     *
     * @param flag   点击的标识（由各对话框定义）
     * @param data   附带的数据
     * @param dialog 对话框本身
     */
    public abstract void click(int flag, Object data, XCustomDialog dialog);

    /**
     * 通过返回键取消（需要时重写）
     */
    public void cancelFromKey(XCustomDialog dialog) {
    }
}
