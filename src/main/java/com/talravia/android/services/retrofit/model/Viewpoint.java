/*
 * Pairs a Question with its Answer and an orderSn string, and only stores and returns them through
 * getters and setters.
 */
package com.talravia.android.services.retrofit.model;

public class Viewpoint {

    private Answer answer;

    private String orderSn;

    private Question question;

    public Answer getAnswer() {
        return answer;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public Question getQuestion() {
        return question;
    }

    public void setAnswer(Answer answer) {
        this.answer = answer;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public void setQuestion(Question question) {
        this.question = question;
    }

}
