/*
 * Holds fixed tables and lookups for the level screens: the icon for a privilege label, user level
 * values, service score bands, love-level reward texts and the title text for a given level. Each
 * table method builds a new ArrayList of LevelItem on every call, so callers may change the
 * returned list freely. getLoveTitle and setLoveTitle map a numeric level to the same reward
 * strings used in getLoveLevelRewards, so those texts must be edited together.
 */
package app.ui.helper;

import com.zvdglks.ljwfg.R;
import tips.StoreTipText;

import java.util.ArrayList;

public class LevelData {
    /**
     * Maps a privilege label to its drawable by exact string match. Any unknown key falls back to
     * the same icon as the first case. A null key throws NullPointerException, as a switch on a
     * String does.
     */
    public static int getPriorityIconRes(String key) {
        int imgId = R.drawable.ic_ld_sx;
        switch (key) {
            case "上线通知":
                imgId = R.drawable.ic_ld_sx;
                break;
            case "视频优先推送":
                imgId = R.drawable.ic_ld_sp;
                break;
            case "招呼优先推送":
                imgId = R.drawable.ic_ld_zhts;
                break;
            case "谁看过你":
                imgId = R.drawable.ic_ld_kgn;
                break;
            case "用户充值提醒":
                imgId = R.drawable.ic_ld_cz;
                break;
            case "打招呼无限次":
                imgId = R.drawable.ic_ld_dzh;
                break;
            case "正常开放":
                imgId = R.drawable.ic_ld_zckf;
                break;
            case "抢单功能":
                imgId = R.drawable.ic_ld_qd;
                break;
        }
        return imgId;
    }

    /**
     * Lists 60 levels in ascending order, with the value kept as a string in detail rather than a
     * number, so callers must parse it to compare. The gaps widen as the level rises: Lv.1 to Lv.2
     * adds 100, Lv.2 to Lv.3 adds 150, and Lv.59 to Lv.60 adds 189000.
     */
    public static ArrayList<LevelItem> getUserLevels() {
        ArrayList<LevelItem> list = new ArrayList<>();
        list.add(new LevelItem("Lv.1", "10"));
        list.add(new LevelItem("Lv.2", "110"));
        list.add(new LevelItem("Lv.3", "260"));
        list.add(new LevelItem("Lv.4", "460"));
        list.add(new LevelItem("Lv.5", "710"));
        list.add(new LevelItem("Lv.6", "1010"));
        list.add(new LevelItem("Lv.7", "1410"));
        list.add(new LevelItem("Lv.8", "1910"));
        list.add(new LevelItem("Lv.9", "2510"));
        list.add(new LevelItem("Lv.10", "3310"));
        list.add(new LevelItem("Lv.11", "4310"));
        list.add(new LevelItem("Lv.12", "5510"));
        list.add(new LevelItem("Lv.13", "7010"));
        list.add(new LevelItem("Lv.14", "8810"));
        list.add(new LevelItem("Lv.15", "10910"));
        list.add(new LevelItem("Lv.16", "13310"));
        list.add(new LevelItem("Lv.17", "16010"));
        list.add(new LevelItem("Lv.18", "19010"));
        list.add(new LevelItem("Lv.19", "22510"));
        list.add(new LevelItem("Lv.20", "26510"));
        list.add(new LevelItem("Lv.21", "31010"));
        list.add(new LevelItem("Lv.22", "36010"));
        list.add(new LevelItem("Lv.23", "41810"));
        list.add(new LevelItem("Lv.24", "48410"));
        list.add(new LevelItem("Lv.25", "55810"));
        list.add(new LevelItem("Lv.26", "64010"));
        list.add(new LevelItem("Lv.27", "73010"));
        list.add(new LevelItem("Lv.28", "84010"));
        list.add(new LevelItem("Lv.29", "97010"));
        list.add(new LevelItem("Lv.30", "112010"));
        list.add(new LevelItem("Lv.31", "129010"));
        list.add(new LevelItem("Lv.32", "148010"));
        list.add(new LevelItem("Lv.33", "170010"));
        list.add(new LevelItem("Lv.34", "195010"));
        list.add(new LevelItem("Lv.35", "223010"));
        list.add(new LevelItem("Lv.36", "254010"));
        list.add(new LevelItem("Lv.37", "288010"));
        list.add(new LevelItem("Lv.38", "327010"));
        list.add(new LevelItem("Lv.39", "371010"));
        list.add(new LevelItem("Lv.40", "420010"));
        list.add(new LevelItem("Lv.41", "474010"));
        list.add(new LevelItem("Lv.42", "533010"));
        list.add(new LevelItem("Lv.43", "597010"));
        list.add(new LevelItem("Lv.44", "666010"));
        list.add(new LevelItem("Lv.45", "740010"));
        list.add(new LevelItem("Lv.46", "819010"));
        list.add(new LevelItem("Lv.47", "903010"));
        list.add(new LevelItem("Lv.48", "992010"));
        list.add(new LevelItem("Lv.49", "1086010"));
        list.add(new LevelItem("Lv.50", "1185010"));
        list.add(new LevelItem("Lv.51", "1289010"));
        list.add(new LevelItem("Lv.52", "1398010"));
        list.add(new LevelItem("Lv.53", "1517010"));
        list.add(new LevelItem("Lv.54", "1646010"));
        list.add(new LevelItem("Lv.55", "1785010"));
        list.add(new LevelItem("Lv.56", "1934010"));
        list.add(new LevelItem("Lv.57", "2093010"));
        list.add(new LevelItem("Lv.58", "2262010"));
        list.add(new LevelItem("Lv.59", "2441010"));
        list.add(new LevelItem("Lv.60", "2630010"));
        return list;
    }

    /**
     * Four service score bands built with the detail-and-icon constructor, so each item's title is
     * null and the band label sits in detail.
     */
    public static ArrayList<LevelItem> getServiceScoreLevels() {
        ArrayList<LevelItem> list = new ArrayList<>();
        list.add(new LevelItem("<50服务分", R.drawable.ic_grl_level_2));
        list.add(new LevelItem("50-69服务分", R.drawable.ic_grl_level_3));
        list.add(new LevelItem("70-84服务分", R.drawable.ic_grl_level_4));
        list.add(new LevelItem(">85服务分", R.drawable.ic_grl_level_5));
        return list;
    }

    /**
     * Reward steps keyed by level name in title, with the reward text in detail. Entries built
     * without an icon keep iconRes at 0, which callers can test before setting an image.
     */
    public static ArrayList<LevelItem> getLoveLevelRewards() {
        ArrayList<LevelItem> list = new ArrayList<>();
        list.add(new LevelItem("lv1", "成为密友"));
        list.add(new LevelItem("lv5", "成为故友"));
        list.add(new LevelItem("lv7", "获得【时刻想你】称谓", R.drawable.ic_glr_7));
        list.add(new LevelItem("lv9", "获得【两情相悦】称谓", R.drawable.ic_glr_9));
        list.add(new LevelItem("lv10", "双方每天可免费发10条消息"));
        list.add(new LevelItem("lv11", "双方每天可免费拨打1分钟视频通话"));
        list.add(new LevelItem("lv13", "交换联系方式", R.drawable.ic_glr_13));
        list.add(new LevelItem("lv14", "获得【携手前行】称谓", R.drawable.ic_glr_14));
        list.add(new LevelItem("lv16", "获得【比翼双飞】称谓", R.drawable.ic_glr_16));
        list.add(new LevelItem("lv19", "获得【往后余生】称谓", R.drawable.ic_glr_19));
        list.add(new LevelItem("lv21", "获得【海誓山盟】称谓", R.drawable.ic_glr_21));
        list.add(new LevelItem("lv22", "文字消息永久5折", R.drawable.ic_glr_22));
        list.add(new LevelItem("lv23", "语音通话永久5折", R.drawable.ic_glr_23));
        list.add(new LevelItem("lv24", "视频通话永久5折", R.drawable.ic_glr_24));
        return list;
    }

    /**
     * Returns the reward text of the highest step at or below level by testing the thresholds 5,
     * 7, 9, 10, 11, 13, 14, 16, 19, 21, 22, 23 and 24 in order. For example, level 12 fails level
     * < 11 and passes level < 13, giving the lv11 text. Level 0 gives an empty string, any level
     * from 24 up gives the lv24 text, and a negative level gives the lv1 text.
     */
    public static String getLoveTitle(int level) {
        return level == 0 ? "" : level < 5 ? "成为密友" :
                level < 7 ? "成为故友" :
                        level < 9 ? "获得【时刻想你】称谓" :
                                level < 10 ? "获得【两情相悦】称谓" :
                                        level < 11 ? "双方每天可免费发10条消息" :
                                                level < 13 ? "双方每天可免费拨打1分钟视频通话" :
                                                        level < 14 ? "交换联系方式" :
                                                                level < 16 ? "获得【携手前行】称谓" :
                                                                        level < 19 ? "获得【比翼双飞】称谓" :
                                                                                level < 21 ? "获得【往后余生】称谓" :
                                                                                        level < 22 ? "获得【海誓山盟】称谓" :
                                                                                                level < 23 ? "文字消息永久5折" :
                                                                                                        level < 24 ? "语音通话永久5折" : "视频通话永久5折";
    }
    /**
     * Writes a title into the shared static StoreTipText.text instead of returning it. Level 0
     * gives an empty string, levels below 5 (negatives included) give the lv1 text, and every
     * level of 5 or more gives the lv5 text.
     */
    public static void setLoveTitle(int level) {
        if (level ==0){
            StoreTipText.text="";
        }else if (level <5){
            StoreTipText.text="成为密友";

        }else {
            StoreTipText.text="成为故友";
        }
    }

    /**
     * One row of any table above. Which fields are filled depends on the constructor used, and
     * unset fields stay null or 0.
     */
    public static class LevelItem {
        public String title;
        public String detail;
        public int iconRes;

        public LevelItem(String title, String detail, int iconRes) {
            this.title = title;
            this.detail = detail;
            this.iconRes = iconRes;
        }

        public LevelItem(String title, String detail) {
            this.title = title;
            this.detail = detail;
        }

        public LevelItem(String detail, int iconRes) {
            this.detail = detail;
            this.iconRes = iconRes;
        }
    }
}
