/*
 * Binds one row per nearby person: avatar, name, sex, VIP and verification badges, online icon,
 * age, height, job, address, and either a voice signature or a text signature. The constructor
 * reads the local signed-in user once from the USER_DATA_BEAN database, so that a heart tap in
 * convert can check whether a greeting text must be set first. A heart tap posts a greeting
 * request. On success the row switches from the heart to the chat button and the ItemListener is
 * told; on code 1002 a recharge dialog opens. Row and chat taps go to an OnItemClickListener when
 * one is set, and otherwise open the details or chat screen directly.
 */
package app.nearby;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.UserDataBeanDao;
import com.torteren.secondmoveliveproject.TXKit.chat.ChatActivity;
import com.torteren.secondmoveliveproject.activity.PersonalDetailsActivity;
import com.torteren.secondmoveliveproject.activity.SetSayHiActivity;
import com.torteren.secondmoveliveproject.base.BaseAppLication;
import com.torteren.secondmoveliveproject.bean.NearbyPeopleBean;
import com.torteren.secondmoveliveproject.utils.ImageLoader2;
import com.torteren.secondmoveliveproject.utils.RechargeDialog;
import com.torteren.secondmoveliveproject.view.CircleProgressImageView;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zvdglks.ljwfg.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import baseadapter.BaseRecyclerAdapter;
import db.UserDataDaoMaster;
import db.UserDataEntity;
import database.UserDataOpenHelper;
import util.ClickGuard;

/**
 * Each bound row captures its DataBean in click handlers, so later taps and network replies act on
 * that bean, for example setting its beckoning flag.
 */
public class NearbyPeopleAdapter extends BaseRecyclerAdapter<NearbyPeopleBean.DataBean> {
    /**
     * Optional receiver for greeting success, the animation address and voice playback; every use
     * is null-checked, so leaving it unset only silences those events.
     */
    public ItemListener callback;

    /**
     * Used to start activities and load images. It must be an Activity when the greeting reply
     * carries code 1002, because it is cast for the recharge dialog.
     */
    public Context context;

    /**
     * Reassigned on every convert call, so they refer to the views of the most recently bound row,
     * not to a particular one.
     */
    public TextView ageText, heightText;
    /**
     * Id of the signed-in user, compared with each bean's userid to choose between opening the own
     * or another person's details page.
     */
    public int userId;
    /**
     * Stays null when the database holds no row with States equal to 1; the heart tap then skips
     * the greeting-text check.
     */
    public UserDataEntity currentUser;

    /**
     * @param userId        当前用户id
     */
    public NearbyPeopleAdapter(List<NearbyPeopleBean.DataBean> nearby_people, Context context, int userId) {
        super(nearby_people);
        this.context = context;
        this.userId = userId;
        // The helper is opened and closed inside the constructor, so only the already loaded
        // currentUser outlives it.
        UserDataOpenHelper openHelper = new UserDataOpenHelper(context, "USER_DATA_BEAN");
        SQLiteDatabase db = openHelper.getWritableDatabase();
        UserDataDaoMaster userDataDaoMaster = new UserDataDaoMaster(db);
        //查询当前用户
        List<UserDataEntity>  userDatas= userDataDaoMaster.newSession().getUserDataBeanDao().queryBuilder()
                .where(UserDataBeanDao.Properties.States.eq(1))
                .list();
        openHelper.close();

        // If several rows match States equal to 1, the first one returned is taken as the current
        // user.
        if (userDatas != null && userDatas.size() > 0)
            this.currentUser = userDatas.get(0);

    }

    @Override
    public int getLayoutId() {
        return R.layout.mj_recy_near_home_layout;
    }


    @Override
    public void convert(ViewHolder holder, NearbyPeopleBean.DataBean bean, final int position) {


        // Every view below is looked up again on each bind, and every visibility is set in both
        // branches, so no state from an earlier bean bound to this holder is left behind.
        RoundedImageView headImage = (RoundedImageView) holder.getView(R.id.head_image_fujin);

        TextView nameText = (TextView) holder.getView(R.id.tv_name_fj);
        ImageView sexIcon = (ImageView) holder.getView(R.id.iv_sexFJ);
        ImageView medalIcon = (ImageView) holder.getView(R.id.iv_guizu);
        TextView jobText = (TextView) holder.getView(R.id.tv_Xinxi_ziye);
        ImageView onlineIcon = (ImageView) holder.getView(R.id.tvOnlineStatus);
        TextView addressText = (TextView) holder.getView(R.id.tvAddress);

        final RelativeLayout voiceLayout = (RelativeLayout) holder.getView(R.id.rlVoiceSign);
        TextView voiceLengthText = (TextView) holder.getView(R.id.tvVoiceLength);
        //没有语音签名 只显示个人签名
        TextView signatureText = (TextView) holder.getView(R.id.tv_qianming);
        RelativeLayout heartLayout = (RelativeLayout) holder.getView(R.id.rlHeart);
        LinearLayout recommendLayout = (LinearLayout) holder.getView(R.id.ll_recommend);
        ImageView recommendIcon = (ImageView) holder.getView(R.id.iv_reommend);
        TextView recommendText = (TextView) holder.getView(R.id.tv_recommend);

        //判断是不是vip
        if(bean.getVipMap().getIsVip().equals("1")){
            holder.getView(R.id.ivVip).setVisibility(View.VISIBLE);
        }else {
            holder.getView(R.id.ivVip).setVisibility(View.GONE);
        }

        // A value of 1 means this person was already greeted, so the chat button replaces the
        // heart.
        if (bean.getIsBeckoning() == 1) {

            heartLayout.setVisibility(View.GONE);
            holder.getView(R.id.tvChat).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.tvChat).setVisibility(View.GONE);
            heartLayout.setVisibility(View.VISIBLE);
        }
        holder.getView(R.id.rlHeart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that ClickGuard reports as too fast are dropped, so a double tap does not
                // send two greeting requests.
                if (ClickGuard.isFastClick()) {
                    return;
                }
                //用户类型为"2"时，需先设置招呼语
                if(currentUser!=null&&currentUser.getUserType().equals("2")){
                        if (TextUtils.isEmpty(BaseAppLication.getInstance().sayHiText)) {//没有招呼语,去补充设置招呼语
                            com.blankj.utilcode.util.ActivityUtils.startActivity(new Intent(context, SetSayHiActivity.class));
                            return;
                        }
                }
                EasyHttp.post(BaseNetWorkAllApi.APP_beckoningGift)
                        .params("userid", bean.getUserid() + "")
                        .execute(new SimpleCallBack<String>() {
                                     @Override
                                     public void onSuccess(String response) {
                                         JSONObject jsonObject;
                                         try {
                                             jsonObject = new JSONObject(response);
                                             //0 打招呼成功
                                             if (jsonObject.optInt("code") == 0) {
                                                 bean.setIsBeckoning(1);
                                                 holder.getView(R.id.rlHeart).setVisibility(View.GONE);
                                                 holder.getView(R.id.tvChat).setVisibility(View.VISIBLE);

                                                 // Reads data.svgaaddress. onBeckonSuccess is always
                                                 // called before playSvga receives that address.
                                                 String svgaAddress = jsonObject.optJSONObject("data").optString("svgaaddress");
                                                 if (callback != null) {
                                                 callback.onBeckonSuccess();
                                                 callback.playSvga(svgaAddress);
                                                 }
                                             } else if (jsonObject.optInt("code") == 1002) {
                                                 // Code 1002 opens the recharge dialog. Any other
                                                 // code shows the server's msg text as a short toast.
                                                 RechargeDialog rechargeDialog = new RechargeDialog((Activity) context);
                                                 rechargeDialog.setPayListener(new RechargeDialog.PaySuccessListener() {
                                                     @Override
                                                     public void onPayFinished() {

                                                     }
                                                 });
                                                 rechargeDialog.getDialog().show();
                                             } else {
                                                 ToastUtil.toastShortMessage(jsonObject.optString("msg"));
                                             }

                                         } catch (JSONException e) {
                                             e.printStackTrace();
                                         }
                                     }

                                     @Override
                                     public void onError(ApiException e) {

                                     }
                                 }
                        );


            }
        });

        // Voice wins over text. With voice "a.mp3" the voice box shows; with no voice and text
        // "hi" the text shows; with neither, the voice box is INVISIBLE, so it keeps its space,
        // and the text is hidden.
        if (bean.getVoiceSignature() != null && !bean.getVoiceSignature().equals("")) {//音频签名不为空,展示语音
            voiceLayout.setVisibility(View.VISIBLE);
            signatureText.setVisibility(View.GONE);
            voiceLengthText.setText(bean.getVoiceSignatureSeconds() + "");
        } else if (bean.getQianming() != null && !bean.getQianming().equals("")) {//普通文字签名
            voiceLayout.setVisibility(View.GONE);
            signatureText.setVisibility(View.VISIBLE);
            signatureText.setText(bean.getQianming());
        } else {//都没有
            voiceLayout.setVisibility(View.INVISIBLE);
            signatureText.setVisibility(View.GONE);
        }

        final CircleProgressImageView playImg = (CircleProgressImageView) holder.getView(R.id.playImg);
        final ImageView voiceIcon = (ImageView) holder.getView(R.id.ivVoice);
        // Passes the row position and the voice icon view, so the host can track which row is
        // playing and animate its icon.
        voiceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null)
                callback.playVoice(position, voiceIcon, bean.getVoiceSignature());
            }
        });
        if (TextUtils.isEmpty(bean.getAddress())) {
            addressText.setText("");
        } else {
            addressText.setText(bean.getAddress());

        }
        // This overrides the length written in the signature branch above. An empty value shows
        // "0", while "12" shows "12s".
        if (TextUtils.isEmpty(bean.getVoiceSignatureSeconds())) {
            voiceLengthText.setText("0");
        } else {
            voiceLengthText.setText(bean.getVoiceSignatureSeconds() + "s");
        }
        ageText = (TextView) holder.getView(R.id.tvAge);
        heightText = (TextView) holder.getView(R.id.tvHeight);

        ImageLoader2.loadHeadImage(context, bean.getUsericon() + "", headImage);
        nameText.setText(bean.getUsernick());
        LinearLayout realPersonLayout = (LinearLayout) holder.getView(R.id.ll_real_person);

        // A sex value of 1 selects the man icon, 2 the girl icon, and any other value the default
        // icon.
        if(bean.getUsersex()==1){
            sexIcon.setImageResource(R.drawable.man_icon);
        }else if(bean.getUsersex()==2){
            sexIcon.setImageResource(R.drawable.girl_icon);
        }else {
            sexIcon.setImageResource(R.drawable.sex_icon_moren);
        }


        // Only isReal equal to 2 shows the real-person badge, while the real-name badge depends on
        // status equal to 1.
        if (bean.getIsReal() == 2) {
            realPersonLayout.setVisibility(View.VISIBLE);
        } else {
            realPersonLayout.setVisibility(View.GONE);
        }
        if (bean.getStatus() == 1) {//实名
            holder.getView(R.id.ll_real_name).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.ll_real_name).setVisibility(View.GONE);
        }
        // Status 0 and 1 both show the online icon; any other value hides it.
        if (bean.getOnlinestatus()==0){
            onlineIcon.setVisibility(View.VISIBLE);
        }else if (bean.getOnlinestatus()==1){
            onlineIcon.setVisibility(View.VISIBLE);
        }else {
            onlineIcon.setVisibility(View.GONE);
        }
        ImageLoader2.loadMedalImage(context, bean.getMedal() + "", medalIcon);

        if (TextUtils.isEmpty(bean.getAge() + "")) {
            ageText.setText("");
        } else {
            ageText.setText(bean.getAge() + "岁");

        }

        // The height string is shown as-is, with no unit added, unlike age, which gets a suffix.
        if (TextUtils.isEmpty(bean.getShengao())) {
            heightText.setText("");
        } else {
            heightText.setText(bean.getShengao() + "");

        }
        if (bean.getZhiyename() == null || bean.getZhiyename().equals("")) {
            jobText.setText("");
        } else {
            jobText.setText(bean.getZhiyename() + "");
        }
        // A set itemClickListener takes over the row tap entirely. Otherwise the details page
        // opens in "self" mode for the own id, or in "other" mode with the userid extra.
        holder.getView(R.id.ll_fujinItem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) { itemClickListener.onItemClick(bean); return; }
                if (bean.getUserid() == userId) {
                    context.startActivity(new Intent(context, PersonalDetailsActivity.class).putExtra("isSelfOrOther", "self")
                    );

                } else {

                    context.startActivity(new Intent(context, PersonalDetailsActivity.class).putExtra("userid", bean.getUserid() + "")
                            .putExtra("isSelfOrOther", "other"));
                }

            }
        });
        holder.getView(R.id.tvChat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same precedence as the row tap. The default path opens a chat using the bean's
                // texcode and nickname.
                if (itemClickListener != null) { itemClickListener.onChatClick(bean); return; }
                ChatActivity.startChat(context, bean.getTexcode()+"", bean.getUsernick());
            }
        });
    }

    /**
     * Host callbacks for greeting success, the animation address from the greeting reply, and
     * voice playback requests.
     */
    public interface ItemListener {
        void playSvga(String svgaUrl);

        void onBeckonSuccess();

        void playVoice(int position, ImageView view, String voiceUrl);
    }

    /** Row and chat taps, for a host that handles them itself. */
    public interface OnItemClickListener {
        void onItemClick(NearbyPeopleBean.DataBean bean);

        void onChatClick(NearbyPeopleBean.DataBean bean);
    }

    public OnItemClickListener itemClickListener;

    /**
     * Setting a non-null listener turns off the adapter's own navigation for row and chat taps;
     * passing null restores it.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Set this before greetings or voice taps are expected, since events that arrive while it is
     * null are dropped.
     */
    public void setCallback(ItemListener callBack) {
        this.callback = callBack;
    }
}
