/*
 * User profile persisted as an ObjectBox entity and also filled by Gson from JSON.
 * UserBenEntityInfo maps each field to a property id, and UserBenCursor reads the fields through
 * these getters when it writes a record, then stores the assigned id back with setId. Fields have
 * no SerializedName annotations, so Gson matches JSON keys to the exact field names, capital
 * letters included. Renaming a field therefore changes both the JSON key it reads and must stay in
 * step with the property names in UserBenEntityInfo.
 */
package com.jalvavo.music.models.beans;

import io.objectbox.annotation.Entity;

@Entity
public class UserBen {

    /**
     * ObjectBox id: 0 means the record is not stored yet, and UserBenCursor.put writes the
     * assigned id back here.
     */
    private long id;
    private String OpenId;
    private String Code;
    private String PkgName;
    /**
     * UserManager.isRegistered treats an empty value or a single dash as not registered.
     */
    private String InstallCode;
    private String AvatarUrl;
    /**
     * UserManager.getCountryCode parses this value, for example en_US gives US.
     */
    private String Country;
    private String Age;
    private int CheckInContinuous;
    private String Profession;
    /**
     * Used by UserManager as the key for the per-user UserConfig and copied into app preferences.
     */
    private String HiId;
    private String Sex;
    private String Phone;
    private int Points;
    private int AccumulativePoints;
    private String NickName;
    private String Email;
    private String Token;
    /**
     * Written to the database as 1 or 0 by UserBenCursor.
     */
    private boolean CheckInState;
    private String BindPhone;
    private String BindEmail;
    private String BindFB;
    private String BindGP;
    private long LastReportActive;
    /**
     * UserManager.updateFromJson overwrites this with the current time in milliseconds, whatever
     * the JSON held.
     */
    private long LastUpdateTime;
    private long CreateTime;

    /**
     * Leaves every field at its default value; ObjectBox and Gson can create instances through it.
     */
    public UserBen() {
    }


    /**
     * Parameter order follows the property ids in UserBenEntityInfo, with checkInState right after
     * checkInContinuous, not the field declaration order.
     */
    public UserBen(long id, String openId, String code, String pkgName,  String installCode, String avatarUrl,
                   String country,  String age, int checkInContinuous, boolean checkInState, String profession, String hiId,
                   String sex, String phone, int points, int accumulativePoints, String nickName, String email, String token,
                   String bindPhone, String bindEmail, String bindFB, String bindGP, long lastReportActive, long lastUpdateTime, long createTime) {
        this.id = id;
        OpenId = openId;
        Code = code;
        PkgName = pkgName;
        InstallCode = installCode;
        AvatarUrl = avatarUrl;
        Country = country;
        Age = age;
        CheckInContinuous = checkInContinuous;
        CheckInState = checkInState;
        Profession = profession;
        HiId = hiId;
        Sex = sex;
        Phone = phone;
        Points = points;
        AccumulativePoints = accumulativePoints;
        NickName = nickName;
        Email = email;
        Token = token;
        BindPhone = bindPhone;
        BindEmail = bindEmail;
        BindFB = bindFB;
        BindGP = bindGP;
        LastReportActive = lastReportActive;
        LastUpdateTime = lastUpdateTime;
        CreateTime = createTime;
    }

    public String getOpenId() {
        return OpenId;
    }

    public boolean isCheckInState() {
        return CheckInState;
    }

    public String getBindFB() {
        return BindFB;
    }

    public String getBindGP() {
        return BindGP;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCode() {
        return Code;
    }

    public String getPkgName() {
        return PkgName;
    }

    public String getInstallCode() {
        return InstallCode;
    }

    public String getAvatarUrl() {
        return AvatarUrl;
    }

    public String getCountry() {
        return Country;
    }

    public String getAge() {
        return Age;
    }

    public int getCheckInContinuous() {
        return CheckInContinuous;
    }

    public void setCheckInContinuous(int checkInContinuous) {
        CheckInContinuous = checkInContinuous;
    }

    public String getProfession() {
        return Profession;
    }

    public String getHiId() {
        return HiId;
    }

    public String getSex() {
        return Sex;
    }

    public String getPhone() {
        return Phone;
    }

    public int getPoints() {
        return Points;
    }

    /**
     * String form for display, for example 120 gives "120".
     */
    public String getPointsText() {
        return String.valueOf(Points);
    }

    public void setPoints(int points) {
        this.Points = points;
    }

    public String getNickName() {
        return NickName;
    }

    public String getEmail() {
        return Email;
    }

    public String getToken() {
        return Token;
    }

    /**
     * Reads the same field as isCheckInState.
     */
    public boolean isCheckedIn() {
        return CheckInState;
    }

    public void setCheckInState(boolean checkInState) {
        CheckInState = checkInState;
    }

    public String getBindPhone() {
        return BindPhone;
    }

    public void setBindPhone(String bindPhone) {
        BindPhone = bindPhone;
    }

    public String getBindEmail() {
        return BindEmail;
    }

    public void setBindEmail(String bindEmail) {
        BindEmail = bindEmail;
    }

    public long getLastUpdateTime() {
        return LastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        LastUpdateTime = lastUpdateTime;
    }

    public int getAccumulativePoints() {
        return AccumulativePoints;
    }

    /**
     * Has no setter; the value comes only from the full constructor, Gson or the database.
     */
    public long getLastReportActive() {
        return LastReportActive;
    }

    public long getCreateTime() {
        return CreateTime;
    }
}
