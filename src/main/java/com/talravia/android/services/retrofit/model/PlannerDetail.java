/*
 * Holds a financial planner's profile as private fields with getters and setters and no other
 * logic. Scalar values, including counts, prices and the star score, are strings, except the int
 * isCollection; comments, topics, viewpoints and skilled fields are lists. Each list getter
 * returns the stored reference and each list setter keeps the passed reference, so the object and
 * its callers share one list.
 */
package com.talravia.android.services.retrofit.model;

import java.util.List;

public class PlannerDetail {

    /**
     * callBackTime : 回呼时间
     * cityName : 理财师城市
     * comment : [{"commentId":"评论ID","LF_ID":"理财师ID","uid":"客户ID","serialsnumber":"订单ID","grade":"评分","isanonymous":"是否匿名","content":"评论内容","custName":"客户姓名","createTime":"创建时间"}]
     * commentCount : 评论数量
     * fpCompany : 所属公司
     * fpName : 理财师姓名
     * fpPhotoUrl : 理财师头像
     * fpPosition : 理财师职位
     * fpSummary : 理财师简介
     * HXname : 环信用户名
     * imageTextCounselingPrice : 图文咨询价格
     * isCollection : 收藏状态
     * offlineBookingPrice : 线下预约价格
     * scoreStar : 评分星级
     * skilledField : 擅长领域
     * telephoneCounselingPrice : 电话咨询价格
     * topic : [{"topicId":"主题ID","title":"主题标题","content":"主题内容帖子"}]
     * viewpoint : [{"viewpointId":"观点ID","fpId":"理财师ID","content":"观点内容"}]
     * visitedNo : 已咨询
     * wantedNo : 想咨询
     */

    private String callBackTime;
    private String cityName;
    /**
     * Stored apart from the comment list and never compared with it, so the two can disagree, for
     * example a count of "12" alongside three comments.
     */
    private String commentCount;
    private String fpCompany;
    private String fpName;
    private String fpPhotoUrl;
    private String fpPosition;
    private String fpSummary;
    private String HXname;
    /**
     * All three prices are strings; this class does no number parsing, currency handling or
     * formatting on them.
     */
    private String imageTextCounselingPrice;
    /**
     * The only int scalar. It is stored and returned unchanged, and no value has a special meaning
     * here.
     */
    private int isCollection;
    private String offlineBookingPrice;
    /**
     * Kept as a string, so a caller showing stars must convert it itself.
     */
    private String scoreStar;
    private String telephoneCounselingPrice;
    /**
     * visitedNo and wantedNo are strings too, so they are never incremented or summed here.
     */
    private String visitedNo;
    private String wantedNo;
    /**
     * commentId : 评论ID
     * LF_ID : 理财师ID
     * uid : 客户ID
     * serialsnumber : 订单ID
     * grade : 评分
     * isanonymous : 是否匿名
     * content : 评论内容
     * custName : 客户姓名
     * createTime : 创建时间
     */

    private List<Comment> comment;
    /**
     * A plain list of strings, null until set. An empty list and null are different states for
     * callers.
     */
    private List<String> skilledField;
    /**
     * topicId : 主题ID
     * title : 主题标题
     * content : 主题内容帖子
     */

    private List<Topic> topic;
    /**
     * viewpointId : 观点ID
     * fpId : 理财师ID
     * content : 观点内容
     */

    private List<Viewpoint> viewpoint;

    public String getCallBackTime() {
        return callBackTime;
    }

    public String getCityName() {
        return cityName;
    }

    /**
     * Returns the live list, so adding or removing entries through it changes this object.
     */
    public List<Comment> getComment() {
        return comment;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public String getFpCompany() {
        return fpCompany;
    }

    public String getFpName() {
        return fpName;
    }

    public String getFpPhotoUrl() {
        return fpPhotoUrl;
    }

    public String getFpPosition() {
        return fpPosition;
    }

    public String getFpSummary() {
        return fpSummary;
    }

    public String getHXname() {
        return HXname;
    }

    public String getImageTextCounselingPrice() {
        return imageTextCounselingPrice;
    }

    /**
     * Returns the raw int without turning it into a boolean.
     */
    public int getIsCollection() {
        return isCollection;
    }

    public String getOfflineBookingPrice() {
        return offlineBookingPrice;
    }

    public String getScoreStar() {
        return scoreStar;
    }

    /**
     * Shares the stored list the same way as the other list getters; no copy is made.
     */
    public List<String> getSkilledField() {
        return skilledField;
    }

    public String getTelephoneCounselingPrice() {
        return telephoneCounselingPrice;
    }

    public List<Topic> getTopic() {
        return topic;
    }

    public List<Viewpoint> getViewpoint() {
        return viewpoint;
    }

    public String getVisitedNo() {
        return visitedNo;
    }

    public String getWantedNo() {
        return wantedNo;
    }

    public void setCallBackTime(String callBackTime) {
        this.callBackTime = callBackTime;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show through getComment.
     */
    public void setComment(List<Comment> comment) {
        this.comment = comment;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public void setFpCompany(String fpCompany) {
        this.fpCompany = fpCompany;
    }

    public void setFpName(String fpName) {
        this.fpName = fpName;
    }

    public void setFpPhotoUrl(String fpPhotoUrl) {
        this.fpPhotoUrl = fpPhotoUrl;
    }

    public void setFpPosition(String fpPosition) {
        this.fpPosition = fpPosition;
    }

    public void setFpSummary(String fpSummary) {
        this.fpSummary = fpSummary;
    }

    /**
     * The field and both accessors keep the HXname casing, so a rename must change all three
     * together.
     */
    public void setHXname(String HXname) {
        this.HXname = HXname;
    }

    public void setImageTextCounselingPrice(String imageTextCounselingPrice) {
        this.imageTextCounselingPrice = imageTextCounselingPrice;
    }

    public void setIsCollection(int isCollection) {
        this.isCollection = isCollection;
    }

    public void setOfflineBookingPrice(String offlineBookingPrice) {
        this.offlineBookingPrice = offlineBookingPrice;
    }

    public void setScoreStar(String scoreStar) {
        this.scoreStar = scoreStar;
    }

    public void setSkilledField(List<String> skilledField) {
        this.skilledField = skilledField;
    }

    public void setTelephoneCounselingPrice(String telephoneCounselingPrice) {
        this.telephoneCounselingPrice = telephoneCounselingPrice;
    }

    public void setTopic(List<Topic> topic) {
        this.topic = topic;
    }

    public void setViewpoint(List<Viewpoint> viewpoint) {
        this.viewpoint = viewpoint;
    }

    public void setVisitedNo(String visitedNo) {
        this.visitedNo = visitedNo;
    }

    public void setWantedNo(String wantedNo) {
        this.wantedNo = wantedNo;
    }

}
