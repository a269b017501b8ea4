package db;

/**
 * A row of the local user table USER_DATA_BEAN; States 1 marks the signed-in user.
 */
public class UserDataEntity {
    private String id;
    private String sex;
    private int states;
    /** "2": a user who greets with a beckon and must have a greeting set first. */
    private String userType;
    /** "1": a VIP. */
    private String vipState;

    public String getVipState() {
        return vipState;
    }

    public void setVipState(String vipState) {
        this.vipState = vipState;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public int getStates() {
        return states;
    }

    public void setStates(int states) {
        this.states = states;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
}
