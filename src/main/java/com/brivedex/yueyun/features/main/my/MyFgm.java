/*
 * Shows the account tab: a header with the signed-in user's name and portrait, and a six-row menu
 * list whose taps open other screens or a share dialog. initView builds the rows as maps keyed
 * "image" and "text", binds them through a CommonAdapter and dispatches clicks by each row's text
 * label. onResume refreshes the header from the user stored in MyInfoManager each time the
 * fragment comes back to the front. initData logs in again in the background when saved auto-login
 * data exists but UserViewModel holds no user, and login stores the parsed user through
 * MyInfoManager. Several actions check MyInfoManager.getUserVO first and send a signed-out user to
 * LoginActivity instead.
 */
package com.brivedex.yueyun.features.main.my;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import asum.xframework.xdialog.dialog.XCustomDialog;
import asum.xframework.xdialog.interfaces.OnCustomDialogCallBack;
import asum.xframework.xhttphandler.tools.XHttpHandler;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.brivedex.yueyun.R;
import com.brivedex.yueyun.activity.AboutUsActivity;
import com.brivedex.yueyun.activity.LoginActivity;
import com.brivedex.yueyun.activity.MyPrivilegeActivity;
import com.brivedex.yueyun.activity.SelectPassengerActivity;
import com.brivedex.yueyun.activity.UserSettingActivity;
import com.brivedex.yueyun.activity.WebActivity;
import com.brivedex.yueyun.adapter.CommonAdapter;
import com.brivedex.yueyun.adapter.MultiItemTypeAdapter;
import com.brivedex.yueyun.adapter.delegate.ViewHolder;
import com.brivedex.yueyun.adapter.divider.ListDivider;
import com.brivedex.yueyun.dialog.SelectWithImgAndTextDialog;
import com.brivedex.yueyun.features.base.BaseFragment;
import com.brivedex.yueyun.features.main.MainActivity;
import com.brivedex.yueyun.manager.MyInfoManager;
import com.brivedex.yueyun.request.LoginRequest;
import com.brivedex.yueyun.request.callback.OnXHttpHandlerCallBack;
import com.brivedex.yueyun.tools.JSONTools;
import com.brivedex.yueyun.tools.MobEventTools;
import com.brivedex.yueyun.tools.ShareTools;
import com.brivedex.yueyun.viewmodel.UserViewModel;
import com.brivedex.yueyun.vo.UserVO;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyFgm extends BaseFragment {

    @BindView(R.id.frg_my_name)
    TextView frgMyName;
    @BindView(R.id.frg_my_portrait)
    CircleImageView frgMyPortrait;
    @BindView(R.id.frg_my_rv)
    RecyclerView frgMyRv;

    /**
     * Built in initView in the same order as menuList and icons; the click listener reads the
     * tapped position back from this list, so it must hold exactly the rows given to the adapter.
     */
    private List<Map<String, Object>> menuItem;
    /**
     * These labels double as click keys: the switch in onItemClick matches these exact strings, so
     * changing a label here needs the matching case changed too.
     */
    private String[] menuList = new String[]{"我的乘客", "我的优惠券", "我的定制", "关于悦行", "分享", "设置"};
    /**
     * Parallel to menuList by index: initView loops over icons.length and indexes menuList with
     * the same counter, so both arrays must keep the same length (six now).
     */
    private int[] icons = new int[]{R.mipmap.icon_main_passenger, R.mipmap.icon_main_coupon, R.mipmap.icon_main_dz, R.mipmap.icon_main_about, R.mipmap.icon_main_share, R.mipmap.icon_mine_setting};

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fgm_my, container, false);
    }

    @Override
    protected void observeData() {
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // Logs in only when saved auto-login data exists and UserViewModel holds no user yet, so a
        // user already held there skips the request.
        if (MyInfoManager.haveAutoLoginData(getContext()) && UserViewModel.user.getValue() == null) {
            login();
        }
    }

    @Override
    protected void initView() {
        menuItem = new ArrayList<>();
        for (int i = 0; i < icons.length; i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("image", icons[i]);
            map.put("text", menuList[i]);
            menuItem.add(map);
        }
        // Each row uses the left-image, centred-text layout; convert casts the map values back to
        // String and Integer, matching the types put into each map above.
        CommonAdapter<Map<String, Object>> adapter = new CommonAdapter<Map<String, Object>>(getContext(), menuItem, R.layout.item_img_left_right_text_center) {
            @Override
            public void convert(ViewHolder holder, Map<String, Object> stringObjectMap, int position) {
                holder.setText(R.id.item_img_left_right_text_center_text, (String) stringObjectMap.get("text"));
                holder.setImageResource(R.id.item_img_left_right_text_center_img, (Integer) stringObjectMap.get("image"));
            }
        };
        frgMyRv.setLayoutManager(new LinearLayoutManager(getContext()));
        frgMyRv.addItemDecoration(ListDivider.getLast(1.0F, R.color.bg_gray));
        frgMyRv.setAdapter(adapter);

        frgMyPortrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on the portrait only acts when no user is stored; for a signed-in user it
                // does nothing.
                if (MyInfoManager.getUserVO(getContext()) == null)
                    LoginActivity.start(getContext());
            }
        });

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Dispatching by label rather than by position means reordering both arrays
                // together keeps each action attached to its row.
                switch ((String) menuItem.get(position).get("text")) {
                    case "设置":
                        if (MyInfoManager.getUserVO(getContext()) == null) {
                            LoginActivity.start(getContext());
                        } else {
                            Intent intent = new Intent(getContext(), UserSettingActivity.class);
                            // Started for a result under MainActivity.LOG_OUT_REQUEST instead of a
                            // plain start, so what the settings screen returns comes back to this
                            // fragment under that code.
                            startActivityForResult(intent, MainActivity.LOG_OUT_REQUEST);
                        }
                        break;
                    case "关于悦行":
                        AboutUsActivity.start(getContext());
                        break;
                    case "分享":
                        if (MyInfoManager.getUserVO(getContext()) == null) {
                            LoginActivity.start(getContext());
                            // Returns instead of breaking, so no share dialog is built for a
                            // signed-out user.
                            return;
                        }
                        // This order fixes the positions tested in click: 0, 1 and 2 choose
                        // WEIXIN, WEIXIN_CIRCLE and QQ, matching the order of the icon array
                        // passed below.
                        String[] shareList = new String[]{"微信", "微信朋友圈", "QQ"};
                        SelectWithImgAndTextDialog dialog = new SelectWithImgAndTextDialog(getContext(), new OnCustomDialogCallBack() {
                            @Override
                            public void click(int position, Object data, XCustomDialog dialog) {
                                if (position == 0) {
                                    ShareTools.shareYueYun(getActivity(), SHARE_MEDIA.WEIXIN, null);
                                } else if (position == 1) {
                                    ShareTools.shareYueYun(getActivity(), SHARE_MEDIA.WEIXIN_CIRCLE, null);
                                } else if (position == 2) {
                                    ShareTools.shareYueYun(getActivity(), SHARE_MEDIA.QQ, null);
                                }
                                // Closes after any tap, including a position outside 0 to 2 that
                                // shares nothing.
                                dialog.dismiss();
                            }
                        }, true, "分享", shareList, new int[]{R.drawable.icon_wechat, R.drawable.icon_moment, R.drawable.icon_qq});
                        dialog.show();
                        break;
                    case "我的定制":
                        if (MyInfoManager.getUserVO(getContext()) == null) {
                            LoginActivity.start(getContext());
                            return;
                        }
                        // The analytics event is recorded only for signed-in users, because the
                        // login check above returns first.
                        MobEventTools.woDeDingZhi(getContext());
                        // Uri.encode keeps characters such as & or = in the stored password from
                        // splitting the query string.
                        WebActivity.go(getContext(), "我的定制", "https://app.example/appLoginYzf?side=requirement&mobile=" + MyInfoManager.getLocalID(getContext()) + "&password=" + Uri.encode(MyInfoManager.getLocalPassword(getContext())));
                        break;
                    // Coupons and passengers open without a login check, unlike share, custom and
                    // settings.
                    case "我的优惠券":
                        MyPrivilegeActivity.start(getContext());
                        break;
                    case "我的乘客":
                        MobEventTools.woDeChengKe(getContext());
                        SelectPassengerActivity.start(getContext(), true);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from login or settings refreshes the header; a null
        // logo falls back to the default portrait, and no stored user shows the signed-out label
        // with the default image.
        if (MyInfoManager.getUserVO(getContext()) != null) {
            frgMyName.setText(MyInfoManager.getUserVO(getContext()).getName());
            Glide.with(getContext()).load(MyInfoManager.getUserVO(getContext()).getLogo() == null ? R.mipmap.person_default : MyInfoManager.getUserVO(getContext()).getLogo()).into(frgMyPortrait);
        } else {
            frgMyName.setText("未登录");
            Glide.with(getContext()).load(R.mipmap.person_default).into(frgMyPortrait);
        }
    }

    /**
     * Calls LoginRequest with null as the second argument; on SUCCESS the response's "result"
     * field is parsed into a UserVO and stored through MyInfoManager, and any other result is
     * ignored without a message.
     */
    private void login() {
        LoginRequest.login(getContext(), null, new OnXHttpHandlerCallBack() {
            @Override
            public void complete(XHttpHandler.Result result, String s) {
                if (result == XHttpHandler.Result.SUCCESS) {
                    UserVO user = JSON.parseObject(JSONTools.getValueByKey(s, "result"), UserVO.class);
                    MyInfoManager.setUser(getContext(), user);
                }
            }
        });
    }
}
