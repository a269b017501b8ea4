/*
 * Collects a new user's profile (sex, birthday, a definition label, optional avatar, nickname,
 * password and invite code), posts it to the server, and then routes to the main screen or a pay
 * screen. initView sets up the rows and selects sex 1, initViewModels binds the LiveData
 * observers, and initData fills the invite code from install parameters. On confirm, tv_queding
 * validates the form, optionally initialises the uploader and uploads the picked image, and then
 * calls submitInfo. A successful submit updates the local user database and the stored user info,
 * then asks for the pay config. handlePayConfig either opens the main screen or calls checkPay,
 * and values from the pay-result LiveData go to handleSubmitResult.
 */
package com.torteren.secondmoveliveproject.activity.login;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.UserDataBeanDao;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.torteren.secondmoveliveproject.base.BaseAppLication;
import com.torteren.secondmoveliveproject.bean.MinePersonalBean;
import com.torteren.secondmoveliveproject.bean.WrapperBean;
import com.torteren.secondmoveliveproject.bean.login.LauncherPayConfigBean;
import com.torteren.secondmoveliveproject.dialog.DatePickerDialog;
import com.torteren.secondmoveliveproject.dialog.PayTypeDialog;
import com.torteren.secondmoveliveproject.utils.DateUtils;
import com.torteren.secondmoveliveproject.utils.GlideImageLoader;
import com.torteren.secondmoveliveproject.utils.ImageLoader2;
import com.torteren.secondmoveliveproject.utils.Md5Utils;
import com.torteren.secondmoveliveproject.utils.ToastUtils;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.RxRetrofitHttp.model.HttpParams;
import com.tencent.RxRetrofitHttp.request.PostRequest;
import com.tencent.qcloud.tuikit.timcommon.util.SoftKeyBoardUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zvdglks.ljwfg.R;

import app.ui.helper.UserInfoHelper;

import viewmodel.AnchorRepository;
import viewmodel.MaterialViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import callback.InitCallback;
import upload.ImageUploader;
import navigation.Navigator;
import install.AnalyticsManager;
import installcallback.InstallCallback;
import installdata.InstallData;
import database.UserDataOpenHelper;
import db.UserDataDaoMaster;
import db.UserDataEntity;
import config.AppConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 完善信息界面，设置昵称，邀请码
 */
public class PerfecttheinformationActivity extends BaseActivity {

    @BindView(R.id.iv_manBtn)
    ImageView iv_manBtn;
    @BindView(R.id.iv_girlBtn)
    ImageView iv_girlBtn;
    @BindView(R.id.image_heard)
    SimpleDraweeView image_heard;
    @BindView(R.id.et_Name)
    EditText et_Name;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_yaoqingma)
    EditText et_yaoqingma;
    @BindView(R.id.tv_yaoqingma)
    TextView tv_yaoqingma;
    @BindView(R.id.rlPassword)
    RelativeLayout rlPassword;
    @BindView(R.id.tv_girlText)
    TextView tv_girlText;
    @BindView(R.id.tv_manText)
    TextView tv_manText;
    @BindView(R.id.tv_birthday)
    TextView tv_birthday;
    @BindView(R.id.tv_sm)
    TextView tvSM;
    @BindView(R.id.rl_head)
    RelativeLayout rl_head;
    @BindView(R.id.rl_name)
    RelativeLayout rl_name;
    @BindView(R.id.rl_invite)
    RelativeLayout rl_invite;

    @BindView(R.id.ll_girl_btn)
    LinearLayout ll_girl_btn;
    @BindView(R.id.ll_man_btn)
    LinearLayout ll_man_btn;

    /**
     * Set to 1 by ll_man_btn and to 2 by ll_girl_btn; initView calls ll_man_btn, so it is 1 once
     * setup ends. Value 2 shows the nickname and password rows, sends the nickname and picks the
     * girl default avatar.
     */
    public int sex = 0; // 0 1 2
    /**
     * Intent extra read in initView. A non-empty value shows the password row for sex 2, and only
     * the value "quickLogin" adds an MD5 password to the submitted form.
     */
    public String type;
    /**
     * Holds the last birthday dialog created by showBirthdayPicker.
     */
    public Dialog dialog;

    /**
     * Request code for the Matisse picker; onActivityResult only reads results that carry this
     * code.
     */
    public final int requestCode = 17;
    public List<String> selectedPaths = new ArrayList<>();
    /**
     * Local path of the chosen avatar, set by either picker path; a non-empty value makes
     * tv_queding upload before submitting.
     */
    public String imagePath;
    /**
     * Filled from install parameters in initData and stays empty when none are supplied.
     */
    public String inviteCode = "";

    public AnchorRepository anchorRepository;
    public MaterialViewModel materialViewModel;
    /**
     * Set only when the pay config has frontPay 1, and passed to LauncherPayActivity as the
     * "pay_data" extra.
     */
    public LauncherPayConfigBean payConfig;


    /**
     * 显示随机定义
     */
    private void showRandomDefinition(WrapperBean bean) {
        // With an empty list the label keeps its current text, and tv_queding refuses to submit
        // while that text is empty.
        if (!BaseAppLication.definitionList.isEmpty()) {
            int nextInt = new Random().nextInt(BaseAppLication.definitionList.size());
            if (nextInt >= BaseAppLication.definitionList.size()) {
                tvSM.setText(BaseAppLication.definitionList.get(0));
            } else {
                tvSM.setText(BaseAppLication.definitionList.get(nextInt));
            }
        }

    }

    /**
     * 处理支付配置
     */
    private void handlePayConfig(WrapperBean bean) {
        // A non-zero code only toasts the message and leaves the user here. With frontPay 1 the
        // config is kept for a possible pay screen and checkPay is called; any other frontPay
        // value opens the main screen and closes this one.
        if (bean.code == 0) {
            if (((LauncherPayConfigBean) bean.data).frontPay == 1) {
                payConfig = (LauncherPayConfigBean) bean.data;
                materialViewModel.checkPay();
            } else {
                Navigator.toMain(this);
                finish();
            }
        } else {
            ToastUtils.show(bean.msg);
        }
    }

    /**
     * 处理提交结果
     */
    private void handleSubmitResult(WrapperBean bean) {
        // Code 0 opens the main screen, code 1002 opens LauncherPayActivity with payConfig, and
        // anything else shows the message and stays. Both navigating branches finish this
        // activity, so back does not return here.
        if (bean.code == 0) {
            Navigator.toMain(this);
            finish();
        } else if (bean.code == 1002) {
            startActivity(new Intent(this, LauncherPayActivity.class).putExtra("pay_data", payConfig));
            finish();
        } else {
            ToastUtils.show(bean.msg);
        }
    }

    /**
     * Registered in a field initializer so it exists before the activity starts, as
     * registerForActivityResult requires; launched only on SDK levels above 33.
     */
    public final ActivityResultLauncher<PickVisualMediaRequest> imagePicker =
            registerForActivityResult(
                    new ActivityResultContracts.PickVisualMedia(), uri -> onImagePicked(uri)
            );

    // picker / 结果回调
    private void onImagePicked(android.net.Uri uri) {
        // A null uri means the picker was dismissed, so the avatar and imagePath stay as they
        // were.
        if (uri == null) return;
        // If the uri can't be resolved, imagePath becomes null and tv_queding submits without an
        // upload.
        imagePath = getRealPathFromUri(this, uri);
        ImageLoader2.loadImage(this, imagePath, image_heard);
    }

    /**
     * 从 URI 获取文件路径
     * 支持两种：content:// 和 file://
     */
    public final String getRealPathFromUri(Context context, Uri uri) {
        // 1) content:// 类型（相册、文档之类）
        if (ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(uri.getScheme())) {
            // Reads the media DATA column of the first row. Returns null when there is no row, no
            // such column, the query throws, or the scheme is neither content nor file. Exceptions
            // are only printed, and the finally block closes the cursor on every path, including
            // the early return.
            String[] projection = { MediaStore.Images.Media.DATA };
            Cursor cursor = null;

            try {
                cursor = context.getContentResolver()
                        .query(uri, projection, null, null, null);

                if (cursor != null && cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    if (columnIndex >= 0) {
                        return cursor.getString(columnIndex);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

        }
        // 2) file:// 类型
        else if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath(); // 直接就是真实路径
        }

        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_perfecttheinformation;
    }

    @Override
    public void initData() {
        // 初始化安装接口
        AnalyticsManager.setDebug(true);
        AnalyticsManager.init(this);
        // The callback parses the install payload as JSON. An empty payload is ignored and
        // malformed JSON is only printed, so in both cases the invite field stays editable.
        AnalyticsManager.getInstallParams(new InstallCallback() {
            @Override
            public void onInstall(@NonNull InstallData installData) {
                String installParams = installData.getData();
                if (!TextUtils.isEmpty(installParams)) {
                    try {
                        JSONObject installDataJson = new JSONObject(installParams);

                        inviteCode = installDataJson.optString("inviteCode");
                        // 如果邀请码不为空，显示邀请码
                        if (!TextUtils.isEmpty(inviteCode)) {
                            // The hidden EditText keeps the code because submitInfo reads the
                            // invite code from et_yaoqingma; the user sees it read-only in
                            // tv_yaoqingma.
                            et_yaoqingma.setText(inviteCode);
                            tv_yaoqingma.setText(inviteCode);
                            et_yaoqingma.setVisibility(View.GONE);
                            tv_yaoqingma.setVisibility(View.VISIBLE);
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }

        });

    }

    @Override
    public void initView() {
        initStatusBar(true);
        type = getIntent().getStringExtra("type");
        if (TextUtils.isEmpty(type)) {
            rlPassword.setVisibility(View.GONE);
        } else {
            rlPassword.setVisibility(View.VISIBLE);
        }
        updateNameFields();
        // Selecting the man option here sets sex to 1 and its placeholder avatar, so the form
        // starts with a sex chosen; updateNameFields then hides the name and password rows.
        ll_man_btn();
        // Hiding the row does not clear et_yaoqingma, whose text is still sent.
        if (AppConfig.hideInvite) {
            rl_invite.setVisibility(View.GONE);
        }
        initViewModels();
    }

    /**
     * 初始化ViewModel
     */
    public final void initViewModels() {
        anchorRepository = new AnchorRepository();
        // Each delivery picks a random entry from BaseAppLication.definitionList for the label.
        anchorRepository.getDefinitionData().observe(this, bean -> showRandomDefinition(bean));
        anchorRepository.loadDefinitions();

        materialViewModel = new MaterialViewModel();
        // Both observers are bound to this activity's lifecycle and drive navigation after a
        // successful submit.
        materialViewModel.getPayConfigData().observe(this, bean -> handlePayConfig(bean));
        materialViewModel.getPayResultData().observe(this, bean -> handleSubmitResult(bean));
    }

    /**
     * 上传图片
     *
     * @param imagePath 图片路径
     */
    public final void uploadImage(String imagePath) {

        // Uploads under the "image/" prefix. On success the returned URL becomes the avatar in
        // submitInfo; on failure the loading dialog shown by tv_queding is hidden and the user
        // stays on the form.
        ImageUploader.Companion.getInstance().upload("image/", imagePath, new ImageUploader.UploadCallback() {
            @Override
            public void success(@NonNull String url) {
                System.out.println("-----> " + url);
                submitInfo(url);
            }

            @Override
            public void failure() {
                System.out.println("-----> failure");
                ToastUtils.show("上传失败");
                PerfecttheinformationActivity.this.hideLoading();
            }

            @Override
            public void progress(int progress) {
                System.out.println("-----> " + progress);
            }
        });

    }

    /**
     * 更新昵称相关视图的可见性和可用性
     */
    public final void updateNameFields() {
        // Only sex 2 gets the nickname row, the password row (which also needs a non-empty type)
        // and enabled rows. Any other value hides both rows, disables them and hides the keyboard
        // tied to the nickname field's window.
        if (sex == 2) {
            rl_name.setVisibility(View.VISIBLE);
            rlPassword.setVisibility(TextUtils.isEmpty(type) ? View.GONE : View.VISIBLE);
            rl_head.setEnabled(true);
            rl_name.setEnabled(true);
            rlPassword.setEnabled(true);
        } else {
            rl_name.setVisibility(View.GONE);
            rlPassword.setVisibility(View.GONE);
            rl_head.setEnabled(false);
            rl_name.setEnabled(false);
            rlPassword.setEnabled(false);
            SoftKeyBoardUtil.hideKeyBoard(et_Name.getWindowToken());
        }
    }

    @OnClick(R.id.image_heard)
    public void image_heard() {

        // SDK levels 34 and up use the system photo picker, whose result goes to onImagePicked.
        // Lower levels use Matisse once checkPermission passes, and that result arrives in
        // onActivityResult with requestCode.
        if (Build.VERSION.SDK_INT > 33) {
            imagePicker.launch(new PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
        } else {

            if (checkPermission()) {
                // 从相册选择一张图片
                Matisse.from(this)
                        .choose(MimeType.ofImage(), false)
                        .countable(true)
                        .capture(false)
                        .theme(R.style.Matisse_Dracula)
                        .captureStrategy(new CaptureStrategy(true, "com.asiacircle.yqapp.provider"))
                        .maxSelectable(1)
                        .restrictOrientation(1)
                        .thumbnailScale(0.85f)
                        .imageEngine(new GlideImageLoader())
                        .showSingleMediaType(true)
                        .originalEnable(true)
                        .maxOriginalSize(1)
                        .autoHideToolbarOnSingleTap(true)
                        .forResult(requestCode);
            }
        }
    }

    /**
     * 显示生日选择器
     */
    public final void showBirthdayPicker(List<Integer> mSelectYMD) {
        DatePickerDialog.Builder builder = new DatePickerDialog.Builder(PerfecttheinformationActivity.this);
        // The listener writes the chosen date to tv_birthday, and cancel leaves it unchanged. The
        // initial year, month and day are each passed one lower, so [1994, 1, 1] would give the
        // builder 1993, 0 and 0.
        builder.setOnDateSelectListener(new DatePickerDialog.DateSelectListener() {
            @Override
            public void onDateSelected(int[] date) {
                // A month or day below 10 gets a leading zero: 1994, 3, 7 shows as 1994-03-07,
                // while 12 and 25 stay as they are.
                tv_birthday.setText(date[0] + "-" + (date[1] > 9 ? date[1] : ("0" + date[1])) + "-" + (date[2] > 9 ? date[2] : ("0" + date[2])));

            }

            @Override
            public void onCancel() {

            }
        })
                //设置年月日的初始值
                .setSelectYear(mSelectYMD.get(0) - 1)
                .setSelectMonth(mSelectYMD.get(1) - 1)
                .setSelectDay(mSelectYMD.get(2) - 1);
        //设置年月日的范围
        builder.setMaxYear(DateUtils.getCurrentYear());
        // Today's month and day, together with the current year, cap the selectable range.
        builder.setMaxMonth(DateUtils.splitDate(DateUtils.getTodayDate()).get(1));
        builder.setMaxDay(DateUtils.splitDate(DateUtils.getTodayDate()).get(2));
        dialog = builder.create();
        dialog.show();
    }

    @OnClick(R.id.tv_birthday)
    public void tv_birthday() {
        // The picker always opens around this fixed date, whatever birthday is already shown.
        final List<Integer> mSelectYMD = DateUtils.splitDate("1994-01-01");

        showBirthdayPicker(mSelectYMD);
    }

    @OnClick({R.id.ll_man_btn})
    public void ll_man_btn() {
        // Sex must be set before updateNameFields, which reads it to hide the name and password
        // rows.
        sex = 1;
        updateNameFields();
        ll_man_btn.setBackgroundResource(R.drawable.mj_nanshen_bg_text);
        iv_manBtn.setSelected(true);
        tv_manText.setTextColor(getResources().getColor(R.color.white));
        ll_girl_btn.setBackgroundResource(R.drawable.wanshan_ziliao_bg);
        iv_girlBtn.setSelected(false);
        tv_girlText.setTextColor(getResources().getColor(R.color.register_gender_normal));
        // Shows the man placeholder, but imagePath is not cleared, so an image picked earlier is
        // still uploaded on confirm.
        image_heard.setImageResource(R.mipmap.ic_head_man);
    }

    @OnClick({R.id.ll_girl_btn})
    public void ll_girl_btn() {
        // Sex must be set before updateNameFields, which reads it to show the name and password
        // rows.
        sex = 2;
        updateNameFields();
        ll_girl_btn.setBackgroundResource(R.drawable.woman_bg_text);
        iv_girlBtn.setSelected(true);
        tv_girlText.setTextColor(getResources().getColor(R.color.white));
        ll_man_btn.setBackgroundResource(R.drawable.wanshan_ziliao_bg);
        iv_manBtn.setSelected(false);
        tv_manText.setTextColor(getResources().getColor(R.color.register_gender_normal));
        // Shows the girl placeholder; imagePath is kept, as in ll_man_btn.
        image_heard.setImageResource(R.mipmap.ic_head_girl);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // After the base class handles the result, other request codes are ignored here. A null
        // intent means nothing was picked.
        if (requestCode == this.requestCode) {
            if (data == null) {
                return;
            }
            selectedPaths = Matisse.obtainPathResult(data);
            // The loop leaves the last path in imagePath. With maxSelectable(1) that is the one
            // chosen image, and an empty result keeps the previous imagePath.
            for (String path : selectedPaths) {
                imagePath = path;
            }
            ImageLoader2.loadImage(this, imagePath, image_heard);
        }
    }


    /**
     * 提交信息
     *
     * @param imgUrl 图片链接，如果为空则使用默认头像
     */
    public final void submitInfo(String imgUrl) {
        HttpParams params = new HttpParams();
        // An empty imgUrl means no upload happened, so the default avatar for the current sex is
        // sent: girl for 2, boy for any other value.
        if (TextUtils.isEmpty(imgUrl)) {
            //未上传图片
            if (sex == 2) {
                params.put("ossImage", AppConfig.defaultGirlAvatar);
            } else {
                params.put("ossImage", AppConfig.defaultBoyAvatar);
            }
        } else {
            params.put("ossImage", imgUrl);
        }
        params.put("shengri", tv_birthday.getText().toString());
        // Only sex 2 sends the typed nickname, plus an MD5 of the password when type is
        // "quickLogin"; other sexes send an empty nickname. The invite code is sent in both
        // branches.
        if (sex == 2) {
            params.put("nicheng", et_Name.getText().toString());
            params.put("yaoqingma", et_yaoqingma.getText().toString());
            if ("quickLogin".equals(type)) {
                params.put("password", Md5Utils.md5(etPassword.getText().toString()));
            }
        } else {
            params.put("nicheng", "");
            params.put("yaoqingma", et_yaoqingma.getText().toString());
        }
        params.put("sex", sex + "");
        params.put("comeFrom", AppConfig.comeFrom + "");
        params.put("definition", tvSM.getText().toString());
        params.put("appName", "com.zvdglks.ljwfg");
        // The device's ANDROID_ID goes both into the form and into an equipmentId header.
        String equipmentId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        params.put("equipmentId", equipmentId);
        String url = BaseNetWorkAllApi.APP_completeMaterial;
        // 判断是否是女性，如果是，使用另一个接口
        MinePersonalBean bean = UserInfoHelper.getUserInfo(this);
        if (bean.getData() != null && bean.getData().getSex() == 2) {
            url = BaseNetWorkAllApi.APP_COMPLETEMATERIAL_TWO;
        }
        PostRequest request = EasyHttp.post(url)
                .params(params)
                .headers("equipmentId", equipmentId)
                .accessToken(true)
                .timeStamp(true);
        request.execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                // Errors only hide the loading dialog; no message is shown and the form stays.
                PerfecttheinformationActivity.this.hideLoading();
            }

            @Override
            public void onSuccess(String response) {
                PerfecttheinformationActivity.this.hideLoading();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getInt and getString throw JSONException when a field is missing. That is
                    // only printed, so the user stays on the form with no message.
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    if (code == 0) {

                        UserDataOpenHelper userDataOpenHelper = new UserDataOpenHelper(PerfecttheinformationActivity.this, "USER_DATA_BEAN");
                        UserDataDaoMaster userDataDaoMaster = new UserDataDaoMaster(userDataOpenHelper.getWritableDatabase());
                        UserDataBeanDao userDataBeanDao = userDataDaoMaster.newSession().getUserDataBeanDao();

                        // 更新本地数据库中当前用户的性别
                        List<UserDataEntity> list = userDataBeanDao.queryBuilder().where(UserDataBeanDao.Properties.States.eq(1)).list();
                        if (list != null && !list.isEmpty()) {
                            list.get(0).setSex(sex + "");
                            userDataBeanDao.update(list.get(0));
                        }
                        // The helper is closed whether or not a row was updated.
                        userDataOpenHelper.close();

                        // 更新性别
                        MinePersonalBean bean = UserInfoHelper.getUserInfo(PerfecttheinformationActivity.this);
                        if (bean.getData() != null) {
                            bean.getData().setSex(sex);
                        }
                        // The stored user info gets the local row's id when that row exists. It is
                        // saved before the pay config is requested, so later readers such as
                        // onResume see the new sex.
                        if (bean.getData() != null && list != null && !list.isEmpty()) {
                            bean.getData().setId(list.get(0).getId());
                        }
                        UserInfoHelper.saveUserInfo(PerfecttheinformationActivity.this, bean);
                        // The result reaches handlePayConfig through the observer set in
                        // initViewModels.
                        materialViewModel.loadPayConfig();

                    } else {
                        ToastUtils.show(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @OnClick(R.id.tv_queding)
    public void tv_queding() {
        // Checks run in order and stop at the first failure: nickname for sex 2, then sex,
        // birthday and the definition label.
        if (sex == 2 && TextUtils.isEmpty(et_Name.getText().toString())) {
            ToastUtil.toastLongMessage("请输入昵称");
            return;
        }
        if (sex == 0) {
            ToastUtil.toastLongMessage("请选择性别");
            return;
        }
        if (TextUtils.isEmpty(tv_birthday.getText().toString())) {
            ToastUtil.toastLongMessage("请选择生日");
            return;
        }
        if (TextUtils.isEmpty(tvSM.getText().toString())) {
            ToastUtil.toastLongMessage("请选择属性");
            return;
        }
        // With a picked image, the uploader is initialised first and uploadImage runs only from
        // initSucess; an init failure just hides the loading dialog. Without an image, submitInfo
        // gets an empty URL and sends the default avatar.
        if (!TextUtils.isEmpty(imagePath)) {
            showLoading();
            // 上传图片
            ImageUploader.Companion.getInstance().init(new InitCallback() {
                @Override
                public void initSucess() {
                    super.initSucess();

                    // 上传图片
                    uploadImage(imagePath);
                }

                @Override
                public void initFail() {
                    super.initFail();
                    PerfecttheinformationActivity.this.hideLoading();
                }
            });
        } else {
            showLoading();
            submitInfo("");
        }


    }

    /**
     * Time of the last back press that showed the hint; starting at 0 makes the first press always
     * show it.
     */
    public long lastBackPressTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // 两次返回间隔超过2秒时不退出，只提示
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.tv_sm)
    public void tvSM() {
        // The dialog lists BaseAppLication.definitionList; picking an entry replaces the label and
        // dismisses the dialog.
        PayTypeDialog payTypeDialog = new PayTypeDialog(this);
        payTypeDialog.getBinding().tvTitle.setText("选择类型");
        payTypeDialog.setData(BaseAppLication.definitionList);
        payTypeDialog.setOnSelectListener(new PayTypeDialog.PayTypeListener() {
            @Override
            public void onSelect(@NonNull String data) {
                tvSM.setText(data);
                payTypeDialog.getDialog().dismiss();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // 判断性别，如果为女性，回显属性和生日
        MinePersonalBean bean = UserInfoHelper.getUserInfo(this);
        // Runs on every resume, including the return from an image picker, and replaces the shown
        // definition and birthday with the stored values. An empty stored birthday shows as
        // 2000-10-10.
        if (bean.getData() != null && bean.getData().getSex() == 2) {
            if (!TextUtils.isEmpty(bean.getData().definition)) {
                tvSM.setText(bean.getData().definition);
            }
            tv_birthday.setText(TextUtils.isEmpty(bean.getData().getBirthday()) ? "2000-10-10" : bean.getData().getBirthday());
        }
    }
}
