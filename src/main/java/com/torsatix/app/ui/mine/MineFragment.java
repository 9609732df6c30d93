/*
 * Drives the account page: it shows the user's avatar, nickname and masked phone number, a
 * five-column grid of order categories and a list of menu rows, and opens the matching screens on
 * taps. Display data comes from MineViewModel through LiveData observers set up in init, and edits
 * (nickname, avatar URL, phone change) go back to that same view model. An avatar change runs in
 * order: permission check, photo dialog, PictureSelector, image upload, then a view-model update
 * with the returned URL. The phone-change dialog runs two separate verification-code countdowns
 * through one static Handler, with message what 1 for the current number and 2 for the new one.
 */
package com.torsatix.app.ui.mine;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.MediaExtraInfo;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.utils.MediaUtils;
import com.torsatix.app.R;
import com.torsatix.app.adapter.OrderTypeAdapter;
import com.torsatix.app.adapter.OrderTypeModel;
import com.torsatix.app.data.Constants;
import com.torsatix.app.data.SharedPreferenceData;
import com.torsatix.app.http.PublicHttpRequest;
import com.torsatix.app.http.RequestCallBack;
import com.torsatix.app.listener.ItemClickListener;
import com.torsatix.app.model.BaseModel;
import com.torsatix.app.model.UploadImgModel;
import com.torsatix.app.model.UserInfo;
import com.torsatix.app.ui.AddressActivity;
import com.torsatix.app.ui.BaseActivity;
import com.torsatix.app.ui.BaseFragment;
import com.torsatix.app.ui.CollectActivity;
import com.torsatix.app.ui.FeedBackActivity;
import com.torsatix.app.ui.LoginActivity;
import com.torsatix.app.ui.MessageActivity;
import com.torsatix.app.ui.MyOrderActivity;
import com.torsatix.app.ui.PrivacyActivity;
import com.torsatix.app.ui.SaleOrderActivity;
import com.torsatix.app.ui.SettingActivity;
import com.torsatix.app.ui.TradeActivity;
import com.torsatix.app.utils.AppUtils;
import com.torsatix.app.utils.GlideEngine;
import com.torsatix.app.utils.ImageFileCompressEngine;
import com.torsatix.app.utils.LogUtils;
import com.torsatix.app.widget.DialogUtils;
import com.torsatix.app.widget.RCImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineFragment extends BaseFragment {

    @BindView(R.id.avatar_riv)
    RCImageView avatar_riv;
    @BindView(R.id.name_tv)
    TextView name_tv;
    @BindView(R.id.phone_tv)
    TextView phone_tv;
    @BindView(R.id.order_rv)
    RecyclerView order_rv;
    @BindView(R.id.menu_ll)
    LinearLayout menu_ll;

    private MineViewModel mineViewModel;
    /**
     * Countdown labels of the phone-change dialog. They are assigned each time that dialog opens
     * and read by the handler ticks, which return early while they are still null.
     */
    private TextView code_get_tv;
    private TextView new_code_get_tv;

    /**
     * Order-grid taps: the after-sale type opens SaleOrderActivity with no extras, and every other
     * type opens MyOrderActivity with the type passed under the "type" extra.
     */
    private ItemClickListener<OrderTypeModel> orderTypeModelItemClickListener = new ItemClickListener<OrderTypeModel>() {
        @Override
        public void onClick(OrderTypeModel model, int position, String tag) {
            if(model.getType().equals(Constants.ORDER_STATUS_SERVICING)){//售后
                startActivity(new Intent(getActivity(), SaleOrderActivity.class));
            }else {
                Intent toOrderTypeIntent = new Intent(mActivity, MyOrderActivity.class);
                toOrderTypeIntent.putExtra("type", model.getType());
                startActivity(toOrderTypeIntent);
            }

        }
    };


    /**
     * Seconds left on each countdown. Both start at Constants.RE_GET_CODE_TIME and are set back to
     * it when their countdown reaches zero.
     */
    private int cutDown1 = Constants.RE_GET_CODE_TIME;
    private int cutDown2 = Constants.RE_GET_CODE_TIME;
    /**
     * One tick of the current-number countdown: decrement, show the remaining seconds, and either
     * reschedule itself one second later with what 1 or restore the label. With a start value of
     * 3, the ticks show "2s" and "1s", and the third tick reaches 0, so the label is reset in the
     * same call and nothing more is scheduled.
     */
    private void startCutDown1() {
        if (code_get_tv == null) {
            return;
        }
        cutDown1--;
        code_get_tv.setText("重新获取" + cutDown1 + "s");
        code_get_tv.setTextColor(Color.GRAY);
        if (cutDown1 < 1) {
            cutDown1 = Constants.RE_GET_CODE_TIME;
            code_get_tv.setText("获取验证码");
            code_get_tv.setTextColor(getResources().getColor(R.color.whole));
        } else {
            handler.sendEmptyMessageDelayed(1, 1000);
        }
    }

    /**
     * Mirror of startCutDown1 for the new-number label. It reschedules with what 2, so the two
     * countdowns keep separate messages and run independently.
     */
    private void startCutDown2() {
        if (new_code_get_tv == null) {
            return;
        }
        cutDown2--;
        new_code_get_tv.setText("重新获取" + cutDown2 + "s");
        new_code_get_tv.setTextColor(Color.GRAY);
        if (cutDown2 < 1) {
            cutDown2 = Constants.RE_GET_CODE_TIME;
            new_code_get_tv.setText("获取验证码");
            new_code_get_tv.setTextColor(getResources().getColor(R.color.whole));
        } else {
            handler.sendEmptyMessageDelayed(2, 1000);
        }
    }

    /**
     * A single handler serves both countdowns. Its pending messages are what the code-request taps
     * check to tell whether a countdown is running.
     */
    private final MyHandler handler = new MyHandler(this);

    /**
     * Static and holding only a WeakReference, so queued delayed ticks do not keep the fragment
     * reachable.
     */
    private static class MyHandler extends  Handler{
        private final WeakReference<MineFragment> mFragment;

        public MyHandler(MineFragment fragment) {
            mFragment = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MineFragment fragment = mFragment.get();
            // The what value picks the countdown. A tick that arrives after the fragment has been
            // collected is dropped.
            if(msg.what==1 && fragment != null){
                fragment.startCutDown1();
            }
            if(msg.what==2 && fragment != null){
                fragment.startCutDown2();
            }
        }
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Binding must come before init, because init and the observers use menu_ll and order_rv.
        ButterKnife.bind(this, view);

        init();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    /**
     * Re-reads the user info after a login so the header reflects the account that just signed in.
     */
    @Override
    public void loginSuccess() {
        getUserInfo();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Any resume without a stored token opens the login screen, and this fragment stays
        // underneath it.
        if (TextUtils.isEmpty(SharedPreferenceData.getToken())) {
            startActivity(new Intent(mActivity, LoginActivity.class));
        }
    }

    private void init() {
        // The view model is scoped to this fragment, so it lives as long as the fragment does and
        // not the host activity.
        mineViewModel = new ViewModelProvider(this).get(MineViewModel.class);
        setEventViewModel(mineViewModel);
        mineViewModel.getMenuData().observe(this, new Observer<HashMap<Integer, String>>() {
            @Override
            public void onChanged(HashMap<Integer, String> map) {
                // Each entry becomes one menu row: the key is used as the icon's drawable resource
                // id and the value as the label. Rows are appended, and their order follows
                // HashMap iteration order, which is not tied to insertion order.
                for (Map.Entry<Integer, String> entry : map.entrySet()) {
                    menu_ll.addView(getMenuView(entry.getKey(), entry.getValue()));
                }
            }
        });
        mineViewModel.getOrderTypeData().observe(this, new Observer<List<OrderTypeModel>>() {
            @Override
            public void onChanged(List<OrderTypeModel> list) {
                // A new adapter is built on every list change, so the grid always shows the latest
                // list along with the shared click listener.
                order_rv.setAdapter(new OrderTypeAdapter(getActivity(), list, orderTypeModelItemClickListener));
            }
        });

        getUserInfo();
        // Five columns, so a fifth order type fills a row and a sixth starts a new one.
        order_rv.setLayoutManager(new GridLayoutManager(getActivity(), 5));
    }

    private void getUserInfo(){
        // Observes the view model's user-info LiveData with this fragment as owner and binds each
        // emitted value through setData.
        mineViewModel.getUserInfo().observe(this, new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo userInfo) {
                setData(userInfo);
            }
        });
    }

    /**
     * Inflates one menu row with no parent. The label text doubles as the key that decides which
     * screen a tap opens.
     */
    private View getMenuView(int res, String name) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_mine_menu, null);
        ImageView icon_iv = (ImageView) view.findViewById(R.id.icon_iv);
        icon_iv.setImageResource(res);
        TextView name_tv = (TextView) view.findViewById(R.id.name_tv);
        name_tv.setText(name);
        // The divider is hidden only on the "设置" row and shown on all the others.
        view.findViewById(R.id.line_v).setVisibility(name.equals("设置")?View.INVISIBLE:View.VISIBLE);
        view.findViewById(R.id.root_cl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dispatch matches the exact label strings. A label not listed here gives a row
                // whose taps do nothing.
                switch (name) {
                    case "交易记录":
                        startActivity(new Intent(getActivity(), TradeActivity.class));
                        break;
                    case "我的收藏":
                        startActivity(new Intent(getActivity(), CollectActivity.class));
                        break;
                    case "系统消息":
                        startActivity(new Intent(getActivity(), MessageActivity.class));
                        break;
                    case "意见反馈":
                        startActivity(new Intent(getActivity(), FeedBackActivity.class));
                        break;
                    case "隐私政策":
                        startActivity(new Intent(getActivity(), PrivacyActivity.class));
                        break;
                    case "收货地址":
                        startActivity(new Intent(getActivity(), AddressActivity.class));
                        break;
                    case "设置":
                        startActivity(new Intent(getActivity(), SettingActivity.class));
                        break;
                }
            }
        });
        return view;
    }

    /**
     * ButterKnife routes taps on these four ids here. The avatar first goes through the permission
     * check, and only then can the photo dialog open.
     */
    @OnClick({R.id.avatar_riv, R.id.name_ll, R.id.order_all_tv, R.id.switch_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.name_ll: // 昵称
                showNickDialog();
                break;
            case R.id.order_all_tv: // 全部订单
                startActivity(new Intent(getActivity(), MyOrderActivity.class));
                break;
            case R.id.switch_tv:
                showChangeAccountDialog();
                break;
            case R.id.avatar_riv: // 头像
                initPermission();
                break;
        }
    }

    /**
     * 数据绑定
     *
     * @param data
     */
    private void setData(UserInfo data) {
        // The avatar value is turned into a loadable URL by AppUtils.getFullImgUrl before Glide
        // loads it into the round image view.
        Glide.with(getActivity()).load(AppUtils.getFullImgUrl(data.getAvatar())).into(avatar_riv);
        name_tv.setText(data.getNickname());
        String mobile = data.getMobile();
        phone_tv.setText(mobile);
        if (!TextUtils.isEmpty(mobile)) {
            // Only an 11-character number is masked, by keeping the first three and last four
            // characters. For example, "12345678901" becomes "123****8901". Any other non-empty
            // value is shown as it is.
            if (mobile.length() == 11) {
                phone_tv.setText(mobile.substring(0, 3) + "****" + mobile.substring(7, 11));
            }
        }
    }

    private void uploadImg(String path){
        // The TypeToken gives the HTTP layer the full generic type BaseModel<UploadImgModel> so
        // the response can be parsed into it.
        new PublicHttpRequest().uploadImage(path, new TypeToken<BaseModel<UploadImgModel>>(){}.getType(), new RequestCallBack<BaseModel<UploadImgModel>>() {
            @Override
            public void onResponse(BaseModel<UploadImgModel> baseModel) {
                LogUtils.e(">>>>>>> uploadImg == "+baseModel.getData().getUrl());
                // The server-returned URL, not the local path, is what the view model stores as
                // the new avatar.
                mineViewModel.updateUserInfo(MineViewModel.UpdateUserType.AVATAR, baseModel.getData().getUrl());
            }

            @Override
            public void onFailure(String code, Throwable t) {
                LogUtils.e(">>>>>>> onFailure");
            }
        });
    }

    /**
     * 昵称弹窗
     */
    public void showNickDialog() {
        // Generic input dialog: the returned AlertDialog is kept only so both buttons can dismiss
        // it.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_nickname, null);
        EditText name_et = (EditText)view.findViewById(R.id.input_et);
        AlertDialog alertDialog = new DialogUtils().showPhotoDialog(view, getActivity());
        view.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        view.findViewById(R.id.confirm_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.e(">>>>>>>>"+name_et.getText());
                String nickName = name_et.getText().toString();
                // An empty nickname is not sent, but the dialog still closes.
                if(!TextUtils.isEmpty(nickName)){
                    mineViewModel.updateUserInfo(MineViewModel.UpdateUserType.NICK_NAME, nickName);
                }
                alertDialog.dismiss();
            }
        });
    }

    /**
     * 头像选择弹窗
     */
    public void showPhotoDialog() {
        // Offers camera or gallery. Both paths compress through ImageFileCompressEngine and end in
        // uploadImg.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_photo, null);
        AlertDialog alertDialog = new DialogUtils().showPhotoDialog(view, getActivity());
        view.findViewById(R.id.capture_tv).setOnClickListener(v -> {
            PictureSelector.create(getActivity())
                    .openCamera(SelectMimeType.ofImage())
                    .setCompressEngine(new ImageFileCompressEngine())
                    .forResultActivity(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            for (LocalMedia media : result) {
                                // When the picker reports a zero width or height, the real size is
                                // read from the file, using the image or video reader as the MIME
                                // type says, before the values are logged.
                                if (media.getWidth() == 0 || media.getHeight() == 0) {
                                    if (PictureMimeType.isHasImage(media.getMimeType())) {
                                        MediaExtraInfo imageExtraInfo = MediaUtils.getImageSize(getContext(), media.getPath());
                                        media.setWidth(imageExtraInfo.getWidth());
                                        media.setHeight(imageExtraInfo.getHeight());
                                    } else if (PictureMimeType.isHasVideo(media.getMimeType())) {
                                        MediaExtraInfo videoExtraInfo = MediaUtils.getVideoSize(getContext(), media.getPath());
                                        media.setWidth(videoExtraInfo.getWidth());
                                        media.setHeight(videoExtraInfo.getHeight());
                                    }
                                }
                                LogUtils.e("文件名: " + media.getFileName());
                                LogUtils.e("是否压缩:" + media.isCompressed());
                                LogUtils.e("压缩:" + media.getCompressPath());
                                LogUtils.e("初始路径:" + media.getPath());
                                LogUtils.e("绝对路径:" + media.getRealPath());
                                LogUtils.e("是否裁剪:" + media.isCut());
                                LogUtils.e("裁剪:" + media.getCutPath());
                                LogUtils.e("是否开启原图:" + media.isOriginal());
                                LogUtils.e("原图路径:" + media.getOriginalPath());
                                LogUtils.e("沙盒路径:" + media.getSandboxPath());
                                LogUtils.e("水印路径:" + media.getWatermarkPath());
                                LogUtils.e("视频缩略图:" + media.getVideoThumbnailPath());
                                LogUtils.e("原始宽高: " + media.getWidth() + "x" + media.getHeight());
                                LogUtils.e("裁剪宽高: " + media.getCropImageWidth() + "x" + media.getCropImageHeight());
                                LogUtils.e("文件大小: " + media.getSize());
                                // The compressed file is uploaded when one exists, otherwise the
                                // real path. Each item in the camera result is uploaded in turn.
                                if(media.isCompressed()){
                                    uploadImg(media.getCompressPath());
                                }else {
                                    uploadImg(media.getRealPath());
                                }
                            }

                        }

                        @Override
                        public void onCancel() {

                        }
                    });
            // The dialog closes right after the picker is launched, without waiting for a result.
            alertDialog.dismiss();
        });
        view.findViewById(R.id.album_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PictureSelector.create(getActivity())
                        .openGallery(SelectMimeType.ofImage())
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .setCompressEngine(new ImageFileCompressEngine())
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(ArrayList<LocalMedia> result) {
                                // Only the first picked item is used, and the upload path choice
                                // matches the camera branch.
                                LocalMedia media = result.get(0);
                                LogUtils.e("文件名: " + media.getFileName());
                                LogUtils.e("是否压缩:" + media.isCompressed());
                                LogUtils.e("压缩:" + media.getCompressPath());
                                LogUtils.e("初始路径:" + media.getPath());
                                LogUtils.e("绝对路径:" + media.getRealPath());
                                LogUtils.e("是否裁剪:" + media.isCut());
                                LogUtils.e("裁剪:" + media.getCutPath());
                                LogUtils.e("是否开启原图:" + media.isOriginal());
                                LogUtils.e("原图路径:" + media.getOriginalPath());
                                LogUtils.e("沙盒路径:" + media.getSandboxPath());
                                LogUtils.e("水印路径:" + media.getWatermarkPath());
                                LogUtils.e("视频缩略图:" + media.getVideoThumbnailPath());
                                LogUtils.e("原始宽高: " + media.getWidth() + "x" + media.getHeight());
                                LogUtils.e("裁剪宽高: " + media.getCropImageWidth() + "x" + media.getCropImageHeight());
                                LogUtils.e("文件大小: " + media.getSize());
                                if(media.isCompressed()){
                                    uploadImg(media.getCompressPath());
                                }else {
                                    uploadImg(media.getRealPath());
                                }
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                alertDialog.dismiss();
            }
        });
    }

    /**
     * 更换账号弹窗
     */
    public void showChangeAccountDialog() {
        // Two phone/code pairs: the current number with its code and the new number with its code.
        // Each code label has its own countdown.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_phone, null);
        AlertDialog alertDialog = new DialogUtils().showPhotoDialog(view, getActivity());
        EditText phone_et = (EditText) view.findViewById(R.id.phone_et);
        EditText code_et = (EditText) view.findViewById(R.id.code_et);
        // Kept in fields rather than locals so the handler ticks can update these labels after
        // this method returns.
        code_get_tv = (TextView) view.findViewById(R.id.code_get_tv);
        EditText new_phone_et = (EditText) view.findViewById(R.id.new_phone_et);
        EditText new_code_et = (EditText) view.findViewById(R.id.new_code_et);
        new_code_get_tv = (TextView) view.findViewById(R.id.new_code_get_tv);
        code_get_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap while this label's countdown runs sends nothing.
                if(handler.hasMessages(1)){
                    return;
                }
                // A code is requested only for a non-empty number. Otherwise a toast is shown and
                // nothing is sent.
                String s = phone_et.getText().toString();
                if(TextUtils.isEmpty(s)){
                    showToastShort("请输入手机号");
                    return;
                }
                sendCode(s, false);
            }
        });
        new_code_get_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same guard as the current-number label, but on what 2, so one running countdown
                // does not block the other label.
                if(handler.hasMessages(2)){
                    return;
                }
                String s = new_phone_et.getText().toString();
                if(TextUtils.isEmpty(s)){
                    showToastShort("请输入手机号");
                    return;
                }
                sendCode(s, true);
            }
        });
        view.findViewById(R.id.confirm_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = phone_et.getText().toString();
                String newPhone = new_phone_et.getText().toString();
                // Both numbers are checked before either code, so a missing number is reported
                // ahead of a missing code.
                if(TextUtils.isEmpty(phone) || TextUtils.isEmpty(newPhone)){
                    showToastShort("请输入手机号");
                    return;
                }
                String code = code_et.getText().toString();
                String newCode = new_code_et.getText().toString();
                if(TextUtils.isEmpty(code) || TextUtils.isEmpty(newCode)){
                    showToastShort("请输入验证码");
                    return;
                }
                // The view model receives the new pair first and then the old pair. The dialog
                // closes without waiting for the outcome.
                mineViewModel.changeMobile(newPhone, newCode, phone, code);
                alertDialog.dismiss();
            }
        });
        view.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears every queued tick, which stops both countdowns where they stand. The
                // counters keep their current values.
                handler.removeCallbacksAndMessages(null);
                alertDialog.dismiss();
            }
        });
    }

    private void sendCode(String phone, boolean isNew){
        // Prefers the base class's mActivity and falls back to getActivity. With neither attached,
        // no request is made.
        BaseActivity activity = mActivity;
        if(activity==null){
            if(getActivity()==null){
                return;
            }else {
                activity = (BaseActivity) getActivity();
            }
        }
        activity.getApiRetrofit(new RequestCallBack<BaseModel>() {
                                    @Override
                                    public void onResponse(BaseModel baseModel) {
                                         LogUtils.e(">>>>>>> onResponse");
                                         showToastShort("验证码发送成功");
                                         // The countdown starts only after a successful send. The
                                         // first tick runs at once and picks label 2 for the new
                                         // number and label 1 for the current one.
                                         handler.sendEmptyMessage(isNew?2:1);
                                    }
                                    @Override
                                    public void onFailure(String code, Throwable t) {
                                          LogUtils.e(">>>>>>> onFailure");
                                          // On failure the throwable's message is shown as the
                                          // toast and no countdown starts.
                                          showToastShort(t.getMessage());
                                    }
                                }, new TypeToken<BaseModel>() {
                                }.getType(), null, true)
                .sendCode(phone, "SMS_235496408");
    }

    /**
     * 动态权限申请
     */
    List<String> mPermissionList = new ArrayList<>();
    /**
     * mPermissionList is cleared on each call and collects only the permissions not yet granted.
     * An empty list means all three are granted and the photo dialog opens.
     */
    private void initPermission() {
        String permissions[] = {android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        mPermissionList.clear();
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(getActivity(), permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permissions[i]);
            }
        }
        if (mPermissionList.size() > 0) {//有权限没有通过，需要申请
            // When any permission is missing, the whole array is requested under code 101, not
            // just the missing ones.
            requestPermissions(permissions, 101);
        } else {
            //权限都已经通过
            showPhotoDialog();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtils.e(">>>>>>>>>>onRequestPermissionsResult");
        boolean hasPermissionDismiss=false;//有权限没有通过
        // Only code 101 is inspected for denials. For any other code the flag stays false, so the
        // check below also runs.
        if(101==requestCode){
            for(int i=0;i<grantResults.length;i++){
                // A single denial is enough to stop here.
                if(grantResults[i]==PackageManager.PERMISSION_DENIED){
                    hasPermissionDismiss=true;
                    break;
                }
            }
        }
        // Rather than opening the dialog directly, initPermission re-checks the granted state,
        // which then leads to showPhotoDialog.
        if(!hasPermissionDismiss){
            //权限已被全部允许，执行操作
            initPermission();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending countdown ticks so none are delivered once the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
