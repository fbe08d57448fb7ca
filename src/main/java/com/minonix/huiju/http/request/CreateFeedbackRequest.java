/*
 * Request body for submitting feedback: the text, the user's id and name, and when it was given,
 * on top of the shared request fields.
 */
package com.minonix.huiju.http.request;

import java.sql.Timestamp;

public class CreateFeedbackRequest extends BaseRequest {

  private Integer feedbackUser;

  /**
   * A java.sql.Timestamp, a Date subclass with nanosecond precision; it is null until set.
   */
  private Timestamp feedbackTime;

  private String feedbackUserName;
  
  private String contents;

  public String getContents() {
    return contents;
  }

  public void setContents(String contents) {
    this.contents = contents;
  }

  public Integer getFeedbackUser() {
    return feedbackUser;
  }

  public void setFeedbackUser(Integer feedbackUser) {
    this.feedbackUser = feedbackUser;
  }

  public Timestamp getFeedbackTime() {
    return feedbackTime;
  }

  public void setFeedbackTime(Timestamp feedbackTime) {
    this.feedbackTime = feedbackTime;
  }

  public String getFeedbackUserName() {
    return feedbackUserName;
  }

  public void setFeedbackUserName(String feedbackUserName) {
    this.feedbackUserName = feedbackUserName;
  }
  
  
}
